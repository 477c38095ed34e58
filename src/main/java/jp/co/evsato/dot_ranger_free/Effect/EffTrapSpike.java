/*
 * Plays a one-shot spike animation at a point, using a 2x2 grid of 48x40 px cells from the trap
 * texture, with Effect driving the timing.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.T;

/**
 * 猫とっそんエフェクトのクラス.
 */
public class EffTrapSpike extends Effect
{
	public static final int TEXTURE = T.Bullet.TRAP;

	public static final float FILE_WIDTH  = 128;				  // 画像本来の大きさ
	public static final float FILE_HEIGHT = 128;				  // 画像本来の大きさ
	public static final float RES_IMAGE_W = 48.0f;	          // リソース画像１辺のピクセル数
	public static final float RES_IMAGE_H = 40.0f;	          // リソース画像１辺のピクセル数
	public static final float TEXTURE_W = RES_IMAGE_W / FILE_WIDTH;	      // テクスチャの一辺のuv(横)
	public static final float TEXTURE_H = RES_IMAGE_H / FILE_HEIGHT;	      // テクスチャの一辺のuv(縦)

	public static final float WIDTH = 96.0f;		// 画像を縮小表示した大きさ (横)
	/**
	 * Keeps the cell's 48:40 ratio at display size, giving 96 x 80.
	 */
	public static final float HEIGHT = WIDTH * (RES_IMAGE_H/RES_IMAGE_W);	// 画像を縮小表示した大きさ (縦)

	public static final int MAX_NUM = 7;
	/**
	 * Cell steps of 0.375 and 0.3125 are 48/128 and 40/128.
	 */
	public static final PointF[] sSpritePos = { new PointF(0.0f,       0.0f),
												 new PointF(0.375f,      0.0f),
												 new PointF(0.0f, 0.3125f*1),
												 new PointF(0.375f, 0.3125f*1)};

	/**
	 * Cells 0, 1 and 2 advance one update each, cell 3 holds for 32, then 2, 1 and 0 play back at
	 * 4 each, 47 updates in all.
	 */
	public static final int[] sWaits = { 1, 1, 1, 32, 4, 4, 4 };
	public static final int[] sSprites = { 0, 1, 2, 3, 2, 1, 0 };


	/**
	 * コンストラクタ.
	 * @param cx 猫とっそんの発生位置 X座標
	 * @param cy  猫とっそんの発生位置 Y座標
	 */
	public EffTrapSpike (final float cx,final float cy) {
		super(TEXTURE, MAX_NUM, sWaits, sSprites, 1, new PointF(cx, cy), WIDTH, HEIGHT,0);
		// Depth comes from y: cy 100 gives 252.
		super.mPosZ = (int)(480.0f-cy-FILE_HEIGHT);
		mSpritePos = sSpritePos;
		mTexWidth = TEXTURE_W;
		mTexHeight = TEXTURE_H;
	}

	@Override
	public void update() {	super.update(); }
}
