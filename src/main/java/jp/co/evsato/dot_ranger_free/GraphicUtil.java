package jp.co.evsato.dot_ranger_free;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Texture loading and quad drawing in the 320x480 y-down space. Blending is left to the callers.
 * Sizes may be negative to mirror a quad. Drawing runs on the GL thread only, so the vertex
 * buffers are shared.
 */
public final class GraphicUtil
{
	/** Every number field is right-aligned. */
	public enum Alignment { RIGHT }

	private static final FloatBuffer sVertices = makeBuffer(8);
	private static final FloatBuffer sCoords = makeBuffer(8);

	/**
	 * Number sheets per drawNumbers type: {texture slot, row}. Each sheet holds the digits 0 to 9
	 * left to right in cells 1/16 of its width and 1/8 of its height, one style per row.
	 */
	private static final int[][] NUMBER_TYPE = {
		{ T.NUMBER, 0 }, { T.NUMBER, 1 }, { T.NUMBER, 2 }, { T.NUMBER, 3 }, { T.NUMBER_S, 0 }, { T.NUMBER_S, 1 },
		{ T.NUMBER_S, 2 }, { T.NUMBER_S, 3 }, { T.NUMBER, 4 }, { T.NUMBER, 5 }, { T.NUMBER_B, 0 }, { T.NUMBER, 6 },
	};
	private static final float NUMBER_TEX_W = 1f / 16f, NUMBER_TEX_H = 1f / 8f;

	private static FloatBuffer makeBuffer(int floats)
	{
		return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	/**
	 * Loads a drawable at its pixel size into a new GL texture, registers it with TextureManager
	 * under resId and returns its name. filter is used for both minification and magnification.
	 */
	public static int loadTexture(GL10 gl, Resources res, int resId, int filter)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
		int name = createTexture(gl, bitmap, filter);
		bitmap.recycle();
		TextureManager.addTexture(gl, resId, name);
		return name;
	}

	/**
	 * Uploads bitmap into a new GL texture and returns its name. The bitmap stays with the caller.
	 */
	public static int createTexture(GL10 gl, Bitmap bitmap, int filter)
	{
		int[] names = new int[1];
		gl.glGenTextures(1, names, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, names[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, filter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, filter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		return names[0];
	}

	public static void drawTexture(GL10 gl, float x, float y, float w, float h, int tex, float u, float v, float texW, float texH, float r, float g, float b, float a)
	{
		quad(gl, x, y, w, h, tex, u, v, texW, texH, r, g, b, a);
	}

	/**
	 * Rotated by angle degrees (clockwise on screen) about the centre of the quad.
	 */
	public static void drawTexture(GL10 gl, float x, float y, float w, float h, float angle, int tex, float u, float v, float texW, float texH, float r, float g, float b, float a)
	{
		drawTexture(gl, x, y, w, h, angle, w / 2, h / 2, tex, u, v, texW, texH, r, g, b, a);
	}

	/**
	 * Rotated by angle degrees about (x + pivotX, y + pivotY).
	 */
	public static void drawTexture(GL10 gl, float x, float y, float w, float h, float angle, float pivotX, float pivotY, int tex, float u, float v, float texW, float texH, float r, float g, float b, float a)
	{
		gl.glPushMatrix();
		gl.glTranslatef(x + pivotX, y + pivotY, 0f);
		gl.glRotatef(angle, 0f, 0f, 1f);
		quad(gl, -pivotX, -pivotY, w, h, tex, u, v, texW, texH, r, g, b, a);
		gl.glPopMatrix();
	}

	public static void drawRectangle(GL10 gl, float x, float y, float w, float h, float r, float g, float b, float a)
	{
		quad(gl, x, y, w, h, -1, 0, 0, 0, 0, r, g, b, a);
	}

	/**
	 * Draws number in a field of digits cells of w x h, each spacing apart, starting at x, its last
	 * digit in the last cell. The number has no leading zeros and is capped at the largest value the
	 * field can show. type picks the digit style.
	 */
	public static void drawNumbers(GL10 gl, float x, float y, float w, float h, int[] textures, int number, int digits, Alignment align, float spacing, float r, float g, float b, float a, int type)
	{
		String text = Integer.toString((int) Math.min(number, (long) Math.pow(10, digits) - 1));
		float step = w + spacing;
		float left = x + (digits - text.length()) * step;
		int tex = textures[NUMBER_TYPE[type][0]];
		float v = NUMBER_TYPE[type][1] * NUMBER_TEX_H;
		for (int i = 0; i < text.length(); i++) {
			float u = (text.charAt(i) - '0') * NUMBER_TEX_W;
			quad(gl, left + i * step, y, w, h, tex, u, v, NUMBER_TEX_W, NUMBER_TEX_H, r, g, b, a);
		}
	}

	/**
	 * The one place that draws. tex < 0 draws an untextured quad.
	 */
	private static void quad(GL10 gl, float x, float y, float w, float h, int tex, float u, float v, float texW, float texH, float r, float g, float b, float a)
	{
		sVertices.put(0, x).put(1, y).put(2, x).put(3, y + h).put(4, x + w).put(5, y).put(6, x + w).put(7, y + h);
		gl.glColor4f(r, g, b, a);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, sVertices);
		if (tex >= 0) {
			sCoords.put(0, u).put(1, v).put(2, u).put(3, v + texH).put(4, u + texW).put(5, v).put(6, u + texW).put(7, v + texH);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, tex);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, sCoords);
		}
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		if (tex >= 0) {
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
