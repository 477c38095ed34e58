/*
 * A floating monster. set_fluffy starts the sway, and flightAnimetion advances it, but update()
 * calls that only when the FLY_SKY bit is set.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

public class DragonPuppy extends Enemy {

	public DragonPuppy(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 102.0f, 102.0f, 64.0f, 32.0f, v, hp, 5.0f, exp, feature, 2, ID);
		mTexture = T.Monster.MON_19;
		mDeath.se = R.raw.se_119;
		mDeath.isPlaySe = true;
		mShadow.setCenterPos(new PointF(51.0f, 89.0f));
		// It starts from angle 0, hangs 16 px above bz and makes one full swing every 60 frames, 6
		// degrees per frame.
		mMotion.set_fluffy(this, 0.0f, 60);
	}
	@Override
	public void flightAnimetion() {
		super.flightAnimetion();
		mMotion.motion_fluffy(this);
	}
}
