/*
 * Runs the in-game pause overlay. changeState only records a pause or resume request, and the next
 * stateCheck applies it while also updating the buttons, the exit dialog, retry, sound and
 * vibration settings, the highlight sweep and the free-version ad position. While paused, draw
 * renders a translucent backdrop, the stage bar, the buttons and a sideways-scrolling row of wave
 * pages held in five slots around the selected wave. touched feeds every button and tracks drags
 * in the page area; updateLog then turns a flick or half-page drag into a one-page step and eases
 * the offset back. The static createDinamicText must run before draw.
 */
package jp.co.evsato.dot_ranger_free;

import android.os.Handler;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MyBGM;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Dialog.DialogUtil;
import jp.co.evsato.dot_ranger_free.Dialog.ExitAlertDialog;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;
import jp.co.evsato.dot_ranger_free.Wave.GroupPattern;
import jp.co.evsato.dot_ranger_free.Wave.WavePattern;

public class PauseMenu {
	public static final int INPUT_NONE = 0;
	public static final int INPUT_PAUSE = 1;
	public static final int INPUT_RESUME = 2;
	private static final float BG_POS_X = 0.0f;
	private static final float BG_POS_Y = 0.0f;
	private static final float BG_FILE_W = 512.0f;
	private static final float BG_FILE_H = 512.0f;
	private static final float BG_IMAGE_X = 0.0f;
	private static final float BG_IMAGE_Y = 0.0f;
	private static final float BG_IMAGE_W = 320.0f;
	private static final float BG_IMAGE_H = 480.0f;
	/**
	 * Texture coordinates are the pixel rectangle divided by the sheet size; the backdrop's
	 * 320x480 region of a 512x512 sheet gives width 0.625 and height 0.9375.
	 */
	private static final float BG_TEX_U = BG_IMAGE_X / BG_FILE_W;
	private static final float BG_TEX_V = BG_IMAGE_Y / BG_FILE_H;
	private static final float BG_TEX_W = BG_IMAGE_W / BG_FILE_W;
	private static final float BG_TEX_H = BG_IMAGE_H / BG_FILE_H;
	private static final float BAR_POS_X = 0.0f;
	private static final float BAR_POS_Y = 79.0f;
	private static final float OBJ_FILE_W = 256.0f;
	private static final float OBJ_FILE_H = 256.0f;
	private static final float BAR_IMAGE_X = 0.0f;
	private static final float BAR_IMAGE_Y = 0.0f;
	private static final float BAR_IMAGE_W = 160.0f;
	private static final float BAR_IMAGE_H = 32.0f;
	/**
	 * The bar's 160-pixel region is width 0.625 of the 256-pixel sheet, yet draw stretches it
	 * across the full 320 screen width.
	 */
	private static final float BAR_TEX_U = BAR_IMAGE_X / OBJ_FILE_W;
	private static final float BAR_TEX_V = BAR_IMAGE_Y / OBJ_FILE_H;
	private static final float BAR_TEX_W = BAR_IMAGE_W / OBJ_FILE_W;
	private static final float BAR_TEX_H = BAR_IMAGE_H / OBJ_FILE_H;
	private static final float STAGE_POS_X = 76.0f;
	private static final float STAGE_POS_Y = 83.0f;
	private static final float STAGE_IMAGE_X = 0.0f;
	private static final float STAGE_IMAGE_Y = 32.0f;
	private static final float STAGE_IMAGE_W = 168.0f;
	private static final float STAGE_IMAGE_H = 24.0f;
	/**
	 * Stage labels are stacked 24 pixels apart in the sheet; draw adds floor times STAGE_TEX_H to
	 * V to pick the current floor's label.
	 */
	private static final float STAGE_TEX_U = STAGE_IMAGE_X / OBJ_FILE_W;
	private static final float STAGE_TEX_V = STAGE_IMAGE_Y / OBJ_FILE_H;
	private static final float STAGE_TEX_W = STAGE_IMAGE_W / OBJ_FILE_W;
	private static final float STAGE_TEX_H = STAGE_IMAGE_H / OBJ_FILE_H;
	/**
	 * The highlight starts at -84, exactly its own width left of the screen, so it stays hidden
	 * until stateCheck moves it.
	 */
	private static final float FLASH_POS_X = -84.0f;
	private static final float FLASH_POS_Y = 79.0f;
	private static final float FLASH_IMAGE_X = 76.0f;
	private static final float FLASH_IMAGE_Y = 128.0f;
	private static final float FLASH_IMAGE_W = 84.0f;
	private static final float FLASH_IMAGE_H = 32.0f;
	private static final float FLASH_TEX_U = FLASH_IMAGE_X / OBJ_FILE_W;
	private static final float FLASH_TEX_V = FLASH_IMAGE_Y / OBJ_FILE_H;
	private static final float FLASH_TEX_W = FLASH_IMAGE_W / OBJ_FILE_W;
	private static final float FLASH_TEX_H = FLASH_IMAGE_H / OBJ_FILE_H;
	private static final float QUIT_POS_X = 0.0f;
	private static final float QUIT_POS_Y = 21.0f;
	private static final float QUIT_IMAGE_X = 128.0f;
	private static final float QUIT_IMAGE_Y = 80.0f;
	private static final float QUIT_IMAGE_W = 64.0f;
	private static final float QUIT_IMAGE_H = 56.0f;
	private static final float QUIT_TEX_U = QUIT_IMAGE_X / OBJ_FILE_W;
	private static final float QUIT_TEX_V = QUIT_IMAGE_Y / OBJ_FILE_H;
	private static final float QUIT_TEX_W = QUIT_IMAGE_W / OBJ_FILE_W;
	private static final float QUIT_TEX_H = QUIT_IMAGE_H / OBJ_FILE_H;
	private MyButton mQuitBtn;
	private static final float BGM_POS_X = 79.0f;
	private static final float BGM_POS_Y = 34.0f;
	private static final float BGM_IMAGE_X = 112.0f;
	private static final float BGM_IMAGE_Y = 0.0f;
	private static final float BGM_IMAGE_W = 48.0f;
	private static final float BGM_IMAGE_H = 40.0f;
	private static final float BGM_TEX_U = BGM_IMAGE_X / OBJ_FILE_W;
	private static final float BGM_TEX_V = BGM_IMAGE_Y / OBJ_FILE_H;
	private static final float BGM_TEX_W = BGM_IMAGE_W / OBJ_FILE_W;
	private static final float BGM_TEX_H = BGM_IMAGE_H / OBJ_FILE_H;
	private MyButton mBGMBtn;
	private static final float VIBRATION_POS_X = 137.0f;
	private static final float VIBRATION_POS_Y = 34.0f;
	private static final float VIBRATION_IMAGE_X = 160.0f;
	private static final float VIBRATION_IMAGE_Y = 0.0f;
	private static final float VIBRATION_IMAGE_W = 48.0f;
	private static final float VIBRATION_IMAGE_H = 40.0f;
	private static final float VIBRATION_TEX_U = VIBRATION_IMAGE_X / OBJ_FILE_W;
	private static final float VIBRATION_TEX_V = VIBRATION_IMAGE_Y / OBJ_FILE_H;
	private static final float VIBRATION_TEX_W = VIBRATION_IMAGE_W / OBJ_FILE_W;
	private static final float VIBRATION_TEX_H = VIBRATION_IMAGE_H / OBJ_FILE_H;
	private MyButton mVibBtn;
	private static final float SE_POS_X = 191.0f;
	private static final float SE_POS_Y = 34.0f;
	private static final float SE_IMAGE_X = 56.0f;
	private static final float SE_IMAGE_Y = 0.0f;
	private static final float SE_IMAGE_W = 56.0f;
	private static final float SE_IMAGE_H = 40.0f;
	private static final float SE_TEX_U = SE_IMAGE_X / OBJ_FILE_W;
	private static final float SE_TEX_V = SE_IMAGE_Y / OBJ_FILE_H;
	private static final float SE_TEX_W = SE_IMAGE_W / OBJ_FILE_W;
	private static final float SE_TEX_H = SE_IMAGE_H / OBJ_FILE_H;
	private MyButton mSEBtn;
	private static final float RESUME_POS_X = 262.0f;
	private static final float RESUME_POS_Y = 34.0f;
	private static final float RESUME_IMAGE_X = 0.0f;
	private static final float RESUME_IMAGE_Y = 0.0f;
	private static final float RESUME_IMAGE_W = 56.0f;
	private static final float RESUME_IMAGE_H = 40.0f;
	private static final float RESUME_TEX_U = RESUME_IMAGE_X / OBJ_FILE_W;
	private static final float RESUME_TEX_V = RESUME_IMAGE_Y / OBJ_FILE_H;
	private static final float RESUME_TEX_W = RESUME_IMAGE_W / OBJ_FILE_W;
	private static final float RESUME_TEX_H = RESUME_IMAGE_H / OBJ_FILE_H;
	private MyButton mResumeBtn;
	private static final float RETRY_POS_X = 32.0f;
	private static final float RETRY_POS_Y = 372.0f;
	private static final float OBJ_GAMEOVER_FILE_W = 512.0f;
	private static final float OBJ_GAMEOVER_FILE_H = 512.0f;
	private static final float RETRY_IMAGE_X = 0.0f;
	private static final float RETRY_IMAGE_Y = 56.0f;
	private static final float RETRY_IMAGE_W = 272.0f;
	private static final float RETRY_IMAGE_H = 64.0f;
	/**
	 * The retry button is cut from the game-over sheet, not the icon sheet; 272/512 gives a width
	 * of 0.53125.
	 */
	private static final float RETRY_TEX_U = RETRY_IMAGE_X / OBJ_GAMEOVER_FILE_W;
	private static final float RETRY_TEX_V = RETRY_IMAGE_Y / OBJ_GAMEOVER_FILE_H;
	private static final float RETRY_TEX_W = RETRY_IMAGE_W / OBJ_GAMEOVER_FILE_W;
	private static final float RETRY_TEX_H = RETRY_IMAGE_H / OBJ_GAMEOVER_FILE_H;
	private MyButton mRetryBtn;
	private static final float REST_NUM_POS_X = 198.0f;
	private static final float REST_NUM_POS_Y = 382.0f;
	private static final float OBJ_ICON_FILE_W = 256.0f;
	private static final float OBJ_ICON_FILE_H = 256.0f;
	/**
	 * Distance in pixels between the last two move events; a release faster than this counts as a
	 * flick.
	 */
	private static final float FLICK_MPF = 5.0f;
	private static final int FLICK_QUEUE = 5;
	private static final int AD_SHOW_FRAME = 60;
	/**
	 * 180 frames after pausing, stateCheck moves the ad back from its pause position.
	 */
	private static final int AD_OVERLAP_FRAME = AD_SHOW_FRAME * 3;
	/**
	 * Horizontal distance between neighbouring wave pages; a drag beyond half of it, 120.5, also
	 * turns a page.
	 */
	private static final float SPEC_PAGE_WIDTH = 241.0f;
	/**
	 * Only touches starting with y in [120, 368) begin a page drag, and pages are drawn from this
	 * top edge.
	 */
	private static final float SPEC_AREA_TOP = 120.0f;
	private static final float SPEC_AREA_BOTTOM = 368.0f;
	/**
	 * Number of page slots kept ready: the selected wave plus two on each side.
	 */
	public static final int STANDBY_LOG_NUM = 5;
	/**
	 * Shared by every instance: three text objects per page slot, built by createDinamicText.
	 */
	private static DinamicText[][] sDTInterface;
	private boolean mIsPause;
	private boolean mIsQuit;
	/**
	 * Pending request from changeState or the resume button, consumed and reset at the end of
	 * stateCheck.
	 */
	private int mInput;
	private boolean[] mIsEncounterList;
	private float mFlashX;
	/**
	 * Frame counter for the highlight sweep; starting at 70 makes the first sweep begin 110 paused
	 * updates in.
	 */
	private int mFlashTimer;
	/**
	 * Continue count read once at construction; retry is accepted only while it is above zero.
	 */
	private int mContinues;
	/**
	 * Window of page slots around mLogTarget, holding entries of mLogList, or null where the index
	 * runs past either end; mIsEncounter runs parallel to it.
	 */
	private Log[] mLog;
	private boolean[] mIsEncounter;
	private int mLogLength;
	/**
	 * Index into mLogList of the centred page.
	 */
	private int mLogTarget;
	private float mDragStartX;
	private float mPrevX;
	private float mLastX;
	/**
	 * Horizontal page offset in pixels: it follows the finger during a drag and eases toward zero
	 * otherwise.
	 */
	private float mDragMoveX;
	/**
	 * Pending page step of -1, 0 or +1, set on release and applied by updateLog.
	 */
	private int mScrollStack;
	private Log[] mLogList;
	private boolean mIsSpecDrag;
	private int mAdTimer;

