/*
 * A pop-up upgrade shop drawn over the game, letting the player trade score for one of four
 * upgrades on a 2x2 grid of buttons. changeIsShow or setIsShow opens and closes it, and draw
 * renders it only while open. A touch is a two-step gesture that shares mTouchIdx: toucheDown
 * records which button was pressed, and toucheUp applies that button's upgrade only if the release
 * lands on the same button. A purchase deducts the cost from GameSystem's score and, for every
 * upgrade type, closes the window.
 */
package jp.co.evsato.dot_ranger_free.Player;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

public class AppendWindow {
	/**
	 * ウィンドウとボタンの寸法を定義
	 */
	public static final int WINDOW_WIDTH = 300;
	public static final int WINDOW_HEIGHT = 200;
	public static final int BETWEEN = 2;
	public static final int DESCRIPTION = 30;  //上部の空白領域
	public static final int EDGE = 4;  //周辺の空白領域を作る定数
	public static final int WINDOW_POS_X = 10;
	public static final int WINDOW_POS_Y = 100;
	/**
	 * (300 - 4*2 - 2) / 2 = 145 pixels per button column.
	 */
	public static final int BUTTON_WIDTH = (WINDOW_WIDTH - EDGE * 2 - BETWEEN)/2;
	/**
	 * (200 - 4*2 - 30 - 2) / 2 = 80 pixels per button row, with the DESCRIPTION strip left above
	 * the rows.
	 */
	public static final int BUTTON_HEIGHT = (WINDOW_HEIGHT - EDGE * 2 - DESCRIPTION - BETWEEN)/2;
	public static final int TOUCH_BLANK = -1;

	public static final int SLOT_BLANK = 0;
	public static final int SLOT_ATK_PLUS = 1;
	public static final int SLOT_DEF_PLUS = 2;
	public static final int SLOT_LIFE_GAIN = 3;
	public static final int SLOT_HEAL = 4;

	public static final float DISABLED_ALPHA = 0.5f;
	public static final float ENABLED_ALPHA = 1.0f;

	/**
	 * static
	 */
	public static final float[][] sSprites =
		{ { 10/16f, 0/32f }, { 13/16f, 0/32f }, { 10/16f, 12/32f }, { 13/16f, 12/32f } };

	/**
	 * Entry i is the slot type of button i, read left to right and then top to bottom. Types start
	 * at 1, so appType - 1 indexes sSprites, and checkButtonEnable uses it to index sCostTable.
	 */
	public static final int[] sAppendTable =
		{   1,   2,   3,   4 };//ハードコーディングした

	/**
	 * Indexed by button position, the same as sAppendTable.
	 */
	public static final int[] sCostTable =
		{ 420, 280, 540, 160 };//ハードコーディングした

	/**
	 * Percent bounds for the heal amount, divided by 100 before use.
	 */
	private static final double HEAL_MIN = 25.0;
	private static final double HEAL_MAX = 30.0;


	/**
	 * 動的文字用変数
	 */
	private static DinamicText dtAtk;
	private static DinamicText dtDef;
	private static DinamicText dtLife;
	private static DinamicText[] dtList;


	/**
	 * メンバ変数
	 */
	private Player mPlayer;
	private boolean mIsShow;
	/**
	 * Button index 0 to 3 recorded at touch-down, or TOUCH_BLANK when no button was pressed.
	 */
	private int mTouchIdx;

	//動的文字生成
	public static void createDT() {
		dtAtk = new DinamicText(T.Text.Append.ATK_PLUS);
		dtDef = new DinamicText(T.Text.Append.DEF_PLUS);
		dtLife = new DinamicText(T.Text.Append.LIFE_GAIN);

		//centering
		dtAtk.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
		dtDef.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
		dtLife.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);

