package jp.co.evsato.dot_ranger_free;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Remembers the GL texture name of each loaded drawable, keyed by the drawable id, so a texture
 * can be deleted by the id it was loaded from. One name per id: a later load of the same id
 * replaces the entry without deleting the earlier texture (slots 31 and 32 both hold fighter).
 * Also tells the GL contexts apart, for every holder of a texture name.
 */
public final class TextureManager
{
	private static final HashMap<Integer, Integer> sTextures = new HashMap<Integer, Integer>();
	private static GL10 sGL;
	private static int sContext;

	public static void addTexture(GL10 gl, int resId, int texName)
	{
		getContext(gl);
		sTextures.put(resId, texName);
	}

	/**
	 * Deletes the texture loaded from resId. An id that is not loaded is ignored.
	 */
	public static void deleteTexture(GL10 gl, int resId)
	{
		getContext(gl);
		Integer name = sTextures.remove(resId);
		if (name != null) {
			gl.glDeleteTextures(1, new int[] { name }, 0);
		}
	}

	/**
	 * Number of the GL context gl belongs to. Each EGL context comes with its own GL10, so a GL10
	 * other than the last one seen means a new context (a recreated surface). The names kept for
	 * the old one are then dropped without a delete, since their numbers may already name new
	 * textures.
	 */
	public static int getContext(GL10 gl)
	{
		if (gl != sGL) {
			sGL = gl;
			sContext++;
			sTextures.clear();
		}
		return sContext;
	}
}
