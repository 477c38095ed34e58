/*
 * Plays a one-shot 14-cell smoke animation from the trap texture at a fixed point, holding each
 * cell for 4 updates, 56 updates in all, with Effect handling all of the timing.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.T;

/**
 * 猫玉の煙エフェクトクラス.
 */
public class EffTrapSmoke extends Effect
{
	public static final int TEXTURE = T.Bullet.TRAP;
	public static final float WIDTH = 64.0f;
	public static final float HEIGHT = 64.0f;
	public static final int MAX_NUM = 14;

	// NOTE: テクスチャの中の画像番号(1枚14コマ) テクスチャ座標参照
	public static final int[] sWaits = { 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4 };
	public static final int[] sSprites = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};


	/**
	 * コンストラクタ.
	 * @param cx エフェクトのx座標
	 * @param cy エフェクトのy座標
	 */
	public EffTrapSmoke(final float cx,final float cy)
	{
		super(TEXTURE, MAX_NUM, sWaits, sSprites, 1, new PointF(cx, cy), WIDTH, HEIGHT,0);
		// Depth rises as cy falls: cy 100 gives 480 - 100 - 128 = 252.
		super.mPosZ = (int)(480.0f-cy-HEIGHT*2);
		mSpritePos = sSpritePos;
	}

	@Override
	public void update() {
		super.update();
	}
}
