/*
 * Draws one unit's status window on the OpenGL surface and handles taps on it. While the unit
 * lives, draw layers the line window, pulsing attack and defense buff overlays, a job-specific HP
 * window, level, LP icons, HP numbers and an HP bar; a dead unit gets a life window with larger LP
 * icons. update runs once per frame, moving the window with the unit and advancing shake, buff
 * pulses, HP bar length and colour, and the double-tap countdown. touchDown then touchUp on the
 * window form a tap, and two taps within DOUBLE_TAP_FRAME frames open the append window for the
 * unit's line.
 */
package jp.co.evsato.dot_ranger_free.Player;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;
import jp.co.evsato.dot_ranger_free.Trigon;

/**
 * ユニットのインターフェイスをつかさどるクラスです。
 * 座標をもち、レベル、LP、HPを表示します。
 */
public class UnitInterface
{
	// システム定数
	public static final int INTERFACE_COLOR = 0xffffffff;

	/** HP **/
	public static final int DT_HP	= 0;
	/** MP **/
	public static final int DT_MP	= 1;
	/** レベル **/
	public static final int DT_LV	= 2;
	/** スラッシュ **/
	public static final int DT_SLASH	= 3;
	/** ステータスの全表示数 **/
	public static final int DT_MAX	= 4;
	/** 基準となる座標です。 **/
	public static final float DEFAULT_Y = 424f;
	/** ステータスを構成するウィンドウのサイズです。(WINDOW_1のほうはラインウィンドウとしても使われます。) **/
	public static final float WINDOW_2_H = 96f, WINDOW_2_W = 160f, WINDOW_1_H = 56f, WINDOW_1_W = 80f;

	// 座標関係
	/** ラインとの誤差です。 **/
	public static final float GAP_LINE_TO_UNIT = 28.8f;
	/** HPゲージの座標です。 **/
	public static final float HP_BAR_X = 6f, HP_BAR_Y = 52f - 6f;
	/** 現在のHPの座標値です。 **/
	public static final float CUR_HP_X = 23f, CUR_HP_Y = 29f;
	/** 最大のHPの座標値です。 **/
	public static final float MAX_HP_X = 52f, MAX_HP_Y = CUR_HP_Y;
	/** レベルの座標値です。 **/
	public static final float NUM_LEVEL_X = MAX_HP_X, NUM_LEVEL_Y = 17f;
	/** 最大レベルの座標値です。 **/
	public static final float MAX_LEVEL_X = NUM_LEVEL_X+6f, MAX_LEVEL_Y = NUM_LEVEL_Y;
	/**	ステータスの最大サイズです **/
	public static final float STR_MAX_W = 32f, STR_MAX_H = 32f;
	/**	実際のテクスチャがかかれているイメージの大きさです **/
	public static final float FILE_W = 256f, FILE_H = 256f;
	/**	実際のテクスチャがかかれているイメージの大きさです **/
	public static final float NUM_FILE_W = 256f, NUM_FILE_H = 64f;
	/**	実際に使うテクスチャの値です  **/
	public static final float TEX_1_W = WINDOW_1_W / FILE_W, TEX_2_W = 80f / FILE_W,
			TEX_1_H = WINDOW_1_H/FILE_H, TEX_2_H = 48f/FILE_H;
	/**	数字の表示サイズです **/
	public static final float NUM_W = 8f, NUM_H = 16f;

	// テクスチャ関係
	/** HPゲージの幅の上限です。 **/
	public static final float HP_LENGTH_MAX = 68f, MP_LENGTH_MAX = HP_LENGTH_MAX;
	/** LPアイコンのテクスチャサイズです。 **/
	public static final float LIFE_ICON_S_TEX_W = 8f/FILE_W, LIFE_ICON_S_TEX_H = 8f/FILE_H;
	/** HPバーのテクスチャサイズです。 **/
	public static final float HP_BAR_TEX_W = 68f/FILE_W, HP_BAR_TEX_H = 4f/FILE_H;
	/** LPアイコンのuv座標です。 **/
	public static final float LIFE_ICON_S_U = 224f/FILE_W, LIFE_ICON_S_V = 24f/FILE_H;
	/** 最大レベル表示のテクスチャサイズです。 **/
	public static final float MAX_LEVEL_TEX_W = 32f/FILE_W, MAX_LEVEL_TEX_H = 128f/FILE_H;
	/** 最大レベル表示のuv座標です。 **/
	public static final float MAX_LEVEL_U = 160f/FILE_W, MAX_LEVEL_V = 0/FILE_H;
	/** HPバーのuv座標です。(色とかによってかえるやつ) **/
	public static final float HP_BAR_U = 186f/FILE_W, HP_BAR_DEFAULT_V = 162f/FILE_H, HP_BAR_CRISIS_V = 170f/FILE_H;
	/** 危機とするHPバーの長さです。(これ以下だとHPバーの色が変わる) **/
	public static final float HP_CRISIS_BORDER = 20.400002f;

