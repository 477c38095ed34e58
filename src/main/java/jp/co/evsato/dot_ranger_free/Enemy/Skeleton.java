package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

/**
 * REBIRTH: the first blow that kills it only brings it down; it collapses and rises again with
 * full life (the base's rebirth animations 6 and 7). The second time it dies for good.
 */
public class Skeleton extends Enemy {
	public static final int REBIRTH_MAX = 1;

	private int mRebirthCount;

	public Skeleton(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 51.0f, 51.0f, 51.0f, 26.0f, v, hp, 5.0f, exp, feature, 0, ID);
		mTexture = T.Monster.MON_16;
		mDeath.se = R.raw.se_116;
		mDeath.isPlaySe = true;
		mRebirthCount = REBIRTH_MAX;
	}

	@Override
	public void setDeathMotion() {
		if (mRebirthCount <= 0) {
			super.setDeathMotion();
			return;
		}
		mRebirthCount--;
		mIsRebirth = true;
		mIsInvincible = true;
		mAb.isProc = false;
		mAb.isKickBack = false;
		mKnock.isProc = false;
		MySE.play(R.raw.se_30);
	}
}
