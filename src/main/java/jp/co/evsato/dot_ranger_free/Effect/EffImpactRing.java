package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.T;

/**
 * Ring left behind a thrown ball: a 32x32 additive ring turned to face the travel direction,
 * widening and fading over its 8 frames.
 */
public class EffImpactRing extends Effect {
	public static final int TEXTURE = T.Effect.MOMENTUM;
	public static final float WIDTH = 32.0f;
	public static final float HEIGHT = 32.0f;
	public static final int MAX_NUM = 4;

	//アニメーション速度（1枚あたりのフレーム数）
	public static final int[] sWaits = {2, 2, 2, 2};
	//スプライト位置座標インデックス
	public static final int[] sSprites = {0, 1, 2, 3};

	private static final int TOTAL_FRAME = 8;

	/****
	 * コンストラクタ
	 * @param pos 左上の座標
	 * @param angle 回転角(度)
	 */
	public EffImpactRing(PointF pos, float angle) {
		super(TEXTURE, MAX_NUM, sWaits, sSprites, 1, pos, WIDTH, HEIGHT, angle);
		// In front of the ball, whose depth follows its y, and just behind the effects at -10000.
		mPosZ = -9999.0f;
		mBlendMode = BLEND_ADD;
	}

	@Override
	public void update() {
		super.update();
		if (mInfo.isPlay) {
			mScaleX += 0.5f / TOTAL_FRAME;
			mColor[3] -= 1.0f / TOTAL_FRAME;
		}
	}
}