	// 画面インスタンス関係
	/** HP、MP、LV、/ の4つです。 **/
	private static DinamicText[] dtList;

	/**
	 * Passed as the digit count to drawNumbers for both current and maximum HP, while the level is
	 * drawn with one digit.
	 */
	public static final int HP_FIGURES = 3;	// 3桁まで表示

	// 色関係
	public static final float[] HP_DEFAULT_COLOR = {1f, 1f, 0f};
	public static final float[] MP_DEFAULT_COLOR = {0.5f, 1f, 1f};
	public static final float[] HP_CRISIS_COLOR = {1f, 0f, 0f};
	public static final float[] MP_CRISIS_COLOR = {1f, 0f, 0f};
	public static final float[] HP_BASE_COLOR = {0.5f, 0.5f, 0f};
	public static final float[] MP_BASE_COLOR = {0f, 0f, 1f};

	// テクスチャ関係
	/** ステータスの名前がかかれてるブロックの大きさです。 **/
	public static final float STATUS_NAME_BLOCK_H = 20f / 128f;
	public static final int STATUS_NAME_TEX_W = 32, STATUS_NAME_TEX_H = 64;

	// 各種テキストデータ
	public static final int JOB_NAME_SIZE = 12;
	public static final int STATUS_NAME_SIZE = 10;
	/**
	 * Three labels, the third of which, Lv, sits at the same index as DT_LV.
	 */
	public static final String sStatusName[] = {"\ufffd\uff7dg\ufffd\uff7do", "\ufffd\uff7dl\ufffd\uff7do", "Lv"};
	/**
	 * All eight slots are filled in the static block below, in index order 0, 4, then 1 to 7.
	 */
	public static final String sJobName[] = new String[8];


	/**
	 * Runs once when the class loads, so the name table and dtList are shared by every
	 * UnitInterface instance.
	 */
	static
	{
		// 表示テキスト用
		sJobName[0] = "\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d";
		sJobName[4] = "\ufffd\uff7d\uff89\u3093\u3058\u3091\uff7f\uff7d";
		sJobName[1] = "\ufffd\uff7d\uff9c\u3069\u3091\uff7f\uff7d\ufffd\uff7d\ufffd\uff7d";
		sJobName[2] = "\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d";
		sJobName[3] = "\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d\u95a7\uff64\ufffd\uff7d\ufffd\uff7d";
		sJobName[5] = "\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d";
		sJobName[6] = "\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d";
		sJobName[7] = "\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d\uff82\u3091\uff7f\uff7d";


		// hp,mp,LV
		dtList = new DinamicText[DT_MAX];
		final int loop = dtList.length;
		for(int i = 0; i < loop; ++i)
		{
			// Each entry gets a consecutive argument starting at T.Text.Status.HEAD, so DT_HP to
			// DT_SLASH take HEAD to HEAD+3.
			dtList[i] = new DinamicText(T.Text.Status.HEAD+i);
		}

		// Only the slash entry is set to centred auto size; the other three keep their default.
		dtList[DT_SLASH].setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
	}

	// その他、実データ
	/** 入力 **/
	private boolean mIsDrag;
	/**
	 * Set by the first tap on the window and kept while mEnableTime counts down, so a second tap
	 * in that span is a double tap.
	 */
	private boolean mIsSingleTap;
	/**
	 * Frames left in the double-tap span; 0 means no countdown is running.
	 */
	private int mEnableTime;

	/** 座標 **/
	private PointF mPos;
	// uv座標
	private float mU, mV;
	/** 参照するユニット **/
	private Player mUnit;
	/** HPバーの長さ */
	private float mHpLength;
	/**
	 * The V coordinate switches between the default and crisis rows of the bar texture, and U
	 * stays fixed.
	 */
	private float mHpBarU, mHpBarV;
	/**
	 * Alpha values for the buff overlays. The angles start 180 apart, so one overlay fades in
	 * while the other fades out.
	 */
	private float mAtkDensity, mDefDensity;
	private int mAtkAngle, mDefAngle;
	/** ﾌﾞﾚﾌﾞﾚ **/
	private boolean mIsShake;
	/**
	 * mShake is the amplitude and mShakeTimer the frames left; mShakeX and mShakeY are the current
	 * offsets added to the position.
	 */
	private float mShakeX, mShakeY, mShake, mShakeTimer;

