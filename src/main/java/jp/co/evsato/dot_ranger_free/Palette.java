package jp.co.evsato.dot_ranger_free;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * Grid of chips inside a palette area. setParam takes the chip count, chips per row, the top-left
 * of the grid, the gap between rows and the chip size; reflectParam lays the chips out. Columns
 * split the area width evenly; rows are one chip plus the margin apart, drawn closer together if
 * that would run past the bottom of the area.
 */
public abstract class Palette
{
	public static class Chip
	{
		public PointF pos = new PointF();
		// RGBA, opaque mid grey until set
		public float[] color = { 0.5f, 0.5f, 0.5f, 1.0f };
		public float width, height;

		public boolean checkInside(float x, float y)
		{
			return Collision.isPointInside(x, y, 0.0f, 0.0f, pos.x, pos.y, width, height);
		}
	}

	protected int mMaxNum, mMaxLines, mMaxRows;
	protected float mLeft, mTop, mMargin;
	// chip size
	protected float mWidth, mHeight;
	protected Chip[] mChipList = new Chip[0];
	protected int mSelectedIndex = -1;
	private int mAreaWidth, mAreaHeight;

	/**
	 * @param width 領域の幅
	 * @param height 領域の高さ
	 */
	public Palette(int width, int height)
	{
		mAreaWidth = width;
		mAreaHeight = height;
	}

	public void setParam(int maxNum, int maxLines, float left, float top, float margin, float width, float height)
	{
		mMaxNum = maxNum;
		mMaxLines = maxLines;
		mLeft = left;
		mTop = top;
		mMargin = margin;
		mWidth = width;
		mHeight = height;
	}

	/**
	 * Builds mMaxNum chips, index = row * mMaxLines + column. Chips that already exist keep their
	 * colours.
	 */
	public void reflectParam()
	{
		mMaxRows = (mMaxNum + mMaxLines - 1) / mMaxLines;
		float stepX = (float)mAreaWidth / mMaxLines;
		float stepY = Math.min(mHeight + mMargin, (mAreaHeight - mTop) / mMaxRows);
		Chip[] list = new Chip[mMaxNum];
		for (int i = 0; i < mMaxNum; i++) {
			list[i] = (i < mChipList.length) ? mChipList[i] : new Chip();
			list[i].pos.set(mLeft + stepX * (i % mMaxLines), mTop + stepY * (i / mMaxLines));
			list[i].width = mWidth;
			list[i].height = mHeight;
		}
		mChipList = list;
	}

	/**
	 * Index of the selected chip, -1 for none.
	 */
	public int getSelectedIndex()
	{
		return mSelectedIndex;
	}

	public abstract void draw(GL10 gl, int[] textures);
	public abstract void onTouchDown(MotionEvent event, float x, float y);
	public abstract void onTouchMove(MotionEvent event, float x, float y);
	public abstract void onTouchUp(MotionEvent event, float x, float y);
}
