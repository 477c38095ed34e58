package jp.co.evsato.dot_ranger_free;

import javax.microedition.khronos.opengles.GL10;

/**
 * Main-game background layer. Layer 0 is the floor (texture 0), layer 1 the overlay drawn over
 * the actors (texture 1, alpha blended). The 320x480 picture in the top-left of a 512 sheet moves
 * down by the scroll speed each update and wraps around.
 */
public class Bg
{
	private static final float IMAGE_W = 320.0f;
	private static final float IMAGE_H = 480.0f;
	private static final float TEX_W = IMAGE_W / 512.0f;
	private static final float TEX_H = IMAGE_H / 512.0f;

	private int mLayer;
	private float mScroll;
	private float mSpeed;

	/**
	 * @param layer 0 下の層, 1 上の層
	 */
	public Bg(int layer)
	{
		mLayer = layer;
	}

	public void update()
	{
		mScroll = (mScroll + mSpeed) % IMAGE_H;
	}

	/**
	 * @param speed 1フレームあたりの移動量(px)
	 */
	public void changeScrollSpeed(float speed)
	{
		mSpeed = speed;
	}

	public void draw(GL10 gl, int[] textures)
	{
		if (mLayer == 1) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
		// The copy above fills the gap the scrolled picture leaves at the top.
		GraphicUtil.drawTexture(gl, 0.0f, mScroll, IMAGE_W, IMAGE_H, textures[mLayer], 0.0f, 0.0f, TEX_W, TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		GraphicUtil.drawTexture(gl, 0.0f, mScroll - IMAGE_H, IMAGE_W, IMAGE_H, textures[mLayer], 0.0f, 0.0f, TEX_W, TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		if (mLayer == 1) {
			gl.glDisable(GL10.GL_BLEND);
		}
	}
}
