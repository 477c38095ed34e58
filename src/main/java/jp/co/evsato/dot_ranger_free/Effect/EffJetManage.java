package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.Trigon;

/**
 * Jet exhaust: releases PUFF_NUM explosions at the nozzle, one every PUFF_INTERVAL frames, and
 * pushes each along the sprite's local up (angle - 90) while it fades. The explosions update and
 * draw themselves; this only moves them and ends when the last one has finished.
 */
public class EffJetManage extends Effect {
	private static final int PUFF_NUM = 3;
	private static final int PUFF_INTERVAL = 4;
	private static final float PUFF_SPEED = 3.0f;

	private EffExplotion[] mPuffs = new EffExplotion[PUFF_NUM];
	private int mCount;
	private float mVx, mVy;

	/***
	 * @param pos 噴射口の位置
	 * @param angle 噴射する側の向き(度)
	 */
	public EffJetManage(PointF pos, float angle) {
		mPos = pos;
		mAngle = angle;
		int deg = (int)angle;
		// local up (0, -1) turned by angle
		mVx = Trigon.sin(deg) * PUFF_SPEED;
		mVy = -Trigon.cos(deg) * PUFF_SPEED;
	}

	@Override
	public void update() {
		if (mCount < PUFF_NUM && mTimer++ % PUFF_INTERVAL == 0) {
			EffExplotion puff = new EffExplotion(mPos);
			puff.mAngle = mAngle;
			mPuffs[mCount++] = puff;
		}
		boolean finish = (mCount == PUFF_NUM);
		for (int i = 0; i < mCount; i++) {
			if (mPuffs[i].getIsFinish()) continue;
			finish = false;
			PointF p = mPuffs[i].getPos();
			p.x += mVx;
			p.y += mVy;
		}
		if (finish) mIsExist = false;
	}
}