	/**
	 * Sets the position and bar length up front so draw gives a correct picture before the first
	 * update.
	 */
	public UnitInterface(Player theUnit)
	{
		// 初期化
		mUnit = theUnit;
		// The window stands at the left edge of the unit's line, GAP_X left of the unit.
		mPos = new PointF(mUnit.getInfo().pos.x-Player.GAP_X, DEFAULT_Y);
		// Example: hp 50 of maxHp 100 gives 68 * 50 / 100 = 34 pixels of bar.
		mHpLength = HP_LENGTH_MAX*theUnit.getStatus().hp/theUnit.getStatus().maxHp;
		mHpBarU = HP_BAR_U;
		mHpBarV = HP_BAR_DEFAULT_V;
		mU = 0;
		// The job picks a row of the HP window texture, each TEX_2_H (48/256) high; job 2 gives v
		// = 96/256.
		mV = TEX_2_H*mUnit.getStatus().job;
		// 一定
		mIsShake = false;mIsSingleTap = false;mEnableTime = 0;	// デフォルトはシングルﾀｯﾌﾟ判定用にはなっていない
		mAtkAngle = 0;
		mDefAngle = 180;
		// At angle 0 the density is (1 + 1) * 0.5 = 1, and at 180 it is (-1 + 1) * 0.5 = 0, for a
		// cosine in degrees.
		mAtkDensity = (Trigon.cos(mAtkAngle)+1f)*0.5f;
		mDefDensity = (Trigon.cos(mDefAngle)+1f)*0.5f;
	}

	/**
	 * 描画処理です。
	 * @param gl GL10
	 * @param textures テクスチャ一覧
	 */
	public void draw(GL10 gl, int textures[])
	{
		// 透過を有効化
		 gl.glEnable(GL10.GL_BLEND);
	     // Alpha blending lets the density values fade the buff overlays; blending is turned off
	     // again at the end of draw.
	     gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);

