/*
 * Shows a fixed background, a heading and three stacked, undulating buttons, one per difficulty.
 * Touches are passed to every button, and proc advances the buttons on each frame. The first
 * button whose checkAction fires sets the difficulty globals, resets continues to three, updates
 * the player difficulty and range, and points MyGameThread at scene 7 with 5 as the previous
 * scene. The Back key points at scene 1 instead and raises mIsToBack, which proc turns into
 * S_RELEASE on its next call.
 */
package jp.co.evsato.dot_ranger_free;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

//難易度選択（SceneSetup の次、SceneLoad の前）
public class SceneDifSelect extends Scene
{
	/**
	 * One button per difficulty; the index is the value given to Global.mDifficulty.
	 */
	private static final int BUTTON_MAX = 3;

	//================================
	// TEXTURE 定数
	//================================
	private static final float BG_POS_X = 0f;
	private static final float BG_POS_Y = 0f;
	private static final float BG_IMAGE_W = 320f;
	private static final float BG_IMAGE_H = 480f;
	private static final float BG_FILE_W = 512f;
	private static final float BG_FILE_H = 512f;
	private static final float BG_TEX_U = 0f/BG_FILE_W;
	private static final float BG_TEX_V = 0f/BG_FILE_H;
	/**
	 * Texture coordinates are the image size over the file size: 320/512 = 0.625 wide and 480/512
	 * = 0.9375 high, taken from the sheet's corner.
	 */
	private static final float BG_TEX_W = BG_IMAGE_W/BG_FILE_W;
	private static final float BG_TEX_H = BG_IMAGE_H/BG_FILE_H;

	private static final float OBJ_FILE_W = 512f;
	private static final float OBJ_FILE_H = 512f;

	//見出し（obj_diff）
	private static final float HEAD_POS_X = 16f;
	private static final float HEAD_POS_Y = 40f;
	/**
	 * 288 px wide at x 16 leaves 16 px on each side of the 320 px screen, so the heading is
	 * centred.
	 */
	private static final float HEAD_IMAGE_W = 288f;
	private static final float HEAD_IMAGE_H = 64f;
	private static final float HEAD_IMAGE_X = 0f;
	private static final float HEAD_IMAGE_Y = 0f;
	private static final float HEAD_TEX_U = HEAD_IMAGE_X/OBJ_FILE_W;
	private static final float HEAD_TEX_V = HEAD_IMAGE_Y/OBJ_FILE_H;
	private static final float HEAD_TEX_W = HEAD_IMAGE_W/OBJ_FILE_W;
	private static final float HEAD_TEX_H = HEAD_IMAGE_H/OBJ_FILE_H;

	//難易度ボタン（obj_diff_2）: 1段が1難易度、左が通常・右が押下
	private static final float BUTTON_POS_X = 40f;
	private static final float BUTTON_POS_Y = 150f;
	private static final float BUTTON_SPACE_Y = 100f;
	/**
	 * 240 px wide at x 40 centres each button on 320; with 80 px height and 100 px spacing the
	 * rows sit at y 150, 250 and 350, with 20 px gaps.
	 */
	private static final float BUTTON_IMAGE_W = 240f;
	private static final float BUTTON_IMAGE_H = 80f;
	private static final float BUTTON_TEX_W = BUTTON_IMAGE_W/OBJ_FILE_W;
	/**
	 * Each row takes 80/512 = 0.15625 of the sheet's height.
	 */
	private static final float BUTTON_TEX_H = BUTTON_IMAGE_H/OBJ_FILE_H;
	/**
	 * Pressed sprite sits 256 px right of the normal one: 256/512 = 0.5.
	 */
	private static final float BUTTON_TEX_PUSH_U = 256f/OBJ_FILE_W;

	//================================
	//  Variables
	//================================
	private MyButton[] mButton;
	private boolean mIsToBack;

