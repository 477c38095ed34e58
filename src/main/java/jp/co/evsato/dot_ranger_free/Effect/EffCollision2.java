package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.T;

/***
 * 回転するエフェクト
 *
 */
public class EffCollision2 extends Effect{
	public static final int TEXTURE = T.Effect.COLLISION;
	public static final float WIDTH = 64.0f;
	public static final float HEIGHT = 64.0f;
	public static final int MAX_NUM = 4;
	public static final int TOTAL_FRAME = 16;

	//アニメーション速度（1枚あたりのフレーム数）
	public static final int[] sWaits = {4, 4, 4, 4};
	//スプライト位置座標インデックス
	public static final int[][] sSprites = {
		{8, 9, 10, 11}, {12, 13, 14, 15}
	};


	private float mSign;

	/****
	 * コンストラクタ
	 * @param x X座標
	 * @param y Y座標
	 * @param attribute スプライト種類
	 * @param sign 回転方向（-1.0f, 1.0f）
	 */
	public EffCollision2(float x, float y, int attribute, float sign) {
		//Effectのコンストラクタ
		super(TEXTURE, MAX_NUM, sWaits, sSprites[attribute], 1, new PointF(x, y), WIDTH, HEIGHT, 0.0f);
		// One below EffCollision's -10000, so the pair never share a depth value.
		mPosZ = -10001.0f;

		//最初は大きさ0
		mScaleX = 0.0f;
		mScaleY = 0.0f;
		mBlendMode = BLEND_ADD;

		//回転方向（-1.0f or 1.0f）
		mSign = sign;
	}

	@Override
	public void update() {
		//アニメーションの更新
		super.update();

		// Twice EffCollision's rate, giving 60 degrees over 16 frames in the opposite direction.
		mAngle += mSign * 15.0f / 4.0f;  //１フレームあたり15/4度回転
		// From 0, adding 0.125 per update reaches full size after 8 updates and 2.0 after 16.
		mScaleX += 0.125f;
		mScaleY += 0.125f;
	}

}
