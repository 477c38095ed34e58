/*
 * Shows a results grid with one column per difficulty and one row per stage. Each cleared cell
 * shows its high score, and each uncleared cell shows a lock. The constructor queues two texture
 * sheets for loading, builds the back button and reads clear status and scores from Preference
 * into mHighScore. proc polls the button and the BACK-key flag; on either it plays a sound, sets
 * MyGameThread.SCENE to 1 and returns S_RELEASE. release then queues the sheets for freeing and
 * clears ActorTask.
 */
package jp.co.evsato.dot_ranger_free;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;

public class SceneResult extends Scene {
	/**
	 * The constructor queues every entry here for loading and release queues each entry's resId
	 * for freeing, so a sheet added to this list is handled by both.
	 */
	private static final TextureInfo[] TEXTURE_INFO_LIST = {
		new TextureInfo(T.Result.OBJ_1, R.drawable.obj_result, GL10.GL_LINEAR),
		new TextureInfo(T.Result.OBJ_2, R.drawable.obj_result_2, GL10.GL_LINEAR),
	};
	
	/**
	 * These are pixel rectangles inside the source image files; the *_FILE_* constants below give
	 * those files' sizes.
	 */
	private static final float BG_IMAGE_X = 0.0f;
	private static final float BG_IMAGE_Y = 0.0f;
	private static final float BG_IMAGE_W = 320.0f;
	private static final float BG_IMAGE_H = 480.0f;
	
	private static final float DESCRIPTION_IMAGE_X = 0.0f;
	private static final float DESCRIPTION_IMAGE_Y = 96.0f;
	private static final float DESCRIPTION_IMAGE_W = 224.0f;
	private static final float DESCRIPTION_IMAGE_H = 47.0f;
	
	private static final float EASY_IMAGE_X = 0.0f;
	private static final float EASY_IMAGE_Y = 160.0f;
	private static final float EASY_IMAGE_W = 80.0f;
	private static final float EASY_IMAGE_H = 24.0f;
	
	private static final float NORMAL_IMAGE_X = 0.0f;
	private static final float NORMAL_IMAGE_Y = 184.0f;
	private static final float NORMAL_IMAGE_W = 80.0f;
	private static final float NORMAL_IMAGE_H = 24.0f;
	
	private static final float HARD_IMAGE_X = 0.0f;
	private static final float HARD_IMAGE_Y = 208.0f;
	private static final float HARD_IMAGE_W = 80.0f;
	private static final float HARD_IMAGE_H = 24.0f;
	
	private static final float STAGE_IMAGE_X = 96.0f;
	private static final float STAGE_IMAGE_Y = 160.0f;
	private static final float STAGE_IMAGE_W = 104.0f;
	private static final float STAGE_IMAGE_H = 24.0f;
	
	private static final float HIGH_SCORE_IMAGE_X = 0.0f;
	private static final float HIGH_SCORE_IMAGE_Y = 232.0f;
	private static final float HIGH_SCORE_IMAGE_W = 96.0f;
	private static final float HIGH_SCORE_IMAGE_H = 24.0f;
	
	private static final float WND_LOCK_IMAGE_X = 0.0f;
	private static final float WND_LOCK_IMAGE_Y = 0.0f;
	private static final float WND_LOCK_IMAGE_W = 104.0f;
	private static final float WND_LOCK_IMAGE_H = 80.0f;
	
	private static final float WND_EASY_IMAGE_X = 104.0f;
	private static final float WND_EASY_IMAGE_Y = 0.0f;
	private static final float WND_EASY_IMAGE_W = 104.0f;
	private static final float WND_EASY_IMAGE_H = 80.0f;
	
	private static final float WND_NORMAL_IMAGE_X = 0.0f;
	private static final float WND_NORMAL_IMAGE_Y = 80.0f;
	private static final float WND_NORMAL_IMAGE_W = 104.0f;
	private static final float WND_NORMAL_IMAGE_H = 80.0f;
	
	private static final float WND_HARD_IMAGE_X = 104.0f;
	private static final float WND_HARD_IMAGE_Y = 80.0f;
	private static final float WND_HARD_IMAGE_W = 104.0f;
	private static final float WND_HARD_IMAGE_H = 80.0f;
	
	private static final float BG_FILE_W = 512.0f;
	private static final float BG_FILE_H = 512.0f;
	
	private static final float DESCRIPTION_FILE_W = 256.0f;
	private static final float DESCRIPTION_FILE_H = 256.0f;
	