		dtList = new DinamicText[]{dtAtk, dtDef, dtLife};
	}


	//コンストラクタ
	public AppendWindow(Player player) {
		//初期化
		mPlayer = player;
		mTouchIdx = TOUCH_BLANK;
	}


	//描画
	public void draw(GL10 gl, int[] textures) {
		//表示するか否か
		if ( ! mIsShow ) {
			return;
		}

		// Becomes true if at least one button is usable, which makes the title image fully opaque
		// instead of 0.5.
		boolean isEnable = false;

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		//ボタンの枠表示
		for (int i = 0; i < sAppendTable.length; i++) {
			int appType = sAppendTable[i];

			if (appType == SLOT_BLANK) {
				continue;
			}

			// Buttons are drawn 142 pixels apart across and 104 down, so button 3 is drawn at
			// (159, 223).
			float adjX = WINDOW_POS_X + 7 + (i % 2) * 142;
			float adjY = WINDOW_POS_Y + 19 + (i / 2) * 104;
			float u = 0f;
			float v = 52/128f;
			int cost = sCostTable[i];

			float alpha;

			// Buttons the player cannot afford or no longer needs are still drawn, but at half
			// alpha.
			if ( checkButtonEnable(appType) ) {
				//ボタンを使えるとき
				alpha = ENABLED_ALPHA;
				isEnable = true;
			} else {
				//ボタンを使えないとき
				alpha = DISABLED_ALPHA;
			}

			//ボタンの枠
			GraphicUtil.drawTexture(gl, adjX, adjY, 144, 104,
									textures[T.Interface.WIN_LVUP], u, v, 72/128f, 52/128f, 1, 1, 1, alpha);

			//ボタンのフレーム
			GraphicUtil.drawTexture
			(gl, adjX + 12, adjY + 2, 120, 24, textures[T.Interface.WIN_DOPE],
			 0, 24 * (appType - 1) / 128f, 60/128f, 24/128f, 1, 1, 1, alpha);

			//ボタンの絵
			GraphicUtil.drawTexture
			(gl, adjX + 48, adjY + 24, 48, 48, textures[T.Interface.WIN_DOPE],
			 sSprites[appType - 1][0], sSprites[appType - 1][1], 24/128f, 48/128f, 1, 1, 1, alpha);

			//ボタンのコスト
			GraphicUtil.drawNumbers
			(gl, adjX + 64, adjY + 76, 16, 24, textures, cost, 4,
			 GraphicUtil.Alignment.RIGHT, 0, 1, 1, 1, alpha, 1);
		}

		//ウィンドウ上部の「スキル覚醒」表示
		GraphicUtil.drawTexture
		(gl, WINDOW_POS_X + WINDOW_WIDTH/2 - 63, WINDOW_POS_Y - 24, 128, 40, textures[T.Interface.WIN_LVUP], 256/512f, 104/128f, 256/512f, 20/128f, 1, 1, 1, isEnable ? 1f : 0.5f);

		gl.glDisable(GL10.GL_BLEND);
	}


	//タッチダウン
	public void toucheDown(MotionEvent event, float x, float y) {
		//描画していなければ　リターン
		if ( !mPlayer.getIsDraw() || !mIsShow ) {
			return;
		}

		//タッチ座標がアピールウィンドウ内か否か
		if ( x >= WINDOW_POS_X &&
			 x <  WINDOW_POS_X + WINDOW_WIDTH  &&
			 y >= WINDOW_POS_Y &&
			 y <  WINDOW_POS_Y + WINDOW_HEIGHT &&
			 mPlayer.getStatus().isLive ) {

			//タッチしたボタンを判定する
			for (int i = 0; i < 4; i++) {
				// The first button whose hit area contains the point wins.
				if (checkTouchButton(x, y, i)) {
					mTouchIdx = i;
					return;
				}
			}
		}

		// A touch outside every button, or while the player is dead, clears any earlier selection.
		mTouchIdx = TOUCH_BLANK;
	}


	//タッチアップ
	public void toucheUp(MotionEvent event, float x, float y) {
		//描画していなければ　リターン
		if ( !mPlayer.getIsDraw() || !mIsShow ) {
			return;
		}

		//タッチしていなければ　リターン
		if ( mTouchIdx == TOUCH_BLANK ) {
			return;
		}

		int level = mPlayer.getStatus().level;
		int cost = sCostTable[mTouchIdx];

		//ボタンを使えるかどうか判定
		if (GameSystem.getScore() < cost
			|| !mPlayer.getStatus().isLive
			|| !checkTouchButton(x, y, mTouchIdx)
			|| !checkButtonEnable(sAppendTable[mTouchIdx])) {
			return;
		}

		// Reaching this point requires enough score, a living player, the release on the pressed
		// button and the button still enabled. Sliding off the button before lifting the finger
		// therefore cancels the purchase.
		switch (sAppendTable[mTouchIdx]) {
			case SLOT_BLANK:
				break;

			case SLOT_ATK_PLUS:
				mPlayer.setExFactor(2);
				mIsShow = false;
				break;

			case SLOT_DEF_PLUS:
				mPlayer.setExFactor(4);
				mIsShow = false;
				break;

			case SLOT_LIFE_GAIN:
				mPlayer.lifeGain(1);
				mIsShow = false;
				break;

			case SLOT_HEAL:
				// Gives a value in [25, 30), so rateHeal receives a fraction between 0.25 and
				// 0.30.
				double rand = Math.random() * (HEAL_MAX - HEAL_MIN) + HEAL_MIN;
				mPlayer.rateHeal((float)(rand / 100));
				mIsShow = false;
				break;
		}

		// The cost is charged after the upgrade is applied, together with the purchase sound.
		GameSystem.subScore(cost);
		MySE.play(R.raw.se_35);
	}


	//アピールウィンドウ表示切替
	public void changeIsShow() {
		// Closing is always allowed. Opening is refused while the player is not drawn on screen.
		if (mIsShow) {
			MySE.play(R.raw.se_01);
			mIsShow = false;
		} else {
			//プレイヤーが画面内にいないときウィンドウは出ない
			if ( !mPlayer.getIsDraw() ) {
				return;
			}
			MySE.play(R.raw.se_00);
			mIsShow = true;
		}
	}


	//タッチした座標がどのトグルボタンか判定する
	//引数(タッチアップ座標x, y, ボタンの番号)
	//戻り値(ボタンにタッチしたか否か)
	public boolean checkTouchButton(float x, float y, int num) {
		// Hit boxes come from the button constants, not from the drawn frames. For button 3 the
		// box is x from 161 to 306 and y from 216 to 296, with the far edges excluded.
		float btnX1 = (num % 2) * BUTTON_WIDTH + (WINDOW_POS_X + EDGE) +2,
		btnY1 = (num / 2) * BUTTON_HEIGHT + (WINDOW_POS_Y + DESCRIPTION + EDGE) +2,
		btnX2 = btnX1 + BUTTON_WIDTH,
		btnY2 = btnY1 + BUTTON_HEIGHT;

		if (x < btnX1 || y < btnY1 || x >= btnX2 || y >= btnY2) {
			return false;
		} else {
			return true;
		}
	}


	//ボタンが活性化されるか否か
	private boolean checkButtonEnable(int buttonType) {
		int cost = sCostTable[buttonType - 1];
		int exFactor = mPlayer.getStatus().ExFactor;

		// The score check runs only while the player is alive, so for a dead player only the
		// per-type limits below decide.
		if ( mPlayer.getStatus().isLive &&
			 GameSystem.getScore() < cost) {
			return false;
		}

		switch(buttonType) {
			// Attack and defence are bought once each: they are disabled once bit 2 or bit 4 is
			// set in ExFactor. Life gain is disabled once lp reaches Player.sMaxLp, and heal once
			// hp reaches maxHp.
			case SLOT_ATK_PLUS   : if ((exFactor & 2)   != 0) return false; break;
			case SLOT_DEF_PLUS   : if ((exFactor & 4)   != 0) return false; break;
			case SLOT_LIFE_GAIN  : if (mPlayer.getStatus().lp >= Player.sMaxLp) return false; break;
			case SLOT_HEAL       : if (mPlayer.getStatus().hp >= mPlayer.getStatus().maxHp) return false; break;
		}

		return true;
	}


	//フィールド（アピールウィンドウ表示・非表示）
	public void setIsShow(boolean isShow) { mIsShow = isShow; }
	public boolean getIsShow() { return mIsShow; }
}
