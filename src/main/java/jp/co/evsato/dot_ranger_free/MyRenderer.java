/*
 * Acts as the OpenGL ES 1.0 renderer of a GLSurfaceView: it sets up a fixed 320 by 480
 * orthographic space, loads drawables into GL textures whose names it keeps in mTextures, and each
 * frame passes that array to the game thread's current scene for drawing. Other threads don't call
 * GL here; they set static flags or push entries onto the static load and release stacks, and
 * onDrawFrame does the requested work on the GL thread before drawing, with releases always before
 * loads. Floor-specific monster and background textures are swapped by a floor index. When the
 * surface is created again, the common textures, the current floor's set and the whole load stack
 * are loaded again.
 */
package jp.co.evsato.dot_ranger_free;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Debugger.Debugger;
import jp.co.evsato.dot_ranger_free.Player.AppendWindow;
import jp.co.evsato.dot_ranger_free.Player.UnitInterface;
import jp.co.evsato.dot_ranger_free.Text.TextRenderer;

/**
 * GLSurfaceView calls the three overridden callbacks on its own rendering thread, so every GL call
 * reached from them runs there; the static setters below may be called from other threads and only
 * record requests.
 */
public class MyRenderer implements GLSurfaceView.Renderer {

	public static final int TEXTURE_NUM = 10;

	private Context mContext;
	/**
	 * Supplies the scene drawn each frame, and the object itself is the lock held for the whole
	 * draw.
	 */
	private MyGameThread	mGameThread;
	/**
	 * Flipped by each touch-down inside the top-left 32 by 32 corner; see touched().
	 */
	private boolean mIsTouche;
	/**
	 * Texture names indexed by the T slot constants; each slot holds the name returned by the
	 * latest load into it, starts at 0, and the whole array is handed to the scene's draw every
	 * frame.
	 */
	public int [] mTextures;

	/**
	 * Raw surface size in pixels, recorded by onSurfaceChanged.
	 */
	private int mScreenWidth;
	private int mScreenHeight;

	/**
	 * Largest 2:3 size found by the loop in onSurfaceChanged; both stay 0 until that callback
	 * first runs.
	 */
	private int mWidth;
	private int mHeight;

	/**
	 * Offsets that center the 2:3 area on the surface; they are copied into Global for other code.
	 */
	private int mOffsetX;
	private int mOffsetY;

	/**
	 * Floor index 0 to 3, shared by the monster load and the monster release steps; both setters
	 * overwrite it, so if both run before one frame, both steps use the floor from the later call.
	 */
	private static int mFloor;

	// モンスターの読み込みは重いのでなるべく裏で読みこんでほしい・・・
	private static boolean mIsLoadTextureMonster;
	/**
	 * Set by setReleaseTextureMonster and cleared by releaseTextureMonster; like the load flag
	 * above, it is static so the setters need no renderer instance, and onDrawFrame checks both
	 * once per frame.
	 */
	private static boolean mIsReleaseTextureMonster;

	private static boolean sIsKeepAspectRatio = true;

	//@formatter:off
	private static final int [][][] BG_RES_ID = {{	{R.drawable.bg_01_n, R.drawable.bg_01_h, R.drawable.bg_01_vh},
													{R.drawable.bg_01_n_u, R.drawable.bg_01_h_u, R.drawable.bg_01_vh_u}},
													{{R.drawable.bg_02_n, R.drawable.bg_02_h, R.drawable.bg_02_vh},
													{R.drawable.bg_02_n_u, R.drawable.bg_02_h_u, R.drawable.bg_02_vh_u}},
													{{R.drawable.bg_03_n, R.drawable.bg_03_h, R.drawable.bg_03_vh},
													{R.drawable.bg_03_n_u, R.drawable.bg_03_h_u, R.drawable.bg_03_vh_u}},
													{{R.drawable.bg_04_n, R.drawable.bg_04_h, R.drawable.bg_04_vh},
													{R.drawable.bg_04_n_u, R.drawable.bg_04_h_u, R.drawable.bg_04_vh_u}}};
	//@formatter:on
	// 初回のSurface生成かどうか
	private boolean mIsStarting = true;

	// Loadが必要なテクスチャ一覧
	// TextureInfo
	private static ArrayList<TextureInfo> sLoadStack = new ArrayList<TextureInfo>();
	// 削除が必要なテクスチャ一覧 int
	private static ArrayList<Integer> sReleaseStack = new ArrayList<Integer>();
	// 現在のLoad/Relese状態
	private static volatile boolean sIsLoadReserve = false;
	/**
	 * Volatile so the GL thread's per-frame checks see a reservation made on another thread
	 * without taking the class lock; the stacks themselves are only read or changed while holding
	 * MyRenderer.class.
	 */
	private static volatile boolean sIsReleaseReserve = false;
	// StackのLoad完了フラグ
	private static volatile boolean sIsStackLoadComplete = false;

	/**
	 * Snapshot of Global.mDifficulty taken when a monster load is requested; it is the third index
	 * into BG_RES_ID, so it has to be 0, 1 or 2, and the release step reuses it so it deletes the
	 * same background ids that were loaded even if Global.mDifficulty has since changed.
	 */
	private static int mDifficulty;

	public static final void setKeepAspectRatio(boolean value) {
		sIsKeepAspectRatio = value;
	}

	/**
	 * Keeps the context for resource access and the game thread for drawing; no GL work happens
	 * here because the surface does not exist yet.
	 */
	public MyRenderer(Context context, MyGameThread gameThread) {
		mContext = context;
		mGameThread = gameThread;
		// New int arrays start zeroed, so every slot reads 0 until something is loaded into it.
		mTextures = new int[T.IMAGE_MAX];
		// The monster flags are static, so building a new renderer drops any monster load or
		// release still pending from before; the static load and release stacks are not touched.
		mIsLoadTextureMonster = false;
		mIsReleaseTextureMonster = false;

	}

	/**
	 * Draws the current scene while holding mGameThread's monitor, so code that also synchronizes
	 * on that object cannot change the scene partway through a frame.
	 */
	private void renderMain(GL10 gl) {
		// ゲームスレッドをロックします
		synchronized (mGameThread) {
			// mScene is read inside the lock, so a scene swapped under the same lock is picked up
			// whole on the next frame.
			mGameThread.mScene.draw(gl, mTextures);

		}
	}

