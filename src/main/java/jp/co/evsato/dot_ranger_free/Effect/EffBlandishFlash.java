/*
 * Flash column that starts at twice the sprite width, then thins and fades to nothing over a given
 * number of updates. The constructor derives per-update steps from repeats, update() applies them
 * while the base animation plays, and draw() stacks copies of the sprite from its position up to
 * the top of the screen.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.T;

public class EffBlandishFlash extends Effect{
	public static final int TEXTURE = T.Effect.SLASH;
	public static final float WIDTH = 64.0f;
	public static final float HEIGHT = 64.0f;
	public static final int MAX_NUM = 1;

	//アニメーション速度（1枚あたりのフレーム数）
	public static final int[] sWaits = {1};
	//スプライト位置座標インデックス
	public static final int[] sSprites = {4};

	private float alphaUnit;
	private float scaleUnit;

	/****
	 * コンストラクタ
	 * @param parentX 出す場所のX座標
	 * @param parentY 出す場所のY座標
	 * @param repeats 表示フレーム数
	 */
	public EffBlandishFlash(float parentX, float parentY,int repeats) {
		//Effectのコンストラクタ
		super(TEXTURE, MAX_NUM, sWaits, sSprites, repeats, new PointF(parentX, parentY), WIDTH, HEIGHT, 0.0f);
		mPosZ = -1000.0f;

		mScaleX = 2.0f;

		// Both steps spread the change evenly over repeats updates. With repeats 8, alpha drops
		// 0.125 and the width scale drops 0.25 per update, so the scale goes from 2.0 to 0.0 in 8
		// steps.
		alphaUnit = 1.0f / (float)repeats;
		scaleUnit = 2.0f / (float)repeats;
	}

	@Override
	public void update() {
		//アニメーションの更新
		super.update();

		if (mInfo.isPlay)
		{
			mColor[3] -= alphaUnit;
			mScaleX -= scaleUnit;

		}
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		if (mInfo.isPlay)
		{
			//ブレンディングの有効化
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);

				mInfo.drawWidth = mScaleX * mWidth;
				mInfo.drawHeight = mScaleY * mHeight;
				mInfo.drawPos.x = mPos.x + (mWidth * (1.0f - mScaleX) * mAlignX) + mDiffX;
				mInfo.drawPos.y = mPos.y + (mHeight * (1.0f - mScaleY) * mAlignY) + mDiffY;
				mInfo.drawPivot.x = mPivot.x + mWidth * (mScaleX - 1.0f) / 2.0f;  //縮小拡大で中心はズレる
				mInfo.drawPivot.y = mPivot.y + mHeight * (mScaleY - 1.0f) / 2.0f;
				mInfo.drawAngle  = mAngle;

				//画面上端まで繰り返し描画
				for (float y = mInfo.drawPos.y; y > 0; y -= mHeight) {
					GraphicUtil.drawTexture(
					  gl,
	                  mInfo.drawPos.x, y,
	                  mInfo.drawWidth, mInfo.drawHeight,
	                  mInfo.drawAngle,
	                  mInfo.drawPivot.x, mInfo.drawPivot.y,
	                  texture[mTexture],
	                  mSpritePos[mSpriteNum].x, mSpritePos[mSpriteNum].y,
	                  mTexWidth, mTexHeight,
	                  mColor[0], mColor[1], mColor[2], mColor[3]);
				}
			//ブレンディングを無効にして他の描画に影響しないようにする
			gl.glDisable(GL10.GL_BLEND);
		}
	}
}
