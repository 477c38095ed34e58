/*
 * A small walker that keeps all of Enemy's default behaviour and sets only its sheet and an
 * audible death sound.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

public class BrownRat extends Enemy {

	public BrownRat(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		// With weight 0 the knock index in hit() is at least 2, so any blow knocks it back.
		super(eSystem, line, 51.0f, 51.0f, 51.0f, 26.0f, v, hp, 5.0f, exp, feature, 0, ID);
		mTexture = T.Monster.MON_05;
		mDeath.se = R.raw.se_105;
		mDeath.isPlaySe = true;
	}
}