	private static final float OBJ_1_FILE_W = 256.0f;
	private static final float OBJ_1_FILE_H = 256.0f;
	
	private static final float OBJ_2_FILE_W = 256.0f;
	private static final float OBJ_2_FILE_H = 256.0f;
	
	/**
	 * Texture coordinates are pixel values divided by file size, e.g. BG_TEX_W = 320/512 = 0.625
	 * and BG_TEX_H = 480/512 = 0.9375.
	 */
	private static final float BG_TEX_U = BG_IMAGE_X / BG_FILE_W;
	private static final float BG_TEX_V = BG_IMAGE_Y / BG_FILE_H;
	private static final float BG_TEX_W = BG_IMAGE_W / BG_FILE_W;
	private static final float BG_TEX_H = BG_IMAGE_H / BG_FILE_H;
	
	/**
	 * On the 256-pixel sheet, DESCRIPTION_TEX_V = 96/256 = 0.375 and DESCRIPTION_TEX_W = 224/256 =
	 * 0.875.
	 */
	private static final float DESCRIPTION_TEX_U = DESCRIPTION_IMAGE_X / DESCRIPTION_FILE_W;
	private static final float DESCRIPTION_TEX_V = DESCRIPTION_IMAGE_Y / DESCRIPTION_FILE_H;
	private static final float DESCRIPTION_TEX_W = DESCRIPTION_IMAGE_W / DESCRIPTION_FILE_W;
	private static final float DESCRIPTION_TEX_H = DESCRIPTION_IMAGE_H / DESCRIPTION_FILE_H;
	
	private static final float EASY_TEX_U = EASY_IMAGE_X / OBJ_1_FILE_W;
	private static final float EASY_TEX_V = EASY_IMAGE_Y / OBJ_1_FILE_H;
	private static final float EASY_TEX_W = EASY_IMAGE_W / OBJ_1_FILE_W;
	private static final float EASY_TEX_H = EASY_IMAGE_H / OBJ_1_FILE_H;
	
	private static final float NORMAL_TEX_U = NORMAL_IMAGE_X / OBJ_1_FILE_W;
	private static final float NORMAL_TEX_V = NORMAL_IMAGE_Y / OBJ_1_FILE_H;
	private static final float NORMAL_TEX_W = NORMAL_IMAGE_W / OBJ_1_FILE_W;
	private static final float NORMAL_TEX_H = NORMAL_IMAGE_H / OBJ_1_FILE_H;
	
	private static final float HARD_TEX_U = HARD_IMAGE_X / OBJ_1_FILE_W;
	private static final float HARD_TEX_V = HARD_IMAGE_Y / OBJ_1_FILE_H;
	private static final float HARD_TEX_W = HARD_IMAGE_W / OBJ_1_FILE_W;
	private static final float HARD_TEX_H = HARD_IMAGE_H / OBJ_1_FILE_H;
	
	private static final float HIGH_SCORE_TEX_U = HIGH_SCORE_IMAGE_X / OBJ_1_FILE_W;
	private static final float HIGH_SCORE_TEX_V = HIGH_SCORE_IMAGE_Y / OBJ_1_FILE_H;
	private static final float HIGH_SCORE_TEX_W = HIGH_SCORE_IMAGE_W / OBJ_1_FILE_W;
	private static final float HIGH_SCORE_TEX_H = HIGH_SCORE_IMAGE_H / OBJ_1_FILE_H;
	
	private static final float STAGE_TEX_U = STAGE_IMAGE_X / OBJ_1_FILE_W;
	private static final float STAGE_TEX_V = STAGE_IMAGE_Y / OBJ_1_FILE_H;
	private static final float STAGE_TEX_W = STAGE_IMAGE_W / OBJ_1_FILE_W;
	private static final float STAGE_TEX_H = STAGE_IMAGE_H / OBJ_1_FILE_H;
	
	private static final float WND_LOCK_TEX_U = WND_LOCK_IMAGE_X / OBJ_2_FILE_W;
	private static final float WND_LOCK_TEX_V = WND_LOCK_IMAGE_Y / OBJ_2_FILE_H;
	private static final float WND_LOCK_TEX_W = WND_LOCK_IMAGE_W / OBJ_2_FILE_W;
	private static final float WND_LOCK_TEX_H = WND_LOCK_IMAGE_H / OBJ_2_FILE_H;
	
