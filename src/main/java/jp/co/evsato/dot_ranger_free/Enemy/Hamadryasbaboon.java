/*
 * A lane-hopping walker. specialAI counts frames while it is not fighting, then sets mNextLine to
 * a neighbour, and update() steers it there through adjustLine while it bounces.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

/**
 * Every HOP_FRAME frames out of a fight it hops over into a neighbouring lane.
 */
public class Hamadryasbaboon extends Enemy {
	public static final int HOP_FRAME = 120;

	private int mTimer;

	public Hamadryasbaboon(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 102.0f, 102.0f, 64.0f, 32.0f, v, hp, 5.0f, exp, feature, 2, ID);
		mTexture = T.Monster.MON_27;
		mDeath.se = R.raw.se_127;
		mDeath.isPlaySe = true;
		mShadow.setCenterPos(new PointF(51, 80));
	}

	@Override
	public void specialAI() {
		// While it crosses between lanes it hops, and the counter waits.
		if (mNextLine != mCurrentLine) {
			mMotion.motion_bound(this);
		} else if (!mAb.isProc && ++mTimer >= HOP_FRAME) {
			mTimer = 0;
			// The edge lanes have only one neighbour, so 0 goes to 1 and 3 to 2, while the inner
			// lanes pick up or down at random.
			if (mCurrentLine == 0 || mCurrentLine == 3) {
				mNextLine = (mCurrentLine == 0) ? 1 : 2;
			} else {
				mNextLine = mCurrentLine + (Global.rand.nextBoolean() ? 1 : -1);
			}
		}
	}
}
