package jp.co.evsato.dot_ranger_free.Debugger;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.T;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

/**
 * Frame rate and named values on screen, for development only: outside Global.AppMode.DEV
 * drawFps draws nothing. Values pushed under the same key replace each other; at most one per
 * T.Text.Debug.PARAM slot is kept. The scenes clear the values on the game thread while drawFps
 * reads them on the GL thread, outside the game thread's lock, so both go through this class's lock.
 */
public final class Debugger
{
	private static final int PARAM_MAX = T.Text.Debug.TALE - T.Text.Debug.PARAM + 1;
	private static final int FONT_SIZE = 10;
	private static final float LINE_H = 12f;

	private static final LinkedHashMap<String, String> sParams = new LinkedHashMap<String, String>();
	private static DinamicText sDtFps;
	private static final DinamicText[] sDtParam = new DinamicText[PARAM_MAX];

	private static long sLastTime;
	private static int sFrames;
	private static int sFps;

	/**
	 * Makes the texts drawFps uses; runs on every surface creation, before the first drawFps. The
	 * size is 0 x 0 the first time and is not used.
	 */
	public static void create(GL10 gl, int width, int height)
	{
		sDtFps = new DinamicText(T.Text.Debug.FPS);
		for (int i = 0; i < PARAM_MAX; i++) {
			sDtParam[i] = new DinamicText(T.Text.Debug.PARAM + i);
		}
	}

	public static synchronized void push(String key, String value)
	{
		if (sParams.containsKey(key) || sParams.size() < PARAM_MAX) {
			sParams.put(key, value);
		}
	}

	public static synchronized void clear()
	{
		sParams.clear();
	}

	/**
	 * In development mode: counts frames each second and draws the rate at (x, y) and the pushed
	 * values down the left edge.
	 */
	public static void drawFps(GL10 gl, float x, float y)
	{
		if (Global.APP_MODE != Global.AppMode.DEV) {
			return;
		}
		long now = System.currentTimeMillis();
		sFrames++;
		if (now - sLastTime >= 1000) {
			sFps = sFrames;
			sFrames = 0;
			sLastTime = now;
		}
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		sDtFps.draw(gl, x, y, "" + sFps, FONT_SIZE, Color.RED, Paint.Style.FILL);
		synchronized (Debugger.class) {
			int i = 0;
			for (Map.Entry<String, String> e : sParams.entrySet()) {
				sDtParam[i].draw(gl, 0f, 40f + LINE_H * i, e.getKey() + " : " + e.getValue(), FONT_SIZE, Color.RED, Paint.Style.FILL);
				i++;
			}
		}
		gl.glDisable(GL10.GL_BLEND);
	}
}
