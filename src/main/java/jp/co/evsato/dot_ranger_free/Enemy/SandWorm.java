package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

/**
 * UNDERGROUND: it stays hidden and out of reach under the ground, comes up in a lane of its
 * choice somewhere in the field, fights for a while and burrows again.
 * mScene 0 under the ground, 1 coming up, 2 above, 3 going down.
 */
public class SandWorm extends Enemy {
	public static final int UNDER_FRAME = 150;
	public static final int STAY_FRAME = 240;
	public static final float FADE = 0.05f;

	private int mScene;
	private int mTimer;

	public SandWorm(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 51.0f, 51.0f, 51.0f, 26.0f, v, hp, 5.0f, exp, feature, 0, ID);
		mTexture = T.Monster.MON_13;
		mDeath.se = R.raw.se_113;
		mDeath.isPlaySe = true;
		burrow();
	}

	private void burrow() {
		mIsInvincible = true;
		mIsNotAutoBattle = true;
		mInfo.isDraw = false;
		mShadow.setIsDraw(false);
		mMyColor.a = 0.0f;
		mTimer = 0;
		mScene = 0;
	}

	@Override
	public void specialAI() {
		switch (mScene) {
		case 0:
			mInfo.vy = 0.0f;
			if (++mTimer >= UNDER_FRAME) {
				mCurrentLine = mNextLine = Global.rand.nextInt(4);
				mInfo.x = lineCenterX(mCurrentLine);
				mInfo.y = Global.getRandom(120, (int)(360.0f - mInfo.height));
				mInfo.isDraw = true;
				mShadow.setIsDraw(true);
				mScene = 1;
			}
			break;
		case 1:
			mInfo.vy = 0.0f;
			mMyColor.a += FADE;
			if (mMyColor.a >= 1.0f) {
				mMyColor.a = 1.0f;
				mIsInvincible = false;
				mIsNotAutoBattle = false;
				mTimer = 0;
				mScene = 2;
			}
			break;
		case 2:
			if (++mTimer >= STAY_FRAME) {
				mIsInvincible = true;
				mIsNotAutoBattle = true;
				mScene = 3;
			}
			break;
		case 3:
			mInfo.vy = 0.0f;
			mMyColor.a -= FADE;
			if (mMyColor.a <= 0.0f) burrow();
			break;
		}
	}
}
