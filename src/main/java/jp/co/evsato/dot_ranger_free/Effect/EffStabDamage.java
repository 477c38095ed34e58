package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.T;
import jp.co.evsato.dot_ranger_free.Trigon;

/**
 *　エネミーヒット時に表示するエフェクトクラス.
 */
public class EffStabDamage extends Effect
{
	public static final int TEXTURE = T.Bullet.ARROW;
	public static final float WIDTH = 64.0f;
	public static final float HEIGHT = 64.0f;
	public static final int MAX_NUM = 7;

	// NOTE: テクスチャの中の画像番号 テクスチャ座標参照
	public static final int[] sWaits = { 2, 2, 2, 2, 2, 2, 2 };
	public static final int[] sSprites = { 5, 6, 7, 8, 9, 10, 11 };


	/**
	 * コンストラクタ.
	 * @param enemy エフェクトの対象となるエネミーオブジェクト
	 * @param damage	ダメージ量
	 * @param cx	親画像の頂点のx座標
	 * @param cy	親画像の頂点のy座標
	 * @param pw	親画像の横幅
	 * @param ph	親画像の縦幅
	 * @param px	親画像内のダメージ位置のx座標
	 * @param py	親画像内のダメージ位置のy座標
	 * @param pa	親画像の回転角
	 */
	public EffStabDamage (Enemy enemy,final float damage, float cx, float cy, float pw, float ph, float px, float py,float pa)
	{
		super(TEXTURE, MAX_NUM, sWaits, sSprites, 1, new PointF(cx, cy), WIDTH, HEIGHT,0);
		super.mPosZ = -10000.0f;

		//　親画像の回転角に合わせる(エフェクト自体(スケールなし)の回転処理)
		px -= pw/2;
		py -= ph/2;

		int theta = (int)(pa + 0.5);

		// Moves negative angles from -359..-1 into 0..359 before the Trigon lookups.
		theta = ( theta + 360 ) % 360;
		float adjust_x = Trigon.cos(theta)*px-Trigon.sin(theta)*py;
		float adjust_y = Trigon.sin(theta)*px+Trigon.cos(theta)*py;

		// The enemy receives the rotated hit point in world space, measured from the parent's
		// centre, before the effect itself is placed.
		enemy.hit(damage, cx+pw/2+adjust_x, cy+ph/2+adjust_y);

		// Example: pw 128 adds (128-64)/2 = 32 on x.
		adjust_x = cx+adjust_x + (pw-WIDTH)/2;
		adjust_y = cy+adjust_y + (ph-HEIGHT)/2;
		mPos.x = adjust_x;
		mPos.y = adjust_y;

		// Random spin for each hit.
		mAngle = (float)Math.random()*360;
		mBlendMode = Effect.BLEND_ADD;
	}

	/**
	 * {@link Effect#update()}をオーバーライド.
	 * エフェクトの更新処理を行う.
	 */
	@Override
	public void update()
	{
		super.update();
	}
}