	private static final float WND_EASY_TEX_U = WND_EASY_IMAGE_X / OBJ_2_FILE_W;
	private static final float WND_EASY_TEX_V = WND_EASY_IMAGE_Y / OBJ_2_FILE_H;
	private static final float WND_EASY_TEX_W = WND_EASY_IMAGE_W / OBJ_2_FILE_W;
	private static final float WND_EASY_TEX_H = WND_EASY_IMAGE_H / OBJ_2_FILE_H;
	
	private static final float WND_NORMAL_TEX_U = WND_NORMAL_IMAGE_X / OBJ_2_FILE_W;
	private static final float WND_NORMAL_TEX_V = WND_NORMAL_IMAGE_Y / OBJ_2_FILE_H;
	private static final float WND_NORMAL_TEX_W = WND_NORMAL_IMAGE_W / OBJ_2_FILE_W;
	private static final float WND_NORMAL_TEX_H = WND_NORMAL_IMAGE_H / OBJ_2_FILE_H;
	
	private static final float WND_HARD_TEX_U = WND_HARD_IMAGE_X / OBJ_2_FILE_W;
	private static final float WND_HARD_TEX_V = WND_HARD_IMAGE_Y / OBJ_2_FILE_H;
	private static final float WND_HARD_TEX_W = WND_HARD_IMAGE_W / OBJ_2_FILE_W;
	private static final float WND_HARD_TEX_H = WND_HARD_IMAGE_H / OBJ_2_FILE_H;

	// indexed by difficulty: easy, normal, hard
	private static final float[] WND_TEX_U = {WND_EASY_TEX_U, WND_NORMAL_TEX_U, WND_HARD_TEX_U};
	private static final float[] WND_TEX_V = {WND_EASY_TEX_V, WND_NORMAL_TEX_V, WND_HARD_TEX_V};
	private static final float[] WND_TEX_W = {WND_EASY_TEX_W, WND_NORMAL_TEX_W, WND_HARD_TEX_W};
	private static final float[] WND_TEX_H = {WND_EASY_TEX_H, WND_NORMAL_TEX_H, WND_HARD_TEX_H};
	
	/**
	 * Screen positions where each piece is drawn; the background fills 320x480 from (0,0).
	 */
	private static final float BG_POS_X = 0.0f;
	private static final float BG_POS_Y = 0.0f;
	
	private static final float DESCRIPTION_POS_X = 13.0f;
	private static final float DESCRIPTION_POS_Y = 21.0f;
	
	private static final float EASY_POS_X = 13.0f;
	private static final float EASY_POS_Y = 94.0f;
	
	private static final float NORMAL_POS_X = 120.0f;
	private static final float NORMAL_POS_Y = 94.0f;
	
	private static final float HARD_POS_X = 227.0f;
	private static final float HARD_POS_Y = 94.0f;
	
	/**
	 * STAGE, HIGH_SCORE and NUMBER positions are offsets from the top-left of a grid window, not
	 * screen positions.
	 */
	private static final float STAGE_POS_X = 0.0f;
	private static final float STAGE_POS_Y = 8.0f;
	
	private static final float HIGH_SCORE_POS_X = 1.0f;
	private static final float HIGH_SCORE_POS_Y = 32.0f;
	
	/**
	 * This is the top-left of the first grid window. Each column adds 104 + 2 and each row adds 80
	 * + 2, giving x of 2, 108 and 214 and y of 126, 208, 290 and 372.
	 */
	private static final float WND_POS_X = 2.0f;
	private static final float WND_POS_Y = 126.0f;

	private static final float NUMBER_POS_X = 4.0f;
	private static final float NUMBER_POS_Y = 52.0f;
	
	/**
	 * A marker stored in mHighScore for stages not cleared; draw tests for it to show the lock
	 * window instead of a score.
	 */
	private static final int LOCKED = -1;

	private static final float BACK_IMAGE_X = 0.0f;
	private static final float BACK_IMAGE_Y = 0.0f;
	private static final float BACK_IMAGE_W = 88.0f;
	private static final float BACK_IMAGE_H = 80.0f;

	/**
	 * The button region is 88x80 pixels at the sheet origin, so BACK_TEX_W = 88/256 = 0.34375 and
	 * BACK_TEX_H = 80/256 = 0.3125.
	 */
	private static final float BACK_TEX_U = BACK_IMAGE_X / OBJ_1_FILE_W;
	private static final float BACK_TEX_V = BACK_IMAGE_Y / OBJ_1_FILE_H;
	private static final float BACK_TEX_W = BACK_IMAGE_W / OBJ_1_FILE_W;
	private static final float BACK_TEX_H = BACK_IMAGE_H / OBJ_1_FILE_H;

