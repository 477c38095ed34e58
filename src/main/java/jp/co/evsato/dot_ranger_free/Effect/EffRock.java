package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.T;

/***
 * 岩の破片
 * Flies up from (mX, mY), falls back under gravity while spinning and fades out over its last
 * frames. One of the four cells of mCellPos is picked at random.
 */
public class EffRock extends Effect {
	private static final int LIFE_FRAME = 30;
	private static final int FADE_FRAME = 10;
	private static final float GRAVITY = 0.3f;
	private static final float TEX_SIZE = 0.125f;

	// centre of the piece
	protected float mX, mY;
	// per piece, so a subclass can give its own cells
	protected PointF[] mCellPos;

	private float mVx, mVy, mSpin;
	private int mCell;

	public EffRock(PointF parent) {
		mX = parent.x;
		mY = parent.y;
		mCellPos = new PointF[] {
				new PointF(0.0f, 0.0f),
				new PointF(0.125f, 0.0f),
				new PointF(0.0f, 0.125f),
				new PointF(0.125f, 0.125f)};
		mWidth  = 32.0f;
		mHeight = 32.0f;
		mTexture = T.Effect.ROCK;
		mPosZ = -1000.0f;

		Random rand = Global.rand;
		mCell = rand.nextInt(4);
		// up to 2 sideways and 2 to 5 upwards per frame
		mVx = rand.nextFloat() * 4.0f - 2.0f;
		mVy = -2.0f - rand.nextFloat() * 3.0f;
		mSpin = rand.nextFloat() * 20.0f - 10.0f;
		mAngle = rand.nextInt(360);
	}

	@Override
	public void update() {
		mX += mVx;
		mY += mVy;
		mVy += GRAVITY;
		mAngle += mSpin;
		if (++mTimer > LIFE_FRAME - FADE_FRAME) {
			mColor[3] = (float)(LIFE_FRAME - mTimer) / FADE_FRAME;
		}
		if (mTimer >= LIFE_FRAME) {
			mIsExist = false;
		}
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);
		PointF cell = mCellPos[mCell];
		GraphicUtil.drawTexture(gl, mX - mWidth / 2.0f, mY - mHeight / 2.0f, mWidth, mHeight, mAngle,
				texture[mTexture], cell.x, cell.y, TEX_SIZE, TEX_SIZE,
				mColor[0], mColor[1], mColor[2], mColor[3]);
		gl.glDisable(GL10.GL_BLEND);
	}
}
