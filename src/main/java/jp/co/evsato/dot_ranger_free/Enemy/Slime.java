package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

/**
 * BRANCH: a blow that leaves it at half its life or less splits it in two. Each half is a whole
 * smaller slime with half the life and half the score, the new one sliding into a neighbouring
 * lane; a slime splits at most BRANCH_MAX generations deep.
 */
public class Slime extends Enemy {
	public static final int BRANCH_MAX = 2;

	private int mBranch;

	public Slime(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 51.0f, 51.0f, 51.0f, 26.0f, v, hp, 5.0f, exp, feature, 0, ID);
		mTexture = T.Monster.MON_14;
		mDeath.se = R.raw.se_114;
		mDeath.isPlaySe = true;
	}

	@Override
	public void walkAnimetion() {
		super.walkAnimetion();
		mMotion.motion_bound(this);
	}

	@Override
	public float damage(float damage, int type) {
		float d = super.damage(damage, type);
		if (!mIsDeath && mBranch < BRANCH_MAX && mStatus.hp <= mStatus.hpMax / 2.0) branch();
		return d;
	}

	private void branch() {
		mBranch++;
		mStatus.hp = mStatus.hpMax = mStatus.hp / 2.0;
		Slime child = (Slime)mESystem.create(mCurrentLine, EnemySystem.SLIME, GroupMonster.STATUS_TABLE[EnemySystem.SLIME][mStatus.id]);
		child.mBranch = mBranch;
		child.mStatus.hp = child.mStatus.hpMax = mStatus.hp;
		child.mStatus.score = mStatus.score / 2;
		mStatus.score -= child.mStatus.score;
		child.setX(mInfo.x);
		child.setY(mInfo.y);
		child.mNextLine = (mCurrentLine == 3) ? 2 : mCurrentLine + 1;
		child.refresh();
		ActorTask.add(child);
		mESystem.setEnemyRest(mESystem.getEnemyRest() + 1);
	}
}
