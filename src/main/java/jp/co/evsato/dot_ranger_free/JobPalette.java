package jp.co.evsato.dot_ranger_free;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * The four job chips of the party setup. Chip i holds job i (fighter, wizard, priest, hunter). A chip
 * pressed while its job may still be added is selected and a copy follows the finger until the
 * release, which clears the selection; the scene reads the selection before passing the release
 * on. Jobs that reached their limit are drawn dark and cannot be picked.
 */
public class JobPalette extends Palette
{
	private static final int JOB_NUM = 4;
	// each job's sheet, its top-left 0.25 x 0.25 cell is the standing figure
	private static final int[] JOB_TEXTURE = { T.Fighter.BASIC, T.Mage.BASIC, T.Monk.BASIC, T.Hunter.BASIC };
	private static final float TEX_W = 0.25f, TEX_H = 0.25f;
	private static final float INACTIVE_COLOR = 0.3f;
	private static final float DRAG_ALPHA = 0.7f;

	private boolean[] mIsActive = { true, true, true, true };
	private float mDragX, mDragY;

	public JobPalette(int width, int height)
	{
		super(width, height);
	}

	public void setParam(float left, float top, float margin, float width, float height)
	{
		super.setParam(JOB_NUM, JOB_NUM, left, top, margin, width, height);
	}

	public void setJobActivate(int job, boolean active)
	{
		mIsActive[job] = active;
	}

	/**
	 * Job being dragged, -1 for none.
	 */
	public int getSelectedJob()
	{
		return mSelectedIndex;
	}

	@Override
	public void draw(GL10 gl, int[] textures)
	{
		for (int i = 0; i < mChipList.length; i++) {
			Palette.Chip c = mChipList[i];
			float col = mIsActive[i] ? 1.0f : INACTIVE_COLOR;
			GraphicUtil.drawTexture(gl, c.pos.x, c.pos.y, mWidth, mHeight, textures[JOB_TEXTURE[i]],
					0.0f, 0.0f, TEX_W, TEX_H, col, col, col, 1.0f);
		}
		if (mSelectedIndex != -1) {
			GraphicUtil.drawTexture(gl, mDragX - mWidth / 2.0f, mDragY - mHeight / 2.0f, mWidth, mHeight,
					textures[JOB_TEXTURE[mSelectedIndex]], 0.0f, 0.0f, TEX_W, TEX_H, 1.0f, 1.0f, 1.0f, DRAG_ALPHA);
		}
	}

	@Override
	public void onTouchDown(MotionEvent event, float x, float y)
	{
		mSelectedIndex = -1;
		for (int i = 0; i < mChipList.length; i++) {
			if (mIsActive[i] && mChipList[i].checkInside(x, y)) {
				mSelectedIndex = i;
				mDragX = x;
				mDragY = y;
				return;
			}
		}
	}

	@Override
	public void onTouchMove(MotionEvent event, float x, float y)
	{
		if (mSelectedIndex != -1) {
			mDragX = x;
			mDragY = y;
		}
	}

	@Override
	public void onTouchUp(MotionEvent event, float x, float y)
	{
		mSelectedIndex = -1;
	}
}
