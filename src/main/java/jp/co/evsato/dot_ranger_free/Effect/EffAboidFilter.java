package jp.co.evsato.dot_ranger_free.Effect;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Player.Player;

/**
 * Flash over a unit that dodged: a white additive filter on the unit's rectangle that follows it
 * and fades out over the given number of frames.
 */
public class EffAboidFilter extends Effect {
	public static final int MAX_NUM = 1;

	//アニメーション速度（1枚あたりのフレーム数）
	public static final int[] sWaits = {1};
	//スプライト位置座標インデックス
	public static final int[] sSprites = {0};

	private Player mPlayer;
	private float mAlphaReduce;

	/***
	 * コンストラクタ
	 * @param player 対象のユニット
	 * @param frames 表示フレーム数 (1以上)
	 */
	public EffAboidFilter(Player player, int frames) {
		// No texture: draw fills a rectangle.
		super(0, MAX_NUM, sWaits, sSprites, frames, player.getInfo().pos, player.getInfo().width, player.getInfo().height, 0.0f);
		mPosZ = -10000.0f;
		mBlendMode = BLEND_ADD;
		mPlayer = player;
		mColor[3] = 0.8f;
		mAlphaReduce = mColor[3] / frames;
	}

	@Override
	public void update() {
		super.update();
		if (mInfo.isPlay) {
			Player.PlayerInfo info = mPlayer.getInfo();
			mPos = info.pos;
			mWidth = info.width;
			mHeight = info.height;
			mColor[3] -= mAlphaReduce;
		}
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		if (mInfo.isPlay) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);
			GraphicUtil.drawRectangle(gl, mPos.x, mPos.y, mWidth, mHeight, mColor[0], mColor[1], mColor[2], mColor[3]);
			gl.glDisable(GL10.GL_BLEND);
		}
	}
}
