/*
 * Explosion flash that fades out over 30 updates, then marks itself finished and gone. It skips
 * the sized Effect constructor and sets position, size, texture and animation info itself. draw()
 * centers a 128-unit sprite on the point each frame with additive blending, and getIsFinish() and
 * getPos() let callers poll it.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.T;

/***
 * 爆発
 *
 */
public class EffExplotion extends Effect {
	private static final int ANIMETION_FRAME = 30;

	private boolean mIsFinish;

	private int mTimer;  //アニメーションタイマー

	private float mAlpha;

	private float mVanish;  //フェードアウトする量

	public EffExplotion(PointF parent) {
		mSpriteNum = 0;

		mPos = new PointF(parent.x, parent.y);

		mInfo = new Effect.AnimationInfo();

		mWidth  = 128.0f;
		mHeight = 128.0f;

		mInfo.drawPos = new PointF(mPos.x - mWidth / 2.0f, mPos.y - mHeight / 2.0f);

		mAlpha = 0.75f;
		// 0.75 spread over 30 updates gives 0.025 per update. The timer passes 30 on the 31st
		// update, which ends the effect.
		mVanish = mAlpha / (float)ANIMETION_FRAME;

		mTexture = T.Effect.JET;
	}

	@Override
	public void update() {
       mAlpha -= mVanish;
       mTimer++;  //アニメーションタイマー更新

       //30フレーム経ったら終了
       if (mTimer > ANIMETION_FRAME) {
           mIsFinish = true;
           mIsExist = false;
       }
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		//ブレンディングの有効化
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

        // Recomputed on each draw, so moves made through getPos() are followed.
        mInfo.drawPos.set(mPos.x - mWidth / 2.0f, mPos.y - mHeight / 2.0f);

        GraphicUtil.drawTexture(
        		gl,
                mInfo.drawPos.x, mInfo.drawPos.y,
                mWidth, mHeight,
                mAngle,
                texture[mTexture],
                mSpritePos[mSpriteNum].x, mSpritePos[mSpriteNum].y,
                0.25f, 0.25f,
                1.0f, 1.0f, 1.0f, mAlpha);

		//ブレンディングを無効にして他の描画に影響しないようにする
		gl.glDisable(GL10.GL_BLEND);
	}

	public boolean getIsFinish() {
		return mIsFinish;
	}

	/**
	 * Returns the field itself, not a copy, so a caller's changes to it move the explosion.
	 */
	public PointF getPos() {
		return mPos;
	}

}