	public PauseMenu() {
		mIsPause = false;
		mIsQuit = false;
		mInput = INPUT_NONE;
		mFlashX = 0.0f;
		mFlashTimer = 70;
		mContinues = GameSystem.getContinues();
		createButton();
		mLog = new Log[STANDBY_LOG_NUM];
		mIsEncounter = new boolean[STANDBY_LOG_NUM];
		// createLog reads the floor from GameSystem and must run before updateLog indexes
		// mLogList.
		createLog();
		mLogTarget = 0;
		mIsSpecDrag = false;
		mPrevX = 0.0f;
		mLastX = 0.0f;
		mScrollStack = 0;
	}

	public void draw(GL10 gl, int[] textures) {
		if (!mIsPause) return;
		int i;
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The backdrop is drawn at 0.8 alpha so the game shows through.
		GraphicUtil.drawTexture(gl, BG_POS_X, BG_POS_Y, BG_IMAGE_W, BG_IMAGE_H,
				textures[T.PauseMenu.BG], BG_TEX_U, BG_TEX_V, BG_TEX_W, BG_TEX_H,
				1.0f, 1.0f, 1.0f, 0.8f);
		GraphicUtil.drawTexture(gl, BAR_POS_X, BAR_POS_Y, 320.0f, BAR_IMAGE_H,
				textures[T.PauseMenu.OBJ], BAR_TEX_U, BAR_TEX_V, BAR_TEX_W, BAR_TEX_H,
				1.0f, 1.0f, 1.0f, 1.0f);
		GraphicUtil.drawTexture(gl, STAGE_POS_X, STAGE_POS_Y, STAGE_IMAGE_W, STAGE_IMAGE_H,
				textures[T.PauseMenu.OBJ], STAGE_TEX_U, STAGE_TEX_V + GameSystem.getFloor() * STAGE_TEX_H, STAGE_TEX_W, STAGE_TEX_H,
				1.0f, 1.0f, 1.0f, 1.0f);
		GraphicUtil.drawTexture(gl, FLASH_POS_X + mFlashX, FLASH_POS_Y, FLASH_IMAGE_W, FLASH_IMAGE_H,
				textures[T.PauseMenu.OBJ], FLASH_TEX_U, FLASH_TEX_V, FLASH_TEX_W, FLASH_TEX_H,
				1.0f, 1.0f, 1.0f, 1.0f);
		mResumeBtn.draw(gl, textures);
		mQuitBtn.draw(gl, textures);
		mBGMBtn.draw(gl, textures);
		mSEBtn.draw(gl, textures);
		mVibBtn.draw(gl, textures);
		mRetryBtn.draw(gl, textures);
		for (i = 0; i < STANDBY_LOG_NUM; i++) {
			if (mLog[i] == null) continue;
			// Slot 2 is the centred page at x 56 and its neighbours sit 241 apart, so slot 1 is at
			// -185 and slot 3 at 297 before the drag offset is added.
			float x = 56.0f + SPEC_PAGE_WIDTH * (i - STANDBY_LOG_NUM / 2) + mDragMoveX;
			// skip pages that lie completely off screen
			if (x >= 320.0f || x + 209.0f < 0.0f) continue;
			mLog[i].drawGroupLog(gl, textures, sDTInterface[i], x, SPEC_AREA_TOP, mIsEncounter[i]);
		}
		gl.glDisable(GL10.GL_BLEND);
	}