		// 生存していれば
		if(mUnit.getStatus().isLive)
		{
			// ラインウィンドウ
			GraphicUtil.drawTexture(gl, mPos.x, mPos.y, WINDOW_1_W, WINDOW_1_H, textures[T.Interface.WIN_STA_2], 0/FILE_W, 2f*WINDOW_2_H/FILE_H, WINDOW_2_W/FILE_W, TEX_1_H, 1f, 1f, 1f, 1f);
			// 攻撃・防御アップの表示
			if((mUnit.getStatus().ExFactor & 2) > 0)
			{
				// Bit value 2 of ExFactor shows the attack overlay, taken from u = 160/256 on the
				// same texture row as the line window.
				GraphicUtil.drawTexture(gl, mPos.x, mPos.y, WINDOW_1_W, WINDOW_1_H, textures[T.Interface.WIN_STA], WINDOW_2_W/FILE_W, 2f*WINDOW_2_H/FILE_H, TEX_2_W, TEX_1_H, 1f, 1f, 1f, mAtkDensity);	// 攻撃バフ
			}
			// Bit value 4 shows the defense overlay, from u = 80/256, so both buffs can appear at
			// once.
			if((mUnit.getStatus().ExFactor & 4) > 0)
			{
				GraphicUtil.drawTexture(gl, mPos.x, mPos.y, WINDOW_1_W, WINDOW_1_H, textures[T.Interface.WIN_STA], WINDOW_2_W/2f/FILE_W, 2f*WINDOW_2_H/FILE_H, TEX_2_W, TEX_1_H, 1f, 1f, 1f, mDefDensity);		// 防御バフ
			}
			// HPウインドウ
			GraphicUtil.drawTexture(gl, mPos.x, mPos.y, WINDOW_1_W, (WINDOW_2_H/2f), textures[T.Interface.WIN_STA_2], mU, mV, WINDOW_2_W/FILE_W, TEX_2_H, 1f, 1f, 1f, 1f);
			// hp,mpとLV
			// レベル
			if(mUnit.getStatus().level < Player.LEVEL_MAX)
			{
				// One right-aligned digit at x offset NUM_LEVEL_X + 15 = 67; from LEVEL_MAX up,
				// the fixed image below replaces the number.
				GraphicUtil.drawNumbers(gl, mPos.x+NUM_LEVEL_X+15f, mPos.y+NUM_LEVEL_Y, NUM_W, NUM_H, textures, (int)Math.ceil(mUnit.getStatus().level), 1, GraphicUtil.Alignment.RIGHT, 0, 1, 1, 1, 1, 4);
			}
			else
			{
				GraphicUtil.drawTexture(gl, mPos.x+MAX_LEVEL_X, mPos.y+MAX_LEVEL_Y, 16f, 16f, textures[T.NUMBER_S], MAX_LEVEL_U, MAX_LEVEL_V, MAX_LEVEL_TEX_W, MAX_LEVEL_TEX_H, 1f, 1f, 1f, 1f);
			}

			// One 8-pixel icon per LP, 12 pixels apart; lp 3 puts them at x offsets 8, 20 and 32.
			final int loop = mUnit.getStatus().lp;
			for(int i = 0; i < loop; ++i)
			{
				GraphicUtil.drawTexture(gl, mPos.x+8f+12f*i, mPos.y+HP_BAR_Y-24f, 8f, 8f, 0f, textures[T.Interface.WIN_STA], LIFE_ICON_S_U, LIFE_ICON_S_V, LIFE_ICON_S_TEX_W, LIFE_ICON_S_TEX_H, 1f, 1f, 1f, 1f);
			}
			//hp
			GraphicUtil.drawNumbers(gl, mPos.x+CUR_HP_X, mPos.y+CUR_HP_Y, NUM_W, NUM_H, textures, (int)Math.ceil(mUnit.getStatus().hp), HP_FIGURES, GraphicUtil.Alignment.RIGHT, 0, 1, 1, 1, 1, 4);
			// 最大HP
			GraphicUtil.drawNumbers(gl, mPos.x+MAX_HP_X, mPos.y+MAX_HP_Y, NUM_W, NUM_H, textures, (int)Math.ceil(mUnit.getStatus().maxHp), HP_FIGURES, GraphicUtil.Alignment.RIGHT, 0, 1, 1, 1, 1, 4);

			// HPバー
			GraphicUtil.drawTexture(gl, mPos.x+HP_BAR_X-1f, mPos.y+HP_BAR_Y-1f, HP_LENGTH_MAX+2f, 6f, textures[T.Interface.WIN_STA], 185f/FILE_W, 153f/FILE_H, 70f/FILE_W, 6f/FILE_H, 1f, 1f, 1f, 1f);		// バー背景
			// Only the on-screen width follows mHpLength, while the uv width stays HP_BAR_TEX_W.
			GraphicUtil.drawTexture(gl, mPos.x+HP_BAR_X, mPos.y+HP_BAR_Y, mHpLength, (4f), textures[T.Interface.WIN_STA], mHpBarU, mHpBarV, HP_BAR_TEX_W, HP_BAR_TEX_H, 1f, 1f, 1f, 1f);			// 内部バー
		}
		else
		{

			// ラインウィンドウ
			GraphicUtil.drawTexture(gl, mPos.x, mPos.y, WINDOW_1_W, WINDOW_1_H, textures[T.Interface.WIN_LIFE], mU, mUnit.getStatus().job*WINDOW_1_H/FILE_H, TEX_2_W, TEX_1_H, 1f, 1f, 1f, 1f);
			// LP
			final int loop = mUnit.getStatus().lp;
			for(int i = 0; i < loop; ++i)
			{
				// Dead-unit icons are 16 pixels wide and 18 apart from x offset 14; lp 2 gives 14
				// and 32.
				GraphicUtil.drawTexture(gl, mPos.x+14f+18f*i, mPos.y+36f-2f, (16f), (16f), textures[T.Interface.WIN_LIFE], 0f, 224f/FILE_H, 16f/FILE_W, 16f/FILE_H, 1f, 1f, 1f, 1f);
			}
		}

