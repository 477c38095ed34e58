/*
 * Runs the title screen. The constructor builds three menu buttons from saved system data, sets up
 * timed alpha effects and restarts the title music. Each frame, proc updates the buttons and
 * advances the logo and glow effects through brightEffect. When a button acts, proc sets
 * MyGameThread.SCENE and returns S_RELEASE, and release then resets shared game state. draw layers
 * the background, the additive logo and glows, an optional FREE badge, the buttons and a white
 * filter, while the inner EffectObject turns one shared frame counter, looping every 540 frames,
 * into alpha values.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MyBGM;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Debugger.Debugger;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

//==============================================================================
public class SceneTitle extends Scene {
	/**
	 * Values for mMode. proc has branches only for VIEW_LOGO and SELECT_MENU, so in MOVE_MENU only
	 * the button updates run each frame.
	 */
	public static final int VIEW_LOGO = 0;
	public static final int MOVE_MENU = 1;
	public static final int SELECT_MENU = 2;
	
	/**
	 * Loops in proc, draw and touched use this as the bound of mButton, which createButton sizes
	 * to 3 to match.
	 */
	public static final int BUTTON_MAX = 3;

	//================================
	//  Constants
	//================================
	private static final boolean INTRO_EFFECT = false;
	//エフェクトの周期（フレーム数）
	private static final int EFFECT_PERIOD = 540;

	private static final boolean ENABLE_FREE_MODE_BUTTON = false;
	
	//================================
	//  Variables
	//================================
	//オブジェクトたち
	private MyButton[] mButton;
	/**
	 * Created only when Global.APP_MODE is DEV, so every use of it sits behind the same DEV check.
	 */
	private MyButton mFreeVerButton;
	
	/**
	 * Shared by all instances, and stays null until createDinamicText runs.
	 */
	private static DinamicText version;
	//輝きの表示位置
	private static final float[] BRIGHT_TEX_X = {
		24.0f, 80.0f, 192.0f
	};
	/**
	 * Paired by index with BRIGHT_TEX_X: glow i is drawn at (BRIGHT_TEX_X[i], BRIGHT_TEX_Y[i])
	 * with alpha from mBrightAlpha[i], e.g. glow 1 at (80, 48).
	 */
	private static final float[] BRIGHT_TEX_Y = {
		152.0f, 48.0f, 16.0f
	};

	//動的テキスト
	private static DinamicText[] dtStart;
	static {
		// Built once at class load: three texts with consecutive ids T.Text.Title.BUTTON, +1 and
		// +2, each centred by auto size.
		dtStart = new DinamicText[3];
		for(int i = 0; i < 3; i++) {
			dtStart[i] = new DinamicText(T.Text.Title.BUTTON+i);
			dtStart[i].setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
		}
	}
	
	/**
	 * Logo alpha rises from 0 to 0.5 over frames 300–390 and holds at 0.5 for 60 frames. From
	 * frame 450 it falls to 0 over 90 frames, finishing as the 540-frame timeline wraps to 0.
	 */
	private EffectObject mLogoAlpha;
	/**
	 * Each glow flashes up to 1 over 30 frames and back to 0 over the next 30. The flashes start
	 * at frames 30, 180 and 330, so the three glows light in turn, 150 frames apart.
	 */
	private EffectObject[] mBrightAlpha;
	
	private float mPartyX, mPartyY, mPartyW, mPartyH;
	/**
	 * Alpha of the full-screen white rectangle drawn while mIsFilter is set; VIEW_LOGO lowers it
	 * by mAlphaMinus each frame.
	 */
	private float mFilterAlpha = 0.0f;
	/**
	 * Per-frame fade step. It grows by 0.01 on each frame once the filter alpha is under 0.73, so
	 * the fade speeds up: after ten such frames the step is 0.001 + 0.1 = 0.101.
	 */
	private float mAlphaMinus = 0.001f;
	private boolean mIsFilter = false;
	
	//イントロ用タイムライン
	private int mTimeline;
	
	//メニュー画面とか
	private int mMode;
	
	//================================
	//  Constructor
	//================================
	public SceneTitle()
	{
		//ボタン作成
		createButton();
		
		//見えてるモードから開始
		mMode = SELECT_MENU;
		
		mPartyX = 130.0f;
		mPartyY = 211.0f;
		mPartyW = 224.0f;
		mPartyH = 248.0f;
		
		//イントロタイムラインの作成
		mTimeline = 0;
		// Each EffectObject gets a start value, then per stage the timeline frame to start on, the
		// frames to take and the value to reach.
		mLogoAlpha = new EffectObject(
				0.0f,
				new int[] {300, 390, 450},
				new int[] {90, 60, 90},
				new float[] {0.5f, 0.5f, 0.0f}
				);
		mBrightAlpha = new EffectObject[] {
				new EffectObject(
						0.0f,
						new int[] {30, 60},
						new int[] {30, 30},
						new float[] {1.0f, 0.0f}
						),
				new EffectObject(
						0.0f,
						new int[] {180, 210},
						new int[] {30, 30},
						new float[] {1.0f, 0.0f}
						),
				new EffectObject(
						0.0f,
						new int[] {330, 360},
						new int[] {30, 30},
						new float[] {1.0f, 0.0f}
						)
		};
		
		PlayerManager.release();
		
		
		MyBGM.set(R.raw.bgm_05_title_1, 0);
		MyBGM.reset(0);
		MyBGM.play(0);
		
	}
	
	/**
	 * Must run before draw does in DEV mode, since draw calls version.draw there.
	 */
	public static final void createDinamicText() {
		version = new DinamicText(T.Text.VERSION);
	}
	
	//================================
	//  Methods
	//================================
	public int init(int nowScene)
	{
		// All setup happens in the constructor, so init moves straight to S_PROC.
		return S_PROC;
	}
	
	public int proc(int nowScene)
	{
		
		//３つのボタンのアップデート
		for(int i = 0; i < BUTTON_MAX; i++) {
			// Buttons update every frame in every mode, before the mode logic below reads
			// checkAction.
			mButton[i].update();
		}
		
		
		switch(mMode)
		{
		case VIEW_LOGO:
			mFilterAlpha -= mAlphaMinus;
			if(mFilterAlpha < 0.73f) {
				mAlphaMinus += 0.01f;
			}

			//エフェクト終わったら
			if(mFilterAlpha < 0.1f)
			{
				// Below 0.1, the remainder is snapped to zero and the filter switched off rather
				// than faded further; the mode then moves to SELECT_MENU.
				mFilterAlpha = 0.0f;
				mIsFilter = false;
				mMode = SELECT_MENU;
			}
			break;
		case SELECT_MENU:
			//ボタンの輝きを制御
			brightEffect();
			
			// Buttons are tested in the order 0, 1, 2, and each match returns at once, so at most
			// one scene change happens per frame. Button 0 also needs Preference.checkInputData(),
			// the same test that makes it untouchable in createButton.
			if(mButton[0].checkAction() && Preference.checkInputData()) {
				//ステージセレクトへ
				MySE.play(R.raw.se_00);
				//ナンバーは半片くさいが・・・
				MyGameThread.SCENE = 7;
				// PREV_SCENE is set only on this path; the other two buttons leave it unchanged.
				MyGameThread.PREV_SCENE = 1;
				return S_RELEASE;
			}
			if(mButton[1].checkAction()) {
				//ランキングへ
				MySE.play(R.raw.se_00);
				// The floor is reset to 0 before the switch to scene 10.
				GameSystem.setFloor(0);
				MyGameThread.SCENE = 10;
				return S_RELEASE;
			}
			if(mButton[2].checkAction()) {
				//設定MENU
				MySE.play(R.raw.se_00);
				MyGameThread.SCENE = 9;
				return S_RELEASE;
			}

			
			
			//デバッグ
			if(Global.APP_MODE == Global.AppMode.DEV) {
				// In DEV mode, the toggle state of the free button decides whether it is drawn.
				boolean free = mFreeVerButton.getToggle();
				mFreeVerButton.setIsDraw(free);
				Global.mIsFreeVersion = Global.mIsFreeVersion;
			}
			break;		
		}
		
		return S_PROC;
	}
	
	public int release(int nextScene)
	{
		// Runs whichever button caused the change: the mask difficulty is reset to 0 and the
		// debugger output is cleared.
		GameSystem.setMaskDifficulty(0);
		
		Debugger.clear();
		
		return 2;
	}
	
	public void draw(GL10 gl, int[] textures)
	{
		// Blending stays on for the whole frame and is switched off at the end; the background
		// uses standard alpha blending.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		GraphicUtil.drawTexture(gl, 0.0f, 0.0f, BG_IMAGE_W, BG_IMAGE_H,
				textures[T.Title.BG], BG_TEX_X, BG_TEX_Y, BG_TEX_W, BG_TEX_H,
				1.0f, 1.0f, 1.0f, 1.0f);
		
		// Additive blending (source × alpha plus destination) makes the logo and glows brighten
		// what is beneath instead of covering it, so at alpha 0 they add nothing.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		GraphicUtil.drawTexture(gl, LOGO_TEX_X, LOGO_TEX_Y, LOGO_IMAGE_W, LOGO_IMAGE_H,
				textures[T.Title.OBJ], LOGO_TEX_U, LOGO_TEX_V, LOGO_TEX_W, LOGO_TEX_H,
				1.0f, 1.0f, 1.0f, mLogoAlpha.value());
		
		for(int i = 0; i < 3; i++) {
			GraphicUtil.drawTexture(gl, BRIGHT_TEX_X[i], BRIGHT_TEX_Y[i],
					BRIGHT_IMAGE_W, BRIGHT_IMAGE_H,
					textures[T.Title.OBJ], BRIGHT_TEX_U, BRIGHT_TEX_V, BRIGHT_TEX_W, BRIGHT_TEX_H,
					1.0f, 1.0f, 1.0f, mBrightAlpha[i].value());
		}
		
		// Normal alpha blending is restored, so the badge, buttons and filter cover what lies
		// below them.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		//無料版の場合はＦＲＥＥと描く
		if(Global.mIsFreeVersion) {
			GraphicUtil.drawTexture(gl, FREE_TEX_X, FREE_TEX_Y, FREE_IMAGE_W, FREE_IMAGE_H,
					textures[T.Title.OBJ_2], FREE_TEX_U, FREE_TEX_V, FREE_TEX_W, FREE_TEX_H,
					1.0f, 1.0f, 1.0f, 1.0f);
		}
		
		//とりあえず見えるモード（見えてるモード時）
		for(int i = 0; i < BUTTON_MAX; i++) {
			mButton[i].draw(gl, textures);
		}
		
		
		//フィルター上に描く
		if(mIsFilter) {
			// Drawn last so the filter covers the whole 320×480 screen, the same size as
			// BG_IMAGE_W by BG_IMAGE_H.
			GraphicUtil.drawRectangle(gl, 0, 0, 320.0f, 480.0f,	1.0f, 1.0f, 1.0f, mFilterAlpha);
		}
		
		//動的テキストをエミュ上だけで描く
		if(Global.APP_MODE == Global.AppMode.DEV) {
			version.draw(gl, 0, 0, "120416_1602", 16, Color.BLACK, Paint.Style.FILL);
		}

		gl.glDisable(GL10.GL_BLEND);
	}
	
	public void touched(MotionEvent event, float x, float y)
	{
		//イベントリスナーで管理してた場合
		switch(event.getAction() & MotionEvent.ACTION_MASK) {
		// The action is masked with ACTION_MASK so that the pointer-index bits of multi-touch
		// events do not hide ACTION_UP. A release during VIEW_LOGO moves the mode on to MOVE_MENU.
		case MotionEvent.ACTION_UP:
			if(mMode == VIEW_LOGO) {
				mMode = MOVE_MENU;
			}
			break;
		}

		
		for(int i = 0; i < BUTTON_MAX; i++) {
			// Touches reach the buttons in every mode, including VIEW_LOGO.
			mButton[i].touched(event, x, y);
		}
		if(Global.APP_MODE == Global.AppMode.DEV) {
			
			mFreeVerButton.touched(event, x, y);
		}
	}
	
	public void onKeyDown(int code) {
		switch(code) {
		case KeyEvent.KEYCODE_BACK:
			// Back on the title screen finishes the main activity instead of going to another
			// scene.
			Global.mainActivity.finish();
			break;
		}
	}


	@Override
	public void onPause() {
	}


	@Override
	public void onResume() {
		
	}
	
	
	//================================
	//  Private methods
	//================================
	/*
	 * 輝きの処理
	 */
	private void brightEffect() {
		//イントロアニメ
		mLogoAlpha.update(mTimeline);
		// Every effect sees the same timeline value within a frame. mTimeline advances only after
		// all of them, so it runs from 0 to 539.
		for(int i = 0; i < 3; i++) {
			mBrightAlpha[i].update(mTimeline);
		}
		if(++mTimeline >= EFFECT_PERIOD) {
			mTimeline = 0;
		}
	}

	/*
	 * ボタン作成用
	 */
	private void createButton() {
		//ここをランキングにする
		mButton = new MyButton[3];
		
		// Saved system data picks the look of button 0. If the data exists and its first entry's
		// mIValue is nonzero, the first u/v set below is used.
		PrefData[] p = Preference.prefSystemLoad();
		boolean flag = (p != null && p[0].mIValue != 0)? true : false;
		
		
		// 0 start, 1 ranking, 2 menu
		//New Game
		if(flag){
					
			mButton[0] = new MyButton(
					RETRY_TEX_X, RETRY_TEX_Y, RETRY_IMAGE_W, RETRY_IMAGE_H,
					T.Title.OBJ, new float[]{RETRY_TEX_U, 0.0f, 0.265625f}, new float[]{RETRY_TEX_V, 0.640625f, 0.640625f},
					RETRY_TEX_W, RETRY_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f
			);
		}else{
			// These literals equal the RETRY values: 0.265625 = 136/512 (RETRY_TEX_W), 0.25 =
			// 128/512 (RETRY_TEX_H) and 0.390625 = 200/512 (RETRY_TEX_V).
			mButton[0] = new MyButton(
					RETRY_TEX_X, RETRY_TEX_Y, RETRY_IMAGE_W, RETRY_IMAGE_H,
					T.Title.OBJ, new float[]{0.265625f,0.53125f, 0.265625f}, new float[]{0.390625f,0.390625f, 0.640625f},
					0.265625f, 0.25f, 1.0f, 1.0f, 1.0f, 1.0f
			);
		}
		mButton[0].setIsDraw(true);
		mButton[0].setIsUndulate(true);
		mButton[0].setEffectiveAngle(0);
		if(!Preference.checkInputData()){
			mButton[0].setIsTouchable(false);
			// Sprite 2 is the third u/v pair, (0.265625, 0.640625), which is the same in both
			// branches above.
			mButton[0].setSprite(2);
		}
		
		//ranking
		mButton[1] = new MyButton(
				NEWGAME_TEX_X, 225.0f, NEWGAME_IMAGE_W, NEWGAME_IMAGE_H,
				T.Title.OBJ, new float[]{0.5625f, 0.734375f}, new float[]{0.21875f, 0.21875f},
				0.171875f, 0.171875f, 1.0f, 1.0f, 1.0f, 1.0f
			);
		mButton[1].setIsDraw(true);
		mButton[1].setIsUndulate(true);
		mButton[1].setEffectiveAngle(60);
		
		//menu
		mButton[2] = new MyButton(
				RESULT_TEX_X, RESULT_TEX_Y, RESULT_IMAGE_W, RESULT_IMAGE_H,
				T.Title.OBJ, new float[]{0.5625f, 0.78125f}, new float[]{0.0f, 0.0f},
				RESULT_TEX_W, RESULT_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f
			);
		mButton[2].setIsDraw(true);
		mButton[2].setIsUndulate(true);
		mButton[2].setEffectiveAngle(120);
		
		if(Global.APP_MODE == Global.AppMode.DEV) {
			//free 切替
			mFreeVerButton = new MyButton(268, 0, 52, 40,
					9, new float[]{0.0f, 0.0f}, new float[]{0.0f, 0.0f}, 0.40625f, 0.3125f,
					1.0f, 1.0f, 1.0f, 1.0f);
			mFreeVerButton.setIsDraw(false);
			mFreeVerButton.setIsTouchable(false);
			mFreeVerButton.setButtonType(1);
		}
	
	}
	/**
	 * Builds the same buttons as createButton, except that button 2 takes its frames from
	 * T.Title.OBJ_2 at the MORE coordinates, with a height of 120.
	 */
	private void createButton_Free(){
		//ここをランキングにする
		mButton = new MyButton[3];
		
		PrefData[] p = Preference.prefSystemLoad();
		boolean flag = (p != null && p[0].mIValue != 0)? true : false;
		
		
		// 0 start, 1 ranking, 2 menu
		//New Game
		if(flag){
					
			mButton[0] = new MyButton(
					RETRY_TEX_X, RETRY_TEX_Y, RETRY_IMAGE_W, RETRY_IMAGE_H,
					T.Title.OBJ, new float[]{RETRY_TEX_U, 0.0f, 0.265625f}, new float[]{RETRY_TEX_V, 0.640625f, 0.640625f},
					RETRY_TEX_W, RETRY_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f
			);
		}else{
			mButton[0] = new MyButton(
					RETRY_TEX_X, RETRY_TEX_Y, RETRY_IMAGE_W, RETRY_IMAGE_H,
					T.Title.OBJ, new float[]{0.265625f,0.53125f, 0.265625f}, new float[]{0.390625f,0.390625f, 0.640625f},
					0.265625f, 0.25f, 1.0f, 1.0f, 1.0f, 1.0f
			);
		}
		mButton[0].setIsDraw(true);
		mButton[0].setIsUndulate(true);
		mButton[0].setEffectiveAngle(0);
		if(!Preference.checkInputData()){
			mButton[0].setIsTouchable(false);
			mButton[0].setSprite(2);
		}
		
		//ranking
		mButton[1] = new MyButton(
				NEWGAME_TEX_X, 225.0f, NEWGAME_IMAGE_W, NEWGAME_IMAGE_H,
				T.Title.OBJ, new float[]{0.5625f, 0.734375f}, new float[]{0.21875f, 0.21875f},
				0.171875f, 0.171875f, 1.0f, 1.0f, 1.0f, 1.0f
			);
		mButton[1].setIsDraw(true);
		mButton[1].setIsUndulate(true);
		mButton[1].setEffectiveAngle(60);
		
		//menu 有料版ボタン
		mButton[2] = new MyButton(
				RESULT_TEX_X, RESULT_TEX_Y, RESULT_IMAGE_W, 120,
				T.Title.OBJ_2, new float[]{MORE_TEX_U, MORE_TEX_W, MORE_TEX_U}, new float[]{MORE_TEX_V, MORE_TEX_V, MORE_TEX_V},
				MORE_TEX_W, MORE_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f
			);
		mButton[2].setIsDraw(true);
		mButton[2].setIsUndulate(true);
		mButton[2].setEffectiveAngle(120);
		
		if(Global.APP_MODE == Global.AppMode.DEV) {
			//free 切替
			mFreeVerButton = new MyButton(268, 0, 52, 40,
					9, new float[]{0.0f, 0.0f}, new float[]{0.0f, 0.0f}, 0.40625f, 0.3125f,
					1.0f, 1.0f, 1.0f, 1.0f);
			mFreeVerButton.setIsDraw(false);
			mFreeVerButton.setIsTouchable(false);
			mFreeVerButton.setButtonType(1);
		}
	}
	
	//================================
	// TEXTURE 定数
	//================================
	//背景とか
	private static final float BG_IMAGE_W = 320.0f;
	private static final float BG_IMAGE_H = 480.0f;
	private static final float BG_FILE_W = 512.0f;
	private static final float BG_FILE_H = 512.0f;
	private static final float BG_IMAGE_X = 0.0f;
	private static final float BG_IMAGE_Y = 0.0f;
	private static final float BG_TEX_X = 0.0f;
	private static final float BG_TEX_Y = 0.0f;
	/**
	 * Texture sizes are pixel sizes divided by the 512-pixel sheet, giving 0–1 fractions: 320/512
	 * = 0.625 wide and 480/512 = 0.9375 high.
	 */
	private static final float BG_TEX_W = BG_IMAGE_W/BG_FILE_W;
	private static final float BG_TEX_H = BG_IMAGE_H/BG_FILE_H;
	private static final float BG_TEX_U = BG_TEX_X;
	private static final float BG_TEX_V = BG_TEX_Y;
	
	//ロゴ
	private static final float LOGO_IMAGE_W = 288.0f;
	private static final float LOGO_IMAGE_H = 200.0f;
	private static final float OBJ_FILE_W = 512.0f;
	private static final float OBJ_FILE_H = 512.0f;
	private static final float LOGO_IMAGE_X = 0.0f;
	private static final float LOGO_IMAGE_Y = 0.0f;
	private static final float LOGO_TEX_X = 16.0f;
	private static final float LOGO_TEX_Y = 13.0f;
	/**
	 * The logo spans 288/512 = 0.5625 by 200/512 = 0.390625 of the object sheet. draw passes
	 * LOGO_TEX_X and LOGO_TEX_Y as the logo's screen position.
	 */
	private static final float LOGO_TEX_W = LOGO_IMAGE_W/OBJ_FILE_W;
	private static final float LOGO_TEX_H = LOGO_IMAGE_H/OBJ_FILE_H;
	private static final float LOGO_TEX_U = LOGO_IMAGE_X/OBJ_FILE_W;
	private static final float LOGO_TEX_V = LOGO_IMAGE_Y/OBJ_FILE_H;
	
	//FREE
	private static final float FREE_IMAGE_W = 112.0f;
	private static final float FREE_IMAGE_H = 40.0f;
	/**
	 * The second object sheet is 256 pixels square, so the FREE fractions divide by 256: width
	 * 112/256 = 0.4375, top 216/256 = 0.84375.
	 */
	private static final float OBJ_2_FILE_W = 256.0f;
	private static final float OBJ_2_FILE_H = 256.0f;
	private static final float FREE_IMAGE_X = 0.0f;
	private static final float FREE_IMAGE_Y = 216.0f;
	private static final float FREE_TEX_X = 196.0f;
	private static final float FREE_TEX_Y = 91.0f;
	private static final float FREE_TEX_W = FREE_IMAGE_W/OBJ_2_FILE_W;
	private static final float FREE_TEX_H = FREE_IMAGE_H/OBJ_2_FILE_H;
	private static final float FREE_TEX_U = FREE_IMAGE_X/OBJ_2_FILE_W;
	private static final float FREE_TEX_V = FREE_IMAGE_Y/OBJ_2_FILE_H;

	//輝き
	private static final float BRIGHT_IMAGE_W = 40.0f;
	private static final float BRIGHT_IMAGE_H = 48.0f;
	private static final float BRIGHT_IMAGE_X = 464.0f;
	private static final float BRIGHT_IMAGE_Y = 112.0f;
	private static final float BRIGHT_TEX_W = BRIGHT_IMAGE_W/OBJ_FILE_W;
	private static final float BRIGHT_TEX_H = BRIGHT_IMAGE_H/OBJ_FILE_H;
	/**
	 * The glow region starts 464/512 = 0.90625 across and 112/512 = 0.21875 down the object sheet.
	 */
	private static final float BRIGHT_TEX_U = BRIGHT_IMAGE_X/OBJ_FILE_W;
	private static final float BRIGHT_TEX_V = BRIGHT_IMAGE_Y/OBJ_FILE_H;

	
	//PARTY
	private static final float PARTY_IMAGE_W = 232.0f;
	private static final float PARTY_IMAGE_H = 223.0f;
	private static final float PARTY_IMAGE_X = 0.0f;
	private static final float PARTY_IMAGE_Y = 208.0f;
	private static final float PARTY_TEX_X = 71.0f;
	private static final float PARTY_TEX_Y = 230.0f ;
	private static final float PARTY_TEX_W = PARTY_IMAGE_W/OBJ_FILE_W;
	private static final float PARTY_TEX_H = PARTY_IMAGE_H/OBJ_FILE_H;
	private static final float PARTY_TEX_U = PARTY_IMAGE_X/OBJ_FILE_W;
	private static final float PARTY_TEX_V = PARTY_IMAGE_Y/OBJ_FILE_H;

	//NEW GAME
	private static final float NEWGAME_IMAGE_W = 88.0f;
	private static final float NEWGAME_IMAGE_H = 88.0f;
	private static final float NEWGAME_IMAGE_X = 288.0f;
	private static final float NEWGAME_IMAGE_Y = 112.0f;
	private static final float NEWGAME_TEX_X = 231.0f;
	private static final float NEWGAME_TEX_Y = 225.0f ;
	/**
	 * mButton[1] passes 0.171875 as a literal, which equals this value, 88/512.
	 */
	private static final float NEWGAME_TEX_W = NEWGAME_IMAGE_W/OBJ_FILE_W;
	private static final float NEWGAME_TEX_H = NEWGAME_IMAGE_H/OBJ_FILE_H;
	private static final float NEWGAME_TEX_U = NEWGAME_IMAGE_X/OBJ_FILE_W;
	private static final float NEWGAME_TEX_V = NEWGAME_IMAGE_Y/OBJ_FILE_H;
	
	//RANKING
	private static final float RANKING_IMAGE_W = 88.0f;
	private static final float RANKING_IMAGE_H = 88.0f;
	private static final float RANKING_IMAGE_X = 288.0f;
	private static final float RANKING_IMAGE_Y = 112.0f;
	private static final float RANKING_TEX_X = 0.0f;
	private static final float RANKING_TEX_Y = 0.0f ;
	private static final float RANKING_TEX_W = RANKING_IMAGE_W/OBJ_FILE_W;
	private static final float RANKING_TEX_H = RANKING_IMAGE_H/OBJ_FILE_H;
	private static final float RANKING_TEX_U = RANKING_IMAGE_X/OBJ_FILE_W;
	private static final float RANKING_TEX_V = RANKING_IMAGE_Y/OBJ_FILE_H;

	//CONFIG
	private static final float RESULT_IMAGE_W = 112.0f;
	private static final float RESULT_IMAGE_H = 112.0f;
	private static final float RESULT_IMAGE_X = 288.0f;
	private static final float RESULT_IMAGE_Y = 0.0f;
	private static final float RESULT_TEX_X = 13.0f;
	private static final float RESULT_TEX_Y = 352.0f ;
	/**
	 * 112/512 = 0.21875, used for both the width and the height of mButton[2].
	 */
	private static final float RESULT_TEX_W = RESULT_IMAGE_W/OBJ_FILE_W;
	private static final float RESULT_TEX_H = RESULT_IMAGE_H/OBJ_FILE_H;
	private static final float RESULT_TEX_U = RESULT_IMAGE_X/OBJ_FILE_W;
	private static final float RESULT_TEX_V = RESULT_IMAGE_Y/OBJ_FILE_H;
	

	//MORE
	private static final float MORE_IMAGE_W = 112.0f;
	private static final float MORE_IMAGE_H = 120.0f;
	private static final float MORE_IMAGE_X = 0.0f;
	private static final float MORE_IMAGE_Y = 0.0f;
	private static final float MORE_TEX_X = 13.0f;
	private static final float MORE_TEX_Y = 352.0f ;
	private static final float MORE_TEX_W = MORE_IMAGE_W/OBJ_FILE_W;
	/**
	 * 120/512 = 0.234375; createButton_Free sizes its button 2 to the same 120 pixels.
	 */
	private static final float MORE_TEX_H = MORE_IMAGE_H/OBJ_FILE_H;
	private static final float MORE_TEX_U = MORE_IMAGE_X/OBJ_FILE_W;
	private static final float MORE_TEX_V = MORE_IMAGE_Y/OBJ_FILE_H;
	
	//Continue
	private static final float CONTINUE_IMAGE_W = 136.0f;
	private static final float CONTINUE_IMAGE_H = 128.0f;
	private static final float CONTINUE_IMAGE_X = 136.0f;
	private static final float CONTINUE_IMAGE_Y = 200.0f;
	private static final float CONTINUE_TEX_X = 0.0f;
	private static final float CONTINUE_TEX_Y = 191.0f ;
	private static final float CONTINUE_TEX_W = CONTINUE_IMAGE_W/OBJ_FILE_W;
	private static final float CONTINUE_TEX_H = CONTINUE_IMAGE_H/OBJ_FILE_H;
	private static final float CONTINUE_TEX_U = CONTINUE_IMAGE_X/OBJ_FILE_W;
	private static final float CONTINUE_TEX_V = CONTINUE_IMAGE_Y/OBJ_FILE_H;
	
	//ReTry
	private static final float RETRY_IMAGE_W	= 136.0f;
	private static final float RETRY_IMAGE_H = 128.0f;
	private static final float RETRY_IMAGE_X = 0.0f;
	private static final float RETRY_IMAGE_Y = 200.0f;
	private static final float RETRY_TEX_X	= 0.0f;
	private static final float RETRY_TEX_Y = 191.0f ;
	/**
	 * Written as literal fractions of the 512 sheet instead of using OBJ_FILE_W; 136/512 =
	 * 0.265625.
	 */
	private static final float RETRY_TEX_W = 136.0f / 512.0f;
	private static final float RETRY_TEX_H = 128.0f / 512.0f;
	private static final float RETRY_TEX_U	= RETRY_TEX_X / 512.0f;
	private static final float RETRY_TEX_V = RETRY_IMAGE_Y / 512.0f;


	//================================
	//  Inner class
	//================================
	/*
	 * タイムラインの指定フレームから目標値へ線形に変化させる
	 */
	class EffectObject {
		/**
		 * Current output; it moves by inc on each update while timer counts down.
		 */
		private float value;
		//変化を開始するタイムライン位置
		private int[] trigger;
		//変化にかけるフレーム数
		private int[] frames;
		//到達する値
		private float[] target;
		/**
		 * step indexes the stage being awaited or run; timer holds the frames left in the running
		 * stage and is 0 when idle.
		 */
		private int step;
		private int timer;
		private float inc;
		
		/**
		 * The arrays are read by the same stage index, so trigger, frames and target must have
		 * equal lengths.
		 */
		EffectObject(float value, int[] trigger, int[] frames, float[] target) {
			this.value = value;
			this.trigger = trigger;
			this.frames = frames;
			this.target = target;
			step = 0;
			timer = 0;
			inc = 0.0f;
		}
		
		public void update(int timeline) {
			try {
				if(timer > 0) {
					// Completion is handled before the trigger test, so a stage that ends on the
					// frame where the next one starts chains into it. For example, the logo's hold
					// ends at 450 and its fade starts in that same update.
					value += inc;
					if(--timer == 0) {
						// Snapping to the target removes the float drift built up by repeated
						// adds, e.g. 90 adds of 0.5/90.
						value = target[step];
						if(++step >= trigger.length) {
							step = 0;
						}
					}
				}
				if(timeline == trigger[step]) {
					// Example: the logo at timeline 300 with value 0 gets inc = 0.5/90 ≈ 0.00556
					// and timer 90. At 390, value 0.5 and target 0.5 give inc 0, which makes a
					// 60-frame hold.
					inc = (target[step] - value) / frames[step];
					timer = frames[step];
				}
			} catch(ArrayIndexOutOfBoundsException e) {
				// An index out of range is caught and printed here, and the rest of that update is
				// dropped.
				e.printStackTrace();
			}
		}
		
		public float value() {
			return value;
		}
	}

}
//==============================================================================
