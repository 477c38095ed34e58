package jp.co.evsato.dot_ranger_free;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Remembers the GL texture name of each loaded drawable, keyed by the drawable id, so a texture
 * can be deleted by the id it was loaded from. One name per id: a later load of the same id
 * replaces the entry without deleting the earlier texture (slots 31 and 32 both hold fighter).
 * The names belong to one GL context. When a different GL10 shows up (a recreated surface), the
 * old entries are dropped unused, since their numbers may already name new textures.
 */
public final class TextureManager
{
	private static final HashMap<Integer, Integer> sTextures = new HashMap<Integer, Integer>();
	private static GL10 sGL;

	public static synchronized void addTexture(GL10 gl, int resId, int texName)
	{
		checkContext(gl);
		sTextures.put(resId, texName);
	}

	/**
	 * Deletes the texture loaded from resId. An id that is not loaded is ignored.
	 */
	public static synchronized void deleteTexture(GL10 gl, int resId)
	{
		checkContext(gl);
		Integer name = sTextures.remove(resId);
		if (name != null) {
			gl.glDeleteTextures(1, new int[] { name }, 0);
		}
	}

	private static void checkContext(GL10 gl)
	{
		if (gl != sGL) {
			sTextures.clear();
			sGL = gl;
		}
	}
}
