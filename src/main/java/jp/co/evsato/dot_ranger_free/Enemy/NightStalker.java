package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffUnion;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

/**
 * Boss. It pounds the ground like the Golem (HitTheDirt), and its four MiniStalkers guard it.
 * CURE: every CURE_FRAME frames, while any of them is left, one unites with it (EffUnion) and is
 * spent, healing it by CURE_RATE of its life. where numbers the stalkers of a wave; MiniStalker
 * where/4 is its own.
 */
public class NightStalker extends BigEnemy {
	public static final int CURE_FRAME = 600;
	public static final float CURE_RATE = 0.1f;

	private int mWhere;
	private int mTimer;

	public NightStalker(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature, int where) {
		super(eSystem, line, 128.0f, 128.0f, 128.0f, 64.0f, v, hp, 5.0f, exp, feature, 3, ID);
		mTexture = T.Monster.MON_20;
		mDeath.se = R.raw.se_120;
		mDeath.isPlaySe = true;
		mShadow.setCenterPos(new PointF(64.0f, 108.0f));
		((HitTheDirt)mSpecial).setHitPos(new PointF(60.0f, 108.0f));
		mWhere = where;
	}

	public int getWhere() {
		return mWhere;
	}

	@Override
	public void setSpecial() {
		mSpecial = new HitTheDirt(this, Golem.P_TABLE[mStatus.id]);
	}

	@Override
	public void setAbility() {
		((HitTheDirt)mSpecial).setNextHitHp();
	}

	@Override
	public void setKnockMotion(float v) {
		super.setKnockMotion(v);
		((HitTheDirt)mSpecial).setIsKnock(true);
	}

	@Override
	public void specialAI() {
		mSpecial.update();
		if (++mTimer < CURE_FRAME) return;
		mTimer = 0;
		if (mStatus.hp >= mStatus.hpMax) return;
		for (Enemy e : ActorTask.getEnemyArray()) {
			if (e instanceof MiniStalker && ((MiniStalker)e).getOwner() == this && !e.getIsDeath()) {
				mStatus.hp = Math.min(mStatus.hpMax, mStatus.hp + mStatus.hpMax * CURE_RATE);
				new EffUnion(new PointF(mCenterPos.x, mCenterPos.y));
				MySE.play(R.raw.se_30);
				e.setDeathMotion();
				return;
			}
		}
	}
}
