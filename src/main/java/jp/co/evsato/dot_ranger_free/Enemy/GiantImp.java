/*
 * Defines a flying enemy whose specialAI loops through three scenes: it descends while drifting
 * between random lines, then hovers at a random depth for a random number of ability frames, then
 * climbs off the top fast and starts again. adjustLine does the sideways drift toward mNextLine on
 * every frame where the target line differs from the current one.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

public class GiantImp extends Enemy {
	public float mLength;
	public float mSpeedUp;
	public int mTimer;
	public int mFrame;
	public int mScene;
	
	public GiantImp(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 102.0f, 102.0f, 64.0f, 32.0f, v, hp, 5.0f, exp, feature, 2, ID);
		mTexture = T.Monster.MON_24;
		mDeath.se = R.raw.se_124;
		mDeath.isPlaySe = true;
		// Depth in y that ends the first descent; each later descent rolls a new value in scene 0.
		mLength = 288.0f;
		mMotion.set_fluffy(this,0.0f, 60);
	}
	
	@Override
	public void flightAnimetion() {
		super.flightAnimetion();
		mMotion.motion_fluffy(this);
	}
	@Override
	public void specialAI() {
		switch (mScene) {
		case 0:
			mInfo.vy = mVelocity;
			// A new target line from 0 to 3 is chosen only after the previous one has been
			// reached.
			if (mCurrentLine == mNextLine) mNextLine = Global.rand.nextInt(4);
			if (mCenterPos.y > mLength) {
				// Next threshold is 240 + (0..79) - 40, so from 200 to 279 inclusive.
				mLength = 240.0f + (float)Global.rand.nextInt(80) - 40.0f;
				mTimer = 0;
				mFrame = Global.getRandom(40, 120);
				mScene = 1;
			}
			break;
		case 1:
			mInfo.vy = mVelocity;
			// The timer advances only on frames where the ability is running, so the hover lasts
			// mFrame such frames rather than plain frames.
			if (mAb.isProc) {
				if (++mTimer > mFrame) mScene = 2;
			}
			break;
		case 2:
			// Climbs at five times its speed, with auto battle off until it passes above y 0.
			mInfo.vy = mVelocity * -5.0f;
			mIsNotAutoBattle = true;
			if (mInfo.y < 0.0f) {
				mSpeedUp = 1.0f;
				mIsNotAutoBattle = false;
				mScene = 0;
			}
			break;
		}
		if (mNextLine != mCurrentLine)adjustLine();
	}
	@Override
	public boolean adjustLine() {
		float distance = mInfo.x - lineCenterX(mNextLine);
		if (distance > 0.0f) {	// 移動ベクトルを決定
			mInfo.vx = -mVelocity;
		} else {
			mInfo.vx = mVelocity;
		}
		// Snaps to the line once it is within one step, for example distance 3 with velocity 4, so
		// it never overshoots and swings back and forth.
		if (Math.abs(distance) < mVelocity) {
			mInfo.x = lineCenterX(mNextLine);
			mInfo.vx = 0.0f;
			mCurrentLine = mNextLine;
			return true;
		}
		return false;
	}
}
