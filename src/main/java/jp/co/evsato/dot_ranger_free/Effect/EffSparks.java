/*
 * Spawns a short spark that loops eight sprite cells from the magic-bullet texture with additive
 * blending while flying in a random direction. Effect's update runs first to advance the
 * animation. Then the spark moves, hops on a cosine curve, stops all motion once the hop would go
 * below zero, and shrinks until it is removed.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.T;
import jp.co.evsato.dot_ranger_free.Trigon;

/**
 * スパークエフェクトクラス.
 */
public class EffSparks extends Effect
{
	public static final int TEXTURE = T.Bullet.MAGIC_0;
	public static final float RES_IMAGE_WIDTH = 16.0f;	// リソース画像１辺のピクセル数
	public static final float RES_IMAGE_HEIGHT = 16.0f;	// リソース画像１辺のピクセル数
	/**
	 * 16 px of a 128 px sheet gives a 0.125 UV cell, which matches the 2/16 steps used in
	 * sSpritePos.
	 */
	public static final float TEXTURE_WIDTH = RES_IMAGE_WIDTH / 128.0f;
	public static final float TEXTURE_HEIGHT = RES_IMAGE_HEIGHT / 128.0f;

	// NOTE: 画像が８枚連なっている
	public static final int MAX_NUM = 8;
	public static final PointF[] sSpritePos = {
											   new PointF( 8/16f, 4/16f ),
										 	   new PointF( 10/16f, 4/16f ),
										 	   new PointF( 12/16f, 4/16f ),
										 	   new PointF( 14/16f, 4/16f ),
										       new PointF( 8/16f, 6/16f ),
										       new PointF( 10/16f, 6/16f ),
										       new PointF( 12/16f, 6/16f ),
										       new PointF( 14/16f, 6/16f )};

	public static final int[]   sWaits = {1*4, 1*4, 1*4, 1*4, 1*4, 1*4, 1*4, 1*4 };
	public static final int[]   sSprites= {0, 1, 2, 3, 4, 5, 6, 7 };

	public static final int FLYING_FRAME = 30;
	public static final float GRAVITY = 0.1f;

	public static final float XI = 0f;       // 反発係数 高い方だと良く跳ねる
	public static final float EFFECTIVE_ROUND = 3;
	public static final float EFFECTIVE_OMEGA = 6.0f;

	/**
	 * Hop height kept by this class; it hides the base field, which the constructor reaches as
	 * super.mPosZ.
	 */
	private float mPosZ;
	private float mTheta;
	private float mOmega;

	private float mVx;
	private float mVy;

	/**
	 * コンストラクタ.
	 * @param repeats アニメーションの繰り返し回数.
	 * @param pos エフェクトの発生位置(左上)
	 * @param w	エフェクトの横幅
	 * @param h	エフェクトの縦幅
	 * @param a	回転させる角度
	 */
	public EffSparks (int repeats, final PointF pos,float w, float h,float a)
	{
		super(TEXTURE, MAX_NUM, sWaits, sSprites, repeats, new PointF(pos.x, pos.y), w, h,a );

		super.mPosZ = -10000.0f;
		mSpritePos = sSpritePos;
		mTexWidth = TEXTURE_WIDTH;
		mTexHeight = TEXTURE_HEIGHT;
		mColor[3] = 0.5f;
		mAlignY = 1.0f;
		mBlendMode = Effect.BLEND_ADD;

		// Speed falls in [0, 5) and the direction is a whole degree in 0..359.
		float r = (float)Math.random()*5;
		int deg = (int)(Math.random()*360);
		mVx = Trigon.cos(deg)*r;
		mVy = Trigon.sin(deg)*r;

		mOmega = EFFECTIVE_OMEGA;
		mTheta = 0;
	}

	/**
	 * {@link Effect#update()}をオーバーライド.
	 * エフェクトの更新処理を行う.
	 */
	@Override
	public void update()
	{
		super.update();
		mTheta += mOmega;

		mPos.x += mVx;
		mPos.y += mVy;
		// Theta climbs 6 per update, so the hop starts near 3 and turns negative on the 16th
		// update, at theta 96.
		mPosZ = 3f*Trigon.cos((int)(mTheta+0.5)%360);

		// リバウンドストップの処理
		if (mPosZ < 0)
		{
			mPosZ = 0;
			mVx *= 0;
			mVy *= 0;
			mOmega *= 0;
		}

		// スケールが0になった時点で消去
		mScaleX -= 0.05f;
		mScaleY -= 0.05f;
		if (mScaleX <= 0) { mIsExist = false; }
		mPos.y -= mPosZ;
	}
}
