/*
 * A plain enemy with the same size numbers, shadow point (51, 80) and slow-move motion as Worm; it
 * overrides nothing, so Enemy does everything else.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

public class Insectivorousplant extends Enemy {

	public Insectivorousplant(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 102.0f, 102.0f, 64.0f, 32.0f, v, hp, 5.0f, exp, feature, 5, ID);
		mTexture = T.Monster.MON_25;
		mDeath.se = R.raw.se_125;
		mDeath.isPlaySe = true;
		mShadow.setCenterPos(new PointF(51, 80));
		mMotion.set_move_slowly(60);
	}
}
