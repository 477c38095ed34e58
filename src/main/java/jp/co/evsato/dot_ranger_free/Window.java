package jp.co.evsato.dot_ranger_free;

import javax.microedition.khronos.opengles.GL10;

/**
 * Frame of the floor result: a dark panel with the floor's clear title (T.Clear.OBJ_2) and the bonus
 * labels (T.WaveClearBonus.OBJ) left of the score rows. It unfolds from its middle row in OPEN_FRAME frames
 * and folds back the same way. Drawn inside the caller's blending.
 */
public class Window
{
	private static final int OPEN_FRAME = 15;

	private static final float WINDOW_X = 16.0f;
	private static final float WINDOW_Y = 56.0f;
	private static final float WINDOW_W = 288.0f;
	private static final float WINDOW_H = 264.0f;
	private static final float FRAME = 3.0f;

	private static final float TITLE_X = 32.0f;
	private static final float TITLE_Y = 64.0f;
	private static final float TITLE_W = 256.0f;
	private static final float TITLE_H = 32.0f;
	private static final float TITLE_TEX_W = 1.0f;
	private static final float TITLE_TEX_H = 0.25f;

	// one 24 px row per bonus (orb, escape, players, HP, LP, retry), then the total
	private static final float LABEL_X = 24.0f;
	private static final float LABEL_Y = 108.0f;
	private static final float LABEL_W = 160.0f;
	private static final float LABEL_H = 196.0f;
	private static final float LABEL_TEX_W = 160.0f / 256.0f;
	private static final float LABEL_TEX_H = 196.0f / 256.0f;

	private int mFrame;

	/**
	 * One step of the opening; true once it is open.
	 */
	public boolean openWindow()
	{
		if (mFrame < OPEN_FRAME) mFrame++;
		return mFrame >= OPEN_FRAME;
	}

	/**
	 * One step of the closing; true once it is shut.
	 */
	public boolean closeWindow()
	{
		if (mFrame > 0) mFrame--;
		return mFrame <= 0;
	}

	public void draw(GL10 gl, int[] textures)
	{
		float h = WINDOW_H * mFrame / OPEN_FRAME;
		float y = WINDOW_Y + (WINDOW_H - h) / 2.0f;
		GraphicUtil.drawRectangle(gl, WINDOW_X, y, WINDOW_W, h, 1.0f, 1.0f, 1.0f, 0.8f);
		if (h > FRAME * 2.0f) {
			GraphicUtil.drawRectangle(gl, WINDOW_X + FRAME, y + FRAME, WINDOW_W - FRAME * 2.0f, h - FRAME * 2.0f, 0.0f, 0.0f, 0.0f, 0.7f);
		}
		if (mFrame < OPEN_FRAME) return;
		GraphicUtil.drawTexture(gl, TITLE_X, TITLE_Y, TITLE_W, TITLE_H, textures[T.Clear.OBJ_2], 0.0f, 0.0f, TITLE_TEX_W, TITLE_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		GraphicUtil.drawTexture(gl, LABEL_X, LABEL_Y, LABEL_W, LABEL_H, textures[T.WaveClearBonus.OBJ], 0.0f, 0.0f, LABEL_TEX_W, LABEL_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
	}
}
