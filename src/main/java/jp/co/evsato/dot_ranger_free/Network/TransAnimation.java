package jp.co.evsato.dot_ranger_free.Network;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.T;

/**
 * 送信アニメーション
 * The "communicating" picture in the middle of the screen, pulsing while a request runs.
 */
public class TransAnimation {
	private static final float TRANS_IMG_W = 168.0f;
	private static final float TRANS_IMG_H = 128.0f;
	private static final float TRANS_POS_X = (320.0f - TRANS_IMG_W) / 2;
	private static final float TRANS_POS_Y = (480.0f - TRANS_IMG_H) / 2;
	private static final float TRANS_TEX_W = 0.65625f;		// 168 / 256
	private static final float TRANS_TEX_H = 1.0f;
	private static final int   PULSE_FRAME = 30;			// one pulse a second

	private int mFrame;

	public TransAnimation() {
		mFrame = 0;
	}

	public void update() {
		mFrame = (mFrame + 1) % PULSE_FRAME;
	}

	public void draw(GL10 gl, int[] textures) {
		// Alpha rises from 0.4 to 1.0 and back over PULSE_FRAME frames.
		float alpha = 0.7f - 0.3f * (float)Math.cos(2.0 * Math.PI * mFrame / PULSE_FRAME);
		GraphicUtil.drawTexture(gl, TRANS_POS_X, TRANS_POS_Y, TRANS_IMG_W, TRANS_IMG_H, textures[T.Result.TRANS],
				0.0f, 0.0f, TRANS_TEX_W, TRANS_TEX_H, 1.0f, 1.0f, 1.0f, alpha);
	}
}
