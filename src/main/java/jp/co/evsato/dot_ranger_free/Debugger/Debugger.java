package jp.co.evsato.dot_ranger_free.Debugger;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.T;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;
import jp.co.evsato.dot_ranger_free.Text.TextRenderer;

/**
 * Frame rate and named values on screen, for development only: outside Global.AppMode.DEV
 * drawFps draws nothing. Values pushed under the same key replace each other; at most one per
 * T.Text.Debug.PARAM slot is kept.
 */
public final class Debugger
{
	private static final int PARAM_MAX = T.Text.Debug.TALE - T.Text.Debug.PARAM + 1;
	private static final int FONT_SIZE = 10;
	private static final float LINE_H = 12f;

	private static final LinkedHashMap<String, String> sParams = new LinkedHashMap<String, String>();
	private static DinamicText sDtFps;
	private static final DinamicText[] sDtParam = new DinamicText[PARAM_MAX];
	static {
		createTexts();
	}

	private static long sLastTime;
	private static int sFrames;
	private static int sFps;

	/**
	 * Runs on every surface creation. The size is 0 x 0 the first time and is not used. A new
	 * surface means a new GL context, which TextRenderer is told about.
	 */
	public static void create(GL10 gl, int width, int height)
	{
		TextRenderer.newContext(gl);
		createTexts();
	}

	private static void createTexts()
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
	 * Counts frames each second and, in development mode, draws the rate at (x, y) and the pushed
	 * values down the left edge.
	 */
	public static void drawFps(GL10 gl, float x, float y)
	{
		long now = System.currentTimeMillis();
		sFrames++;
		if (now - sLastTime >= 1000) {
			sFps = sFrames;
			sFrames = 0;
			sLastTime = now;
		}
		if (Global.APP_MODE != Global.AppMode.DEV) {
			return;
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
