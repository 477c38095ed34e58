/*
 * Barrier glow drawn as one sprite with additive blending, in one of two modes chosen at
 * construction. In fixed mode it stays at quarter opacity, and update() negates the horizontal
 * scale on every frame, which mirrors the sprite back and forth. Otherwise update() grows and
 * fades it, then snaps it back to full size and opacity once it turns transparent, so the pulse
 * repeats while the base animation plays.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.T;

public class EffBarrier extends Effect{
	public static final float WIDTH = 64.0f;
	public static final float HEIGHT = 64.0f;
	public static final int MAX_NUM = 1;
	public static final float SCALE_REGULAR = 0.25f;

	//アニメーション速度（1枚あたりのフレーム数）
	public static final int[] sWaits = {10};
	//スプライト位置座標インデックス
	public static final int[] sSprites = {3};

	/**
	 * Growth per update is 0.5 spread over the 10-frame wait, which is 0.05. ALPHA_UNIT works out
	 * to the same 0.05 fade step.
	 */
	public static final float SCALE_UNIT = 0.5f / sWaits[0];
	public static final float ALPHA_UNIT = (1.0f -  0.5f) / sWaits[0];

	private boolean mIsFix;

	/***
	 * コンストラクタ
	 * @param repeats 繰り返し回数
	 * @param pos 表示位置
	 */
	public EffBarrier(int repeats, PointF pos, boolean isFix) {
		//Effectのコンストラクタ
		super(T.Effect.HEAL_1, MAX_NUM, sWaits, sSprites, repeats,  pos, WIDTH, HEIGHT, 0.0f);

		mPosZ = -1000.0f;

		//X方向の表示位置を調整
		mDiffX = -6.3999996f;
		// Fixed barriers start at 0.25 alpha and pulsing ones at 0.5. With the 0.05 step, the
		// first pulse fades out in about 10 updates; later pulses restart from 1.0 after the reset
		// and take about 20.
		mColor[3] = isFix ? 0.25f : 0.5f;
		mIsFix = isFix;
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
        if (mInfo.isPlay) {
            //ブレンディングの有効化
            gl.glEnable(GL10.GL_BLEND);
            // Source alpha times one adds the sprite onto what is already drawn, so the glow
            // brightens the scene rather than covering it.
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

                mInfo.drawWidth = mScaleX * mWidth;
                mInfo.drawHeight = mScaleY * mHeight;
                // The align factor shifts the draw position as the scale changes: at width 64,
                // scale 1.5 and an align of 0.5, x moves by 64 × -0.5 × 0.5 = -16.
                mInfo.drawPos.x = mPos.x + (mWidth * (1.0f - mScaleX) * mAlignX) + mDiffX;
                mInfo.drawPos.y = mPos.y + (mHeight * (1.0f - mScaleY) * mAlignY) + mDiffY;
                mInfo.drawPivot.x = mPivot.x + mWidth * (mScaleX - 1.0f) / 2.0f;  //縮小拡大で中心はズレる
                mInfo.drawPivot.y = mPivot.y + mHeight * (mScaleY - 1.0f) / 2.0f;
                mInfo.drawAngle  = mAngle;

                GraphicUtil.drawTexture(gl, mInfo.drawPos.x, mInfo.drawPos.y, mInfo.drawWidth, mInfo.drawHeight,
                                        mInfo.drawAngle, mInfo.drawPivot.x, mInfo.drawPivot.y, texture[mTexture],
                                        sSpritePos[mSpriteNum].x, sSpritePos[mSpriteNum].y, 0.25f, 0.25f,
                                        mColor[0], mColor[1], mColor[2], mColor[3]);

            //ブレンディングを無効にして他の描画に影響しないようにする
            gl.glDisable(GL10.GL_BLEND);
        }
	}

	@Override
	public void update() {
		//アニメーションの更新
		super.update();

		if (mInfo.isPlay) {

			if (mIsFix) {
				// Negating on every update flips the sprite each frame, so the drawn width
				// alternates between positive and negative.
				mScaleX *= -1.0f;
			}
			else {
				mScaleX += SCALE_UNIT;
				mScaleY += SCALE_UNIT;
				mColor[3] -= ALPHA_UNIT;

				//透明になったら初期状態に戻す
				if (mColor[3] <= 0.0f) {
					mScaleX = 1.0f;
					mScaleY = 1.0f;
					mColor[3] = 1.0f;
				}
			}
		}
	}

}