	/**
	 * Each frame runs in a fixed order: reset the matrices, clear to white, perform pending
	 * monster release then load, perform reserved release then load, draw the scene, then draw the
	 * debug overlay.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		{
			// The projection is rebuilt every frame instead of once per surface change, so the
			// scene starts from a known state even if it changes the matrices itself.
			gl.glMatrixMode(GL10.GL_PROJECTION);
			// 現在の変換マトリクスをクリアして因数に再設定
			gl.glLoadIdentity();

			// Left 0, right 320, bottom 480, top 0, so y grows downward in a 320 by 480 space; the
			// viewport covers the whole surface, so this 2:3 space is stretched to whatever size
			// the surface has.
			gl.glOrthof(0, 320, 480, 0, 0.5f, -0.5f);
			// ビューマトリクススタックの選択
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			// Modelview starts from identity so transforms left by the previous frame's drawing do
			// not carry over.
			gl.glLoadIdentity();
		}

		// Clears to opaque white; only the color buffer is cleared, as nothing here enables depth.
		gl.glClearColor(1f, 1f, 1f, 1f);
		// フレームバッファをクリア
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Monster release comes before monster load so that, when both are pending, the old
		// floor's textures are deleted before the new floor's slots are filled.
		if (mIsReleaseTextureMonster) {
			releaseTextureMonster(gl);
		}
		// loadTextureMonster clears its own flag, so the load runs once per request even though it
		// is checked every frame.
		if (mIsLoadTextureMonster) {
			loadTextureMonster(gl);
		}

		// Releaseした後にLoadする処理
		if (sIsReleaseReserve) {
			// The existing comment's order matters: a release also prunes the load stack, so
			// running it first lets a same-frame load reload any entry still wanted after the
			// prune.
			releaseReserveTextures(gl);
		}
		// Loads every entry still on the load stack, not only ones pushed since the last
		// reservation, because the stack is not cleared after loading.
		if (sIsLoadReserve) {
			loadReserveTextures(gl, mContext.getResources());
		}

		// レンダリング
		renderMain(gl);
		// Pushes a random digit from 0 to 9 under the key "TEST" each frame; (int)(Math.random() *
		// 10) truncates a value in [0, 10).
		Debugger.push("TEST", "@@@ -> " + (int) (Math.random() * 10));
		// Position is in the 320 by 480 space set above, so (300, 470) is near the bottom-right
		// corner.
		Debugger.drawFps(gl, 300f, 470f);
	}

	/**
	 * Runs on the first surface and again whenever the GL context is recreated; textures made in
	 * an earlier context are lost with it, so everything needed for drawing is created again here.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		// Logs each creation so context recreations can be seen in the log.
		android.util.Log.i("MyRenderer", "onSurfaceCreated");
		// Dynamic text for the listed classes is prepared before any texture loading on every
		// creation.
		createDinamicText();
		// Common textures are reloaded on every creation, overwriting the slots with names valid
		// in the new context.
		loadTextures(gl);
		// Skipped on the first creation, when no floor has been requested and no stack entries
		// have been loaded; on later creations the floor in mFloor and the whole load stack are
		// restored.
		if (!mIsStarting) {
			// グローバル変数に入っているフロア数のモンスターを読み込み
			loadTextureMonster(gl);
			// Reloads everything left on the load stack, which is why releaseReserveTextures
			// removes released ids from it.
			loadReserveTextures(gl, mContext.getResources());
		}
		// On the first creation mWidth and mHeight are still 0 because GLSurfaceView calls
		// onSurfaceCreated before onSurfaceChanged; on later creations they hold the last computed
		// size.
		Debugger.create(gl, mWidth, mHeight);
		// Cleared only after the first pass so every later creation takes the reload branch above.
		mIsStarting = false;
	}

	/**
	 * Called after creation and on every size change; it sets the viewport and recomputes the
	 * centered 2:3 area.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		android.util.Log.i("MyRenderer", "onSurfaceChanged");

		// OpenGLの座標は0からだそうな
		gl.glViewport(0, 0, width, height);

		// Kept unscaled for computing the offsets below.
		mScreenWidth = width;
		mScreenHeight = height;

		// 2:3の比率で画面に収まる大きさを求める
		mWidth = 0;
		// Grows a 2:3 rectangle two pixels wide and three tall per step until one side reaches the
		// surface size; for 1080 by 1920, width hits 1080 after 540 steps while height is 1620,
		// giving offsets 0 and 150.
		mHeight = 0;
		//@formatter:off
		while (true) {
			// The test comes before the step, so a zero-sized surface leaves both at 0, and a side
			// not divisible by the step can end up to one step over, e.g. width 1081 ends at 1082
			// with offset (1081 - 1082) / 2 = 0 in integer division.
			if ((mWidth >= width) || (mHeight >= height)) {
				break;
			} else {
				// Steps of 2 and 3 keep the ratio exactly 2:3 at every iteration, matching the 320
				// by 480 projection.
				mWidth += 2;
				mHeight += 3;
			}
		}
		//@formatter:on
		mOffsetX = (mScreenWidth - mWidth) / 2;
		// Half the leftover space on each axis; one of the two offsets is 0 or close to it, since
		// the loop stops at the first side to fill.
		mOffsetY = (mScreenHeight - mHeight) / 2;

		// TODO ちゃんとしたクラスを作りたい
		Global.gl = gl;
		// Published statically so code outside the renderer can read the offsets and the current
		// GL object.
		Global.mOffsetX = mOffsetX;
		Global.mOffsetY = mOffsetY;
	}

	/**
	 * Only the first pointer's down event counts; x and y are taken as given by the caller, not
	 * read from the event.
	 */
	public void touched(MotionEvent event, float x, float y) {
		int action = event.getAction();
		// ACTION_MASK strips the pointer-index bits, so the comparison matches ACTION_DOWN
		// regardless of those bits; ACTION_POINTER_DOWN does not match.
		if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
			// Bounds are strict, so a touch exactly at 0 or 32 on either axis does not toggle.
			if (x > 0f && x < 32f && y > 0 && y < 32f) {
				mIsTouche = !mIsTouche;
			}
		}
	}

	/**
	 * Runs before loadTextures on every surface creation, so the listed classes prepare their
	 * dynamic text in each new context.
	 */
	private void createDinamicText() {
		Log.createDinamicText();
		AppendWindow.createDT();
		PauseMenu.createDinamicText();
		SceneTitle.createDinamicText();
		SceneMainGame.createDinamicText();
		Ranking.createDinamicText();
		SceneInformation.createDinamicText();

	}

	/**
	 * Loads every texture that stays resident for the whole game; on a context recreation this
	 * replaces the names in each slot with ones valid in the new context.
	 */
	private void loadTextures(GL10 gl) {
	    // 画像の読み込み（リソースから）
		Resources res = mContext.getResources();

		mTextures[3] = GraphicUtil.loadTexture(gl, res, R.drawable.ipl, GL10.GL_LINEAR);
		mTextures[T.DESCRIPTION] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_index, GL10.GL_LINEAR);

		// Titleの読み込み
		if (Global.mIsFreeVersion) {
			// The free build also fills T.Title.OBJ_2; in the other build that slot is never
			// written here and keeps 0 or whatever name an earlier load left.
			mTextures[T.Title.BG] = GraphicUtil.loadTexture(gl, res, R.drawable.bg_title, GL10.GL_LINEAR);
			mTextures[T.Title.OBJ] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_title, GL10.GL_LINEAR);
			mTextures[T.Title.OBJ_2] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_title_2, GL10.GL_LINEAR);
		} else {
			// Same background and title object as the free build, without the second title object.
			mTextures[T.Title.BG] = GraphicUtil.loadTexture(gl, res, R.drawable.bg_title, GL10.GL_LINEAR);
			mTextures[T.Title.OBJ] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_title, GL10.GL_LINEAR);
		}
		//SelectScene
		mTextures[T.DifSelect.OBJ] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_diff, GL10.GL_LINEAR);
		// Select-screen objects use linear filtering, as do the title and clear screens.
		mTextures[T.DifSelect.OBJ_2] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_diff_2, GL10.GL_LINEAR);
		mTextures[T.CharaSelect.OBJ_1] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_select, GL10.GL_LINEAR);
		mTextures[T.CharaSelect.OBJ_2] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_select_2, GL10.GL_LINEAR);

		// G上のテクスチャとして入れるか？
		mTextures[T.Clear.BG] = GraphicUtil.loadTexture(gl, res, R.drawable.bg_index, GL10.GL_LINEAR);
		// The clear screen's second object slot, T.Clear.OBJ_2, is filled per floor by the floor
		// methods, not here.
		mTextures[T.Clear.OBJ_1] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_clear, GL10.GL_LINEAR);
		//GAMEOVER ここも定数のが読みやすいか
		mTextures[T.GameOver.OBJ] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_gameover, GL10.GL_NEAREST);

		if (Global.mIsFreeVersion) {
			// The free build shows a different information image in the same slot.
			mTextures[T.Information.OBJ] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_info_f, GL10.GL_LINEAR);
		} else {
			mTextures[T.Information.OBJ] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_info, GL10.GL_LINEAR);
		}
		// Shadows and in-game sprites use GL_NEAREST, so scaled pixel art keeps hard edges instead
		// of being blurred.
		mTextures[T.SHADOW] = GraphicUtil.loadTexture(gl, res, R.drawable.shadow, GL10.GL_NEAREST);

		// One shadow per size, each in its own slot, so a sprite picks the slot that matches its
		// size.
		mTextures[T.Shadow.SIZE_24] = GraphicUtil.loadTexture(gl, res, R.drawable.shadow24, GL10.GL_NEAREST);
		mTextures[T.Shadow.SIZE_32] = GraphicUtil.loadTexture(gl, res, R.drawable.shadow32, GL10.GL_NEAREST);
		mTextures[T.Shadow.SIZE_40] = GraphicUtil.loadTexture(gl, res, R.drawable.shadow40, GL10.GL_NEAREST);
		mTextures[T.Shadow.SIZE_64] = GraphicUtil.loadTexture(gl, res, R.drawable.shadow64, GL10.GL_NEAREST);
		mTextures[T.Shadow.SIZE_128] = GraphicUtil.loadTexture(gl, res, R.drawable.shadow128, GL10.GL_NEAREST);

		// Three number textures use different filters: the main one nearest, the small and big
		// ones linear.
		mTextures[T.NUMBER] = GraphicUtil.loadTexture(gl, res, R.drawable.number_texture_2, GL10.GL_NEAREST);
		// Etc
		mTextures[T.NUMBER_S] = GraphicUtil.loadTexture(gl, res, R.drawable.number_texture_s, GL10.GL_LINEAR);
		mTextures[T.NUMBER_B] = GraphicUtil.loadTexture(gl, res, R.drawable.number_texture_b, GL10.GL_LINEAR);

		// 職業キャラクター
		mTextures[T.Fighter.BASIC] = GraphicUtil.loadTexture(gl, res, R.drawable.fighter, GL10.GL_NEAREST);
		// Every class slot is filled from a drawable resource with nearest filtering.
		mTextures[T.Rogue.BASIC] = GraphicUtil.loadTexture(gl, res, R.drawable.fighter, GL10.GL_NEAREST);
		mTextures[T.Mage.BASIC] = GraphicUtil.loadTexture(gl, res, R.drawable.wizard, GL10.GL_NEAREST);
		mTextures[T.Monk.BASIC] = GraphicUtil.loadTexture(gl, res, R.drawable.priest, GL10.GL_NEAREST);
		mTextures[T.Hunter.BASIC] = GraphicUtil.loadTexture(gl, res, R.drawable.hunter, GL10.GL_NEAREST);

		// GameEffect
		mTextures[T.Bullet.ARROW] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_arrow, GL10.GL_NEAREST);
		// Bullet and effect textures are loaded once here; only T.Effect.IMPACT is loaded again by
		// every floor method.
		mTextures[T.Bullet.TRAP] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_trap, GL10.GL_NEAREST);
		mTextures[T.Bullet.MAGIC_0] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_magic_0, GL10.GL_NEAREST);
		mTextures[T.Bullet.MAGIC_1] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_magic_1, GL10.GL_NEAREST);
		mTextures[T.Bullet.MAGIC_2] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_magic_2, GL10.GL_NEAREST);
		mTextures[T.Bullet.MAGIC_3] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_magic_3, GL10.GL_NEAREST);
		mTextures[T.Bullet.MAGIC_4] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_magic_4, GL10.GL_NEAREST);
		mTextures[T.Effect.MOMENTUM] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_momentum, GL10.GL_NEAREST);
		mTextures[T.Effect.SLASH] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_slash, GL10.GL_NEAREST);

		mTextures[T.Effect.HEAL_1] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_heal_1, GL10.GL_NEAREST);
		mTextures[T.Effect.HEAL_2] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_heal_2, GL10.GL_NEAREST);
		mTextures[T.Effect.COLLISION] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_blow, GL10.GL_NEAREST);
		mTextures[T.Effect.LIGHT] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_light, GL10.GL_NEAREST);

		mTextures[T.Effect.ROCK] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_rock, GL10.GL_NEAREST);
		mTextures[T.Effect.UNION] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_gattai, GL10.GL_NEAREST);
		mTextures[T.Effect.UNION_2] = GraphicUtil.loadTexture(gl, res, R.drawable.gattai_maru, GL10.GL_NEAREST);
		mTextures[T.Effect.JET] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_jet, GL10.GL_NEAREST);
		mTextures[T.Effect.SPACETIME] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_mforce, GL10.GL_NEAREST);

		mTextures[T.EnemyBullet.FIRE_RED] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_fire, GL10.GL_NEAREST);
		mTextures[T.EnemyBullet.FIRE_BLUE] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_bluefire, GL10.GL_NEAREST);
		mTextures[T.EnemyBullet.WAVE_MOTION_GUN] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_tame, GL10.GL_NEAREST);
		// Enemy bullet textures share this resident set, so they survive floor changes.
		mTextures[T.Egg.BASIC] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_egg, GL10.GL_NEAREST);

		// Result Graphic
		mTextures[T.Interface.WIN_MON] = GraphicUtil.loadTexture(gl, res, R.drawable.win_mon, GL10.GL_NEAREST);
		// Result and level-up windows; all nearest except T.Interface.WIN_STA_2, which is linear.
		mTextures[T.Interface.WIN_MON_2] = GraphicUtil.loadTexture(gl, res, R.drawable.win_mon_2, GL10.GL_NEAREST);
		mTextures[T.Interface.WIN_STA] = GraphicUtil.loadTexture(gl, res, R.drawable.win_sta, GL10.GL_NEAREST);
		// TODO Lineerにするのがただしいのか・・・
		mTextures[T.Interface.WIN_STA_2] = GraphicUtil.loadTexture(gl, res, R.drawable.win_sta_2, GL10.GL_LINEAR);
		// One level-up window per class slot, each loaded from its own drawable.
		mTextures[T.Interface.WIN_LIFE] = GraphicUtil.loadTexture(gl, res, R.drawable.win_life, GL10.GL_NEAREST);
		mTextures[T.Interface.WIN_LVUP] = GraphicUtil.loadTexture(gl, res, R.drawable.win_lvup, GL10.GL_NEAREST);
		mTextures[T.Interface.WIN_DOPE] = GraphicUtil.loadTexture(gl, res, R.drawable.win_dope, GL10.GL_NEAREST);
		mTextures[T.Interface.WIN_LVUP_FT] = GraphicUtil.loadTexture(gl, res, R.drawable.win_lvup_w, GL10.GL_NEAREST);
		mTextures[T.Interface.WIN_LVUP_MG] = GraphicUtil.loadTexture(gl, res, R.drawable.win_lvup_m, GL10.GL_NEAREST);
		mTextures[T.Interface.WIN_LVUP_MK] = GraphicUtil.loadTexture(gl, res, R.drawable.win_lvup_p, GL10.GL_NEAREST);
		mTextures[T.Interface.WIN_LVUP_HT] = GraphicUtil.loadTexture(gl, res, R.drawable.win_lvup_h, GL10.GL_NEAREST);

		// Pause
		mTextures[T.PauseMenu.BG] = GraphicUtil.loadTexture(gl, res, R.drawable.bg_pausefilter, GL10.GL_NEAREST);
		// Pause filter, pause object and icon are all nearest-filtered.
		mTextures[T.PauseMenu.OBJ] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_pause, GL10.GL_NEAREST);

		mTextures[T.PauseMenu.ICON] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_icon, GL10.GL_NEAREST);
		// Last bitmap-based load before the text textures.
		mTextures[T.WaveClearBonus.OBJ] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_clearbonus, GL10.GL_NEAREST);



		// Text textures are rendered from strings; the slot constant is passed both as the array
		// index and to createText.
		mTextures[T.Text.JOB_NAME] = TextRenderer.createText(gl, UnitInterface.sJobName, 12, Color.WHITE, Paint.Style.FILL, T.Text.JOB_NAME);

		// Fixed "GAME OVER" text at size 64 in white fill.
		mTextures[T.Text.GAMEOVER] = TextRenderer.createText(gl, "GAME OVER", 64, Color.WHITE , Paint.Style.FILL, T.Text.GAMEOVER);

	}

	/**
	 * Requests a floor load for the next frame; it also snapshots Global.mDifficulty so the floor
	 * methods and the later release pick the same BG_RES_ID entry.
	 */
	public static void setLoadTextureMonster(int floor) {
		mIsLoadTextureMonster = true;
		mFloor = floor;
		mDifficulty = Global.mDifficulty;
	}

	/**
	 * Requests a floor release for the next frame; mDifficulty is left as captured by the last
	 * load request, so the background ids deleted match the ones loaded.
	 */
	public static void setReleaseTextureMonster(int floor) {
		mIsReleaseTextureMonster = true;
		mFloor = floor;
	}

	/**
	 * Dispatches on mFloor to one of the four floor loaders; it is public and also called directly
	 * from onSurfaceCreated to restore the current floor after a context recreation.
	 */
	public void loadTextureMonster(GL10 gl) {
		switch (mFloor) {
			case 0:
				floor_1(gl);
				break;
			case 1:
				floor_2(gl);
				break;
			case 2:
				floor_3(gl);
				break;
			case 3:
				floor_4(gl);
				break;
		}
		// Cleared after the switch even when mFloor is outside 0 to 3, so an out-of-range floor
		// loads nothing and is not retried.
		mIsLoadTextureMonster = false;
	}

	/**
	 * Same dispatch as loadTextureMonster but to the floor release methods; static because it only
	 * uses static state and TextureManager.
	 */
	private static void releaseTextureMonster(GL10 gl) {
		switch (mFloor) {
			case 0:
				releaseFloor_1(gl);
				break;
			case 1:
				releaseFloor_2(gl);
				break;
			case 2:
				releaseFloor_3(gl);
				break;
			case 3:
				releaseFloor_4(gl);
				break;
		}
		// Cleared unconditionally, so an out-of-range floor releases nothing and the request is
		// dropped.
		mIsReleaseTextureMonster = false;
	}

	// judge StackLoadComplete
	public static final boolean isStackLoadComplete() {
		// False from each reserveLoad until the GL thread finishes the next loadReserveTextures;
		// the volatile field lets another thread poll it without the lock.
		return sIsStackLoadComplete;
	}


	// Load StackにTextureInfoをセットするメソッド
	public static final synchronized void pushLoadStack(TextureInfo info) {
		// Static synchronized methods lock MyRenderer.class, the same monitor held while the GL
		// thread walks the stacks, so a push never lands in the middle of a load or release pass;
		// duplicates are kept.
		sLoadStack.add(info);
	}

	// 削除TextureResIDをセットするメソッド
	public static final synchronized void pushReleaseStack(int texResId) {
		// Resource ids, not texture names, are queued because TextureManager.deleteTexture takes
		// the resource id used when loading.
		sReleaseStack.add(texResId);
	}

	// 次のフレームでロードします
	public static final synchronized void reserveLoad() {
		// Marks the stack as not loaded before requesting the load, so a poller sees false until
		// the GL thread finishes this pass.
		sIsLoadReserve = true;
		sIsStackLoadComplete = false;
	}

	// 次のフレームでリリースします
	public static final synchronized void reserveRelease() {
		// Only sets the flag; ids must already be pushed, since the release pass reads the stack
		// on the next frame.
		sIsReleaseReserve = true;
	}

	// Release用
	private final void releaseReserveTextures(GL10 gl) {
		// Holds the class lock for the whole pass so pushes from other threads wait until the
		// stacks are consistent again.
		synchronized (MyRenderer.class) {
			// The size is read once; nothing can add to the list during the loop because every
			// push needs the same lock.
			int loop = sReleaseStack.size();
			for (int i = 0; i < loop; i++) {
				// Deletes in push order; duplicate ids are each passed to deleteTexture.
				TextureManager.deleteTexture(gl, sReleaseStack.get(i));
			}
			// Cleared while still under the lock, so a reserveRelease made after this pass sets it
			// again for the next frame.
			sIsReleaseReserve = false;
			// Each released id drops its oldest entry from the load stack, so a later surface
			// recreation no longer reloads it. Entries pushed for a load still to come stay.
			ArrayList<Integer> released = new ArrayList<Integer>(sReleaseStack);
			// The cast makes remove pick remove(Object) rather than remove(int index); with load
			// entries for ids 5, 5, 7 and released 5, only the first 5 is dropped, leaving 5 and
			// 7.
			sLoadStack.removeIf(info -> released.remove((Integer) info.resId));
			// Cleared after pruning so the same ids are not deleted again on a later reservation.
			sReleaseStack.clear();
		}
	}

	// Load用
	private final void loadReserveTextures(GL10 gl, Resources res) {
		// Same class lock as the pushes, so the list cannot change size while it is being read by
		// index.
		synchronized (MyRenderer.class) {
			// Every entry is loaded on each pass, including ones loaded by earlier passes, since
			// the stack is only shrunk by releases.
			int loop = sLoadStack.size();
			for (int i = 0; i < loop; i++) {
				TextureInfo info = sLoadStack.get(i);
				// Writes the new name into the entry's slot, replacing any earlier name held
				// there; later entries for the same slot win.
				mTextures[info.texId] = GraphicUtil.loadTexture(gl, res, info.resId, info.magnify);
			}
			// Set before the reserve flag is cleared and both under the lock, so a caller seeing
			// completion also sees no pending load.
			sIsStackLoadComplete = true;
			// Cleared only after all entries load; a reserveLoad made during the pass waits for
			// the lock and then sets it again.
			sIsLoadReserve = false;
		}
	}

	// 1階
	public void floor_1(GL10 gl) {
		// Fills the per-floor slots for floor 0; every floor method writes the same slots, so a
		// load overwrites whatever the previous floor left there.
		Resources res = mContext.getResources();
		// The free build uses two fixed backgrounds regardless of difficulty; releaseFloor_1
		// checks the same flag to delete the matching ids.
		if (Global.mIsFreeVersion) {
			mTextures[T.BackGround.UNDER] = GraphicUtil.loadTexture(gl, res, R.drawable.bg_01_f, GL10.GL_LINEAR);
			mTextures[T.BackGround.TOP] = GraphicUtil.loadTexture(gl, res, R.drawable.bg_01_u_f, GL10.GL_LINEAR);
		} else {
			// BG_RES_ID[floor][layer][difficulty]: layer 0 goes to the under slot and layer 1 to
			// the top slot; floor 0 uses linear filtering while the other floors use nearest.
			mTextures[T.BackGround.UNDER] = GraphicUtil.loadTexture(gl, res, BG_RES_ID[0][0][mDifficulty], GL10.GL_LINEAR);
			mTextures[T.BackGround.TOP] = GraphicUtil.loadTexture(gl, res, BG_RES_ID[0][1][mDifficulty], GL10.GL_LINEAR);
		}

		// Floor-specific clear-screen object, filled into the slot left empty by loadTextures.
		mTextures[T.Clear.OBJ_2] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_clear1, GL10.GL_LINEAR);
		//		Enemy
		mTextures[T.Monster.MON_01] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_101, GL10.GL_NEAREST);
		// Thirty-six monster slots, MON_01 to MON_36, map to drawables mon_101 to mon_136 for this
		// floor.
		mTextures[T.Monster.MON_02] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_102, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_03] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_103, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_04] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_104, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_05] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_105, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_06] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_106, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_07] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_107, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_08] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_108, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_09] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_109, GL10.GL_NEAREST);

		mTextures[T.Monster.MON_10] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_110, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_11] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_111, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_12] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_112, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_13] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_113, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_14] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_114, GL10.GL_NEAREST);

		mTextures[T.Monster.MON_15] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_115, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_16] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_116, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_17] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_117, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_18] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_118, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_19] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_119, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_20] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_120, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_21] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_121, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_22] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_122, GL10.GL_NEAREST);

		mTextures[T.Monster.MON_23] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_123, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_24] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_124, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_25] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_125, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_26] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_126, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_27] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_127, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_28] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_128, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_29] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_129, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_30] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_130, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_31] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_131, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_32] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_132, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_33] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_133, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_34] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_134, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_35] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_135, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_36] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_136, GL10.GL_NEAREST);

		mTextures[T.Effect.IMPACT] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_imp, GL10.GL_NEAREST);
		// The MON_28 slot also has its own effect and shadow, loaded per floor next to the
		// monster.
		mTextures[T.Monster.MON_28_EFFECT] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_will128, GL10.GL_NEAREST);
		mTextures[T.Shadow.MON_28] = GraphicUtil.loadTexture(gl, res, R.drawable.shadow_will128, GL10.GL_NEAREST);
		// Thumb
		mTextures[T.Thumbnail.MON_10] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_110_thumb, GL10.GL_NEAREST);
		// Five thumbnail slots for monsters 10, 20, 30, 31 and 32 of this floor.
		mTextures[T.Thumbnail.MON_20] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_120_thumb, GL10.GL_NEAREST);
		mTextures[T.Thumbnail.MON_30] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_130_thumb, GL10.GL_NEAREST);
		mTextures[T.Thumbnail.MON_31] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_131_thumb, GL10.GL_NEAREST);
		mTextures[T.Thumbnail.MON_32] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_132_thumb, GL10.GL_NEAREST);

		// Each floor loads its own orb drawable into the same slot.
		mTextures[T.Orb.BASIC] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_orb_1, GL10.GL_NEAREST);

	}

	/**
	 * Deletes, by resource id, every drawable that floor_1 loads; mTextures slots are not reset,
	 * so they keep the old names until the next floor load overwrites them.
	 */
	private static void releaseFloor_1(GL10 gl) {
		// 背景
		if (Global.mIsFreeVersion) {
			// Mirrors the free-build branch in floor_1 so the deleted ids match the ones loaded.
			TextureManager.deleteTexture(gl, R.drawable.bg_01_f);
			TextureManager.deleteTexture(gl, R.drawable.bg_01_u_f);
		} else {
			// Uses the mDifficulty captured at load time, so it indexes the same BG_RES_ID entries
			// floor_1 loaded.
			TextureManager.deleteTexture(gl, BG_RES_ID[0][0][mDifficulty]);
			TextureManager.deleteTexture(gl, BG_RES_ID[0][1][mDifficulty]);
		}
		// ClearObj
		TextureManager.deleteTexture(gl, R.drawable.obj_clear1);
		//		Enemy
		TextureManager.deleteTexture(gl, R.drawable.mon_101);
		// Same thirty-six monster ids, 101 to 136, in the same order as floor_1.
		TextureManager.deleteTexture(gl, R.drawable.mon_102);
		TextureManager.deleteTexture(gl, R.drawable.mon_103);
		TextureManager.deleteTexture(gl, R.drawable.mon_104);
		TextureManager.deleteTexture(gl, R.drawable.mon_105);
		TextureManager.deleteTexture(gl, R.drawable.mon_106);
		TextureManager.deleteTexture(gl, R.drawable.mon_107);
		TextureManager.deleteTexture(gl, R.drawable.mon_108);
		TextureManager.deleteTexture(gl, R.drawable.mon_109);

		TextureManager.deleteTexture(gl, R.drawable.mon_110);
		TextureManager.deleteTexture(gl, R.drawable.mon_111);
		TextureManager.deleteTexture(gl, R.drawable.mon_112);
		TextureManager.deleteTexture(gl, R.drawable.mon_113);
		TextureManager.deleteTexture(gl, R.drawable.mon_114);

		TextureManager.deleteTexture(gl, R.drawable.mon_115);
		TextureManager.deleteTexture(gl, R.drawable.mon_116);
		TextureManager.deleteTexture(gl, R.drawable.mon_117);
		TextureManager.deleteTexture(gl, R.drawable.mon_118);

		TextureManager.deleteTexture(gl, R.drawable.mon_119);
		TextureManager.deleteTexture(gl, R.drawable.mon_120);
		TextureManager.deleteTexture(gl, R.drawable.mon_121);
		TextureManager.deleteTexture(gl, R.drawable.mon_122);
		TextureManager.deleteTexture(gl, R.drawable.mon_123);

		TextureManager.deleteTexture(gl, R.drawable.mon_124);
		TextureManager.deleteTexture(gl, R.drawable.mon_125);
		TextureManager.deleteTexture(gl, R.drawable.mon_126);
		TextureManager.deleteTexture(gl, R.drawable.mon_127);
		TextureManager.deleteTexture(gl, R.drawable.mon_128);

		TextureManager.deleteTexture(gl, R.drawable.mon_129);
		TextureManager.deleteTexture(gl, R.drawable.mon_130);
		TextureManager.deleteTexture(gl, R.drawable.mon_131);
		TextureManager.deleteTexture(gl, R.drawable.mon_132);
		TextureManager.deleteTexture(gl, R.drawable.mon_133);

		TextureManager.deleteTexture(gl, R.drawable.mon_134);
		TextureManager.deleteTexture(gl, R.drawable.mon_135);
		TextureManager.deleteTexture(gl, R.drawable.mon_136);

		TextureManager.deleteTexture(gl, R.drawable.eff_imp);
		// T.Effect.IMPACT uses eff_imp on every floor, so each floor release deletes it and the
		// next floor load loads it again.
		TextureManager.deleteTexture(gl, R.drawable.eff_will128);
		TextureManager.deleteTexture(gl, R.drawable.shadow_will128);
		// Thumb
		TextureManager.deleteTexture(gl, R.drawable.mon_110_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_120_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_130_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_131_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_132_thumb);

		// Last per-floor id; the list matches floor_1's loads one for one.
		TextureManager.deleteTexture(gl, R.drawable.eff_orb_1);
	}

	// ２階
	public void floor_2(GL10 gl) {
		// Floor 1 in mFloor; same slot layout as floor_1 with drawables numbered 2xx and no
		// free-build branch.
		Resources res = mContext.getResources();

		// 基本は2枚を重ねる
		mTextures[T.BackGround.UNDER] = GraphicUtil.loadTexture(gl, res, BG_RES_ID[1][0][mDifficulty], GL10.GL_NEAREST);
		// Backgrounds for this floor use nearest filtering, unlike the linear ones on floor 0.
		mTextures[T.BackGround.TOP] = GraphicUtil.loadTexture(gl, res, BG_RES_ID[1][1][mDifficulty], GL10.GL_NEAREST);

		// Clear object for this floor, into the same slot each floor uses.
		mTextures[T.Clear.OBJ_2] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_clear2, GL10.GL_LINEAR);
		//		Enemy
		mTextures[T.Monster.MON_01] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_201, GL10.GL_NEAREST);
		// Monster slots MON_01 to MON_36 map to mon_201 to mon_236.
		mTextures[T.Monster.MON_02] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_202, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_03] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_203, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_04] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_204, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_05] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_205, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_06] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_206, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_07] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_207, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_08] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_208, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_09] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_209, GL10.GL_NEAREST);

		mTextures[T.Monster.MON_10] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_210, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_11] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_211, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_12] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_212, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_13] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_213, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_14] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_214, GL10.GL_NEAREST);

		mTextures[T.Monster.MON_15] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_215, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_16] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_216, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_17] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_217, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_18] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_218, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_19] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_219, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_20] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_220, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_21] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_221, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_22] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_222, GL10.GL_NEAREST);

		mTextures[T.Monster.MON_23] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_223, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_24] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_224, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_25] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_225, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_26] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_226, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_27] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_227, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_28] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_228, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_29] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_229, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_30] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_230, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_31] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_231, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_32] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_232, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_33] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_233, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_34] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_234, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_35] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_235, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_36] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_236, GL10.GL_NEAREST);

		mTextures[T.Effect.IMPACT] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_imp, GL10.GL_NEAREST);
		// Effect and shadow for the MON_28 slot, specific to this floor.
		mTextures[T.Monster.MON_28_EFFECT] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_will228, GL10.GL_NEAREST);
		mTextures[T.Shadow.MON_28] = GraphicUtil.loadTexture(gl, res, R.drawable.shadow_will228, GL10.GL_NEAREST);
		// Thumb
		mTextures[T.Thumbnail.MON_10] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_210_thumb, GL10.GL_NEAREST);
		mTextures[T.Thumbnail.MON_20] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_220_thumb, GL10.GL_NEAREST);
		mTextures[T.Thumbnail.MON_30] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_230_thumb, GL10.GL_NEAREST);
		mTextures[T.Thumbnail.MON_31] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_231_thumb, GL10.GL_NEAREST);
		mTextures[T.Thumbnail.MON_32] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_232_thumb, GL10.GL_NEAREST);

		// Orb drawable for this floor.
		mTextures[T.Orb.BASIC] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_orb_2, GL10.GL_NEAREST);
	}

	/**
	 * Deletes each id that floor_2 loads, in the same order.
	 */
	private static void releaseFloor_2(GL10 gl) {
		// 背景
		TextureManager.deleteTexture(gl, BG_RES_ID[1][0][mDifficulty]);
		// Uses the difficulty snapshot from the last load request, matching floor_2's choice.
		TextureManager.deleteTexture(gl, BG_RES_ID[1][1][mDifficulty]);
		// ClearObj
		TextureManager.deleteTexture(gl, R.drawable.obj_clear2);
		//		Enemy
		TextureManager.deleteTexture(gl, R.drawable.mon_201);
		// Monster ids mon_201 to mon_236.
		TextureManager.deleteTexture(gl, R.drawable.mon_202);
		TextureManager.deleteTexture(gl, R.drawable.mon_203);
		TextureManager.deleteTexture(gl, R.drawable.mon_204);
		TextureManager.deleteTexture(gl, R.drawable.mon_205);
		TextureManager.deleteTexture(gl, R.drawable.mon_206);
		TextureManager.deleteTexture(gl, R.drawable.mon_207);
		TextureManager.deleteTexture(gl, R.drawable.mon_208);
		TextureManager.deleteTexture(gl, R.drawable.mon_209);

		TextureManager.deleteTexture(gl, R.drawable.mon_210);
		TextureManager.deleteTexture(gl, R.drawable.mon_211);
		TextureManager.deleteTexture(gl, R.drawable.mon_212);
		TextureManager.deleteTexture(gl, R.drawable.mon_213);
		TextureManager.deleteTexture(gl, R.drawable.mon_214);

		TextureManager.deleteTexture(gl, R.drawable.mon_215);
		TextureManager.deleteTexture(gl, R.drawable.mon_216);
		TextureManager.deleteTexture(gl, R.drawable.mon_217);
		TextureManager.deleteTexture(gl, R.drawable.mon_218);

		TextureManager.deleteTexture(gl, R.drawable.mon_219);
		TextureManager.deleteTexture(gl, R.drawable.mon_220);
		TextureManager.deleteTexture(gl, R.drawable.mon_221);
		TextureManager.deleteTexture(gl, R.drawable.mon_222);
		TextureManager.deleteTexture(gl, R.drawable.mon_223);

		TextureManager.deleteTexture(gl, R.drawable.mon_224);
		TextureManager.deleteTexture(gl, R.drawable.mon_225);
		TextureManager.deleteTexture(gl, R.drawable.mon_226);
		TextureManager.deleteTexture(gl, R.drawable.mon_227);
		TextureManager.deleteTexture(gl, R.drawable.mon_228);

		TextureManager.deleteTexture(gl, R.drawable.mon_229);
		TextureManager.deleteTexture(gl, R.drawable.mon_230);
		TextureManager.deleteTexture(gl, R.drawable.mon_231);
		TextureManager.deleteTexture(gl, R.drawable.mon_232);
		TextureManager.deleteTexture(gl, R.drawable.mon_233);

		TextureManager.deleteTexture(gl, R.drawable.mon_234);
		TextureManager.deleteTexture(gl, R.drawable.mon_235);
		TextureManager.deleteTexture(gl, R.drawable.mon_236);

		TextureManager.deleteTexture(gl, R.drawable.eff_imp);
		// eff_imp is shared with every floor and deleted with each one.
		TextureManager.deleteTexture(gl, R.drawable.eff_will228);
		TextureManager.deleteTexture(gl, R.drawable.shadow_will228);
		// Thumb
		TextureManager.deleteTexture(gl, R.drawable.mon_210_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_220_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_230_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_231_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_232_thumb);

		// Last id of this floor's set.
		TextureManager.deleteTexture(gl, R.drawable.eff_orb_2);

	}

	// 3階
	public void floor_3(GL10 gl) {
		// Floor 2 in mFloor; same slots with drawables numbered 3xx.
		Resources res = mContext.getResources();
		// BG_RES_ID[2] with nearest filtering for both layers.
		mTextures[T.BackGround.UNDER] = GraphicUtil.loadTexture(gl, res, BG_RES_ID[2][0][mDifficulty], GL10.GL_NEAREST);
		mTextures[T.BackGround.TOP] = GraphicUtil.loadTexture(gl, res, BG_RES_ID[2][1][mDifficulty], GL10.GL_NEAREST);
		// Clear object for this floor.
		mTextures[T.Clear.OBJ_2] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_clear3, GL10.GL_LINEAR);
		//		Enemy
		mTextures[T.Monster.MON_01] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_301, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_02] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_302, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_03] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_303, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_04] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_304, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_05] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_305, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_06] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_306, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_07] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_307, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_08] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_308, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_09] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_309, GL10.GL_NEAREST);

		mTextures[T.Monster.MON_10] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_310, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_11] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_311, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_12] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_312, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_13] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_313, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_14] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_314, GL10.GL_NEAREST);

		mTextures[T.Monster.MON_15] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_315, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_16] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_316, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_17] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_317, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_18] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_318, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_19] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_319, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_20] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_320, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_21] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_321, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_22] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_322, GL10.GL_NEAREST);

		mTextures[T.Monster.MON_23] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_323, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_24] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_324, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_25] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_325, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_26] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_326, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_27] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_327, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_28] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_328, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_29] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_329, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_30] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_330, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_31] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_331, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_32] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_332, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_33] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_333, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_34] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_334, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_35] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_335, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_36] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_336, GL10.GL_NEAREST);

		mTextures[T.Effect.IMPACT] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_imp, GL10.GL_NEAREST);
		// MON_28 effect and shadow for this floor.
		mTextures[T.Monster.MON_28_EFFECT] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_will328, GL10.GL_NEAREST);
		mTextures[T.Shadow.MON_28] = GraphicUtil.loadTexture(gl, res, R.drawable.shadow_will328, GL10.GL_NEAREST);
		// Thumb
		mTextures[T.Thumbnail.MON_10] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_310_thumb, GL10.GL_NEAREST);
		mTextures[T.Thumbnail.MON_20] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_320_thumb, GL10.GL_NEAREST);
		mTextures[T.Thumbnail.MON_30] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_330_thumb, GL10.GL_NEAREST);
		mTextures[T.Thumbnail.MON_31] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_331_thumb, GL10.GL_NEAREST);
		mTextures[T.Thumbnail.MON_32] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_332_thumb, GL10.GL_NEAREST);

		// Orb drawable for this floor.
		mTextures[T.Orb.BASIC] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_orb_3, GL10.GL_NEAREST);

	}

	/**
	 * Deletes each id that floor_3 loads.
	 */
	private static void releaseFloor_3(GL10 gl) {
		// 背景
		TextureManager.deleteTexture(gl, BG_RES_ID[2][0][mDifficulty]);
		// Background ids chosen with the same mDifficulty snapshot as the load.
		TextureManager.deleteTexture(gl, BG_RES_ID[2][1][mDifficulty]);
		// ClearObj
		TextureManager.deleteTexture(gl, R.drawable.obj_clear3);
		//		Enemy
		TextureManager.deleteTexture(gl, R.drawable.mon_301);
		TextureManager.deleteTexture(gl, R.drawable.mon_302);
		TextureManager.deleteTexture(gl, R.drawable.mon_303);
		TextureManager.deleteTexture(gl, R.drawable.mon_304);
		TextureManager.deleteTexture(gl, R.drawable.mon_305);
		TextureManager.deleteTexture(gl, R.drawable.mon_306);
		TextureManager.deleteTexture(gl, R.drawable.mon_307);
		TextureManager.deleteTexture(gl, R.drawable.mon_308);
		TextureManager.deleteTexture(gl, R.drawable.mon_309);

		TextureManager.deleteTexture(gl, R.drawable.mon_310);
		TextureManager.deleteTexture(gl, R.drawable.mon_311);
		TextureManager.deleteTexture(gl, R.drawable.mon_312);
		TextureManager.deleteTexture(gl, R.drawable.mon_313);
		TextureManager.deleteTexture(gl, R.drawable.mon_314);

		TextureManager.deleteTexture(gl, R.drawable.mon_315);
		TextureManager.deleteTexture(gl, R.drawable.mon_316);
		TextureManager.deleteTexture(gl, R.drawable.mon_317);
		TextureManager.deleteTexture(gl, R.drawable.mon_318);

		TextureManager.deleteTexture(gl, R.drawable.mon_319);
		TextureManager.deleteTexture(gl, R.drawable.mon_320);
		TextureManager.deleteTexture(gl, R.drawable.mon_321);
		TextureManager.deleteTexture(gl, R.drawable.mon_322);
		TextureManager.deleteTexture(gl, R.drawable.mon_323);

		TextureManager.deleteTexture(gl, R.drawable.mon_324);
		TextureManager.deleteTexture(gl, R.drawable.mon_325);
		TextureManager.deleteTexture(gl, R.drawable.mon_326);
		TextureManager.deleteTexture(gl, R.drawable.mon_327);
		TextureManager.deleteTexture(gl, R.drawable.mon_328);

		TextureManager.deleteTexture(gl, R.drawable.mon_329);
		TextureManager.deleteTexture(gl, R.drawable.mon_330);
		TextureManager.deleteTexture(gl, R.drawable.mon_331);
		TextureManager.deleteTexture(gl, R.drawable.mon_332);
		TextureManager.deleteTexture(gl, R.drawable.mon_333);

		TextureManager.deleteTexture(gl, R.drawable.mon_334);
		TextureManager.deleteTexture(gl, R.drawable.mon_335);
		TextureManager.deleteTexture(gl, R.drawable.mon_336);

		TextureManager.deleteTexture(gl, R.drawable.eff_imp);
		TextureManager.deleteTexture(gl, R.drawable.eff_will328);
		TextureManager.deleteTexture(gl, R.drawable.shadow_will328);
		// Thumb
		TextureManager.deleteTexture(gl, R.drawable.mon_310_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_320_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_330_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_331_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_332_thumb);

		// Last id of this floor's set.
		TextureManager.deleteTexture(gl, R.drawable.eff_orb_3);
	}

	// 4階
	public void floor_4(GL10 gl) {
		// Floor 3 in mFloor, the highest value the dispatch handles; drawables numbered 4xx.
		Resources res = mContext.getResources();
		// BG_RES_ID[3] is the last floor row of the table.
		mTextures[T.BackGround.UNDER] = GraphicUtil.loadTexture(gl, res, BG_RES_ID[3][0][mDifficulty], GL10.GL_NEAREST);
		mTextures[T.BackGround.TOP] = GraphicUtil.loadTexture(gl, res, BG_RES_ID[3][1][mDifficulty], GL10.GL_NEAREST);
		mTextures[T.Clear.OBJ_2] = GraphicUtil.loadTexture(gl, res, R.drawable.obj_clear4, GL10.GL_LINEAR);
		//		Enemy
		mTextures[T.Monster.MON_01] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_401, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_02] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_402, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_03] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_403, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_04] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_404, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_05] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_405, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_06] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_406, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_07] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_407, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_08] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_408, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_09] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_409, GL10.GL_NEAREST);

		mTextures[T.Monster.MON_10] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_410, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_11] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_411, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_12] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_412, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_13] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_413, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_14] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_414, GL10.GL_NEAREST);

		mTextures[T.Monster.MON_15] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_415, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_16] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_416, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_17] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_417, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_18] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_418, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_19] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_419, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_20] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_420, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_21] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_421, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_22] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_422, GL10.GL_NEAREST);

		mTextures[T.Monster.MON_23] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_423, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_24] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_424, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_25] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_425, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_26] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_426, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_27] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_427, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_28] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_428, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_29] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_429, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_30] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_430, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_31] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_431, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_32] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_432, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_33] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_433, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_34] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_434, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_35] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_435, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_36] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_436, GL10.GL_NEAREST);

		mTextures[T.Effect.IMPACT] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_imp, GL10.GL_NEAREST);
		mTextures[T.Monster.MON_28_EFFECT] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_will428, GL10.GL_NEAREST);
		mTextures[T.Shadow.MON_28] = GraphicUtil.loadTexture(gl, res, R.drawable.shadow_will428, GL10.GL_NEAREST);
		// Thumb
		mTextures[T.Thumbnail.MON_10] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_410_thumb, GL10.GL_NEAREST);
		mTextures[T.Thumbnail.MON_20] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_420_thumb, GL10.GL_NEAREST);
		mTextures[T.Thumbnail.MON_30] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_430_thumb, GL10.GL_NEAREST);
		mTextures[T.Thumbnail.MON_31] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_431_thumb, GL10.GL_NEAREST);
		mTextures[T.Thumbnail.MON_32] = GraphicUtil.loadTexture(gl, res, R.drawable.mon_432_thumb, GL10.GL_NEAREST);

		// Orb drawable for this floor.
		mTextures[T.Orb.BASIC] = GraphicUtil.loadTexture(gl, res, R.drawable.eff_orb_4, GL10.GL_NEAREST);

	}

	/**
	 * Deletes each id that floor_4 loads.
	 */
	private static void releaseFloor_4(GL10 gl) {
		// 背景
		TextureManager.deleteTexture(gl, BG_RES_ID[3][0][mDifficulty]);
		// Same difficulty snapshot as the matching load.
		TextureManager.deleteTexture(gl, BG_RES_ID[3][1][mDifficulty]);
		// ClearObj
		TextureManager.deleteTexture(gl, R.drawable.obj_clear4);
		//		Enemy
		TextureManager.deleteTexture(gl, R.drawable.mon_401);
		TextureManager.deleteTexture(gl, R.drawable.mon_402);
		TextureManager.deleteTexture(gl, R.drawable.mon_403);
		TextureManager.deleteTexture(gl, R.drawable.mon_404);
		TextureManager.deleteTexture(gl, R.drawable.mon_405);
		TextureManager.deleteTexture(gl, R.drawable.mon_406);
		TextureManager.deleteTexture(gl, R.drawable.mon_407);
		TextureManager.deleteTexture(gl, R.drawable.mon_408);
		TextureManager.deleteTexture(gl, R.drawable.mon_409);

		TextureManager.deleteTexture(gl, R.drawable.mon_410);
		TextureManager.deleteTexture(gl, R.drawable.mon_411);
		TextureManager.deleteTexture(gl, R.drawable.mon_412);
		TextureManager.deleteTexture(gl, R.drawable.mon_413);
		TextureManager.deleteTexture(gl, R.drawable.mon_414);

		TextureManager.deleteTexture(gl, R.drawable.mon_415);
		TextureManager.deleteTexture(gl, R.drawable.mon_416);
		TextureManager.deleteTexture(gl, R.drawable.mon_417);
		TextureManager.deleteTexture(gl, R.drawable.mon_418);

		TextureManager.deleteTexture(gl, R.drawable.mon_419);
		TextureManager.deleteTexture(gl, R.drawable.mon_420);
		TextureManager.deleteTexture(gl, R.drawable.mon_421);
		TextureManager.deleteTexture(gl, R.drawable.mon_422);
		TextureManager.deleteTexture(gl, R.drawable.mon_423);

		TextureManager.deleteTexture(gl, R.drawable.mon_424);
		TextureManager.deleteTexture(gl, R.drawable.mon_425);
		TextureManager.deleteTexture(gl, R.drawable.mon_426);
		TextureManager.deleteTexture(gl, R.drawable.mon_427);
		TextureManager.deleteTexture(gl, R.drawable.mon_428);

		TextureManager.deleteTexture(gl, R.drawable.mon_429);
		TextureManager.deleteTexture(gl, R.drawable.mon_430);
		TextureManager.deleteTexture(gl, R.drawable.mon_431);
		TextureManager.deleteTexture(gl, R.drawable.mon_432);
		TextureManager.deleteTexture(gl, R.drawable.mon_433);

		TextureManager.deleteTexture(gl, R.drawable.mon_434);
		TextureManager.deleteTexture(gl, R.drawable.mon_435);
		TextureManager.deleteTexture(gl, R.drawable.mon_436);

		TextureManager.deleteTexture(gl, R.drawable.eff_imp);
		TextureManager.deleteTexture(gl, R.drawable.eff_will428);
		TextureManager.deleteTexture(gl, R.drawable.shadow_will428);
		// Thumb
		TextureManager.deleteTexture(gl, R.drawable.mon_410_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_420_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_430_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_431_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_432_thumb);

		// Last id of this floor's set.
		TextureManager.deleteTexture(gl, R.drawable.eff_orb_4);
	}

}
