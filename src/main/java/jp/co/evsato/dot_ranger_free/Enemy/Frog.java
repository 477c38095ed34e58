package jp.co.evsato.dot_ranger_free.Enemy;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Orb.Orb;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

/**
 * An orb look-alike the RedDragon leaves: it scatters among the dragon's orbs, out of reach, for
 * MIMIC_FRAME frames. Then one set to transform (setTransfo) turns into a frog that hops down a
 * lane and fights; the others turn into plain orbs of their score.
 */
public class Frog extends Enemy {
	public static final int MIMIC_FRAME = 90;
	public static final float SCATTER = 0.1f;

	private int mTimer;
	private boolean mIsMimic;
	private float mTargetY;

	public Frog(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 51.0f, 51.0f, 51.0f, 26.0f, v, hp, 5.0f, exp, feature, 0, ID);
		mTexture = T.Monster.MON_34;
		mDeath.se = R.raw.se_134;
		mDeath.isPlaySe = true;
		mIsMimic = true;
		mIsInvincible = true;
		mIsNotAutoBattle = true;
		mShadow.setIsDraw(false);
	}

	@Override
	public void walkAnimetion() {
		super.walkAnimetion();
		mMotion.motion_bound(this);
	}

	@Override
	public void specialAI() {
		if (!mIsMimic) return;
		if (mTimer++ == 0) {
			mCurrentLine = mNextLine = Global.rand.nextInt(4);
			mTargetY = Global.getRandom(160, 300);
		}
		mInfo.vy = (mTargetY - mInfo.y) * SCATTER;
		mInfo.vx = (lineCenterX(mCurrentLine) - mInfo.x) * SCATTER;
		if (mTimer < MIMIC_FRAME) return;
		mInfo.vx = mInfo.vy = 0.0f;
		mInfo.x = lineCenterX(mCurrentLine);
		if (mIsTransfo) {
			mIsMimic = false;
			mIsInvincible = false;
			mIsNotAutoBattle = false;
			mShadow.setIsDraw(true);
		} else {
			createOrb(mCenterPos.x, mCenterPos.y, mStatus.score);
			mESystem.death(this);
		}
	}

	@Override
	public void draw(GL10 gl, int[] textures) {
		if (!mIsMimic) {
			super.draw(gl, textures);
			return;
		}
		// the big orb's look, spinning through its row
		float size = Orb.SIZE[1];
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		GraphicUtil.drawTexture(gl, mCenterPos.x - size / 2.0f, mCenterPos.y - size / 2.0f, size, size, textures[T.Orb.BASIC],
				((mTimer / 4) % 4) * 0.25f, 0.25f, 0.25f, 0.25f, 1.0f, 1.0f, 1.0f, 1.0f);
		gl.glDisable(GL10.GL_BLEND);
	}
}
