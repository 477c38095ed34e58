/*
 * A small walker that hops in its stride and makes a timed leap. A frame counter in specialAI
 * drives the leap, and update() calls specialAI each frame after walkAnimetion().
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;
import jp.co.evsato.dot_ranger_free.Trigon;

/**
 * JUMP: every JUMP_INTERVAL frames it leaps JUMP_LENGTH down its lane, over whatever stands in
 * front of it; nothing engages it in the air.
 */
public class DragonBaby extends Enemy {
	public static final int JUMP_INTERVAL = 120;
	public static final int JUMP_FRAME = 30;
	public static final float JUMP_LENGTH = 72.0f;
	public static final float JUMP_HEIGHT = 40.0f;

	private int mTimer;

	public DragonBaby(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 51.0f, 51.0f, 51.0f, 26.0f, v, hp, 5.0f, exp, feature, 0, ID);
		mTexture = T.Monster.MON_03;
		mDeath.se = R.raw.se_103;
		mDeath.isPlaySe = true;
	}

	@Override
	public void walkAnimetion() {
		super.walkAnimetion();
		// Sets z for the hop, but during a leap specialAI runs afterwards and overwrites it.
		mMotion.motion_bound(this);
	}

	@Override
	public void specialAI() {
		// It walks for the first 120 frames, and frames 121 to 150 are the leap.
		if (++mTimer <= JUMP_INTERVAL) return;
		int t = mTimer - JUMP_INTERVAL;
		mIsNotAutoBattle = true;
		// 72 px over 30 frames moves it 2.4 px per frame down the lane, in place of its base
		// speed.
		mInfo.vy = JUMP_LENGTH / JUMP_FRAME;
		// sin(180*t/30) peaks at t=15, 40 px above bz, and is back at bz at t=30.
		mInfo.z = mInfo.bz - JUMP_HEIGHT * Trigon.sin(180 * t / JUMP_FRAME);
		// Landing restores z and auto battle and restarts the count.
		if (t >= JUMP_FRAME) {
			mInfo.z = mInfo.bz;
			mIsNotAutoBattle = false;
			mTimer = 0;
		}
	}
}
