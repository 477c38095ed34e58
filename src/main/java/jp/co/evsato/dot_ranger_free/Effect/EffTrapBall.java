/*
 * Animates a thrown trap ball that flies from a start point to a goal in a rising and falling arc
 * while it spins and pulses in size, then hands control back to its Trap. Effect's update runs
 * first, and the flight only advances while mInfo.isPlay is set. Early in the flight it spawns
 * EffImpactRing effects aimed along the current direction of travel. Once the arc angle reaches
 * 180, it calls setStandby on the Trap and removes itself.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.Player.PlyBullet.Trap;
import jp.co.evsato.dot_ranger_free.T;
import jp.co.evsato.dot_ranger_free.Trigon;

/**
 * 猫玉のエフェクトクラス.
 */
public class EffTrapBall extends Effect
{
	public static final int TEXTURE = T.Bullet.TRAP;
	public final static float FILE_WIDTH  = 128;				  // 画像本来の大きさ
	public final static float FILE_HEIGHT = 128;				  // 画像本来の大きさ
	public static final float RES_IMAGE_W = 16.0f;	          // リソース画像１辺のピクセル数
	public static final float RES_IMAGE_H = 16.0f;	          // リソース画像１辺のピクセル数
	public static final float RES_IMAGE_X = 6*RES_IMAGE_W;	  // リソースピクセル座標
	public static final float RES_IMAGE_Y = 6*RES_IMAGE_H;	  // リソースピクセル座標
	public static final float TEXTURE_W = RES_IMAGE_W / FILE_WIDTH;		  // テクスチャの一辺のuv(横)
	public static final float TEXTURE_H = RES_IMAGE_H / FILE_HEIGHT;		  // テクスチャの一辺のuv(縦)
	/**
	 * The ball's cell sits at pixel (96, 96) of the 128 px sheet, which gives UV (0.75, 0.75) with
	 * a 0.125 cell size.
	 */
	public static final float TEXTURE_U = RES_IMAGE_X / FILE_WIDTH;	// テクスチャ座標
	public static final float TEXTURE_V = RES_IMAGE_Y / FILE_HEIGHT;      // テクスチャ座標

	public static final float WIDTH  = FILE_WIDTH/5;		      // 画像を縮小表示した大きさ (横)
	public static final float HEIGHT = FILE_HEIGHT/5;	          // 画像を縮小表示した大きさ (縦)

	// NOTE: 猫玉の画像が1枚連なっている
	public static final int MAX_NUM = 1;
	public static final PointF[] sSpritePos = { new PointF( TEXTURE_U, TEXTURE_V) };
	public static final int[]   sWaits = { 1*1 };
	public static final int[]   sSprites = new int[MAX_NUM];

	public final static int FLYING_FRAME = 45;				// 飛行モーション

	public static final float EFFECTIVE_ROUND = 5f;
	public static final float EFFECTIVE_OMEGA = 4.0f;
	public static final float EFFECTIVE_LENGTH = 31.415928f;

	private float mVx;
	private float mVy;
	private float mOmega;
	private float mTheta;
	private Trap mTrap;
	private float mAngleUnit;

	/**
	 * コンストラクタ.
	 * @param trap 猫玉オブジェクト
	 * @param sx 発射位置のx座標
	 * @param sy 発射位置のy座標
	 * @param gx 移動先のx座標
	 * @param gy 移動先のy座標
	 */
	public EffTrapBall(final Trap trap,float sx,float sy,float gx, float gy)
	{
		// A repeat count of 65535 keeps the one-cell animation running; the effect ends through
		// the arc check in update instead.
		super(TEXTURE, MAX_NUM, sWaits, sSprites, 65535, new PointF(sx, sy), WIDTH, HEIGHT,0);
		super.mPosZ = -10000.0f;
		mSpritePos = sSpritePos;
		mTexWidth = TEXTURE_W;
		mTexHeight = TEXTURE_H;

		// Linear speed covers the distance in 45 updates. Theta rises 4 per update and also
		// reaches 180 after 45, so arrival and the hit check coincide.
		mVx = (gx - sx)/FLYING_FRAME;
		mVy = (gy - sy)/FLYING_FRAME;
		mOmega = EFFECTIVE_OMEGA;
		mTheta = 0;
		mTrap = trap;
		mAngleUnit = (mVx > 0) ? 10: -10;
	}

	/**
	 * {@link Effect#update()}をオーバーライド.
	 * 猫玉エフェクトの更新処理を行う.
	 */
	@Override
	public void update()
	{
		super.update();

		if (mInfo.isPlay)
		{
			final int theta = (int)(mTheta+0.5f)%360;
			// -5*cos(theta) pushes y negative in the first half and positive in the second; the
			// halves cancel, leaving about -5 net.
			final float effectiveVY = -EFFECTIVE_ROUND*Trigon.cos(theta);
			mTheta += mOmega;
			mPos.x += mVx;
			mPos.y += mVy + effectiveVY;
			mPosZ = mPos.y;
			mScaleX = 1f + Trigon.sin(theta)*0.1f;
			mScaleY = 1f + Trigon.sin(theta)*0.1f;
			mAngle += mAngleUnit;

			// Counting frames from 0, rings spawn at frames 0, 8, 16 and 24.
			if ((mInfo.frame) % 8 == 0 && (mInfo.frame <= 30))
			{
				double mag = Math.sqrt(mVx*mVx + (mVy + effectiveVY)*(mVy + effectiveVY));
				// 左右反転 Y軸反転のまま回転の向きは同じで計算 => 左右反転は180から引いてみる
				double rad = Trigon.floatRoundOff((mVy + effectiveVY)/mag);
				float deg = Trigon.RadToDegF(Math.asin(rad));

				// asin yields -90..90, so rightward flight is mirrored to 180 - deg before the
				// ring angle 270 - deg is taken.
				if (mVx >0) { deg = 180-deg; }

				new EffImpactRing(new PointF(mPos.x - 16.0f, mPos.y - 16.0f), 270-deg);
			}

			// 命中判定
			if (mTheta >= 180)
			{
				mTrap.setStandby();
				mIsExist = false;
			}
		}
	}

}
