/*
 * Rotating fire glow that can start partway through its cycle, slide to a new offset and fade out
 * on request. The constructor turns phase into an initial angle and size, and picks the sprite and
 * depth from the sign of revolveSign. update() spins it 5 degrees per frame, steps any move begun
 * by moveTo(), and after doVanish() grows and fades it until removal. addScale() enlarges it from
 * outside, and draw() blends the sprite additively.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.T;

public class EffFireFlash extends Effect{
	public static final int TEXTURE = T.Effect.LIGHT;
	public static final float WIDTH = 64.0f;
	public static final float HEIGHT = 54.0f;
	public static final int MAX_NUM = 1;
	public static final float SCALE_REGULAR = 1.115f;
	public static final float SCALE_UNIT = 0.075f;
	public static final float ALPHA_UNIT = 0.025f;
	public static final float REVOLVE_UNIT = 5.0f;

	//アニメーション速度（1枚あたりのフレーム数）
	public static final int[] sWaits = {40};
	//スプライト位置座標インデックス
	public static final int[][] sSprites = {{0}, {1}};

	//1フレームあたりのフェーズ増加量
	public static final float PHASE_UNIT = 1.0f / (float)sWaits[0];
	//アニメーション経過がどれだけかを表す
	private float mPhase;
	//回転方向（正負）
	private float mRevolveSign;

	/** 移動のためのフレーム数 */
	private int mMoveFrames;
	/** 以下，移動のためのインスタンス変数 */
	private float mTargetX;
	private float mTargetY;
	private float mVx;
	private float mVy;
	/** 消去中かどうか */
	private boolean mIsDoVanish;

	/***
	 * コンストラクタ
	 * @param phase アニメーションフェーズ
	 * @param parent 表示する位置
	 * @param revolveSign 時計回りか反時計回りかを決める変数
	 */
	public EffFireFlash(int repeats, PointF parent, float phase, float revolveSign) {
		// The starting angle is revolveSign × 5 × phase × 40. Phase 0.5 with sign 1 begins at 100
		// degrees, the same as 20 frames of spinning.
		super(TEXTURE, MAX_NUM, sWaits, (revolveSign > 0.0f ? sSprites[0] : sSprites[1]), repeats,
				parent, WIDTH, HEIGHT, revolveSign * REVOLVE_UNIT * phase * sWaits[0]);

		mPosZ = (revolveSign > 0.0f ? 1000.0f : -1000.0f);

		//フェーズに応じた大きさ
		mScaleX = SCALE_REGULAR + SCALE_UNIT * phase * sWaits[0];
		mScaleY = SCALE_REGULAR + SCALE_UNIT * phase * sWaits[0];

		//アニメーションの開始位置
		mPhase = phase;

		//回転方向
		mRevolveSign = revolveSign;

		mMoveFrames = 0;
		mTargetX = 0;
		mTargetY = 0;
		mVx = 0;
		mVy = 0;

		mDiffY = 18.0f;

		//消去中かどうか
		mIsDoVanish = false;
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		if (mInfo.isPlay)
		{
			//ブレンディングの有効化
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

			{
				mInfo.drawWidth = mScaleX * mWidth;
				mInfo.drawHeight = mScaleY * mHeight;
				mInfo.drawPos.x = mPos.x + (mWidth * (1.0f - mScaleX) * mAlignX) + mDiffX;
				mInfo.drawPos.y = mPos.y + (mHeight * (1.0f - mScaleY) * mAlignY) + mDiffY;
				mInfo.drawPivot.x = mPivot.x + mWidth * (mScaleX - 1.0f) / 2.0f;  //縮小拡大で中心はズレる
				mInfo.drawPivot.y = mPivot.y + mHeight * (mScaleY - 1.0f) / 2.0f;
				mInfo.drawAngle  = mAngle;

				GraphicUtil.drawTexture(
						gl,
	                    mInfo.drawPos.x, mInfo.drawPos.y,
	                    mInfo.drawWidth, mInfo.drawHeight,
	                    mInfo.drawAngle,
	                    mInfo.drawPivot.x, mInfo.drawPivot.y,
	                    texture[mTexture],
	                    sSpritePos[mSpriteNum].x, sSpritePos[mSpriteNum].y,
	                    0.25f, 0.25f,
	                    mColor[0], mColor[1], mColor[2], mColor[3]);

			}
			//ブレンディングを無効にして他の描画に影響しないようにする
			gl.glDisable(GL10.GL_BLEND);
		}
	}

	@Override
	public void update() {
		//アニメーションの更新
		super.update();

		if (mInfo.isPlay)
		{

			mAngle += REVOLVE_UNIT * mRevolveSign;
			mPhase += PHASE_UNIT;

			// 移動
			if (mMoveFrames > 0) {
				// The last step snaps to the exact target so rounding in the accumulated velocity
				// cannot leave it short. Moving y from 18 to 0 over 6 frames adds -3 five times to
				// reach 3, then sets 0.
				if (--mMoveFrames == 0) {
					mDiffX = mTargetX;
					mDiffY = mTargetY;
				}
				else {
					mDiffX += mVx;
					mDiffY += mVy;
				}
			}

			// 消去
			if (mIsDoVanish) {
				// Grows 0.075 and fades 0.025 per update, so from alpha 1.0 removal comes after 40
				// updates. The end of the animation removes the effect as well.
				mScaleX += SCALE_UNIT;
				mScaleY += SCALE_UNIT;
				mColor[3] -= ALPHA_UNIT;

				if (mColor[3] <= 0.0f) {
					mIsExist = false;
				}
			}
		}
	}

	/****
	 * 第1引数で指定した座標に第2引数のフレーム数をかけて動く
	 * @param targetX 動く先のX座標
	 * @param targetY 動く先のY座標
	 * @param frames 動く先までにかかるフレーム数
	 */
	public void moveTo(float targetX, float targetY, int frames) {
		// Velocity comes from the current offset at call time, so a call during a move restarts
		// from wherever the move has reached. Frames of zero or less leave the offset still,
		// because update() moves only while mMoveFrames is positive.
		mMoveFrames = frames;
		mTargetX = targetX;
		mTargetY = targetY;
		mVx = (targetX - mDiffX) / frames;
		mVy = (targetY - mDiffY) / frames;
	}

	public void addScale(float add) {
		mScaleX += add;
		mScaleY += add;
	}

	public void doVanish() {
		// The flag is never cleared once set, so the fade cannot be undone.
		mIsDoVanish = true;
	}

}
