/*
 * Defines a basic walking enemy with a 51-pixel sprite, passing its hp to the base truncated to an
 * int, and adds a bounce motion on top of the base walk animation.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

public class Goblin extends Enemy {
	
	public Goblin(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 51.0f, 51.0f, 51.0f, 26.0f, v, (int)hp, 5.0f, exp, feature, 0, ID);
		mTexture = T.Monster.MON_01;
		mDeath.se = R.raw.se_101;
		mDeath.isPlaySe = true;
	}
	
	@Override
	public void walkAnimetion() {
		super.walkAnimetion();
		mMotion.motion_bound(this);
	}
}
