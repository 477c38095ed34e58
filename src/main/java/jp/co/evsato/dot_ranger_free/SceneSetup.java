/*
 * Runs the party setup screen, where jobs are dragged from a palette onto four member slots before
 * a game starts. The constructor reuses or creates the PlayerManager, builds the buttons and
 * palettes, resets score and wave and starts the music. touched only records a pending drop in
 * mIsDroped, mDropJob and mDropIdx, and proc consumes it on its next run by creating the member,
 * so members are created only in proc. Start stays untouchable until all four slots hold a member,
 * and per-job counts against loaded limits decide which of the first four jobs the palette keeps
 * active. In DEV mode extra buttons pick wave and floor, and while the wave button reports a drag
 * the stage palette replaces most of the display.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint.Style;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MyBGM;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Debugger.Debugger;
import jp.co.evsato.dot_ranger_free.Effect.EffectManager;
import jp.co.evsato.dot_ranger_free.Global.AppMode;
import jp.co.evsato.dot_ranger_free.GraphicUtil.Alignment;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;
import jp.co.evsato.dot_ranger_free.Text.DinamicText.DinamicTextAutoSize;

public class SceneSetup extends Scene
{
	
	/**
	 * Each sprite is described by screen position (POS), drawn size (IMAGE_W/H), pixel origin in
	 * its texture (IMAGE_X/Y) and texture coordinates, which are pixel values divided by the file
	 * size; for the background, 320/512 gives a u width of 0.625 and 480/512 a v height of 0.9375.
	 */
	private static final float BG_POS_X = 0f;
	private static final float BG_POS_Y = 0f;
	private static final float BG_IMAGE_W = 320f;
	private static final float BG_IMAGE_H = 480f;
	private static final float BG_IMAGE_X = 0f;
	private static final float BG_IMAGE_Y = 0f;
	private static final float BG_FILE_W = 512f;
	private static final float BG_FILE_H = 512f;
	private static final float BG_TEX_U = 0f/BG_FILE_W;
	private static final float BG_TEX_V = 0f/BG_FILE_H;
	private static final float BG_TEX_W = 320f/BG_FILE_W;
	private static final float BG_TEX_H = 480f/BG_FILE_H;

	private static final float OBJ_1_FILE_W = 512f;
	private static final float OBJ_1_FILE_H = 512f;
	private static final float OBJ_2_FILE_W = 512f;
	private static final float OBJ_2_FILE_H = 512f;

	private static final float LVUP_FILE_W = 256f;
	private static final float LVUP_FILE_H = 256f;

	private static final float START_POS_X = 241f;
	private static final float START_POS_Y = 3f;
	private static final float START_IMAGE_W = 88f;
	private static final float START_IMAGE_H = 79f;
	private static final float START_IMAGE_X = 321f;
	private static final float START_IMAGE_Y = 0f;
	private static final float START_TEX_U = 321f/OBJ_1_FILE_W;
	private static final float START_TEX_V = 0f/OBJ_1_FILE_H;
	private static final float START_TEX_W = 88f/OBJ_1_FILE_W;
	private static final float START_TEX_H = 79f/OBJ_1_FILE_H;

	private static final float DESCRIPTION_POS_X = 13f;
	private static final float DESCRIPTION_POS_Y = 21f;
	private static final float DESCRIPTION_IMAGE_W = 224f;
	private static final float DESCRIPTION_IMAGE_H = 47f;
	private static final float DESCRIPTION_IMAGE_X = 0f;
	private static final float DESCRIPTION_IMAGE_Y = 48f;
	private static final float DESCRIPTION_FILE_W = 256f;
	private static final float DESCRIPTION_FILE_H = 256f;
	private static final float DESCRIPTION_TEX_U = 0f/DESCRIPTION_FILE_W;
	private static final float DESCRIPTION_TEX_V = 48f/DESCRIPTION_FILE_H;
	private static final float DESCRIPTION_TEX_W = 224f/DESCRIPTION_FILE_W;
	private static final float DESCRIPTION_TEX_H = 47f/DESCRIPTION_FILE_H;

	private static final float NOENTRY_POS_X = 0f;
	private static final float NOENTRY_POS_Y = 424f;
	private static final float NOENTRY_IMAGE_W = 80f;
	private static final float NOENTRY_IMAGE_H = 56f;
	private static final float NOENTRY_IMAGE_X = 320f;
	private static final float NOENTRY_IMAGE_Y = 80f;
	private static final float NOENTRY_TEX_U = NOENTRY_IMAGE_X/OBJ_2_FILE_W;
	private static final float NOENTRY_TEX_V = NOENTRY_IMAGE_Y/OBJ_2_FILE_H;
	private static final float NOENTRY_TEX_W = NOENTRY_IMAGE_W/OBJ_2_FILE_W;
	private static final float NOENTRY_TEX_H = NOENTRY_IMAGE_H/OBJ_2_FILE_H;

	private static final float CHARACTER_POS_X = 122f;
	private static final float CHARACTER_POS_Y = 151f;
	private static final float CHARACTER_IMAGE_W = 216f;
	private static final float CHARACTER_IMAGE_H = 240f;
	private static final float CHARACTER_IMAGE_X = 0f;
	private static final float CHARACTER_IMAGE_Y = 0f;
	private static final float CHARACTER_TEX_U = CHARACTER_IMAGE_X/ OBJ_2_FILE_W;
	private static final float CHARACTER_TEX_V = CHARACTER_IMAGE_Y/ OBJ_2_FILE_H;
	private static final float CHARACTER_TEX_W = CHARACTER_IMAGE_W/ OBJ_2_FILE_W;
	private static final float CHARACTER_TEX_H = CHARACTER_IMAGE_H/ OBJ_2_FILE_H;

	private static final float D_AND_D_POS_X = 76f;
	private static final float D_AND_D_POS_Y = 105f;
	private static final float D_AND_D_IMAGE_W = 167f;
	private static final float D_AND_D_IMAGE_H = 295f;
	private static final float D_AND_D_IMAGE_X = 321f;
	private static final float D_AND_D_IMAGE_Y = 137f;
	/**
	 * These equal the IMAGE values over the 512-pixel OBJ_1 texture: 321/512 ≈ 0.627, 137/512 ≈
	 * 0.268, 167/512 ≈ 0.326 and 295/512 ≈ 0.576.
	 */
	private static final float D_AND_D_TEX_U = 0.6269531f;
	private static final float D_AND_D_TEX_V = 0.26757812f;
	private static final float D_AND_D_TEX_W = 0.32617188f;
	private static final float D_AND_D_TEX_H = 0.5761719f;

	private static final float JOBNAME_POS_X = 0f;
	private static final float JOBNAME_POS_Y = 273f;
	private static final float JOBNAME_IMAGE_W = 320f;
	private static final float JOBNAME_IMAGE_H = 64f;
	private static final float JOBNAME_IMAGE_X = 0f;
	/**
	 * Each job name is one 64-pixel row, so the v height is 64/512 = 0.125 and draw steps down one
	 * row per job index; the origin sits one pixel above the texture top, -1/512.
	 */
	private static final float JOBNAME_IMAGE_Y = -1f;
	private static final float JOBNAME_TEX_U = 0.0f;
	private static final float JOBNAME_TEX_V = -0.001953125f;
	private static final float JOBNAME_TEX_W = 0.625f;
	private static final float JOBNAME_TEX_H = 0.125f;

	private static final float SPEC_POS_X = 3f;
	private static final float SPEC_POS_Y = 176f;
	private static final float SPEC_IMAGE_W = 128f;
	private static final float SPEC_IMAGE_H = 88f;
	private static final float SPEC_IMAGE_X = 0f;
	private static final float SPEC_IMAGE_Y = 256f;
	private static final float SPEC_TEX_U = 0.0f;
	private static final float SPEC_TEX_V = 0.5f;
	private static final float SPEC_TEX_W = 128f/OBJ_2_FILE_W;
	private static final float SPEC_TEX_H = 88f/OBJ_2_FILE_H;

	/**
	 * Shares SPEC's screen position and is drawn after it, so it lies over the first 24 pixels of
	 * the spec panel's height.
	 */
	private static final float WEAPON_POS_X = 3f;
	private static final float WEAPON_POS_Y = 176f;
	private static final float WEAPON_IMAGE_W = 120f;
	private static final float WEAPON_IMAGE_H = 24f;
	private static final float WEAPON_IMAGE_X = 0f;
	private static final float WEAPON_IMAGE_Y = 0f;
	private static final float WEAPON_TEX_U = WEAPON_IMAGE_X/ LVUP_FILE_W;
	private static final float WEAPON_TEX_V = WEAPON_IMAGE_Y/ LVUP_FILE_H;
	private static final float WEAPON_TEX_W = WEAPON_IMAGE_W/ LVUP_FILE_W;
	private static final float WEAPON_TEX_H = WEAPON_IMAGE_H/ LVUP_FILE_H;

	private static final float CIRCLE_POS_X = 13f;
	private static final float CIRCLE_POS_Y = 391f;
	private static final float CIRCLE_IMAGE_W = 54f;
	private static final float CIRCLE_IMAGE_H = 32f;
	private static final float CIRCLE_IMAGE_X = 401f;
	private static final float CIRCLE_IMAGE_Y = 80f;
	/**
	 * These equal pixel values over 512: 401/512 ≈ 0.783, 80/512 = 0.15625, 54/512 ≈ 0.105 and
	 * 32/512 = 0.0625.
	 */
	private static final float CIRCLE_TEX_U = 0.7832031f;
	private static final float CIRCLE_TEX_V = 0.15625f;
	private static final float CIRCLE_TEX_W = 0.10546875f;
	private static final float CIRCLE_TEX_H = 0.0625f;

	private static final float THUMB_POS_X = 59f;
	private static final float THUMB_POS_Y = 201f;
	private static final float THUMB_IMAGE_W = 48f;
	private static final float THUMB_IMAGE_H = 48f;
	private static final float THUMB_IMAGE_X = 160f;
	private static final float THUMB_IMAGE_Y = 0f;
	private static final float THUMB_TEX_U = THUMB_IMAGE_X/LVUP_FILE_W;
	private static final float THUMB_TEX_V = THUMB_IMAGE_Y/LVUP_FILE_H;
	private static final float THUMB_TEX_W = THUMB_IMAGE_W/LVUP_FILE_W;
	private static final float THUMB_TEX_H = THUMB_IMAGE_H/LVUP_FILE_H;
	
	/**
	 * Static, so shared by every SceneSetup instance; each constructor sets their auto-size again.
	 */
	private static DinamicText wave=new DinamicText(T.Text.WAVE);
	private static DinamicText stage=new DinamicText(T.Text.Setup.STAGE);
	
	private MyButton mWaveSelectBtn;
	private int mWave;
	
	private MyButton mStageBtn;
	private int mStage;
	
	private MyButton mStart;
	private boolean mIsWaveSelect;
	private JobPalette mPalette;
	/**
	 * Job chosen in the palette, refreshed each proc, or -1; it takes precedence over mTouchIndex
	 * when draw picks which job's details to show.
	 */
	private int mIndex;
	/**
	 * Job of the member under the finger at touch-down, or -1; cleared on every touch-up.
	 */
	private int mTouchIndex;
	/**
	 * Per slot, whether a member is present; draw covers slots that are false with the no-entry
	 * image.
	 */
	private boolean mEntry[];
	private boolean mIsToBack;
	/**
	 * Set by touched on touch-up and cleared by proc once the member is created; mDropIdx and
	 * mDropJob are -1 outside that window.
	 */
	private boolean mIsDroped;
	private int mDropIdx, mDropJob;
	/**
	 * Phase in degrees for the pulsing circles, advanced by 3 per proc and kept below 360, so one
	 * cycle takes 120 frames.
	 */
	private int mEffAngle;
	/**
	 * Per-slot circle rectangle recomputed each proc; draw adds the 80-pixel column offset to x.
	 */
	private float mDrawX[], mDrawY[], mDrawW[], mDrawH[];
	/**
	 * mJobCount holds per-job member counts rebuilt each frame; mJobMax holds the per-job limits
	 * loaded from preferences.
	 */
	private int mJobCount[], mJobMax[];
	private StagePalette mStagePalette;
	
	/**
	 * Colored rectangle with a second rectangle inset by 3 pixels on each side and drawn 0.2
	 * lighter in each channel.
	 */
	class Button
	{
		float x, y, width, height;
		float r, g, b;
		boolean isTouche;
		Button(float x, float y, float width, float height, float r, float g, float b)
		{
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.r = r;
			this.g = g;
			this.b = b;
			isTouche = false;
		}
		
		public void draw(GL10 gl)
		{
			GraphicUtil.drawRectangle(gl, x, y, width, height, r, g, b, 1.0f);
			GraphicUtil.drawRectangle(gl, x + 3, y + 3, width - 6, height - 6, r + 0.2f, g + 0.2f, b + 0.2f, 1.0f);
		}
		
	};
	
	public SceneSetup()
	{
		// A null result means a manager already exists; its members are reset, placed back at base
		// position 2 and run through one action. Its empty slots stay empty.
		PlayerManager pMng = PlayerManager.create();
		if (pMng == null) {
			pMng = PlayerManager.getManager();
			pMng.resetStatus();
			for (int i = 0; i < 4; i++) {
				if (pMng.getMember(i) != null) {
					pMng.getMember(i).initBasePos(2);
					pMng.getMember(i).fixPos();
				}
			}
			pMng.action();
		} else if (Global.ITO == AppMode.DEV) {
			
		}
		
		// The third u entry lies one button width to the right of the first two. Start begins
		// untouchable with sprite 2, and proc switches it to sprite 0 and touchable once four
		// members exist.
		mStart = new MyButton(START_POS_X, START_POS_Y, START_IMAGE_W, START_IMAGE_H, T.CharaSelect.OBJ_1, new float[] {START_TEX_U, START_TEX_U, START_TEX_U + START_TEX_W}, new float[] {START_TEX_V, START_TEX_V, START_TEX_V}, START_TEX_W, START_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		mStart.setIsDraw(true);
		mStart.setIsUndulate(true);
		mStart.setEffectiveAngle(0);
		mStart.setIsTouchable(false);
		mStart.setSprite(2);
		
		// Stage and wave buttons are drawn only in DEV mode, and only there does the stage button
		// receive touch-downs.
		mStageBtn = new MyButton(55f,1f, 48f, 48f, 0.5f,0.5f,0.5f,1,stage);
		mStageBtn.setIsDraw(true);
		mStage=0;
		stage.setAutoSize(DinamicTextAutoSize.CENTER);
		mWaveSelectBtn = new MyButton(1f, 1f, 48f, 48f, 0.5f,0.5f,0.5f,1,wave);
		mWaveSelectBtn.setIsDraw(true);
		wave.setAutoSize(DinamicTextAutoSize.CENTER);
		
		mIsWaveSelect=false;
		mPalette = new JobPalette(320, 480);
		mPalette.setParam(8, 80, 0.0f, 51.2f, 51.2f);
		mPalette.reflectParam();
		mIndex = -1;
		mTouchIndex = -1;
		// Mirrors what the manager already holds, so slots filled by a reused manager start
		// without the no-entry cover.
		mEntry = new boolean[4];
		for (int i = 0; i < 4; i++)
			mEntry[i] = (pMng.getMember(i) != null);
		mIsToBack = false;
		mIsDroped = false;
		mDropIdx = -1;
		mDropJob = -1;
		mEffAngle = 0;
		mDrawW = new float[4];
		mDrawH = new float[4];
		mDrawX = new float[4];
		mDrawY = new float[4];
		// Eight counters indexed by job id.
		mJobCount = new int[8];
		mJobMax = Preference.prefJobMaxLoad();
		
		mStagePalette = new StagePalette(320, 480);
		mStagePalette.setParam(0, 40, 58, 48, 48);
		mStagePalette.reflectParam();
		
		// Score and wave reset for a new game; mWave itself starts at Java's default 0.
		GameSystem.setScore(0);
		GameSystem.setWave(0);
		MyBGM.set(R.raw.bgm_07_manual_1, 0);
		MyBGM.reset(0);
		MyBGM.play(0);
	}
	
	/**
	 * Resets the actor tasks and moves straight to the processing state.
	 */
	@Override
	public int init(int preScene)
	{
		ActorTask.init();
		return S_PROC;
	}

	@Override
	public int proc(int preScene)
	{
		PlayerManager pMng = PlayerManager.getManager();
		int memCount = 0;

		// Actors, players and effects are updated before this scene reads member state below.
		ActorTask.update();
		PlayerManager.getManager().manage();
		EffectManager.update();
		ActorTask.listCheck();
		
		// Counts are rebuilt from scratch each frame from the members actually present.
		for (int i = 0; i < 4; i++)
			mJobCount[i] = 0;
		for (int i = 0; i < 4; i++) {
			Player ply = pMng.getMember(i);
			if (ply != null) {
				memCount++;
				mJobCount[ply.getStatus().job]++;
			}
		}
		// start becomes available once every slot is filled
		if (memCount >= 4) {
			mStart.setIsTouchable(true);
			mStart.setSprite(0);
		}
		
		// pulsing size of the drop-target circles
		mEffAngle = (mEffAngle + 3) % 360;
		for (int i = 0; i < 4; i++) {
			// A job stays active in the palette only while fewer members hold it than its limit;
			// with a limit of 1 and one member already of that job, it is deactivated.
			mPalette.setJobActivate(i, mJobCount[i] < mJobMax[i]);
			// Slots are 45 degrees out of phase. If Trigon.sin stays within -1..1, fix ranges from
			// 0.7 to 1.3. The shifts keep each circle centered: at fix 1.3 the width is 70.2 and x
			// is 13 - 8.1 = 4.9, so the center stays at 40.
			float fix = 1 + Trigon.sin((mEffAngle + i * 45) % 360) * 0.3f;
			mDrawW[i] = CIRCLE_IMAGE_W * fix;
			mDrawH[i] = CIRCLE_IMAGE_H * fix;
			mDrawX[i] = CIRCLE_POS_X + CIRCLE_IMAGE_W * (1 - fix) * 0.5f;
			mDrawY[i] = CIRCLE_POS_Y + CIRCLE_IMAGE_H * (1 - fix) * 0.5f;
		}
		
		// Read every frame for display; the drop below uses the job captured at touch-up instead.
		mIndex = mPalette.getSelectedJob();
		
		// Applies the drop staged by touched: creates the member in the slot, places it at base
		// position 2 as the constructor does, and clears the pending state so it runs once.
		if (mIsDroped) {
			pMng.createMember(mDropJob, mDropIdx);
			pMng.getMember(mDropIdx).initBasePos(2);
			pMng.getMember(mDropIdx).fixPos();
			MySE.play(R.raw.se_33);
			mEntry[mDropIdx] = true;
			mDropIdx = -1;
			mDropJob = -1;
			mIsDroped = false;
		}
		
		mWaveSelectBtn.update();
		mStart.update();
		
		// Wave cycles 0 to 32 and wraps to 0; draw shows it as 1 to 33.
		if (mWaveSelectBtn.checkAction())
		{
			mWave++;
			if (mWave>=33)
			{
				mWave = 0;
			}
			GameSystem.setWave(mWave);
		}
		
		// While the wave button is dragged, stage and start are skipped; the stage palette in
		// touched sets the wave instead.
		if (!mWaveSelectBtn.getIsDrag()){
			if (mStageBtn.checkAction())
			{
				// Stage cycles 0 to 3, shown as 1 to 4, and is passed on as the floor.
				mStage++;
				if (mStage > 3){
					mStage = 0;
				}
				GameSystem.setFloor(mStage);
			}
			// The toggle is cleared here so start fires only once; SCENE is set before the scene
			// releases.
			if ( mStart.getToggle() ) {
				mStart.setToggle(false);
				GameSystem.setWave(mWave);
				MySE.play(R.raw.se_00);
				MyGameThread.SCENE = 5;
				return S_RELEASE;
			}
		}
		// Set by onKeyDown, which has already chosen the next scene.
		if (mIsToBack)
			return S_RELEASE;
		
		return S_PROC;
	}

	/**
	 * Clears debug output, effects and actors; the PlayerManager and its members are not cleared
	 * here.
	 */
	@Override
	public int release(int nextScene)
	{
		Debugger.clear();
		EffectManager.clear();
		ActorTask.clear();
		return 2;
	}

	@Override
	public void draw(GL10 gl, int texture[])
	{
		// Alpha blending stays on for the whole draw and is turned off at the end.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		ActorTask.startDraw();
		GraphicUtil.drawTexture(gl, BG_POS_X, BG_POS_Y, BG_IMAGE_W, BG_IMAGE_H, texture[T.Clear.BG], BG_TEX_U, BG_TEX_V, BG_TEX_W, BG_TEX_H, 1, 1, 1, 1);
		GraphicUtil.drawTexture(gl, DESCRIPTION_POS_X, DESCRIPTION_POS_Y, DESCRIPTION_IMAGE_W, DESCRIPTION_IMAGE_H, texture[T.DESCRIPTION], DESCRIPTION_TEX_U, DESCRIPTION_TEX_V, DESCRIPTION_TEX_W, DESCRIPTION_TEX_H, 1, 1, 1, 1);
		
		GraphicUtil.drawTexture(gl, D_AND_D_POS_X, D_AND_D_POS_Y, D_AND_D_IMAGE_W, D_AND_D_IMAGE_H, texture[T.CharaSelect.OBJ_1], D_AND_D_TEX_U, D_AND_D_TEX_V, D_AND_D_TEX_W, D_AND_D_TEX_H, 1, 1, 1, 1);
		
		// Each 80-pixel column shows how many more members of that job may still be added, limit
		// minus current count, right-aligned.
		for (int i = 0; i < 4; i++) {
			GraphicUtil.drawTexture(gl, i * 80f, 144f, 80f, 24f, texture[T.CharaSelect.OBJ_1], 0.25f, 0.5f, 0.15625f, 0.046875f, 1f, 1f, 1f, 1f);
			GraphicUtil.drawNumbers(gl, 80f * i + 44f, 144f , 16, 24, texture, mJobMax[i] - mJobCount[i], 1, Alignment.RIGHT, 0, 1, 1, 1, 1, 4);
		}

		// While the wave button is dragged, everything in this branch is replaced by the stage
		// palette.
		if (!mWaveSelectBtn.getIsDrag()){
		mStart.draw(gl, texture);

		if (Global.APP_MODE == AppMode.DEV) {
			wave.draw(gl, 7f, 7f, "" + (mWave+1), 16, Color.BLACK, Style.FILL);
			mWaveSelectBtn.draw(gl);
			stage.draw(gl, 43f, 1f, 32f, 32f, "" + (mStage+1), 16, Color.BLACK, Style.FILL);
			mStageBtn.draw(gl);
		}
		
		for (int i = 0; i < 4; i++) {
			GraphicUtil.drawTexture(gl, mDrawX[i] + 80 * i, mDrawY[i], mDrawW[i], mDrawH[i], texture[T.CharaSelect.OBJ_1], CIRCLE_TEX_U, CIRCLE_TEX_V, CIRCLE_TEX_W, CIRCLE_TEX_H, 1, 1, 1, 1);
		}
		
		if (mIndex != -1 || mTouchIndex != -1) {
			// Palette selection wins over the touched member's job. Names are rows 0.125 apart in
			// v; the character art is a two-column grid, so index 3 takes column 1, row 1, at u =
			// 216/512 and v = 240/512.
			int index = (mIndex == -1) ? mTouchIndex : mIndex;
			GraphicUtil.drawTexture(gl, JOBNAME_POS_X, JOBNAME_POS_Y, JOBNAME_IMAGE_W, JOBNAME_IMAGE_H, texture[T.CharaSelect.OBJ_1], JOBNAME_TEX_U, JOBNAME_TEX_V + JOBNAME_TEX_H * index, JOBNAME_TEX_W, JOBNAME_TEX_H, 1, 1, 1, 1);
			GraphicUtil.drawTexture(gl, CHARACTER_POS_X, CHARACTER_POS_Y, CHARACTER_IMAGE_W, CHARACTER_IMAGE_H, texture[T.CharaSelect.OBJ_2], CHARACTER_TEX_U + CHARACTER_TEX_W * (index % 2), CHARACTER_TEX_V+ CHARACTER_TEX_H * (index / 2), CHARACTER_TEX_W, CHARACTER_TEX_H, 1, 1, 1, 1);
			GraphicUtil.drawTexture(gl, SPEC_POS_X, SPEC_POS_Y, SPEC_IMAGE_W, SPEC_IMAGE_H, texture[T.CharaSelect.OBJ_1], SPEC_TEX_U, SPEC_TEX_V, SPEC_TEX_W, SPEC_TEX_H, 1, 1, 1, 1);
			// Weapon and thumbnail come from a separate texture per job, found by offsetting
			// WIN_LVUP_FT by the job index.
			GraphicUtil.drawTexture(gl, WEAPON_POS_X, WEAPON_POS_Y, WEAPON_IMAGE_W, WEAPON_IMAGE_H, texture[T.Interface.WIN_LVUP_FT + index], WEAPON_TEX_U, WEAPON_TEX_V, WEAPON_TEX_W, WEAPON_TEX_H, 1, 1, 1, 1);
			GraphicUtil.drawTexture(gl, THUMB_POS_X, THUMB_POS_Y, THUMB_IMAGE_W, THUMB_IMAGE_H, texture[T.Interface.WIN_LVUP_FT + index], THUMB_TEX_U, THUMB_TEX_V, THUMB_TEX_W, THUMB_TEX_H, 1, 1, 1, 1);
		}
		
		for (int i = 0; i < 4; i++) {
			if (!mEntry[i])
				GraphicUtil.drawTexture(gl, i * 80f, NOENTRY_POS_Y, 80f, 56f, texture[T.CharaSelect.OBJ_1], NOENTRY_TEX_U, NOENTRY_TEX_V, NOENTRY_TEX_W, NOENTRY_TEX_H, 1f, 1f, 1f, 1f);
		}
		
		
		// Members and palette are drawn over the slot art, and actors last, on top.
		PlayerManager.getManager().drawInterface(gl, texture);
		mPalette.draw(gl, texture);
		
		ActorTask.draw(gl, texture);
		}
		else{
			mStagePalette.draw(gl, texture);
		}
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void onResume() {}

	@Override
	public void onPause() {}

	/**
	 * Always reports success; nothing is loaded here.
	 */
	public boolean inputLoadData()
	{
		return true;
	}

	@Override
	public void touched(MotionEvent event, float touchX, float touchY)
	{
		// Masking removes the pointer index bits; pointer-down, pointer-up and other actions match
		// no case.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			PlayerManager pMng = PlayerManager.getManager();
			// Remembers which job's details to show while a filled slot is held; a miss or an
			// empty slot clears it.
			int memberIdx = pMng.checkTouchMemberArea(touchX, touchY);
			if (memberIdx != -1 && pMng.getMember(memberIdx) != null)
				mTouchIndex = pMng.getMember(memberIdx).getStatus().job;
			else
				mTouchIndex = -1;
			if (Global.APP_MODE == AppMode.DEV)
				mStageBtn.touch(touchX, touchY);
			mPalette.onTouchDown(event, touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			mPalette.onTouchMove(event, touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
			pMng = PlayerManager.getManager();
			int idx = pMng.checkTouchMemberArea(touchX, touchY);
			// Releasing over a slot with a palette job selected stages a drop for proc, reading
			// the job before the palette handles the touch-up. Without a selection, DEV mode
			// levels up the member in that slot instead.
			if (idx != -1) {
				if (mPalette.getSelectedIndex() != -1) {
					mDropJob = mPalette.getSelectedJob();
					mDropIdx = idx;
					mIsDroped = true;
				}
				else if(Global.APP_MODE == AppMode.DEV){
						if (pMng.getMember(idx) != null) {
							pMng.getMember(idx).levelUp(1);
						}
				}
			}
			mPalette.onTouchUp(event, touchX, touchY);
			mStagePalette.onTouchUp(event,  touchX, touchY);
			
			// While the wave button is dragged, a stage palette pick sets the wave directly.
			if (mWaveSelectBtn.getIsDrag() && mStagePalette.getSelectedIndex()!= -1){
				mWave = mStagePalette.getSelectedIndex();
				GameSystem.setWave(mWave);
			}
			
			mTouchIndex = -1;
			break;
		}
		
		// Start receives every event, including actions the switch does not handle. The wave
		// button does too in DEV mode, the only mode that draws it and the stage button.
		if (Global.APP_MODE == AppMode.DEV)
			mWaveSelectBtn.touched(event, touchX, touchY);
		mStart.touched(event, touchX, touchY);
	}

	/**
	 * Back acts only when Global.ITO is not DEV; proc then returns S_RELEASE on its next run.
	 */
	@Override
	public void onKeyDown(int keyCode)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && Global.ITO != AppMode.DEV) {
			MyGameThread.SCENE = 1;
			MySE.play(R.raw.se_01);
			mIsToBack = true;
		}
		
	};

}
