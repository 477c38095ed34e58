/*
 * Rising puffs of dark fog that stay attached to an enemy and spawn follow-up puffs. The enemy
 * constructor builds an EnemyChaser for the target, plays a sound and blends additively. Each
 * chained puff uses the second constructor, which reuses that same chaser and blends
 * transparently. Every update advances the sprite animation, may spawn the next puff at frame 16,
 * updates the chaser and removes the puff when the chaser reports false, then lifts the puff.
 * draw() places the scaled sprite at the chaser-tracked position plus a random offset.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

public class EffBlackFog extends Effect{
	public static final int TEXTURE = T.Effect.HEAL_2;
	public static final float WIDTH = 64.0f;
	public static final float HEIGHT = 64.0f;
	public static final int MAX_NUM = 7;
	/**
	 * Subtracted from mDiffY on every playing update, so a puff has risen 12 units by the chaining
	 * frame 16.
	 */
	public static final float RISE_PER_FRAME = 0.75f;
    public static final int CHAIN_FRAME = 16;

	//アニメーション速度（1枚あたりのフレーム数）
	public static final int[] sWaits = {4, 4, 4, 4, 4, 4, 4};
	//スプライト位置座標インデックス
	public static final int[] sSprites = {8, 9, 10, 11, 12, 13, 14};

    private float mDiffX;
    private float mDiffY;
    private int mChains;

    private EnemyChaser mChaser;

	/****
	 * コンストラクタ
	 * @param enemy 追従する敵
	 * @param chains 連鎖数
	 */
	public EffBlackFog(Enemy enemy, int chains, float diffMinX, float diffMaxX, float diffMinY, float diffMaxY) {
		//Effectのコンストラクタ
		super(TEXTURE, MAX_NUM, sWaits, sSprites, 1, new PointF(), WIDTH, HEIGHT, 0.0f);
        mPosZ = -10000.0f;
		mTypeID = "EFF_BLACK_FOG";

		// Random size between 0.25 and 0.75 of the 64-unit sprite, the same on both axes.
		mScaleX = 0.25f + (float)Math.random() * 0.5f;
		mScaleY = mScaleX;

		mBlendMode = BLEND_ADD;

        // The offset is picked uniformly in [min, max) on each axis. Chained children get x in
        // [-32, 32) and y in [-16, 32).
        mDiffX = (float)Math.random() * (diffMaxX - diffMinX) + diffMinX;
        mDiffY = (float)Math.random() * (diffMaxY - diffMinY) + diffMinY;

        // A puff with chains n starts a line of further puffs, each with one fewer. Chains 3 gives
        // 3, 2, 1 and 0, four puffs in all, provided getSpaceTime() is true at each spawn.
        mChains = chains;

        // The chaser receives this puff's position object and size. Its update result decides when
        // the puff is removed.
        mChaser = new EnemyChaser(enemy, mPos, mWidth, mHeight);

		//SE
        MySE.play(R.raw.se_21);
	}

    /**
     * コンストラクタ（親のチェイサーを引き継ぐ）
     * @param parentChaser 親のチェイサー
     * @param chains 連鎖数
     */
    public EffBlackFog(EnemyChaser parentChaser, int chains, float diffMinX, float diffMaxX, float diffMinY, float diffMaxY) {
        //Effectのコンストラクタ
        super(TEXTURE, MAX_NUM, sWaits, sSprites, 1, new PointF(), WIDTH, HEIGHT, 0.0f);
        mPosZ = -10000.0f;
        mTypeID = "EFF_BLACK_FOG";

        mScaleX = 0.25f + (float)Math.random() * 0.5f;
        mScaleY = mScaleX;

        mBlendMode = BLEND_TRANSPARENT;

        mDiffX = (float)Math.random() * (diffMaxX - diffMinX) + diffMinX;
        mDiffY = (float)Math.random() * (diffMaxY - diffMinY) + diffMinY;

        mChains = chains;

        // Children do not make their own chaser; one chaser object serves the whole chain and is
        // handed each new puff's position.
        mChaser = parentChaser;
        mChaser.setPos(mPos);
    }

	@Override
	public void update() {
		//アニメーションの更新
		super.update();

		if (mInfo.isPlay) {
            // At frame 16 a puff with chains left passes one fewer on to the next, while
            // getSpaceTime() is true. Child offsets are x in [-32, 32) and y in [-16, 32).
            if (mInfo.frame == CHAIN_FRAME && mChains > 0 && mChaser.getSpaceTime()) {
                new EffBlackFog(mChaser, mChains - 1, -WIDTH / 2.0f, WIDTH / 2.0f, -HEIGHT / 4.0f, HEIGHT / 2.0f);
            }

            // Removal follows the chaser, not the animation. The rise below still applies in this
            // last update.
            if (!mChaser.update()) {
                mIsExist = false;
            }

			mDiffY -= RISE_PER_FRAME;
		}
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		if (mInfo.isPlay)
		{
			//ブレンディングの有効化
			gl.glEnable(GL10.GL_BLEND);
			// mBlendMode holds the source and destination factors: additive for the first puff and
			// transparent for chained ones.
			gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);

				mInfo.drawWidth = mScaleX * mWidth;
				mInfo.drawHeight = mScaleY * mHeight;
				mInfo.drawPos.x = mPos.x + (mWidth * (1.0f - mScaleX) * mAlignX) + mDiffX;
				mInfo.drawPos.y = mPos.y + (mHeight * (1.0f - mScaleY) * mAlignY) + mDiffY;
				mInfo.drawPivot.x = mPivot.x + mWidth * (mScaleX - 1.0f) / 2.0f;  //縮小拡大で中心はズレる
				mInfo.drawPivot.y = mPivot.y + mHeight * (mScaleY - 1.0f) / 2.0f;
				mInfo.drawAngle  = mAngle;

				GraphicUtil.drawTexture(
						gl,
	                    mInfo.drawPos.x, mInfo.drawPos.y,
	                    mInfo.drawWidth, mInfo.drawHeight,
	                    mInfo.drawAngle,
	                    mInfo.drawPivot.x, mInfo.drawPivot.y,
	                    texture[mTexture],
	                    mSpritePos[mSpriteNum].x, mSpritePos[mSpriteNum].y,
	                    mTexWidth, mTexHeight,
	                    mColor[0], mColor[1], mColor[2], mColor[3]);

			//ブレンディングを無効にして他の描画に影響しないようにする
			gl.glDisable(GL10.GL_BLEND);
		}
	}
}