	private static final float BACK_POS_X = 240.0f;
	private static final float BACK_POS_Y = 7.0f;
	
	private MyButton mBack;
	/**
	 * Indexed as [difficulty 0..2][stage 0..3] and filled only in the constructor, so it is a
	 * snapshot of Preference at the moment the scene is built.
	 */
	private int mHighScore[][];
	private boolean mIsSelected;
	/**
	 * Set by onKeyDown on BACK and read by the next proc.
	 */
	private boolean mIsToBack;

	public SceneResult() {
		// All sheets are pushed onto the load stack first, and reserveLoad is then called once.
		for (TextureInfo info : TEXTURE_INFO_LIST) {
			MyRenderer.pushLoadStack(info);
		}
		MyRenderer.reserveLoad();
		createButton();
		mHighScore = new int[3][4];
		for (int i = 0; i < 3; ++i) {
			for (int j = 0; j < 4; ++j) {
				// Only cleared stages read a stored score, taking element 0 of the loaded array;
				// every other cell gets LOCKED.
				if (Preference.checkStageClear(i, j)) {
					mHighScore[i][j] = Preference.prefHighScoreLoad(i, j)[0];
				} else {
					mHighScore[i][j] = LOCKED;
				}
			}
		}
		mIsSelected = false;
		mIsToBack = false;
	}

	@Override
	public int init(int id) {
		return S_PROC;
	}

	@Override
	public int proc(int id) {
		// The default is S_RELEASE, so both exit branches return it; only the branch with no input
		// switches to S_PROC and keeps the scene running.
		int retVal = S_RELEASE;
		mBack.update();
		// A button press and the BACK key take the same path: play se_01 and set
		// MyGameThread.SCENE to 1. update is called first each tick.
		if (mBack.checkAction()) {
			MySE.play(R.raw.se_01);
			MyGameThread.SCENE = 1;
		} else if (mIsToBack) {
			MySE.play(R.raw.se_01);
			MyGameThread.SCENE = 1;
		} else {
			retVal = S_PROC;
		}
		return retVal;
	}

