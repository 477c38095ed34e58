/*
 * Spinning hit mark that, at frame 4 of its animation, spawns an EffCollision2 at the same point
 * turning the opposite way.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.T;

public class EffCollision extends Effect{
	public static final int TEXTURE = T.Effect.COLLISION;
	public static final float WIDTH = 64.0f;
	public static final float HEIGHT = 64.0f;
	public static final int MAX_NUM = 4;
	public static final int TOTAL_FRAME = 16;

	//アニメーション速度（1枚あたりのフレーム数）
	public static final int[] sWaits = {4, 4, 4, 4};
	//スプライト位置座標インデックス
	public static final int[][] sSprites = {
		{0, 1, 2, 3}, {4, 5, 6, 7}
	};

	private float mSign;
	private int mAttribute;

	/****
	 * コンストラクタ
	 * @param x X座標
	 * @param y Y座標
	 * @param attribute スプライト情報
	 */
	public EffCollision(float x, float y, int attribute) {
		//Effectのコンストラクタ
		super(TEXTURE, MAX_NUM, sWaits, sSprites[attribute], 1, new PointF(x, y), WIDTH, HEIGHT, 0.0f);
		mPosZ = -10000.0f;

		mAngle = (float)(Math.random() * 360.0);
		//回転方向（-1.0f or 1.0f）
        mSign  = (int)(Math.random() + 0.5) * 2 - 1;

		mAttribute = attribute;
	}

	@Override
	public void update() {
		//アニメーションの更新
		super.update();

		if (mInfo.frame == 4) {
			new EffCollision2(mPos.x, mPos.y, mAttribute, -mSign);
		}

		mAngle += mSign * 15.0f / 8.0f;  //１フレームあたり15/8度回転
	}

}
