package jp.co.evsato.dot_ranger_free.Orb;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Item.ItemSystem;
import jp.co.evsato.dot_ranger_free.T;
import jp.co.evsato.dot_ranger_free.Trigon;

/**
 * An orb a monster drops, worth point. It pops out and bounces for SCATTER_FRAME frames, then flies
 * to the score display and adds its points to GameSystem's score. kind 0 is a small orb, 1 a large
 * one (its row in the 4x4 sheet). The one who creates it registers it with ActorTask.
 */
public class Orb extends Actor {
	public static final float[] SIZE = {16.0f, 24.0f};
	public static final int SCATTER_FRAME = 30;
	public static final float GOAL_X = 300.0f;
	public static final float GOAL_Y = 0.0f;
	public static final float ACCEL = 0.5f;

	private float mX, mY, mZ;
	private float mVx, mVy, mVz;
	private float mSpeed;
	private int mPoint;
	private int mKind;
	private int mTimer;
	private boolean mIsCollect;

	public Orb(float x, float y, int point, int kind) {
		mTypeID = "ORB";
		mPosZ = -1000.0f;
		mX = x;
		mY = y;
		mPoint = point;
		mKind = kind;
		int angle = Global.rand.nextInt(360);
		float v = 0.5f + Global.rand.nextFloat() * 1.5f;
		mVx = v * Trigon.cos(angle);
		mVy = v * Trigon.sin(angle);
		mVz = -3.0f;
		ItemSystem.add(this);
	}

	@Override
	public void update() {
		if (!mIsCollect) {
			mX += mVx;
			mY += mVy;
			mVx *= 0.9f;
			mVy *= 0.9f;
			mZ += mVz;
			mVz += 0.3f;
			if (mZ > 0.0f) {
				mZ = 0.0f;
				mVz *= -0.5f;
			}
			if (++mTimer >= SCATTER_FRAME) mIsCollect = true;
			return;
		}
		float dx = GOAL_X - mX, dy = GOAL_Y - (mY + mZ);
		float dist = (float)Math.sqrt(dx * dx + dy * dy);
		mTimer++;
		mSpeed += ACCEL;
		if (dist <= mSpeed) {
			GameSystem.addScore(mPoint);
			ActorTask.delete(this);
			ItemSystem.remove(this);
			return;
		}
		mX += dx / dist * mSpeed;
		mY += dy / dist * mSpeed;
	}

	@Override
	public void draw(GL10 gl, int[] textures) {
		float size = SIZE[mKind];
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Spins through the four cells of its row.
		GraphicUtil.drawTexture(gl, mX - size / 2.0f, mY + mZ - size / 2.0f, size, size, textures[T.Orb.BASIC],
				((mTimer / 4) % 4) * 0.25f, mKind * 0.25f, 0.25f, 0.25f, 1.0f, 1.0f, 1.0f, 1.0f);
		gl.glDisable(GL10.GL_BLEND);
	}
}