	public boolean getIsPause() {
		return mIsPause;
	}

	/**
	 * Builds the 5x3 text table with ids numbered consecutively from T.Text.Pause.HEAD, so slot i,
	 * row j gets HEAD + 3*i + j; slot 1, row 2 uses HEAD + 5.
	 */
	public static void createDinamicText() {
		int i, j, n;
		n = 0;
		sDTInterface = new DinamicText[STANDBY_LOG_NUM][3];
		for (i = 0; i < STANDBY_LOG_NUM; i++) {
			for (j = 0; j < 3; j++) {
				sDTInterface[i][j] = new DinamicText(T.Text.Pause.HEAD + n);
				sDTInterface[i][j].setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
				n++;
			}
		}
	}

	/**
	 * Creates all six buttons. The BGM, vibration and SE buttons get button type 1 and a starting
	 * toggle taken from the current setting, which stateCheck reads back after presses.
	 */
	public void createButton() {
		mQuitBtn = new MyButton(QUIT_POS_X, QUIT_POS_Y, QUIT_IMAGE_W, QUIT_IMAGE_H,
				T.PauseMenu.ICON, new float[] {0.5f, 0.5f, 0.5f}, new float[] {0.53125f, 0.3125f, 0.3125f},
				QUIT_TEX_W, QUIT_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		mQuitBtn.setIsDraw(true);
		mQuitBtn.setIsSwing(true);
		mQuitBtn.setEffectiveWait(180);
		mQuitBtn.setEffectiveTimer(60);
		mBGMBtn = new MyButton(BGM_POS_X, BGM_POS_Y, BGM_IMAGE_W, BGM_IMAGE_H,
				T.PauseMenu.ICON, new float[] {0.4375f, 0.4375f, 0.4375f}, new float[] {0.15625f, 0.0f, 0.0f},
				BGM_TEX_W, BGM_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		mBGMBtn.setIsDraw(true);
		mBGMBtn.setIsSwing(true);
		mBGMBtn.setEffectiveWait(180);
		mBGMBtn.setEffectiveTimer(45);
		mBGMBtn.setToggle(MyBGM.getIsEnable());
		mBGMBtn.setButtonType(1);
		mVibBtn = new MyButton(VIBRATION_POS_X, VIBRATION_POS_Y, VIBRATION_IMAGE_W, VIBRATION_IMAGE_H,
				T.PauseMenu.ICON, new float[] {0.625f, 0.625f, 0.625f}, new float[] {0.15625f, 0.0f, 0.0f},
				VIBRATION_TEX_W, VIBRATION_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		mVibBtn.setIsDraw(true);
		mVibBtn.setIsSwing(true);
		mVibBtn.setEffectiveWait(180);
		mVibBtn.setEffectiveTimer(30);
		mVibBtn.setToggle(Global.mIsVibrate);
		mVibBtn.setButtonType(1);
		mSEBtn = new MyButton(SE_POS_X, SE_POS_Y, SE_IMAGE_W, SE_IMAGE_H,
				T.PauseMenu.ICON, new float[] {0.21875f, 0.21875f, 0.21875f}, new float[] {0.15625f, 0.0f, 0.0f},
				SE_TEX_W, SE_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		mSEBtn.setIsDraw(true);
		mSEBtn.setIsSwing(true);
		mSEBtn.setEffectiveWait(180);
		mSEBtn.setEffectiveTimer(15);
		mSEBtn.setToggle(MySE.getIsEnable());
		mSEBtn.setButtonType(1);
		mResumeBtn = new MyButton(RESUME_POS_X, RESUME_POS_Y, RESUME_IMAGE_W, RESUME_IMAGE_H,
				T.PauseMenu.ICON, new float[] {0.0f, 0.0f, 0.0f}, new float[] {0.15625f, 0.0f, 0.0f},
				RESUME_TEX_W, RESUME_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		mResumeBtn.setIsDraw(true);
		mResumeBtn.setIsSwing(true);
		mResumeBtn.setEffectiveWait(180);
		mResumeBtn.setEffectiveTimer(0);
		mRetryBtn = new MyButton(RETRY_POS_X, RETRY_POS_Y, RETRY_IMAGE_W, RETRY_IMAGE_H,
				T.GameOver.OBJ, new float[] {0.0f, 0.0f, 0.0f}, new float[] {0.109375f, 0.234375f, 0.109375f},
				RETRY_TEX_W, RETRY_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		mRetryBtn.setIsDraw(true);
	}

	/**
	 * Call once per frame. This alone advances the highlight, the page scroll and the ad timer,
	 * and it applies any pending pause or resume.
	 */
	public int stateCheck() {
		// 1 keeps the game running. 2 is returned when the exit dialog is answered or retry is
		// pressed with a continue left.
		int output = Scene.S_PROC;
		if (mIsPause) {
			mResumeBtn.update();
			mQuitBtn.update();
			mBGMBtn.update();
			mSEBtn.update();
			mVibBtn.update();
			mRetryBtn.update();
			// While the exit dialog is open, the other buttons' actions are not checked.
			if (ExitAlertDialog.isOpen()) {
				switch (ExitAlertDialog.getInput()) {
				case DialogUtil.ID_INPUT_POSITIVE:
					// Either dialog answer leaves the scene. Any other value keeps the menu waiting.
					return Scene.S_RELEASE;
				case DialogUtil.ID_INPUT_NEUTRAL:
					return Scene.S_RELEASE;
				default:
					break;
				}
			} else {
				// Quit only asks the dialog handler to open the exit dialog; the scene is left
				// later, when the dialog reports an answer.
				if (mQuitBtn.checkAction()) {
					MySE.play(R.raw.se_00);
					Handler han = DialogUtil.getHandler(DialogUtil.ID_EXIT_ALERT);
					han.sendMessage(DialogUtil.createMessage(DialogUtil.EVENT_TYPE_CREATE_DIALOG, null));
				}
				// The guard uses the mContinues snapshot from construction, while the count saved
				// below is read afresh from GameSystem.
				if (mRetryBtn.checkAction() && mContinues > 0) {//リトライボタンが押された
					MySE.play(R.raw.se_00);
					//難易度をあげる
					GameSystem.addMaskDifficulty(1);
					Player.setDifficulty();
					//コンティニュー数を減らす
					int continues = GameSystem.getContinues() - 1;
					GameSystem.setContinues(continues);
					Preference.prefContinuesSave(continues);
					//ゲームを再開させる
					MyGameThread.SCENE = 7;
					MyGameThread.PREV_SCENE = 1;
					return Scene.S_RELEASE;
				}
				if (mBGMBtn.checkAction()) {//BGMボタンが押された
					// A toggle that is on means sound is enabled, so mute is its negation.
					MyBGM.setMute(!mBGMBtn.getToggle());
				}
				if (mSEBtn.checkAction()) {//SEボタンが押された
					MySE.setMute(!mSEBtn.getToggle());
				}
				// Vibration is copied from its toggle on every update, not only when the button is
				// pressed.
				Global.mIsVibrate = mVibBtn.getToggle();
			}
			// sweep the highlight across the stage bar periodically
			mFlashTimer++;
			// From count 180 the highlight moves 22.444445 per update; after 18 steps it has
			// travelled 404, from -84 to 320, fully past the right edge, and the 19th update
			// resets it.
			if (mFlashTimer >= 180) {
				mFlashX += 22.444445f;
				if (mFlashTimer >= 198.0f) {
					mFlashX = 0.0f;
					mFlashTimer = 0;
				}
			}
			updateLog();
			// The ad returns to the bottom once the countdown ends; device height is scaled to the
			// 480-unit screen, so an 800-pixel display gives (800 - 75) * 0.6 + 0.5, truncated to
			// 435.
			if (Global.mIsFreeVersion && mAdTimer > 0) {
				if (--mAdTimer <= 0) {
					int h = Global.mainActivity.getDeviceHeight();
					int adY = (int)((h - 75) * (480.0f / h) + 0.5f);
					MainActivity.setAdPos(adY);
				}
			}
		}
		// Pause and resume requests are applied after the paused updates; the early returns above
		// skip this and leave mInput pending.
		switch (mInput) {
		case INPUT_PAUSE:
			MySE.play(R.raw.se_00);
			pause();
			break;
		case INPUT_RESUME:
			MySE.play(R.raw.se_01);
			resume();
			break;
		default:
		}
		mInput = INPUT_NONE;
		return output;
	}

	/**
	 * Every button sees the event whether or not the menu is paused; the resume button's toggle
	 * serves as a one-shot press signal and is cleared once turned into INPUT_RESUME.
	 */
	public void touched(MotionEvent event, float x, float y) {
		mResumeBtn.touched(event, x, y);
		mQuitBtn.touched(event, x, y);
		mBGMBtn.touched(event, x, y);
		mSEBtn.touched(event, x, y);
		mVibBtn.touched(event, x, y);
		mRetryBtn.touched(event, x, y);
		if (mResumeBtn.getToggle()) {
			mInput = INPUT_RESUME;
			mResumeBtn.setToggle(false);
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN :
			if (SPEC_AREA_TOP <= y && y < SPEC_AREA_BOTTOM) {
				// Storing the start relative to the current offset lets a drag catch a page
				// mid-ease without it jumping.
				mDragStartX = x - mDragMoveX;
				mLastX = x;
				mPrevX = x;
				mIsSpecDrag = true;
			}
			break;
		case MotionEvent.ACTION_MOVE :
			if (mIsSpecDrag) {
				mDragMoveX = x - mDragStartX;
				// Keeping the previous and latest x gives the distance of the last move, used as
				// the flick speed on release.
				mPrevX = mLastX;
				mLastX = x;
			}
			break;
		case MotionEvent.ACTION_UP :
			if (mIsSpecDrag) {
				// Later tests win, so a drag beyond half a page decides the direction even against
				// a flick; a slow drag to -130 gives +1, the next page.
				float mpf = mLastX - mPrevX;
				if (mpf < -FLICK_MPF) mScrollStack = 1;
				if (mpf > +FLICK_MPF) mScrollStack = -1;
				if (mDragMoveX < -SPEC_PAGE_WIDTH/2) mScrollStack = 1;
				if (mDragMoveX > +SPEC_PAGE_WIDTH/2) mScrollStack = -1;
				mDragStartX = 0.0f;
			}
			mIsSpecDrag = false;
			break;
		}
	}

	/**
	 * Centres the page at index getWave() - 1 and fills the slots before the first paused draw.
	 */
	private void pause() {
		mLogTarget = GameSystem.getWave() - 1;
		updateLog();
		if (Global.mIsFreeVersion) {
			// In the free version the ad is shown at y 372, the retry button's row, for 180
			// frames, and Global.mAdShowTimer is set to -1 while paused.
			mAdTimer = AD_OVERLAP_FRAME;
			MainActivity.setAdVisibility(true);
			MainActivity.setAdPos(372);
			Global.mAdShowTimer = -1;
		}
		mIsPause = true;
	}

	/**
	 * Moves the ad back to the bottom with the same height scaling as stateCheck and sets
	 * Global.mAdShowTimer to 60.
	 */
	private void resume() {
		if (Global.mIsFreeVersion) {
			int h = Global.mainActivity.getDeviceHeight();
			int adY = (int)((h - 75) * (480.0f / h) + 0.5f);
			MainActivity.setAdPos(adY);
			Global.mAdShowTimer = AD_SHOW_FRAME;
		}
		mIsPause = false;
	}

	private void quit() {
		mIsQuit = true;
	}

	/**
	 * Only records the request, and the next stateCheck applies it; calling this again before then
	 * sets the same request.
	 */
	public void changeState() {
		if (!mIsPause) {
			mInput = PauseMenu.INPUT_PAUSE;
		} else {
			mInput = PauseMenu.INPUT_RESUME;
		}
	}

	/**
	 * Builds one page per group pattern in the current floor's wave table; encounter flags come
	 * from saved preferences keyed by difficulty, floor and one-based wave number.
	 */
	private void createLog() {
		int i;
		GroupPattern[] gp = WavePattern.getWaveTable(GameSystem.getFloor(), true);
		mLogLength = gp.length;
		mLogList = new Log[mLogLength];
		mIsEncounterList = new boolean[mLogLength];
		for (i = 0; i < mLogLength; i++) {
			mLogList[i] = new Log();
			mLogList[i].setting(gp[i].mType, gp[i].mData.length);
			mIsEncounterList[i] = Preference.checkEncounter(Global.mDifficulty, GameSystem.getFloor(), i + 1);
		}
	}

	/**
	 * Applies a pending scroll, refills the five slots around mLogTarget and eases the offset.
	 */
	private void updateLog() {
		int i;
		if (mScrollStack != 0) {
			int logTargetNext = mLogTarget + mScrollStack;
			if (logTargetNext >= 0 && logTargetNext < mLogLength) {
				mLogTarget = mLogTarget + mScrollStack;
				// Shifting the offset by a page width as the target moves keeps pages where the
				// finger left them: a release at -130 that steps forward leaves 111, which then
				// eases to zero.
				mDragMoveX += SPEC_PAGE_WIDTH * mScrollStack;
			}
			mScrollStack = 0;
		}
		for (i = 0; i < STANDBY_LOG_NUM; i++) {
			// Slot i shows index mLogTarget + i - 2; with target 0, slots 0 and 1 become null.
			int n = mLogTarget + (i - STANDBY_LOG_NUM / 2);
			if (n >= 0 && n < mLogLength) {
				int type = WavePattern.getWaveTable(GameSystem.getFloor(), true)[n].mType;
				int wave = n;
				// A boss page counts as passed only once getWave() exceeds n + 1, one wave later
				// than other pages.
				if (EnemySystem.isBoss(type)) {
					wave = n + 1;
				}
				boolean isPassed = (wave < GameSystem.getWave());
				mLog[i] = mLogList[n];
				// The flag handed to drawGroupLog is true for passed waves or for waves recorded
				// in preferences.
				mIsEncounter[i] = isPassed || mIsEncounterList[n];
			} else {
				mLog[i] = null;
			}
		}
		if (!mIsSpecDrag) {
			// Without a finger down the offset shrinks by a fifth per update, 111 to 88.8 to
			// 71.04, and snaps to zero once inside (-1, 1).
			if (mDragMoveX <= -1.0f || 1.0f <= mDragMoveX) {
				mDragMoveX *= 0.8f;
			} else {
				mDragMoveX = 0.0f;
			}
		}
	}
}
