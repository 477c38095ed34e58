/*
 * Defines a flying enemy that hands fixed sprite, collision and shadow figures to the Enemy base,
 * sets its texture and death sound, and adds a fluffy motion on top of the base flight animation
 * every frame.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

public class Gargoyle extends Enemy {

	public Gargoyle(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 104.0f, 104.0f, 64.0f, 32.0f, v, hp, 5.0f, exp, feature, 2, ID);
		mTexture = T.Monster.MON_15;
		mDeath.se = R.raw.se_115;
		mDeath.isPlaySe = true;
		mShadow.setCenterPos(new PointF(52.0f, 89.0f));
		mMotion.set_fluffy(this,0.0f, 60);
	}
	@Override
	public void flightAnimetion() {
		super.flightAnimetion();
		mMotion.motion_fluffy(this);
	}
	
}
