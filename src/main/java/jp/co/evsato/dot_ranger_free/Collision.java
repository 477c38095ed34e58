package jp.co.evsato.dot_ranger_free;

/**
 * Axis-aligned overlap tests. Rectangles are given by their top-left corner and size.
 */
public final class Collision
{
	/**
	 * The point (px, py) is taken as a pw x ph box centred on it, tested against the rectangle.
	 */
	public static boolean isPointInside(float px, float py, float pw, float ph, float x, float y, float w, float h)
	{
		return isRectangleInside(px - pw / 2, py - ph / 2, pw, ph, x, y, w, h);
	}

	/**
	 * True when the two rectangles overlap. Touching edges do not count.
	 */
	public static boolean isRectangleInside(float x1, float y1, float w1, float h1, float x2, float y2, float w2, float h2)
	{
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}
}
