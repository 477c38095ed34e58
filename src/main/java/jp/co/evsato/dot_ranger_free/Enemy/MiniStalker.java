/*
 * Ties a guard to its NightStalker: each frame specialAI looks up the owner by where/4 until
 * found, then steers toward the owner's centre plus a corner offset, and starts its death motion
 * once the owner is gone.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffUnion;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

/**
 * A guard of NightStalker where/4: it cannot be hurt, keeps its corner of the union (EffUnion's
 * offsets) around its stalker, and falls when its stalker spends it on a cure or falls itself,
 * leaving its score.
 */
public class MiniStalker extends Enemy {
	public static final float GUARD_V = 3.0f;

	private int mWhere;
	private NightStalker mOwner;

	public MiniStalker(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature, int where) {
		super(eSystem, line, 102.0f, 102.0f, 64.0f, 32.0f, v, hp, 5.0f, exp, feature, 2, ID);
		mTexture = T.Monster.MON_35;
		mDeath.se = R.raw.se_135;
		mDeath.isPlaySe = true;
		mShadow.setCenterPos(new PointF(51.0f, 89.0f));
		mMotion.set_fluffy(this, 0.0f, 60);
		mWhere = where;
		mIsInvincible = true;
		mIsNotAutoBattle = true;
	}

	public NightStalker getOwner() {
		return mOwner;
	}

	@Override
	public void flightAnimetion() {
		super.flightAnimetion();
		mMotion.motion_fluffy(this);
	}

	@Override
	public void specialAI() {
		if (mOwner == null) {
			for (Enemy e : ActorTask.getEnemyArray()) {
				// The lookup repeats every frame until it finds a match; with where 5 the owner is
				// the stalker of where 1, and the corner is 5 % 4 = 1.
				if (e instanceof NightStalker && ((NightStalker)e).getWhere() == mWhere / 4) mOwner = (NightStalker)e;
			}
		}
		// A missing, dead or vanished owner ends the guard at once, with its death sound.
		if (mOwner == null || mOwner.getIsDeath() || !mOwner.getIsExist()) {
			MySE.play(mDeath.se);
			setDeathMotion();
			return;
		}
		float[] offset = EffUnion.DATA[mWhere % 4];
		PointF c = mOwner.getCenterPos();
		float dx = c.x + offset[0] - mCenterPos.x;
		float dy = c.y + offset[1] - mCenterPos.y;
		float d = (float)Math.sqrt(dx * dx + dy * dy);
		// Caps each step at GUARD_V: dx 6, dy 8 gives d 10 and rate 0.3, a step of (1.8, 2.4);
		// when nearer than GUARD_V it moves straight onto the spot.
		float rate = (d > GUARD_V) ? GUARD_V / d : 1.0f;
		mInfo.vx = dx * rate;
		mInfo.vy = dy * rate;
		mCurrentLine = mNextLine = Math.min(3, Math.max(0, (int)(mCenterPos.x / LINE_WIDTH)));
	}
}
