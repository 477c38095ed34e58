/*
 * Bright gray sparkles that drift upward and spawn follow-up sparkles; drawing is left to the base
 * Effect. Each sparkle gets a random size, gray shade and offset. At frame 16 of its animation it
 * may create the next sparkle around the same base point.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.T;

public class EffBrightness extends Effect{
	public static final int TEXTURE = T.Effect.HEAL_1;
	public static final float WIDTH = 64.0f;
	public static final float HEIGHT = 64.0f;
	public static final int MAX_NUM = 8;
	public static final float RISE_PER_FRAME = 0.75f;
    public static final int CHAIN_FRAME = 16;

	//アニメーション速度（1枚あたりのフレーム数）
	public static final int[] sWaits = {4, 4, 4, 4, 4, 4, 4, 4};
	//スプライト位置座標インデックス
	public static final int[] sSprites = {8, 9, 10, 11, 12, 13, 14, 15};

    private int mChains;

	/****
	 * コンストラクタ
	 * @param parent 出す場所
	 */
	public EffBrightness(PointF parent, int chains, float diffMinX, float diffMaxX, float diffMinY, float diffMaxY) {
		//Effectのコンストラクタ
		super(TEXTURE, MAX_NUM, sWaits, sSprites, 1, parent, WIDTH, HEIGHT, 0.0f);
        mPosZ = -10000.0f;

		mScaleX = 0.25f + (float)Math.random() * 0.5f;
		mScaleY = mScaleX;
		// One random shade in [0.5, 1.0) is copied to red, green and blue, which keeps the sparkle
		// gray.
		mColor[0] = 0.5f + (float)Math.random() * 0.5f;
		mColor[1] = mColor[0];
		mColor[2] = mColor[0];

		mBlendMode = BLEND_ADD;

        mDiffX = (float)Math.random() * (diffMaxX - diffMinX) + diffMinX;
        mDiffY = (float)Math.random() * (diffMaxY - diffMinY) + diffMinY;

        mChains = chains;
	}

	@Override
	public void update() {
		//アニメーションの更新
		super.update();

		if (mInfo.isPlay) {
            if (mInfo.frame == CHAIN_FRAME) {
                // The decrement comes first, so chains counts sparkles including this one. Chains
                // 3 spawns children with 2 and then 1, three sparkles in total; chains 1 or less
                // spawns none.
                if (--mChains > 0) {
                    new EffBrightness(mPos, mChains, -WIDTH / 2.0f, WIDTH / 2.0f, -HEIGHT / 4.0f, HEIGHT / 2.0f);
                }
            }

            mDiffY -= RISE_PER_FRAME;
		}
	}
}