		// 透過オフ
		 gl.glDisable(GL10.GL_BLEND);
	}

	/** ステータスの更新処理です **/
	public void update()
	{

		// 揺れ
		if(mIsShake)
		{
			// Each frame picks a fresh offset in the range from -mShake up to mShake.
			mShakeX = mShake*((float)Math.random()*2-1);
			mShakeY = mShake*((float)Math.random()*2-1);

			// After SHAKE_FRAME frames the offsets go back to 0, so the window comes to rest at
			// its normal place.
			mShakeTimer--;if(mShakeTimer <= 0){mShakeX = 0;mShakeY = 0;mIsShake = false;}
		}

		// At 3 degrees per frame, one full fade cycle of the buff overlays takes 120 frames.
		mAtkAngle += 3;mAtkAngle %= 360;
		mDefAngle += 3;mDefAngle %= 360;
		mAtkDensity = (Trigon.cos(mAtkAngle)+1f)*0.5f;
		mDefDensity = (Trigon.cos(mDefAngle)+1f)*0.5f;
		// 座標
		mPos.x = mUnit.getInfo().pos.x-Player.GAP_X+mShakeX;
		// Only x follows the unit; y stays at DEFAULT_Y apart from the shake.
		mPos.y = DEFAULT_Y+mShakeY;
		// hpバーにおける現在の長さです。
		mHpLength = HP_LENGTH_MAX*mUnit.getStatus().hp/mUnit.getStatus().maxHp;
		// hp危険判定
		mHpBarV = HP_BAR_DEFAULT_V;
		// Example with maxHp 100: hp 31 gives 21.08 and keeps the default row, while hp 29 gives
		// 19.72 and switches to the crisis row.
		if(mHpLength < HP_CRISIS_BORDER)
		{
			mHpBarV = HP_BAR_CRISIS_V;
		}
		// When the countdown reaches 0, the first tap is forgotten and the next tap starts over.
		if(mEnableTime > 0){--mEnableTime;if(mEnableTime <= 0){mIsSingleTap = false;}}
	}

	/**
	 * インターフェイスの更新処理を行います
	 */
	public void doUpdate()
	{
		// 座標
		mPos.x = mUnit.getInfo().pos.x-Player.GAP_X+mShakeX;
		// Unlike update, this refreshes only the position and bar length, leaving shake, buff
		// pulse, crisis colour and the tap timer unchanged.
		mPos.y = DEFAULT_Y+mShakeY;
		// hpバーにおける現在の長さです。
		mHpLength = HP_LENGTH_MAX*mUnit.getStatus().hp/mUnit.getStatus().maxHp;
	}

	/** インターフェイスを揺らすメソッド **/
	public void shake(float theShake)
	{
		// ﾊﾞｲﾌﾞ
		Global.vibrate();
		// A new shake restarts the timer even if one is already running, and the new amplitude
		// replaces the old.
		mShake = theShake;
		mShakeTimer = SHAKE_FRAME;
		mIsShake = true;
	}
	/**
	 * Length of a shake in update frames.
	 */
	public static final int SHAKE_FRAME = 16;
	/** ダブルタップとみなすフレーム数です。 **/
	public static final int DOUBLE_TAP_FRAME = 30;

	/** ユニットが所有するウインドウの上であればtrueを返します。 **/
	public boolean checkTouchRect(float theX, float theY)
	{
		// The area is half-open: x from pos.x up to but not including pos.x + 80, and y from pos.y
		// up to pos.y + 56. The bounds include the current shake offset.
		return !(theX < mPos.x || theY < mPos.y || theX >= mPos.x+WINDOW_1_W || theY >= mPos.y+WINDOW_1_H);
	}

	/*** 同じ場所を二回押したときの判定のため、押された位置を記録します */
	public void touchDown(float theX, float theY)
	{
		// No touch is recorded while the unit is not drawn.
		if(!mUnit.getIsDraw())return;
		// 触っているなら
		if(checkTouchRect(theX, theY))
		{
			// 離したときの判定用
			mIsDrag = true;
		}
	}

	/**
	 * 指を離した場合のメソッドです。ダブルタップで追加ウインドウを開きます。
	 * @param theX 画面上のx値
	 * @param theY 画面上のy値
	 */
	public void touchUp(float theX, float theY)
	{
		if(!mUnit.getIsDraw())return;

		// ドラッグできているなら
		if(!mIsDrag)return;
		// The release must also fall inside the window, and mIsDrag makes sure the press started
		// there.
		if(checkTouchRect(theX, theY))
		{
			// On a first tap, an Append window that is showing gets controlAppendWindow(-1) with a
			// sound, and the double-tap span starts.
			if(!mIsSingleTap)
			{
				if(PlayerManager.getShowingWindow() == PlayerManager.WindowType.Append)
				{
					MySE.play(R.raw.se_01);
					PlayerManager.controlAppendWindow(-1);
				}
				// シングルタップ判定有効化
				mEnableTime = DOUBLE_TAP_FRAME;
				// A tap within the next DOUBLE_TAP_FRAME frames takes the else branch. The flag is
				// not cleared there, so each further tap in the span calls controlAppendWindow
				// again.
				mIsSingleTap = true;
			}
			else
			{
				// 追加ウインドウを開く
				PlayerManager.controlAppendWindow(mUnit.getInfo().line);
			}
		}
		// Cleared on every release, inside the window or not, so each tap needs a fresh press.
		mIsDrag = false;

	}

}
