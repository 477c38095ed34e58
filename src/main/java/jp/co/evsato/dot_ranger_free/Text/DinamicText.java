package jp.co.evsato.dot_ranger_free.Text;

import android.graphics.Bitmap;
import android.graphics.Paint;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.TextureManager;

/**
 * A string drawn through its own texture, rendered again only when the string or its look
 * changes. The constructor does no GL work; the texture is made in draw, on the GL thread. When the GL context has been recreated the old name is forgotten without a delete (the
 * same number may name a new texture by then) and the text is rendered again.
 */
public class DinamicText
{
	/**
	 * How the 9-argument draw fits the text into its box: shrunk to the box width if wider, centred
	 * vertically, and placed at the left, centre or right. Without a mode the text is drawn at the
	 * box's top left at its natural size.
	 */
	public enum DinamicTextAutoSize { LEFT, CENTER, RIGHT }

	private DinamicTextAutoSize mAutoSize;

	private int mTexture;
	private int mContext;
	private String mText;
	private int mSize;
	private int mColor;
	private Paint.Style mStyle;
	/** text size and texture size in pixels */
	private final float[] mTextSize = new float[2];
	private float mTexWidth, mTexHeight;

	/**
	 * @param id the T.Text slot the text is filed under, by name only: several objects share one
	 */
	public DinamicText(int id)
	{
	}

	public void setAutoSize(DinamicTextAutoSize mode)
	{
		mAutoSize = mode;
	}

	public void draw(GL10 gl, float x, float y, String text, int size, int color, Paint.Style style)
	{
		prepare(gl, text, size, color, style);
		drawText(gl, x, y, 1f);
	}

	public void draw(GL10 gl, float x, float y, float w, float h, String text, int size, int color, Paint.Style style)
	{
		prepare(gl, text, size, color, style);
		if (mAutoSize == null) {
			drawText(gl, x, y, 1f);
			return;
		}
		float scale = (mTextSize[0] > w) ? w / mTextSize[0] : 1f;
		float dx = w - mTextSize[0] * scale;
		if (mAutoSize == DinamicTextAutoSize.LEFT) {
			dx = 0;
		} else if (mAutoSize == DinamicTextAutoSize.CENTER) {
			dx /= 2;
		}
		drawText(gl, x + dx, y + (h - mTextSize[1] * scale) / 2, scale);
	}

	private void drawText(GL10 gl, float x, float y, float scale)
	{
		GraphicUtil.drawTexture(gl, x, y, mTextSize[0] * scale, mTextSize[1] * scale, mTexture, 0f, 0f,
				mTextSize[0] / mTexWidth, mTextSize[1] / mTexHeight, 1f, 1f, 1f, 1f);
	}

	/**
	 * Renders the texture when the text or its look changed or the context is new.
	 */
	private void prepare(GL10 gl, String text, int size, int color, Paint.Style style)
	{
		int context = TextureManager.getContext(gl);
		boolean alive = (mContext == context);
		if (alive && text.equals(mText) && size == mSize && color == mColor && style == mStyle) {
			return;
		}
		if (alive) {
			gl.glDeleteTextures(1, new int[] { mTexture }, 0);
		}
		Bitmap bitmap = TextRenderer.render(new String[] { text }, size, color, style, mTextSize);
		mTexWidth = bitmap.getWidth();
		mTexHeight = bitmap.getHeight();
		mTexture = GraphicUtil.createTexture(gl, bitmap, GL10.GL_LINEAR);
		bitmap.recycle();
		mContext = context;
		mText = text;
		mSize = size;
		mColor = color;
		mStyle = style;
	}
}
