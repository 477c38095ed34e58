package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.GraphicUtil;

/**
 * Base of the sprite effects. An effect registers itself with EffectManager when it is built, is
 * updated there once per frame and drawn by ActorTask among the actors by mPosZ. The animation
 * shows sprites[k] for waits[k] frames, k = 0..maxNum-1, and plays the whole run repeats times;
 * when it ends the effect is removed.
 */
public class Effect extends Actor
{
	public static final int[] BLEND_ADD = { GL10.GL_SRC_ALPHA, GL10.GL_ONE };
	public static final int[] BLEND_TRANSPARENT = { GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA };

	/**
	 * The default sheet: a 4x4 grid of 0.25 cells, index i at column i % 4 and row i / 4.
	 */
	public static final PointF[] sSpritePos = new PointF[16];
	static {
		for (int i = 0; i < sSpritePos.length; i++) {
			sSpritePos[i] = new PointF(0.25f * (i % 4), 0.25f * (i / 4));
		}
	}

	/**
	 * Play state and the geometry of the last update or draw.
	 */
	public static class AnimationInfo
	{
		public boolean isPlay;
		// frames played since the start, counted over all repeats
		public int frame;
		public PointF drawPos = new PointF();
		public float drawWidth, drawHeight;
		public PointF drawPivot = new PointF();
		public float drawAngle;

		public AnimationInfo() { }
	}

	public int mTexture;
	public int mSpriteNum;
	public PointF[] mSpritePos = sSpritePos;
	public float mTexWidth = 0.25f, mTexHeight = 0.25f;
	// held by reference, so an effect given its owner's point follows it
	public PointF mPos;
	public float mWidth, mHeight;
	public float mScaleX = 1.0f, mScaleY = 1.0f;
	public float mAngle;
	public float mAlignX = 0.5f, mAlignY = 0.5f;
	public float mDiffX, mDiffY;
	public PointF mPivot = new PointF();
	public float[] mColor = { 1.0f, 1.0f, 1.0f, 1.0f };
	public int[] mBlendMode = BLEND_TRANSPARENT;
	public AnimationInfo mInfo = new AnimationInfo();
	public boolean mIsExist = true;
	public int mTimer;

	private int mMaxNum;
	private int[] mWaits;
	private int[] mSprites;
	private int mLoopFrame;
	private long mTotalFrame;

	/**
	 * For effects that run their own timing: not playing, registered.
	 */
	public Effect()
	{
		EffectManager.add(this);
	}

	/**
	 * @param texture テクスチャ番号
	 * @param maxNum アニメーションの枚数
	 * @param waits 1枚あたりのフレーム数
	 * @param sprites スプライト位置座標インデックス
	 * @param repeats 繰り返し回数
	 * @param pos 表示位置(左上、参照のまま保持)
	 * @param width 幅
	 * @param height 高さ
	 * @param angle 回転角(度)
	 */
	public Effect(int texture, int maxNum, int[] waits, int[] sprites, int repeats, PointF pos, float width, float height, float angle)
	{
		mTexture = texture;
		mMaxNum = maxNum;
		mWaits = waits;
		mSprites = sprites;
		for (int i = 0; i < maxNum; i++) {
			mLoopFrame += waits[i];
		}
		mTotalFrame = (long)mLoopFrame * repeats;
		mPos = pos;
		mWidth = width;
		mHeight = height;
		mAngle = angle;
		mPivot.set(width / 2.0f, height / 2.0f);
		mSpriteNum = sprites[0];
		mInfo.isPlay = true;
		mInfo.frame = 0;
		calcDrawInfo();
		EffectManager.add(this);
	}

	/**
	 * Advances one frame. While the run lasts isPlay stays true after this returns; the update
	 * after the last frame stops the animation and removes the effect.
	 */
	@Override
	public void update()
	{
		if (!mInfo.isPlay) return;
		if (mInfo.frame >= mTotalFrame) {
			mInfo.isPlay = false;
			mIsExist = false;
			return;
		}
		mInfo.frame++;
		int p = (mInfo.frame - 1) % mLoopFrame;
		int k = 0;
		while (k < mMaxNum - 1 && p >= mWaits[k]) {
			p -= mWaits[k];
			k++;
		}
		mSpriteNum = mSprites[k];
		calcDrawInfo();
	}

	@Override
	public void draw(GL10 gl, int[] texture)
	{
		if (!mInfo.isPlay) return;
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);
		calcDrawInfo();
		GraphicUtil.drawTexture(gl, mInfo.drawPos.x, mInfo.drawPos.y, mInfo.drawWidth, mInfo.drawHeight,
				mInfo.drawAngle, mInfo.drawPivot.x, mInfo.drawPivot.y, texture[mTexture],
				mSpritePos[mSpriteNum].x, mSpritePos[mSpriteNum].y, mTexWidth, mTexHeight,
				mColor[0], mColor[1], mColor[2], mColor[3]);
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * Scales about the align point and keeps the pivot at the scaled centre.
	 */
	protected void calcDrawInfo()
	{
		mInfo.drawWidth = mScaleX * mWidth;
		mInfo.drawHeight = mScaleY * mHeight;
		mInfo.drawPos.x = mPos.x + (mWidth * (1.0f - mScaleX) * mAlignX) + mDiffX;
		mInfo.drawPos.y = mPos.y + (mHeight * (1.0f - mScaleY) * mAlignY) + mDiffY;
		mInfo.drawPivot.x = mPivot.x + mWidth * (mScaleX - 1.0f) / 2.0f;  //縮小拡大で中心はズレる
		mInfo.drawPivot.y = mPivot.y + mHeight * (mScaleY - 1.0f) / 2.0f;
		mInfo.drawAngle = mAngle;
	}
}
