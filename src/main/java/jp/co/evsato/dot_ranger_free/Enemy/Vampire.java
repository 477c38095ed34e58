/*
 * A flying enemy: the constructor sets up the fluffy motion, and every flight frame runs the base
 * flight animation first, then applies that fluffy motion on top.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

public class Vampire extends Enemy {

	public Vampire(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 51.0f, 51.0f, 51.0f, 26.0f, v, hp, 5.0f, exp, feature, 2, ID);
		mTexture = T.Monster.MON_09;
		mDeath.se = R.raw.se_109;
		mDeath.isPlaySe = true;
		mMotion.set_fluffy(this, 0.0f, 60);
	}
	@Override
	public void flightAnimetion() {
		super.flightAnimetion();
		mMotion.motion_fluffy(this);
	}
}
