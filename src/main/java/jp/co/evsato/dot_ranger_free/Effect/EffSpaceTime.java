package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.T;

/**
 * 時空エフェクト時のエフェクトクラス.
 */
public class EffSpaceTime extends Effect
{
	public static final float EFFECT_SIZE = 64.0f;
	public static final float EFFECT_SIZE_HARF = EFFECT_SIZE/2;
	public static final int EFFECT_INTERVAL = 5*60;

	private Enemy mEnemy;	// 自分に関連づいている敵機
	private PointF mDrawPos;	// 描画位置
	private int mNum;	// 時空エフェクト画像の数
	private float mVanish;	// 透明化スピード
	private float mVY;	// 移動速度
	private int mFrame;	// フレーム数(エフェクトの1サイクル分)
	private int mFrameHarf; 	// フレーム数(エフェクトの1サイクルの半分)
	private int mInterval;

	/**
	 * コンストラクタ.
	 * @param enemy 関連づける敵機
	 */
	public EffSpaceTime(final Enemy enemy)
	{
		mEnemy = enemy;
		mPos = new PointF();
		mDrawPos = new PointF();
		mWidth = EFFECT_SIZE;
		mHeight = EFFECT_SIZE;

		// Picks a row of one to three 64px tiles to cover the enemy and centres it. One tile
		// starts at -32, two at -64 and three at -96, half the row width left of the enemy centre.
		if (enemy.getInfo().size <= 64.0f)	{
			mPos.x = -mWidth/2;
			mNum = 1;
		} else if (enemy.getInfo().size <= 128.0f) {
			mPos.x = -(mWidth);
			mNum = 2;
		} else {
			mPos.x = -(mWidth*1.5f);
			mNum = 3;
		}

		// Offset from the enemy centre. For size 64 and z 0 this is -96, so the tile spans
		// -96..-32 and ends at the edge of the enemy box; z moves it back toward the centre.
		mPos.y = -(mEnemy.getInfo().size / 2 + mHeight + -mEnemy.getInfo().z);

		mVY = 1.6f*2/3;
		// frames is the number of frames needed to travel size+64 at mVY (about 1.067 per frame).
		// Size 64 gives 120 frames, an alpha step of 2/120, a peak of 1.0 at frame 60, and 0 again
		// at 120.
		float frames = (mEnemy.getInfo().size+mHeight)/mVY;
		mVanish = 2/frames;
		mFrame = (int)frames;
		mFrameHarf = (int)frames/2;
		// Starting at the interval lets the first cycle run on the first update; each later cycle
		// waits 300 frames first.
		mInterval = EFFECT_INTERVAL;
		mColor = new float[4];
		// 時空_吸い込み.pngのテクスチャID.
		mTexture = T.Effect.SPACETIME;

	}

	/**
	 * {@link Effect#update()}をオーバーライド.
	 * 時空エフェクトの更新処理を行う.
	 */
	@Override
	public void update()
	{
		// エフェクトの発生インターバルを加算し、定数を上回っていた場合移動、透明化させる
		if (++mInterval > EFFECT_INTERVAL)
		{
			mPos.y += mVY;
			mColor[3] += mVanish;

			// 透明化の値を加算し、1サイクルの半分を超えた場合正負を反転させる.
			if (++mTimer == mFrameHarf) { mVanish *= -1; }
			// タイマーが1サイクルを上回っていた場合、初期化.
			if (mTimer > mFrame)
			{
				mTimer = 0;
				mInterval = 0;
				mPos.y = -(mEnemy.getInfo().size / 2 + mHeight + -mEnemy.getInfo().z);
				mColor[3] = 0.0f;
				// Undoes the sign flip made at half cycle, so the next cycle fades in again.
				mVanish *= -1;
			}
		}

		// 関連づけられている敵機の時空フラグが無効になっていた場合、消去.
		if (!mEnemy.getSpaceTime())	{ mIsExist = false; }
		// 関連づけられている敵機が死亡していた場合、消去.
		if (mEnemy.getIsDeath()) { mIsExist = false; }
	}

	/**
	 * {@link Effect#draw(GL10, int[])}をオーバーライド.
	 * 時空エフェクトの描画処理を行う.
	 * @param gl GL10
	 * @param textures {@link Texture}で作成したテクスチャの配列.
	 */
	@Override
	public void draw(final GL10 gl, final int[] textures)
	{
		mDrawPos.x = mEnemy.getCenterPos().x + mPos.x;
		mDrawPos.y = mEnemy.getCenterPos().y + mPos.y;

		gl.glEnable(GL10.GL_BLEND);
		// Additive blend: alpha scales the added brightness, so alpha 0 draws nothing.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		// エネミーの縮尺に従ったエフェクトを描画する.
		for (int i = 0; i < mNum; ++i)
		{
			GraphicUtil.drawTexture(
					gl,
					mDrawPos.x+i*mWidth,
					mDrawPos.y,
					mWidth, mHeight,
					textures[mTexture],
					0, 0, 0.25f, 0.25f,
					1.0f, 1.0f, 1.0f,mColor[3]);
		}
		gl.glDisable(GL10.GL_BLEND);
	}
}
