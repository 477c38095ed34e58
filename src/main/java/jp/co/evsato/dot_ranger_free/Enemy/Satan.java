/*
 * Cycles through three scenes in specialAI. After TELEPORT_FRAME frames of walking it becomes
 * unhittable and loses its shadow, fades out by FADE each frame, jumps lanes, then fades back in
 * and restarts the timer.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

/**
 * TELEPORTATION: every TELEPORT_FRAME frames it fades out, out of reach, and fades in again in
 * another lane. mScene 0 walking, 1 vanishing, 2 appearing.
 */
public class Satan extends Enemy {
	public static final int TELEPORT_FRAME = 180;
	public static final float FADE = 0.1f;

	private int mScene;
	private int mTimer;

	public Satan(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 51.0f, 51.0f, 51.0f, 26.0f, v, hp, 5.0f, exp, feature, 0, ID);
		mTexture = T.Monster.MON_17;
		mDeath.se = R.raw.se_117;
		mDeath.isPlaySe = true;
	}

	@Override
	public void specialAI() {
		switch (mScene) {
		case 0:
			if (++mTimer >= TELEPORT_FRAME) {
				mIsInvincible = true;
				mIsNotAutoBattle = true;
				mShadow.setIsDraw(false);
				mScene = 1;
			}
			break;
		case 1:
			// vy is zeroed every frame of a fade so it holds still; at 0.1 per frame a fade from
			// full takes about ten frames.
			mInfo.vy = 0.0f;
			mMyColor.a -= FADE;
			if (mMyColor.a <= 0.0f) {
				mMyColor.a = 0.0f;
				// Adds 1 to 3 lanes modulo 4, so the new lane always differs: from lane 3 with a
				// roll of 1, (3+1+1)%4 = 1.
				mCurrentLine = mNextLine = (mCurrentLine + 1 + Global.rand.nextInt(3)) % 4;
				mInfo.x = lineCenterX(mCurrentLine);
				mScene = 2;
			}
			break;
		case 2:
			mInfo.vy = 0.0f;
			mMyColor.a += FADE;
			if (mMyColor.a >= 1.0f) {
				mMyColor.a = 1.0f;
				mIsInvincible = false;
				mIsNotAutoBattle = false;
				mShadow.setIsDraw(true);
				mTimer = 0;
				mScene = 0;
			}
			break;
		}
	}
}
