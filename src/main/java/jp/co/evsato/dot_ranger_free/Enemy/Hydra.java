package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

/**
 * Boss. Its heads (MiniHydra) come with it, as many as the floor's MINI_HYDRA row counts; while it
 * lives, every REGROW_FRAME frames it grows a new one when fewer than that are left.
 */
public class Hydra extends BigEnemy {
	public static final int REGROW_FRAME = 300;

	private int mTimer;

	public Hydra(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 128.0f, 128.0f, 128.0f, 64.0f, v, hp, 5.0f, exp, feature, 3, ID);
		mTexture = T.Monster.MON_31;
		mDeath.se = R.raw.se_131;
		mDeath.isPlaySe = true;
		mShadow.setCenterPos(new PointF(64.0f, 108.0f));
	}

	@Override
	public void specialAI() {
		if (++mTimer < REGROW_FRAME) return;
		mTimer = 0;
		int heads = 0;
		for (Enemy e : ActorTask.getEnemyArray()) {
			if (e instanceof MiniHydra && !e.getIsDeath()) heads++;
		}
		MonsterStatus s = GroupMonster.STATUS_TABLE[EnemySystem.MINI_HYDRA][mStatus.id];
		if (heads >= s.num) return;
		int line = Math.min(3, Math.max(0, (int)(mCenterPos.x / LINE_WIDTH)));
		Enemy head = mESystem.create(line, EnemySystem.MINI_HYDRA, s);
		head.setY(mInfo.y);
		head.refresh();
		ActorTask.add(head);
		mESystem.setEnemyRest(mESystem.getEnemyRest() + 1);
	}
}