	@Override
	public int release(int id) {
		// Queues a release by resource id for each sheet the constructor loaded, then calls
		// reserveRelease once and clears ActorTask before returning 2.
		for (TextureInfo info : TEXTURE_INFO_LIST) {
			MyRenderer.pushReleaseStack(info.resId);
		}
		MyRenderer.reserveRelease();
		ActorTask.clear();
		return 2;
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		// Blending stays on for every draw call below and is disabled again at the end of draw.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Calls run in painter's order: background, description, back button and the three
		// difficulty labels, then the grid. Each later call draws over the earlier ones.
		GraphicUtil.drawTexture(
				gl, BG_POS_X, BG_POS_Y, BG_IMAGE_W, BG_IMAGE_H,
				texture[T.Clear.BG], BG_TEX_U, BG_TEX_V, BG_TEX_W, BG_TEX_H,
				1.0f, 1.0f, 1.0f, 1.0f);
		GraphicUtil.drawTexture(
				gl, DESCRIPTION_POS_X, DESCRIPTION_POS_Y, DESCRIPTION_IMAGE_W, DESCRIPTION_IMAGE_H,
				texture[T.DESCRIPTION], DESCRIPTION_TEX_U, DESCRIPTION_TEX_V, DESCRIPTION_TEX_W, DESCRIPTION_TEX_H,
				1.0f, 1.0f, 1.0f, 1.0f);
		mBack.draw(gl, texture);
		GraphicUtil.drawTexture(
				gl, EASY_POS_X, EASY_POS_Y, EASY_IMAGE_W, EASY_IMAGE_H,
				texture[T.Result.OBJ_1], EASY_TEX_U, EASY_TEX_V, EASY_TEX_W, EASY_TEX_H,
				1.0f, 1.0f, 1.0f, 1.0f);
		GraphicUtil.drawTexture(
				gl, NORMAL_POS_X, NORMAL_POS_Y, NORMAL_IMAGE_W, NORMAL_IMAGE_H,
				texture[T.Result.OBJ_1], NORMAL_TEX_U, NORMAL_TEX_V, NORMAL_TEX_W, NORMAL_TEX_H,
				1.0f, 1.0f, 1.0f, 1.0f);
		GraphicUtil.drawTexture(
				gl, HARD_POS_X, HARD_POS_Y, HARD_IMAGE_W, HARD_IMAGE_H,
				texture[T.Result.OBJ_1], HARD_TEX_U, HARD_TEX_V, HARD_TEX_W, HARD_TEX_H,
				1.0f, 1.0f, 1.0f, 1.0f);

		// i picks the column and difficulty, and j picks the row and stage. A cleared cell draws
		// its window, stage label, high-score label and number; a locked cell draws only the lock
		// window.
		for (int i = 0; i < 3; ++i) {
			for (int j = 0; j < 4; ++j) {
				if (mHighScore[i][j] != LOCKED) {
					GraphicUtil.drawTexture(
							gl, WND_POS_X + i * (WND_EASY_IMAGE_W + 2), WND_POS_Y + j * (WND_NORMAL_IMAGE_H + 2), WND_EASY_IMAGE_W, WND_EASY_IMAGE_H,
							texture[T.Result.OBJ_1], WND_TEX_U[i], WND_TEX_V[i], WND_TEX_W[i], WND_TEX_H[i],
							1.0f, 1.0f, 1.0f, 1.0f);
					// The stage label's v coordinate moves down 24 pixels per row; for example, j
					// = 3 samples from (160 + 72) / 256 = 0.90625.
					GraphicUtil.drawTexture(
							gl, WND_POS_X + i * (WND_EASY_IMAGE_W + 2) + STAGE_POS_X, WND_POS_Y + j * (WND_NORMAL_IMAGE_H + 2) + STAGE_POS_Y, STAGE_IMAGE_W, STAGE_IMAGE_H,
							texture[T.Result.OBJ_1], STAGE_TEX_U, STAGE_TEX_V + j * STAGE_IMAGE_H / OBJ_1_FILE_W, STAGE_TEX_W, STAGE_TEX_H,
							1.0f, 1.0f, 1.0f, 1.0f);
					GraphicUtil.drawTexture(
							gl, WND_POS_X + i * (WND_EASY_IMAGE_W + 2) + HIGH_SCORE_POS_X, WND_POS_Y + j * (WND_NORMAL_IMAGE_H + 2) + HIGH_SCORE_POS_Y, HIGH_SCORE_IMAGE_W, HIGH_SCORE_IMAGE_H,
							texture[T.Result.OBJ_1], HIGH_SCORE_TEX_U, HIGH_SCORE_TEX_V, HIGH_SCORE_TEX_W, HIGH_SCORE_TEX_H,
							1.0f, 1.0f, 1.0f, 1.0f);
					// The score is drawn 4 px right of and 52 px below the window corner, in 16x24
					// digit cells.
					GraphicUtil.drawNumbers(
							gl, WND_POS_X + i * (WND_EASY_IMAGE_W + 2) + NUMBER_POS_X, WND_POS_Y + j * (WND_NORMAL_IMAGE_H + 2) + NUMBER_POS_Y, 16.0f, 24.0f, texture, mHighScore[i][j], 6,
							GraphicUtil.Alignment.RIGHT, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1);
				} else {
					GraphicUtil.drawTexture(
							gl, WND_POS_X + i * (WND_EASY_IMAGE_W + 2), WND_POS_Y + j * (WND_NORMAL_IMAGE_H + 2), WND_EASY_IMAGE_W, WND_EASY_IMAGE_H,
							texture[T.Result.OBJ_1], WND_LOCK_TEX_U, WND_LOCK_TEX_V, WND_LOCK_TEX_W, WND_LOCK_TEX_H,
							1.0f, 1.0f, 1.0f, 1.0f);
				}
			}
		}
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void touched(MotionEvent e, float x, float y) {
		// Every action falls through to default, so the back button receives downs, moves and ups
		// alike.
		switch (e.getAction() & MotionEvent.ACTION_MASK) {
		default:
			mBack.touched(e, x, y);
		}
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onKeyDown(int keyCode) {
		// Only the BACK key is handled, and the flag is acted on in the next proc rather than
		// here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mIsToBack = true;
		}
	}

	private void createButton() {
		// Places the 88x80 back button at (240, 7) using texture slot T.Result.OBJ_2.
		mBack = new MyButton(
				BACK_POS_X, BACK_POS_Y,
				BACK_IMAGE_W, BACK_IMAGE_H,
				T.Result.OBJ_2,
				new float[]{BACK_TEX_U, BACK_TEX_U, BACK_TEX_W}, new float[]{BACK_TEX_V, BACK_TEX_V, BACK_TEX_V},
				BACK_TEX_W, BACK_TEX_H,
				1.0f, 1.0f, 1.0f, 1.0f);
		mBack.setIsDraw(true);
		mBack.setIsUndulate(true);
		mBack.setEffectiveAngle(0);
	}

}
