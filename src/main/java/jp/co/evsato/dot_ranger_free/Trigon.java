package jp.co.evsato.dot_ranger_free;

import android.graphics.PointF;

/**
 * Degree based trigonometry. sin and cos read tables of whole degrees; any int is folded into
 * 0..359 first. On the y-down screen a positive angle turns clockwise.
 */
public final class Trigon
{
	private static final float[] sSin = new float[360];
	private static final float[] sCos = new float[360];
	static {
		for (int i = 0; i < 360; i++) {
			sSin[i] = (float) Math.sin(Math.toRadians(i));
			sCos[i] = (float) Math.cos(Math.toRadians(i));
		}
	}

	public static float sin(int deg) { return sSin[Math.floorMod(deg, 360)]; }
	public static float cos(int deg) { return sCos[Math.floorMod(deg, 360)]; }

	/**
	 * Direction from (x, y) toward (tx, ty) in 0..360 degrees: x += cos*v, y += sin*v moves toward
	 * the target.
	 */
	public static float getTargetDeg(float x, float y, float tx, float ty)
	{
		float deg = RadToDegF(Math.atan2(ty - y, tx - x));
		return deg < 0 ? deg + 360f : deg;
	}

	/**
	 * Rotates (x, y) about (cx, cy) by deg degrees and returns the new point.
	 */
	public static PointF rotationAxes(float x, float y, float cx, float cy, float deg)
	{
		double r = Math.toRadians(deg);
		float c = (float) Math.cos(r), s = (float) Math.sin(r);
		float dx = x - cx, dy = y - cy;
		return new PointF(cx + c * dx - s * dy, cy + s * dx + c * dy);
	}

	public static float RadToDegF(double rad) { return (float) (rad * 180.0 / Math.PI); }

	/**
	 * Rounds to six decimals and clamps to -1..1, so a value computed as a sine can go into asin.
	 */
	public static double floatRoundOff(double v)
	{
		double r = Math.round(v * 1000000.0) / 1000000.0;
		return Math.max(-1.0, Math.min(1.0, r));
	}
}