	//================================
	//  Constructor
	//================================
	public SceneDifSelect()
	{
		mButton = new MyButton[BUTTON_MAX];
		for (int i = 0; i < BUTTON_MAX; i++) {
			// Row i of the sheet: the button for difficulty 2 starts at v = 0.3125, that is 160 px
			// down.
			float v = BUTTON_TEX_H * i;
			// Every state shares that v, and only u changes, between 0 and BUTTON_TEX_PUSH_U.
			mButton[i] = new MyButton(BUTTON_POS_X, BUTTON_POS_Y + BUTTON_SPACE_Y * i, BUTTON_IMAGE_W, BUTTON_IMAGE_H,
					T.DifSelect.OBJ_2, new float[] {0f, BUTTON_TEX_PUSH_U, 0f}, new float[] {v, v, v},
					BUTTON_TEX_W, BUTTON_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
			mButton[i].setIsDraw(true);
			mButton[i].setIsUndulate(true);
			// Same spread of phases as the title buttons.
			mButton[i].setEffectiveAngle(60 * i);
		}
		mIsToBack = false;
	}

	//================================
	//  Methods
	//================================
	@Override
	public int init(int preScene)
	{
		// Nothing needs preparing, since the constructor already built the buttons, so the scene
		// goes straight to processing.
		return S_PROC;
	}

	/**
	 * Returns 1 while choosing. A choice or Back sets MyGameThread.SCENE and returns 2.
	 */
	@Override
	public int proc(int preScene)
	{
		// Every button advances before any is checked, so their animation stays in step even on
		// the frame a choice is made.
		for (int i = 0; i < BUTTON_MAX; i++) {
			mButton[i].update();
		}
		for (int i = 0; i < BUTTON_MAX; i++) {
			// If two buttons fire in one frame, the lower index wins, because the return skips the
			// rest.
			if (mButton[i].checkAction()) {
				MySE.play(R.raw.se_00);
				// A new game: not a trial run, three continues.
				Global.mDifficulty = i;
				Global.mIsTrial = false;
				GameSystem.setContinues(3);
				Player.setDifficulty();
				PlayerManager.updateRange();
				// SceneLoad keeps the party and floor chosen so far.
				MyGameThread.PREV_SCENE = 5;
				// If Back was also pressed this frame, this overwrites the scene 1 set in
				// onKeyDown, so the choice wins.
				MyGameThread.SCENE = 7;
				return S_RELEASE;
			}
		}
		// Reached only when no button fired during this call.
		if (mIsToBack)
			return S_RELEASE;

		return S_PROC;
	}

	@Override
	public int release(int nextScene)
	{
		// Returns the fixed value 2 whatever nextScene is.
		return 2;
	}

	@Override
	public void draw(GL10 gl, int[] texture)
	{
		// Blending stays on for the whole draw and is turned off at the end; background, heading
		// and buttons are drawn in that order, each over the one before.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The background comes from the T.Clear.BG texture, using its top-left 320x480 area.
		GraphicUtil.drawTexture(gl, BG_POS_X, BG_POS_Y, BG_IMAGE_W, BG_IMAGE_H, texture[T.Clear.BG], BG_TEX_U, BG_TEX_V, BG_TEX_W, BG_TEX_H, 1, 1, 1, 1);
		GraphicUtil.drawTexture(gl, HEAD_POS_X, HEAD_POS_Y, HEAD_IMAGE_W, HEAD_IMAGE_H, texture[T.DifSelect.OBJ], HEAD_TEX_U, HEAD_TEX_V, HEAD_TEX_W, HEAD_TEX_H, 1, 1, 1, 1);
		for (int i = 0; i < BUTTON_MAX; i++) {
			mButton[i].draw(gl, texture);
		}
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void touched(MotionEvent event, float x, float y)
	{
		// Each event goes to all three buttons in turn.
		for (int i = 0; i < BUTTON_MAX; i++) {
			mButton[i].touched(event, x, y);
		}
	}

	@Override
	public void onKeyDown(int keyCode)
	{
		// proc returns 2 on its next call once mIsToBack is set.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Any key other than Back is ignored.
			MyGameThread.SCENE = 1;
			MySE.play(R.raw.se_01);
			mIsToBack = true;
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}
}
