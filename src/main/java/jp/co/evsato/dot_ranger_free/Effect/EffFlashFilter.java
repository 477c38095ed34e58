/*
 * Full-screen flash drawn as a plain colored rectangle, whose opacity depends on a brightness
 * level and drops to zero over a fixed number of updates. The constructor covers 320 × 480 from
 * the origin and derives the start alpha and the per-update drop. update() subtracts that drop
 * while the base animation plays, and draw() fills the rectangle with the blend factors in
 * mBlendMode.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;

public class EffFlashFilter extends Effect{
	//サイズ
	public static final float SCALE_REGULAR = 1.0f;
	//拡大縮小させる割合
	public static final float SCALE_UNIT = 0.025f;
	//大きくするのか
	//小さくするのか
	public static final float SCALING_EXPAND = 1.0f;
	public static final float SCALING_REDUCE = -1.0f;
	public static final float SCALING_STEADY = 0.0f;
	//最大値・最小値
	public static final float SCALE_MAX = 0.75f;
	public static final float SCALE_MIN = 0.25f;

	public static final int MAX_NUM = 1;

	public static final int TEXTURE_HEAD = 104;

	//アニメーション速度（1枚あたりのフレーム数）
	public static final int[] sWaits = {1};
	//スプライト位置座標インデックス
	public static final int[] sSprites = {0};

	//透明度を減らす大きさ
	private float mAlphaReduce;

	//画面の明るさレベル
	private int mLevel;

	/***
	 * コンストラクタ
	 */
	public EffFlashFilter(int level, int repeats) {
		super(0, MAX_NUM, sWaits, sSprites, repeats, new PointF(0.0f, 0.0f), 320.0f, 480.0f, 0.0f);

		mPosZ = -10000.0f;

		//色設定
		mColor[3] = 0.5f + level * 0.5f / 8.0f;

		mLevel = level;

		// Linear fade over repeats updates: level 4 with repeats 10 drops 0.075 per update.
		mAlphaReduce = mColor[3] / (float)repeats;

	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		if (mInfo.isPlay)
		{
			//ブレンディングの有効化
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);

			GraphicUtil.drawRectangle(
					gl,
					mInfo.drawPos.x, mInfo.drawPos.y,
                    mInfo.drawWidth, mInfo.drawHeight,
                    mColor[0], mColor[1], mColor[2], mColor[3]);
			//ブレンディングを無効にして他の描画に影響しないようにする
			gl.glDisable(GL10.GL_BLEND);
		}
	}

	@Override
	public void update() {
		super.update();
		if (mInfo.isPlay) {
			mColor[3] -= mAlphaReduce;
		}
	}
}
