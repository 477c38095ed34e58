package jp.co.evsato.dot_ranger_free.Text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;

/**
 * Renders strings into power-of-two textures. Lines are stacked one font height apart, left
 * aligned, on a transparent background.
 */
public final class TextRenderer
{
	/**
	 * id is the texture slot the caller stores the result in; it is informational only.
	 */
	public static int createText(GL10 gl, String text, int size, int color, Paint.Style style, int id)
	{
		return createText(gl, new String[] { text }, size, color, style, id);
	}

	public static int createText(GL10 gl, String[] lines, int size, int color, Paint.Style style, int id)
	{
		Bitmap bitmap = render(lines, size, color, style, new float[2]);
		int name = GraphicUtil.createTexture(gl, bitmap, GL10.GL_LINEAR);
		bitmap.recycle();
		return name;
	}

	/**
	 * Draws the lines into a new power-of-two bitmap. size receives the width and height the text
	 * takes inside it.
	 */
	static Bitmap render(String[] lines, int textSize, int color, Paint.Style style, float[] size)
	{
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		paint.setColor(color);
		paint.setStyle(style);
		Paint.FontMetrics fm = paint.getFontMetrics();
		float lineHeight = (float) Math.ceil(fm.descent - fm.ascent);
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, paint.measureText(line));
		}
		size[0] = (float) Math.ceil(width);
		size[1] = lineHeight * lines.length;
		Bitmap bitmap = Bitmap.createBitmap(powerOfTwo(size[0]), powerOfTwo(size[1]), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int i = 0; i < lines.length; i++) {
			canvas.drawText(lines[i], 0, lineHeight * i - fm.ascent, paint);
		}
		return bitmap;
	}

	private static int powerOfTwo(float v)
	{
		int p = 1;
		while (p < v) {
			p <<= 1;
		}
		return p;
	}
}
