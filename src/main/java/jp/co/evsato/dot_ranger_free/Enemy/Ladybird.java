package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;

/**
 * The fourth floor's Frog: the same orb look-alike, but what it turns into flies.
 */
public class Ladybird extends Frog {

	public Ladybird(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, ID, name, hp, v, exp, feature);
		mMotion.set_fluffy(this, 0.0f, 60);
	}

	@Override
	public void walkAnimetion() {
		mMotion.motion_fluffy(this);
	}
}
