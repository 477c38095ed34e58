/*
 * Runs the ranking screen as a state machine. The screen shows a 3×4 grid of stage panels with
 * saved high scores, a menu for the chosen stage, a score upload and a ranking view. proc advances
 * mScene once per frame: selection, then menu, then name dialog, transmit, wait and show. touched
 * and onKeyDown only record input or jump back to selection. draw renders whatever mScene needs
 * once this scene's textures have loaded. The selection is one flat index (difficulty*4 + stage).
 * It is split into the static mSelectStg and mSelectDff when the menu opens, and both then index
 * mHighScore, the saved party and the Ranking built for display.
 */
package jp.co.evsato.dot_ranger_free;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Network.MyNetworkThread;
import jp.co.evsato.dot_ranger_free.Network.TransAnimation;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

/**
 * Layout constants are pixel positions on a 320×480 screen. Texture coordinates are fractions of
 * the source image size; for example BACK_TEX_W is 0.34375 = 88/256.
 */
public class SceneRanking extends Scene {
	/**
	 * Textures this scene queues for loading in its constructor and for release in release(). draw
	 * reads them through these slot ids as indexes into texture[], and each is loaded with
	 * GL_LINEAR filtering.
	 */
	private static final TextureInfo[] TEXTURE_INFO_LIST = {
		new TextureInfo(T.Result.OBJ_1, R.drawable.obj_result     , GL10.GL_LINEAR),
		new TextureInfo(T.Result.OBJ_2, R.drawable.obj_result_2   , GL10.GL_LINEAR),
		new TextureInfo(T.Result.OBJ_3, R.drawable.obj_result_3   , GL10.GL_LINEAR),
		new TextureInfo(T.Result.OBJ_4, R.drawable.obj_result_4   , GL10.GL_LINEAR),
		new TextureInfo(T.Result.FLAG, R.drawable.national_flag   , GL10.GL_LINEAR),
		new TextureInfo(T.Result.TRANS, R.drawable.communication   , GL10.GL_LINEAR),
	};

	/**
	 * Values of mScene. Its default of 0 makes S_SELECT the starting state. Every transition is
	 * made in proc, except onKeyDown's direct return to S_SELECT.
	 */
	private static final int S_SELECT       = 0;
	private static final int S_SHOW         = 1;
	private static final int S_TRANSMIT     = 2;
	private static final int S_WAIT         = 3;
	private static final int S_NAME         = 4;
	private static final int S_MENU         = 5;

	// 送信モード
	private static final int S_TASK_TRANSMIT_0   =  0;
	/**
	 * Sub-steps of S_TRANSMIT kept in mTaskTransmit. Step 0 starts the animation, step 1 starts
	 * the upload and step 2 polls the thread. END then builds the Ranking and moves to S_WAIT.
	 */
	private static final int S_TASK_TRANSMIT_1   =  1;
	private static final int S_TASK_TRANSMIT_2   =  2;
	private static final int S_TASK_TRANSMIT_END = 999;

	// ロック中のハイスコア
	private static final int LOCKED = -1;

	// テクスチャファイルサイズ
	private static final float OBJ_1_FILE_W = 256.0f;
	/**
	 * Pixel sizes of the texture images. Fractional coordinates below are pixel offsets divided by
	 * these; for example an 80 px width on a 256 px image gives 0.3125.
	 */
	private static final float OBJ_1_FILE_H = 256.0f;
	private static final float OBJ_2_FILE_W = 256.0f;
	private static final float OBJ_2_FILE_H = 256.0f;
	private static final float OBJ_3_FILE_W = 512.0f;
	private static final float OBJ_3_FILE_H = 512.0f;
	private static final float OBJ_4_FILE_W = 512.0f;
	private static final float OBJ_4_FILE_H = 512.0f;

	// 戻るボタン情報
	private static final float BACK_POS_X = 232.0f;
	/**
	 * Back button placement. Its three frames are passed to MyButton as parallel u/v arrays:
	 * (0,0), (0, 82/256 = 0.3203125) and (89/256 = 0.34765625, 0).
	 */
	private static final float BACK_POS_Y =   4.0f;
	private static final float BACK_IMAGE_W  =	88.0f;							//画像幅
	private static final float BACK_IMAGE_H  =	80.0f;							//画像高さ
	private static final float BACK_IMAGE_X  =	  0.0f;
	private static final float BACK_IMAGE_Y  =   0.0f;
	private static final float BACK_TEX_W    =	  0.34375f;						//256の88pix
	private static final float BACK_TEX_H    =	  0.3125f;
	private static final float BACK_TEX_U    =	  0.0f;							//割座標
	private static final float BACK_TEX_V    =	  0.0f;							//割座標
	private static final float BACK2_IMAGE_X =	  0.0f;
	private static final float BACK2_IMAGE_Y =	 82.0f;
	private static final float BACK2_TEX_U   =	  0.0f;							//割座標
	private static final float BACK2_TEX_V   =	  0.3203125f;					//割座標
	private static final float BACK3_IMAGE_X =	 89.0f;
	private static final float BACK3_IMAGE_Y =	  0.0f;
	private static final float BACK3_TEX_U   =	  0.34765625f;					//割座標
	private static final float BACK3_TEX_V   =	  0.0f;							//割座標
	// 背景情報
	private static final float BG_POS_X     =    0.0f;
	/**
	 * Full-screen 320×480 background taken from a 512×512 image, so it covers 0.625 × 0.9375 of
	 * the texture.
	 */
	private static final float BG_POS_Y     =    0.0f;
	private static final float BG_IMAGE_W   =  320.0f;//画像幅
	private static final float BG_IMAGE_H   =  480.0f;//画像高さ
	private static final float BG_IMAGE_X   =    0.0f;
	private static final float BG_IMAGE_Y   =    0.0f;
	private static final float BG_TEX_W     =    0.625f;//320/512
	private static final float BG_TEX_H     =    0.9375f;//480/512
	private static final float BG_TEX_U     =    0.0f;//割座標
	private static final float BG_TEX_V     =    0.0f;//割座標
	private static final float BG_FILE_W    =  512.0f;
	private static final float BG_FILE_H    =  512.0f;
	// 灰色ウインドウ
	private static final float   WND_POS_X  =    2.0f;
	/**
	 * Size and origin of the grid panels. The constructor shifts each panel by BASE_NEXT_X per
	 * difficulty and by BASE_NEXT_Y per stage from this point.
	 */
	private static final float   WND_POS_Y  =  126.0f;
	private static final float   WND_IMAGE_W  =	 104.0f;//画像幅
	private static final float   WND_IMAGE_H  =	  80.0f;//画像高さ
	private static final float   WND_IMAGE_X  =	   0.0f;
	private static final float   WND_IMAGE_Y  =    0.0f;
	private static final float   WND_TEX_W    =	   0.40625f;//104
	private static final float   WND_TEX_H    =	   0.3125f;
	private static final float   WND_TEX_U    =	   0.0f;//割座標
	private static final float   WND_TEX_V    =	   0.0f;//割座標
	private static final float   NORMAL_POS_X =  120.0f;
	private static final float   NORMAL_POS_Y =   94.0f;
	private static final float   NORMAL_IMAGE_W  =	 80.0f;//画像幅
	private static final float   NORMAL_IMAGE_H  =	 24.0f;//画像高さ
	private static final float   NORMAL_IMAGE_X  =	  0.0f;
	private static final float   NORMAL_IMAGE_Y  =  184.0f;
	private static final float   NORMAL_TEX_W    =	  0.3125f;//256の80
	private static final float   NORMAL_TEX_H    =	  0.09375f;
	private static final float   NORMAL_TEX_U    =	  0.0f;//割座標
	private static final float   NORMAL_TEX_V    =	  0.71875f;//割座標
	private static final float   EASY_POS_X  =   14.0f;
	private static final float   EASY_POS_Y  =   94.0f;
	private static final float   EASY_IMAGE_W  =	 80.0f;//画像幅
	private static final float   EASY_IMAGE_H  =	 24.0f;//画像高さ
	private static final float   EASY_IMAGE_X  =	  0.0f;
	private static final float   EASY_IMAGE_Y  =  160.0f;
	private static final float   EASY_TEX_W    =	  0.3125f;//256の80
	private static final float   EASY_TEX_H    =	  0.09375f;
	private static final float   EASY_TEX_U    =	  0.0f;//割座標
	private static final float   EASY_TEX_V    =	  0.625f;//割座標
	private static final float   HARD_POS_X  =  226.0f;
	private static final float   HARD_POS_Y  =   94.0f;
	private static final float   HARD_IMAGE_W  =	 80.0f;//画像幅
	private static final float   HARD_IMAGE_H  =	 24.0f;//画像高さ
	private static final float   HARD_IMAGE_X  =	  0.0f;
	private static final float   HARD_IMAGE_Y  =  208.0f;
	private static final float   HARD_TEX_W    =	  0.3125f;//256の80
	private static final float   HARD_TEX_H    =	  0.09375f;
	private static final float   HARD_TEX_U    =	  0.0f;//割座標
	private static final float   HARD_TEX_V    =	  0.8125f;//割座標

	// スコア表示
	private static final float   HISCORE_OFS_X  =    1.0f;
	/**
	 * Offsets of the high-score label inside a panel. draw adds them to the panel origin, and
	 * NUMBER_POS below places the digits in the same way.
	 */
	private static final float   HISCORE_OFS_Y  =   33.0f;
	private static final float   HISCORE_IMG_W  =   96.0f;
	private static final float   HISCORE_IMG_H  =   22.0f;
	private static final float   HISCORE_IMG_U  =	0.0f;//画像座標
	private static final float   HISCORE_IMG_V  =  233.0f;
	private static final float   HISCORE_TEX_W  =	0.375f;//96/256
	private static final float   HISCORE_TEX_H  =	0.0859375f;
	private static final float   HISCORE_TEX_U  =	0.0f;//割座標
	private static final float   HISCORE_TEX_V  =   0.91015625f;

	private static final float   NUMBER_POS_X  =    4.0f;
	private static final float   NUMBER_POS_Y  =   52.0f;

	/**
	 * Menu button positions. y falls from start (240) to rank (171) to score (102), 69 px apart
	 * for 63 px tall buttons.
	 */
	private static final float   MENU_BTN_START_POS_X =  34.0f;
	private static final float   MENU_BTN_START_POS_Y = 240.0f;
	private static final float   MENU_BTN_RANK_POS_X  =  34.0f;
	private static final float   MENU_BTN_RANK_POS_Y  = 171.0f;
	private static final float   MENU_BTN_SCORE_POS_X =  34.0f;
	private static final float   MENU_BTN_SCORE_POS_Y = 102.0f;

	private static final float   MENU_BTN_IMG_W  =	 272.0f;
	private static final float   MENU_BTN_IMG_H  =	  63.0f;

	/**
	 * All three frames of each menu button share this size. Frame v values step by 0.125 = 64/512,
	 * one button row in the 512 px OBJ_4 image.
	 */
	private static final float	 MENU_BTN_TEX_W  = 0.53125f;//272/512
	private static final float   MENU_BTN_TEX_H  = 0.123046875f;//63/512

	private static final float   MENU_BTN_START_0_IMG_X  =	 0.0f;
	private static final float   MENU_BTN_START_0_IMG_Y  = 256.0f;
	private static final float   MENU_BTN_START_0_TEX_U  =	 0.0f;//割座標
	private static final float   MENU_BTN_START_0_TEX_V  =   0.5f;

	private static final float   MENU_BTN_START_1_IMG_X  =	 0.0f;
	private static final float   MENU_BTN_START_1_IMG_Y  = 320.0f;
	private static final float   MENU_BTN_START_1_TEX_U  =	 0.0f;//割座標
	private static final float   MENU_BTN_START_1_TEX_V  =   0.625f;

	private static final float   MENU_BTN_START_2_IMG_X  =	 0.0f;
	private static final float   MENU_BTN_START_2_IMG_Y  = 448.0f;
	private static final float   MENU_BTN_START_2_TEX_U  =	 0.0f;//割座標
	private static final float   MENU_BTN_START_2_TEX_V  = 0.875f;

	private static final float   MENU_BTN_RANK_0_IMG_X  =	 0.0f;
	private static final float   MENU_BTN_RANK_0_IMG_Y  =   0.0f;
	private static final float   MENU_BTN_RANK_0_TEX_U  =	 0.0f;//割座標
	private static final float   MENU_BTN_RANK_0_TEX_V  =	 0.0f;

	private static final float   MENU_BTN_RANK_1_IMG_X  =	 0.0f;
	private static final float   MENU_BTN_RANK_1_IMG_Y  =  64.0f;
	private static final float   MENU_BTN_RANK_1_TEX_U  =	 0.0f;//割座標
	private static final float   MENU_BTN_RANK_1_TEX_V  =	 0.125f;

	private static final float   MENU_BTN_RANK_2_IMG_X  =	 0.0f;
	/**
	 * The rank button's second and third frames use the same v as its first pressed frame, 0.125.
	 */
	private static final float   MENU_BTN_RANK_2_IMG_Y  =  64.0f;
	private static final float   MENU_BTN_RANK_2_TEX_U  =	 0.0f;//割座標
	private static final float   MENU_BTN_RANK_2_TEX_V  =	 0.125f;

	private static final float   MENU_BTN_SCORE_0_IMG_X  =	  0.0f;
	private static final float   MENU_BTN_SCORE_0_IMG_Y  =  128.0f;
	private static final float   MENU_BTN_SCORE_0_TEX_U  =	  0.0f;//割座標
	private static final float   MENU_BTN_SCORE_0_TEX_V  =	  0.25f;

	private static final float   MENU_BTN_SCORE_1_IMG_X  =	  0.0f;
	private static final float   MENU_BTN_SCORE_1_IMG_Y  =  192.0f;
	private static final float   MENU_BTN_SCORE_1_TEX_U  =	  0.0f;//割座標
	private static final float   MENU_BTN_SCORE_1_TEX_V  =	  0.375f;

	private static final float   MENU_BTN_SCORE_2_IMG_X  =	  0.0f;
	private static final float   MENU_BTN_SCORE_2_IMG_Y  =  384.0f;
	private static final float   MENU_BTN_SCORE_2_TEX_U  =	  0.0f;//割座標
	private static final float   MENU_BTN_SCORE_2_TEX_V  =	  0.75f;

	// [フリック追加]ここから
	private static final float   FLICK_1_POS_X =  26.0f;
	private static final float   FLICK_1_POS_Y =  96.0f;
	private static final float	FLICK_1_IMG_W =  126.0F;
	private static final float	FLICK_1_IMG_H =   24.0F;
	private static final float	FLICK_1_IMG_X =   4.0F;
	private static final float	FLICK_1_IMG_Y = 222.0F;
	private static final float	FLICK_1_TEX_W =  0.24609375F;
	private static final float	FLICK_1_TEX_H =  0.046875F;
	private static final float	FLICK_1_TEX_U =  0.0078125F;
	private static final float	FLICK_1_TEX_V =  0.43359375F;
	private static final float FLICK_1S_IMG_X = 132.0f;
	private static final float FLICK_1S_IMG_Y = 222.0f;
	private static final float FLICK_1S_TEX_U =  0.2578125f;
	private static final float FLICK_1S_TEX_V =  0.43359375F;

	private static final float   FLICK_2_POS_X = 168.0f;
	private static final float   FLICK_2_POS_Y =  96.0f;
	private static final float	FLICK_2_IMG_W = 126.0f;
	private static final float	FLICK_2_IMG_H =  24.0f;
	private static final float	FLICK_2_IMG_X =   4.0f;
	private static final float	FLICK_2_IMG_Y = 248.0f;
	private static final float	FLICK_2_TEX_W =  0.24609375f;
	private static final float	FLICK_2_TEX_H =  0.046875f;
	private static final float	FLICK_2_TEX_U =  0.0078125f;
	private static final float	FLICK_2_TEX_V =  0.484375F;
	private static final float FLICK_2S_IMG_X = 132.0f;
	private static final float FLICK_2S_IMG_Y = 248.0f;
	private static final float FLICK_2S_TEX_U =  0.2578125f;
	private static final float FLICK_2S_TEX_V =  0.484375F;

	private static final float   FLICK_3_POS_X =  97.0f;
	private static final float   FLICK_3_POS_Y =  64.0f;
	private static final float	FLICK_3_IMG_W = 126.0F;
	private static final float	FLICK_3_IMG_H =  24.0f;
	private static final float	FLICK_3_IMG_X =   4.0f;
	private static final float	FLICK_3_IMG_Y = 196.0f;
	private static final float	FLICK_3_TEX_W =  0.24609375f;
	private static final float	FLICK_3_TEX_H =  0.046875f;
	private static final float	FLICK_3_TEX_U =  0.0078125f;
	private static final float	FLICK_3_TEX_V =  0.3828125f;
	private static final float FLICK_3S_IMG_X = 132.0f;
	private static final float FLICK_3S_IMG_Y = 196.0f;
	private static final float FLICK_3S_TEX_U =  0.2578125f;
	private static final float FLICK_3S_TEX_V =  0.3828125F;

	private static final float   FLICK_0_POS_X = 160.0f;
	private static final float   FLICK_0_POS_Y =  96.0f;

	// 選択中の階層/難易度表示位置
	private static final float   SEL_STG_POS_X  =  52.0f;
	/**
	 * Where S_SHOW draws the selected stage name and difficulty label above the ranking.
	 */
	private static final float   SEL_STG_POS_Y  =  96.0f;
	private static final float   SEL_DIFF_POS_X = 175.5f;
	private static final float   SEL_DIFF_POS_Y =  96.0f;

	// 国情報
	private static final float   SEISEKI_IMG_X = 228.0f;
	private static final float   SEISEKI_IMG_Y = 348.0f;
	private static final float   RESULT_IMG_X = 2.0f;
	private static final float   RESULT_IMG_Y = 348.0f;
	private static final float   RANKING_IMG_X = RESULT_IMG_X;
	private static final float   RANKING_IMG_Y = RESULT_IMG_Y + 54.0f;
	private static final float   RANKING2_IMG_X = RESULT_IMG_X;
	private static final float   RANKING2_IMG_Y = RANKING_IMG_Y + 54.0f;
	private static final float   RANKING3_IMG_X = SEISEKI_IMG_X;
	private static final float   RANKING3_IMG_Y = SEISEKI_IMG_Y + 54.0f;
	private static final float   RANKING4_IMG_X = SEISEKI_IMG_X;
	private static final float   RANKING4_IMG_Y = RANKING3_IMG_Y + 54.0f;

	/**
	 * Header images in OBJ_3. draw chooses RESULT for selection, SEISEKI for the menu and transfer
	 * states, and RANKING2/3/4 by ranking mode. It draws the chosen one at INDEX_POS with the
	 * INDEX_* size.
	 */
	private static final float   RESULT_TEX_U   =    0.00390625F;
	private static final float   RESULT_TEX_V   =    0.6796875F;

	private static final float   SEISEKI_TEX_U   =    0.4453125F;
	private static final float   SEISEKI_TEX_V   =    0.6796875F;
	private static final float   RANKING_TEX_U = RESULT_TEX_U;
	private static final float   RANKING_TEX_V = 0.78515625F;
	private static final float   RANKING2_TEX_U = RANKING_TEX_U;
	private static final float   RANKING2_TEX_V = 0.890625F;
	private static final float   RANKING3_TEX_U = SEISEKI_TEX_U;
	private static final float   RANKING3_TEX_V = RANKING_TEX_V;
	private static final float   RANKING4_TEX_U = SEISEKI_TEX_U;
	private static final float   RANKING4_TEX_V = RANKING2_TEX_V;

	private static final float   SEISEKI_DIFF_POS_X = 177.0f;
	private static final float   SEISEKI_DIFF_POS_Y = 449.0f;

	private static final float   SEISEKI_STG_POS_X = 56.0f;
	private static final float   SEISEKI_STG_POS_Y = 449.0f;

	private static final float   STGNAME_OFS_X     =   0.0f;
	private static final float   STGNAME_OFS_Y     =   8.0f;
	private static final float   STG_NAME_IMG_W    = 104.0f;
	private static final float   STG_NAME_IMG_H    =  24.0f;
	private static final float   STG_NAME_TEX_W    =   0.40625f;
	private static final float   STG_NAME_TEX_H    =   0.09375f;
	/**
	 * Stage-name tiles stacked 24 px apart in OBJ_1, with v = pixel y / 256; for example 184/256 =
	 * 0.71875 for the second stage. They are reached by stage index through STAGE_NAME_TEX_U/V.
	 */
	private static final float   STG01NAME_IMG_U = 96.0f;//画像座標
	private static final float   STG01NAME_IMG_V = 160.0f;//画像座標
	private static final float   STG01NAME_TEX_U = 0.375f;//割座標
	private static final float   STG01NAME_TEX_V = 0.625f;//割座標
	private static final float   STG02NAME_IMG_U = 96.0f;//画像座標
	private static final float   STG02NAME_IMG_V = 184.0f;//画像座標
	private static final float   STG02NAME_TEX_U = 0.375f;//割座標
	private static final float   STG02NAME_TEX_V = 0.71875f;//割座標
	private static final float   STG03NAME_IMG_U = 96.0f;//画像座標
	private static final float   STG03NAME_IMG_V = 208.0f;//画像座標
	private static final float   STG03NAME_TEX_U = 0.375f;//割座標
	private static final float   STG03NAME_TEX_V = 0.8125f;//割座標
	private static final float   STG04NAME_IMG_U = 96.0f;//画像座標
	private static final float   STG04NAME_IMG_V = 232.0f;//画像座標
	private static final float   STG04NAME_TEX_U = 0.375f;//割座標
	private static final float   STG04NAME_TEX_V = 0.90625f;//割座標

	private static final float   HSCORE_IMG_W  =   100.0f;
	private static final float   HSCORE_IMG_H  =    30.0f;
	private static final float	 HSCORE_IMG_X  =   324.0f;
	/**
	 * High-score label taken from OBJ_3 at pixel (324,146); 324/512 = 0.6328125 and 146/512 =
	 * 0.28515625.
	 */
	private static final float	 HSCORE_IMG_Y  =   146.0f;
	private static final float	 HSCORE_TEX_W  =	 0.1953125f;//画像比size
	private static final float	 HSCORE_TEX_H  =	0.05859375f;
	private static final float	 HSCORE_TEX_U  =	0.6328125f;//割座標
	private static final float   HSCORE_TEX_V  =  0.28515625f;
	private static final float   HSCORE_POS_X  =   26.0f;
	private static final float   HSCORE_POS_Y  =  407.0f;

	/**
	 * Origin of the flag icon in the info area. drawInfo4Seiseki draws it only for a country
	 * number within mCC's range.
	 */
	private static final float   KOKKI_OFS_X  =   130.0f;
	private static final float   KOKKI_OFS_Y  =   398.0f;

	// キャラクター情報
	private static final float   CHAR1_POS_X  =    9.0f;
	/**
	 * Character x positions for the four party slots. Each character is drawn 64×64 at CHAR_POS_Y.
	 */
	private static final float   CHAR2_POS_X  =   93.0f;
	private static final float   CHAR3_POS_X  =  174.0f;
	private static final float   CHAR4_POS_X  =  253.0f;
	private static final float   CHAR_POS_Y   =  322.0f;
	private static final float   CHARA_IMG_W  =   32.0f;
	private static final float   CHARA_IMG_H  =   32.0f;
	private static final float   CHARA_IMG_X  =    0.0f;
	private static final float   CHARA_IMG_Y  =    0.0f;
	private static final float   CHARA_TEX_W  =    0.25f;
	private static final float   CHARA_TEX_H  =    0.25f;
	private static final float   CHARA_TEX_U  =    0.0f;//割座標
	private static final float   CHARA_TEX_V  =    0.0f;//割座標
	private static final float   CHARA_FILE_W =  128.0f;//画像幅
	private static final float   CHARA_FILE_H =  128.0f;//画像高さ

	// 影
	private static final float   SHADOW1_POS_X = 16.0f;
	/**
	 * Each shadow sits 7 px to the right of its character, for example 16 against 9 and 260
	 * against 253. drawParty4Seiseki draws shadows at 48×24, not at SHADOW_IMG_W/H.
	 */
	private static final float   SHADOW2_POS_X = 100.0f;
	private static final float   SHADOW3_POS_X = 181.0f;
	private static final float   SHADOW4_POS_X = 260.0f;
	private static final float   SHADOW_POS_Y  = 366.0f;
	private static final float   SHADOW_IMG_W  =  32.0f;
	private static final float   SHADOW_IMG_H  =  16.0f;
	private static final float   SHADOW_IMG_X  =   0.0f;
	private static final float   SHADOW_IMG_Y  =   0.0f;
	private static final float   SHADOW_TEX_W  =   1.0f;
	private static final float   SHADOW_TEX_H  =   1.0f;

	private static final float   SHADOW_TEX_U  = 0.0f;
	private static final float   SHADOW_TEX_V  = 0.0f;
	private static final float   SHADOW_FILE_W = 32.0f;
	private static final float   SHADOW_FILE_H = 16.0f;

	// 通信アニメーション
	private static final float   TRANS_IMG_W  = 168.0f;
	private static final float   TRANS_IMG_H  = 128.0f;
	private static final float   TRANS_IMG_X  =   0.0f;
	private static final float   TRANS_IMG_Y  =   0.0f;
	private static final float   TRANS_TEX_W  =   0.65625f;
	private static final float   TRANS_TEX_H  =   1.0f;
	private static final float   TRANS_TEX_U  =   0.0f;
	private static final float   TRANS_TEX_V  =   0.0f;
	private static final float   TRANS_FILE_W = 256.0f;
	private static final float   TRANS_FILE_H = 128.0f;

	// 汎用座標
	private static final float   INDEX_POS_X  =   13.0f;
	/**
	 * Position and size of the header strip drawn at the top for every state.
	 */
	private static final float   INDEX_POS_Y  =   21.0f;
	private static final float   INDEX_IMG_W  =  224.0f;
	private static final float   INDEX_IMG_H  =   52.0f;

	private static final float   INDEX_TEX_W  =   0.4375f;
	private static final float   INDEX_TEX_H  =   0.1015625F;

	//[フリック追加]ここまで
	//-----------------------------------------------------------------------------

	static private int        mMyKokkiNo; //0:なし

	// インスタンス
	private MyButton mBackButton;//戻るボタン
	/**
	 * Built by setRanking for the current selection. proc, draw and touched reach it only in
	 * S_WAIT and S_SHOW, and both of those states are entered only after setRanking has run.
	 */
	private Ranking  mRanking;

	/**
	 * Current screen state, one of the S_* values above. Read by proc, draw, touched and
	 * onKeyDown.
	 */
	private int mScene; // 画面状態

	/**
	 * Created anew by each scoreTransmission. proc polls isComplete and getGetDataFlag on it
	 * during the transmit steps.
	 */
	private MyNetworkThread mThread; // 通信スレッド
	/**
	 * Starts at S_TASK_TRANSMIT_0, and S_NAME resets it to 0 before every transmit.
	 */
	private int mTaskTransmit;  // 送信スレッド状態

	// ランキングメニュー用
	private MyButton[] mMenuButton;
	/**
	 * Menu indexes, used both for the mMenuButton slots and for the switches that build and
	 * dispatch the buttons.
	 */
	private static final int S_MENU_BTN_SCORE =   0; // スコア送信
	private static final int S_MENU_BTN_RANK  =   1; // ランキング取得
	private static final int S_MENU_BTN_START =   2; // 再挑戦
	private static final int S_MENU_BTN_MAX   =   3; // メニューボタン数

	private MyButton   mTransmit;
	private MyButton   mTransmitBtn;                 // テスト用ボタン
	/**
	 * Stage panels stored at index difficulty*4 + stage.
	 */
	private MyButton[] mStButtons;                   //フリック用の表示面
	/**
	 * Static [difficulty][stage] table refilled by every constructor. LOCKED marks stages not yet
	 * cleared in the full version; readers either hide the number or use 0 in its place.
	 */
	private static int[][] mHighScore;          // ハイスコア表示用
	static private final float STAGE_BASE_POS_X  =  0f;//汎用座標
	static private final float STAGE_BASE_POS_Y  = 438f;//汎用座標
	static private final float SCORE_BASE_POS_X  =  0f;//汎用座標
	static private final float SCORE_BASE_POS_Y  = 397f;//汎用座標
	static private final float BASE_H_IMG_U = 104f;//大座標
	static private final float BASE_H_IMG_V =  80f;//大座標
	static private final float BASE_E_IMG_U = 104f;//大座標
	static private final float BASE_E_IMG_V =   0f;//大座標
	static private final float BASE_N_IMG_U =   0f;//大座標
	static private final float BASE_N_IMG_V =  80f;//大座標
	/**
	 * Grid step: each difficulty column is 106 px right of the last and each stage row 82 px down.
	 * That is the 104×80 panel plus a 2 px gap.
	 */
	static private final float BASE_NEXT_X  = 106f;//距離指定
	static private final float BASE_NEXT_Y  =  82f;//距離指定
	/**
	 * Panel backgrounds in OBJ_1: easy at pixel (104,0), normal at (0,80) and hard at (104,80),
	 * each divided by 256. Locked panels use the WND texture at (0,0).
	 */
	static private final float BASE_H_TEX_U = 0.40625f;//割座標
	static private final float BASE_H_TEX_V = 0.3125f;//割座標
	static private final float BASE_E_TEX_U = 0.40625f;//割座標
	static private final float BASE_E_TEX_V = 0f;//割座標
	static private final float BASE_N_TEX_U = 0f;//割座標
	static private final float BASE_N_TEX_V = 0.3125f;//割座標

	//[フリック追加]
	final float[] STAGE_NAME_TEX_U = { STG01NAME_TEX_U, STG02NAME_TEX_U, STG03NAME_TEX_U, STG04NAME_TEX_U };
	/**
	 * Lookup tables indexed by mSelectStg (0–3) and mSelectDff (0 easy, 1 normal, 2 hard), so the
	 * selected labels are drawn without a switch.
	 */
	final float[] STAGE_NAME_TEX_V = { STG01NAME_TEX_V, STG02NAME_TEX_V, STG03NAME_TEX_V, STG04NAME_TEX_V };
	final float[] DIFF_IMG_W = { EASY_IMAGE_W, NORMAL_IMAGE_W, HARD_IMAGE_W };
	final float[] DIFF_IMG_H = { EASY_IMAGE_H, NORMAL_IMAGE_H, HARD_IMAGE_H };
	final float[] DIFF_TEX_U = { EASY_TEX_U  , NORMAL_TEX_U  , HARD_TEX_U   };
	final float[] DIFF_TEX_V = { EASY_TEX_V  , NORMAL_TEX_V  , HARD_TEX_V   };
	final float[] DIFF_TEX_W = { EASY_TEX_W  , NORMAL_TEX_W  , HARD_TEX_W   };
	final float[] DIFF_TEX_H = { EASY_TEX_H  , NORMAL_TEX_H  , HARD_TEX_H   };

	private static final int S_FLICK_0         = -1;
	private static final int S_FLICK_1         = 0;
	private static final int S_FLICK_2         = 1;
	private static final int S_FLICK_3         = 2;
	/**
	 * Raised by touched when a stage panel is hit, or by the constructor on a trial-clear return.
	 * proc consumes it in S_SELECT and opens the menu.
	 */
	private boolean mFlickSw    = false;
	private int     mFlickSelNo = S_FLICK_0;
	private float   mFlickY     = 0f;
	private float   mFlickX     = 0f;
	/**
	 * 3 difficulties × 4 stages. touched scans indexes BTN_STAGE up to BTN_MAX.
	 */
	private static final int BTN_MAX    = 12;
	private static final int BTN_STAGE = 0;//ボタンのはじまり
	private static final int BTN_STAGE_MAX = 12;//ボタンの総数
	/**
	 * Flat panel index difficulty*4 + stage; for example 6 means difficulty 1, stage 2.
	 */
	private int     mSelectStage = 0;
	private boolean mFlickSelSw  = false;
	private float   mTouchNowY   = 0f;
	private float   mTouchNowX   = 0f;

	/**
	 * Split out of mSelectStage when the menu opens. They are static so that getSelectStg and
	 * getSelectDff can expose them without an instance.
	 */
	private static int mSelectDff;//同梱型
	private static int mSelectStg;//同梱型

	/**
	 * While true, draw overlays the transfer animation. It is set when a rank request or transmit
	 * starts and cleared when the ranking data is complete.
	 */
	static private boolean mTransNowSw = false;
	/**
	 * Replaced by a new instance at each transfer start. The static update and draw helpers
	 * forward to whichever instance is current.
	 */
	static private TransAnimation mTransAnimation;// 送信アニメーション

	/**
	 * Set by onKeyDown in S_SELECT and handled at the top of the next proc call, so the scene
	 * leaves through proc's return value.
	 */
	private boolean mHardBtn_Back_Sw = false;//戻るボタン

	public static int getSelectStg() {	return mSelectStg; }
	public static int getSelectDff() {	return mSelectDff; }
	public static int getMyKokki()   {	return mMyKokkiNo; }
	public static void setTransNowSw( boolean enable ) {
		mTransNowSw = enable;
	}
	/**
	 * Forward to the current animation. One exists only after some instance of this scene has
	 * started a transfer.
	 */
	public static void updateTransAnimation()	{	mTransAnimation.update();						}
	public static void drawTransAnimation( GL10 gl, int[] texture )	{	mTransAnimation.draw( gl, texture );	}

	/**
	 * Supplies the device's country number and the flag icon's texture slot, size and coordinates.
	 */
	private CountryConvert mCC; // 国参照クラス

	/**
	 * コンストラクタ 画像読み込みなど初期化
	 */
	public SceneRanking() {
		// テクスチャを読み込む
		for (int i = 0; i < TEXTURE_INFO_LIST.length; i ++) {
			// Each texture is queued, then reserveLoad asks the renderer to load the batch. draw
			// shows only the background until isStackLoadComplete reports the batch done.
			MyRenderer.pushLoadStack( TEXTURE_INFO_LIST[i] );
		}
		MyRenderer.reserveLoad();

		// [フリック追加]ここから
		mFlickSw       = false;
		// Instance flags are reset, and so is the static mTransNowSw, so no overlay left from an
		// earlier visit is drawn before a new transfer.
		mFlickSelNo    = S_FLICK_0;
		mFlickY        = 0f;
		mFlickX        = 0f;
		mSelectStage   = 0;
		mFlickSelSw    = false;
		mTouchNowY     = 0f;
		mTouchNowX     = 0f;
		mTransNowSw    = false;
		mHardBtn_Back_Sw = false;//戻るボタン
		// [フリック追加]ここまで

		// 参照クラスの作成
		mCC = new CountryConvert();

		//個別ＩＤの取得。取得済みの場合ここはスキップ。
		if ( !Global.mainActivity.checkAllID() ) { Global.mainActivity.getAllID(); }

		// Computed once per visit. It is uploaded as the "kokki" value, and draw shows a flag for
		// it only when it is between 1 and getKokkiMaxNo().
		mMyKokkiNo = mCC.getKokkiNo( MainActivity.ISO_Country, false );

		//戻るボタン
		mBackButton = new MyButton(
				BACK_POS_X,								//x座標指定値
				BACK_POS_Y,								//y座標指定値
				BACK_IMAGE_W,															//画像幅
				BACK_IMAGE_H,															//画像高さ
				T.Result.OBJ_2,																//テクスチャ番号
				new float[] {BACK_TEX_U, BACK2_TEX_U, BACK3_TEX_U},			//テクスチャ座標u
				new float[] {BACK_TEX_V, BACK2_TEX_V, BACK3_TEX_V},			//テクスチャ座標v
				BACK_TEX_W,																//テクスチャ画像幅
				BACK_TEX_H,																//テクスチャ画像高さ
				1.0f,																//赤要素
				1.0f,																//緑要素
				1.0f,																//青要素
				1.0f);																//アルファ要素
		// The back button cycles the three frames given above and is touchable from the start.
		// Transfers turn it off and back on through setIsTouchable.
		mBackButton.setIsUndulate(true);//ゆらぎ有効
		mBackButton.setIsDraw(true);//描画有効

		//ステージボタン
		mStButtons = new MyButton[BTN_MAX];
		// Builds the 12 panels column by column. In the free version every panel is enabled; in
		// the full version only cleared stages are. Example: d=2, s=3 gives index 11 at (2+2*106,
		// 126+3*82) = (214, 372).
		for (int d = 0; d < 3; d++) {
			for (int s = 0; s < 4; s++) {
				boolean isEnable = Global.mIsFreeVersion || Preference.checkStageClear(d, s);
				float texU;
				float texV;
				float texW;
				float texH;

				// フリック画面(プレイ可)
				if (isEnable) {
					texW = WND_TEX_W;
					texH = WND_TEX_H;

					// Difficulty chooses the background: 1 is normal, 2 is hard and anything else
					// is easy.
					switch (d){
					case 1:
						texU = BASE_N_TEX_U;
						texV = BASE_N_TEX_V;
						break;
					case 2:
						texU = BASE_H_TEX_U;
						texV = BASE_H_TEX_V;
						break;
					default:
						texU = BASE_E_TEX_U;
						texV = BASE_E_TEX_V;
						break;
					}
				} else {
					texU = WND_TEX_U;
					texV = WND_TEX_V;
					texW = WND_TEX_W;
					texH = WND_TEX_H;
				}

				// フリック画面
				mStButtons[(d * 4) + s] = new MyButton (
						(WND_POS_X + (d*BASE_NEXT_X)),						//x座標指定値
						(WND_POS_Y + (s*BASE_NEXT_Y)),						//y座標指定値
						WND_IMAGE_W,															//画像幅
						WND_IMAGE_H,															//画像高さ
						T.Result.OBJ_1,																//テクスチャ番号
						new float[] {texU, texU, texU},			//テクスチャ座標u
						new float[] {texV, texV, texV},			//テクスチャ座標v
						texW,																//テクスチャ画像幅
						texH,																//テクスチャ画像高さ
						1.0f,																//赤要素
						1.0f,																//緑要素
						1.0f,																//青要素
						1.0f);																//アルファ要素
				// Locked panels are still drawn with the plain window texture but do not respond
				// to touch.
				if( !isEnable ) {
					mStButtons[(d * 4) + s].setIsTouchable(false);						//タッチ判定無効
				}
				mStButtons[(d * 4) + s].setIsDraw(true);								//描画有効
			}
		}

		// ハイスコア読み込み
		mHighScore = new int[3][4];
		// Each high score is the first element of the saved array. The free/cleared test matches
		// the panel test above, so a LOCKED entry always belongs to an untouchable panel.
		for (int d = 0; d < 3; d++) {
			for (int s = 0; s < 4; s++) {
				// フリーは全面対応、製品版では順次アンロック対応。
				if( !Global.mIsFreeVersion &&
						!Preference.checkStageClear(d, s) ) {
					mHighScore[d][s] = LOCKED;
				}
				else {
					mHighScore[d][s] = Preference.prefHighScoreLoad( d, s )[0];
				}
			}
		}

		// ランキングメニューボタン。一括管理。
		mMenuButton = new MyButton[S_MENU_BTN_MAX];
		{
			float tex0_u;
			float tex0_v;
			float tex1_u;
			float tex1_v;
			float tex2_u;
			float tex2_v;

			float pos_x;
			float pos_y;

			// Each button receives three frames and a position. For btn 0..2 the default branch is
			// never taken, and it repeats the score button.
			for( int btn = 0; btn < S_MENU_BTN_MAX; btn++ ) {
				switch( btn ) {
				case S_MENU_BTN_SCORE :
					tex0_u = MENU_BTN_SCORE_0_TEX_U;
					tex0_v = MENU_BTN_SCORE_0_TEX_V;
					tex1_u = MENU_BTN_SCORE_1_TEX_U;
					tex1_v = MENU_BTN_SCORE_1_TEX_V;
					tex2_u = MENU_BTN_SCORE_2_TEX_U;
					tex2_v = MENU_BTN_SCORE_2_TEX_V;
					pos_x = MENU_BTN_SCORE_POS_X;
					pos_y = MENU_BTN_SCORE_POS_Y;
					break;
				case S_MENU_BTN_RANK :
					tex0_u = MENU_BTN_RANK_0_TEX_U;
					tex0_v = MENU_BTN_RANK_0_TEX_V;
					tex1_u = MENU_BTN_RANK_1_TEX_U;
					tex1_v = MENU_BTN_RANK_1_TEX_V;
					tex2_u = MENU_BTN_RANK_2_TEX_U;
					tex2_v = MENU_BTN_RANK_2_TEX_V;
					pos_x = MENU_BTN_RANK_POS_X;
					pos_y = MENU_BTN_RANK_POS_Y;
					break;
				case S_MENU_BTN_START :
					tex0_u = MENU_BTN_START_0_TEX_U;
					tex0_v = MENU_BTN_START_0_TEX_V;
					tex1_u = MENU_BTN_START_1_TEX_U;
					tex1_v = MENU_BTN_START_1_TEX_V;
					tex2_u = MENU_BTN_START_2_TEX_U;
					tex2_v = MENU_BTN_START_2_TEX_V;
					pos_x = MENU_BTN_START_POS_X;
					pos_y = MENU_BTN_START_POS_Y;
					break;
				default :
					tex0_u = MENU_BTN_SCORE_0_TEX_U;
					tex0_v = MENU_BTN_SCORE_0_TEX_V;
					tex1_u = MENU_BTN_SCORE_1_TEX_U;
					tex1_v = MENU_BTN_SCORE_1_TEX_V;
					tex2_u = MENU_BTN_SCORE_2_TEX_U;
					tex2_v = MENU_BTN_SCORE_2_TEX_V;
					pos_x = MENU_BTN_SCORE_POS_X;
					pos_y = MENU_BTN_SCORE_POS_Y;
					break;
				}

				mMenuButton[btn] = new MyButton(
						pos_x,		//x座標指定値
						pos_y,								//y座標指定値
						MENU_BTN_IMG_W,															//画像幅
						MENU_BTN_IMG_H,															//画像高さ
						T.Result.OBJ_4,																//テクスチャ番号
						new float[] {tex0_u, tex1_u, tex2_u},			//テクスチャ座標u
						new float[] {tex0_v, tex1_v, tex2_v},			//テクスチャ座標v
						MENU_BTN_TEX_W,																//テクスチャ画像幅
						MENU_BTN_TEX_H,																//テクスチャ画像高さ
						1.0f,																//赤要素
						1.0f,																//緑要素
						1.0f,																//青要素
						1.0f);																//アルファ要素
				// Created hidden and untouchable. proc turns them on when entering S_MENU and off
				// again after a score or rank action.
				mMenuButton[btn].setIsTouchable(false);							//タッチ判定無効
				mMenuButton[btn].setIsDraw(false);								//描画無効
			}
		}

		// トライアルクリアからの復帰時はメニュー画面を直接表示
		if( sIsFromTrialClear ) {
			// Trial-clear return: preselect the stored stage and raise mFlickSw so that the first
			// proc call opens the menu directly. Example: difficulty 1, stage 2 gives mSelectStage
			// 6. The static flag is cleared so later visits start at selection.
			mFlickSw     = true;
			mSelectStage = (sDifficultyStack * 4) + sStageStack;
			sIsFromTrialClear = false;
		}

	}//コンストラクタ

	/**
	 * All setup happens in the constructor, so init always hands control to proc.
	 */
	@Override
	public int init(int prevScene) {
		return S_PROC;
	}

	/**
	 * プロセス
	 * @return 次シーン。
	 */
	@Override
	public int proc(int prevScene) {

		// Called every frame. It returns S_PROC to stay, or S_RELEASE after setting the next scene
		// ids. A pending hardware back is handled before any state work.
		if( mHardBtn_Back_Sw )	{//ハードキー戻る処理

			mHardBtn_Back_Sw = false;//戻るボタン

			// 効果音「決定」
			MySE.play(R.raw.se_00);
			// The next scene id is set before S_RELEASE is returned, the same as for the on-screen
			// back button below.
			MyGameThread.SCENE = 1;
			return S_RELEASE;

		}else{
			switch( mScene ) {
			case S_SELECT :// ステージ選択

				// Example of the index split when the menu opens: mSelectStage 6 gives stage 6 % 4
				// = 2 and difficulty 6 / 4 = 1. The menu buttons are then enabled and shown.
				if( mFlickSw ) {
					// ランキング画面表示モード
					mScene = S_MENU;
					mFlickSw = false;

					// 難易度とステージの設定
					mSelectStg = mSelectStage % 4;
					mSelectDff = mSelectStage / 4;

					// 効果音再生
					MySE.play(R.raw.se_00);

					// フリー版ではスコア送信・再挑戦を無効にする
					for( int btn = 0; btn < S_MENU_BTN_MAX; btn++ ) {
						// In the free version the score and retry buttons are drawn but cannot be
						// touched; the rank button is always touchable.
						boolean isDisabled;
						if( (btn == S_MENU_BTN_SCORE  ||
								btn == S_MENU_BTN_START)  &&  Global.mIsFreeVersion){
							isDisabled = true;
						} else {
							isDisabled = false;
						}
						if( isDisabled ){
							mMenuButton[btn].setIsTouchable(false);//タッチ判定設定
						} else {
							mMenuButton[btn].setIsTouchable(true);//タッチ判定設定
						}

						mMenuButton[btn].setIsDraw(true);//描画設定

					}

				} else {
					// The back button is checked only on frames where no panel was picked.
					mBackButton.update();//ボタン
					if(mBackButton.checkAction()) {
						// 効果音「決定」
						MySE.play(R.raw.se_00);
						MyGameThread.SCENE = 1;
						return S_RELEASE;
					}
				}//詳細処理

				break;
			case S_SHOW :

				// The ranking updates every frame while shown. Back returns to selection without
				// releasing the scene.
				mRanking.update();
				mBackButton.update();

				if( mBackButton.checkAction() ) {
					// 効果音「決定」
					MySE.play(R.raw.se_00);
					mScene = S_SELECT;
				}
				break;

			case S_TRANSMIT :

				// One sub-step runs per frame. The animation starts a frame before the upload, and
				// the thread is polled from the frame after that.
				switch( mTaskTransmit ) {
				case S_TASK_TRANSMIT_0 :

					setTransNowSw( true );
					// Back is disabled for the whole transfer. onKeyDown checks the same flag, so
					// the hardware key is ignored until S_WAIT completes.
					mBackButton.setIsTouchable(false);//タッチ判定設定
					mBackButton.update();//ボタン

					// 送信アニメーション開始
					mTransAnimation = new TransAnimation();

					mTaskTransmit++;
					break;

				// Starts the upload, then moves to polling on the next frame.
				case S_TASK_TRANSMIT_1 :
					// スコア送信
					scoreTransmission();
					mTaskTransmit++;

					break;

				case S_TASK_TRANSMIT_2 :

					// The animation advances only in this step. Nothing leaves it until the thread
					// reports complete.
					mTransAnimation.update();

					//送信完了
					if( mThread.isComplete() ) {

						mTaskTransmit = S_TASK_TRANSMIT_END;
						android.util.Log.d( "SceneRanking", "End Transmitting" );
					}

					break;

				case S_TASK_TRANSMIT_END:

					//キャッシュクリアのタイミング
					if( mThread.getGetDataFlag() != 0 ) {
						// A nonzero data flag from the thread voids both cached ranking entries
						// (first argument 0 and 1) for this difficulty and stage. This happens
						// before setRanking builds a fresh Ranking.
						Preference.prefVoidRankingCache( 0, getSelectDff(), getSelectStg() );
						Preference.prefVoidRankingCache( 1, getSelectDff(), getSelectStg() );
					}

					//----------------------------------------------------------------
					setRanking( mSelectStg, mSelectDff );
					// S_WAIT then polls the new Ranking; the overlay and disabled back stay until
					// its data is complete.
					mScene = S_WAIT;
					break;

				default :
					break;
				}

				break;

			case S_WAIT :
				// Polled every frame. Once the data is complete, the overlay stops and back
				// becomes usable again.
				if(mRanking.checkDataComplete()) {

					// 結果表示へ
					mScene = S_SHOW;
					setTransNowSw( false );
					mBackButton.setIsTouchable(true);//タッチ判定設定
				}
				break;

			case S_NAME :

				// Waits for the name dialog opened from the menu. When it ends, the transmit steps
				// restart from 0.
				if( MainActivity.getDialogEndSw() ) {

					mTaskTransmit = S_TASK_TRANSMIT_0;
					mScene = S_TRANSMIT; // ランキング送信モードへ
				}
				break;

			case S_MENU :

				// ランキングメニューボタン
				for( int btn = 0; btn < S_MENU_BTN_MAX; btn ++ ) {

					// Buttons update in order, and the loop stops at the first one that fires, so
					// later buttons are not updated on that frame.
					mMenuButton[btn].update();
					if( mMenuButton[btn].checkAction() ) {

						switch( btn ) {
						case S_MENU_BTN_SCORE :
							// スコア送信

							// 効果音「決定」
							MySE.play(R.raw.se_00);
							// Opens the name dialog; S_NAME then polls
							// MainActivity.getDialogEndSw.
							MainActivity.setAlertDialog();
							mScene = S_NAME;

							break;

						case S_MENU_BTN_RANK  :

							// 効果音「決定」
							MySE.play(R.raw.se_00);
							// A rank request skips the upload. It builds the Ranking from the
							// current high score and goes straight to S_WAIT, with the overlay on
							// and back disabled.
							mScene = S_WAIT;

							//------------------------------------------------------------------------------------------------

							// ランキングキャッシュをロード
							setRanking( mSelectStg, mSelectDff );

							setTransNowSw( true );
							mBackButton.setIsTouchable(false);//タッチ判定設定
							// 送信アニメーション開始
							mTransAnimation = new TransAnimation();

							break;
						case S_MENU_BTN_START :
							// 再挑戦

							// 効果音「決定」
							MySE.play(R.raw.se_00);
							// Retry leaves the scene at once, so the menu buttons are not hidden
							// here.
							retry();
							return S_RELEASE;

						default :
						}

						// After a score or rank action all menu buttons are hidden and disabled.
						// Picking a panel again in selection turns them back on.
						mHardBtn_Back_Sw = false;//戻るボタン
						for( int btn2 = 0; btn2 < S_MENU_BTN_MAX; btn2 ++ ) {
							mMenuButton[btn2].setIsTouchable(false);//タッチ判定設定
							mMenuButton[btn2].setIsDraw(false);//描画設定
						}
						break;
					}
				}

				// The back button is still checked on frames where a menu button fired; it takes
				// the screen back to selection.
				mBackButton.update();//ボタン
				if(mBackButton.checkAction()) {

					// 効果音「決定」
					MySE.play(R.raw.se_00);
					mScene = S_SELECT;

				}
				break;
			default :

			}
	    }
		// Every path that does not set a next scene stays in this scene.
		return S_PROC;
	}

	/**
	 * Queues each texture's resource id for release and asks the renderer to process the batch,
	 * then returns 2 to the caller.
	 */
	@Override
	public int release(int nextScene) {
		for( int tNum = 0; tNum < TEXTURE_INFO_LIST.length; tNum++ )
		{
			MyRenderer.pushReleaseStack(TEXTURE_INFO_LIST[tNum].resId);
		}
		MyRenderer.reserveRelease();

		return 2;
	}

	/**
	 * ドロー
	 */
	@Override
	public void draw(GL10 gl, int[] texture) {

		// 透過設定
		gl.glEnable(GL10.GL_BLEND);
		// Alpha blending applies to every sprite in this frame and is turned off again at the end
		// of draw.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		//背景描画
		GraphicUtil.drawTexture(gl, BG_POS_X, BG_POS_Y, BG_IMAGE_W, BG_IMAGE_H, texture[T.Clear.BG],  BG_TEX_U, BG_TEX_V, BG_TEX_W, BG_TEX_H, 1.f, 1.f, 1.f, 1.f);
		// Everything past the background reads this scene's textures, so it waits for the load
		// batch to finish.
		if( MyRenderer.isStackLoadComplete() ) {

			// インデックス描画
			switch (mScene) {
			// The header strip depends on the state: a result header for selection, the SEISEKI
			// header for the menu and transfer states.
			case S_SELECT	:	// ステージ選択

				GraphicUtil.drawTexture(gl,INDEX_POS_X,INDEX_POS_Y,INDEX_IMG_W,INDEX_IMG_H, texture[T.Result.OBJ_3],  RESULT_TEX_U, RESULT_TEX_V, INDEX_TEX_W, INDEX_TEX_H, 1.f, 1.f, 1.f, 1.f);
				break;

			case S_TRANSMIT	:	// 送信中
			case S_WAIT		:	// データ受信中
			case S_NAME		:	// 名前入力中
			case S_MENU		:	// メニュー画面

				GraphicUtil.drawTexture(gl,INDEX_POS_X,INDEX_POS_Y,INDEX_IMG_W,INDEX_IMG_H, texture[T.Result.OBJ_3],  SEISEKI_TEX_U, SEISEKI_TEX_V, INDEX_TEX_W, INDEX_TEX_H, 1.f, 1.f, 1.f, 1.f);
				break;

			// Reached for S_SHOW, which is not listed above. The header follows the ranking's
			// mode, and a mode outside the three shown draws no header.
			default :
			{
				//指定したランキングモードを確認して該当インデックスを表示
				int rMode = mRanking.getRankingMode();

				if( rMode == Ranking.S_MODE_WORLD ) {
					GraphicUtil.drawTexture(gl, INDEX_POS_X,INDEX_POS_Y,INDEX_IMG_W,INDEX_IMG_H, texture[T.Result.OBJ_3], RANKING2_TEX_U, RANKING2_TEX_V, INDEX_TEX_W, INDEX_TEX_H, 1.f, 1.f, 1.f, 1.f);
				}
				else if( rMode == Ranking.S_MODE_KOKUNAI ) {
					GraphicUtil.drawTexture(gl, INDEX_POS_X,INDEX_POS_Y,INDEX_IMG_W,INDEX_IMG_H, texture[T.Result.OBJ_3], RANKING3_TEX_U, RANKING3_TEX_V, INDEX_TEX_W, INDEX_TEX_H, 1.f, 1.f, 1.f, 1.f);
				}
				else if( rMode == Ranking.S_MODE_COUNTRY ) {
					GraphicUtil.drawTexture(gl, INDEX_POS_X,INDEX_POS_Y,INDEX_IMG_W,INDEX_IMG_H, texture[T.Result.OBJ_3], RANKING4_TEX_U, RANKING4_TEX_V, INDEX_TEX_W, INDEX_TEX_H, 1.f, 1.f, 1.f, 1.f);
				}
				break;
			}
			}

			switch (mScene) {
			case S_SELECT	:	// ステージ一覧 フリック画面表示
			{
				GraphicUtil.drawTexture(gl, EASY_POS_X,EASY_POS_Y,EASY_IMAGE_W,EASY_IMAGE_H, texture[T.Result.OBJ_1],EASY_TEX_U, EASY_TEX_V, EASY_TEX_W, EASY_TEX_H, 1.f, 1.f, 1.f, 1.f);
				GraphicUtil.drawTexture(gl, NORMAL_POS_X,NORMAL_POS_Y,NORMAL_IMAGE_W,NORMAL_IMAGE_H, texture[T.Result.OBJ_1],NORMAL_TEX_U, NORMAL_TEX_V, NORMAL_TEX_W, NORMAL_TEX_H, 1.f, 1.f, 1.f, 1.f);
				GraphicUtil.drawTexture(gl, HARD_POS_X,HARD_POS_Y,HARD_IMAGE_W,HARD_IMAGE_H, texture[T.Result.OBJ_1],HARD_TEX_U, HARD_TEX_V, HARD_TEX_W, HARD_TEX_H, 1.f, 1.f, 1.f, 1.f);

				// Each panel is drawn. Unlocked panels also get the stage name, the high-score
				// label and the score as 6 right-aligned 16×24 digits, all offset from the panel
				// origin.
				for (int d = 0; d < 3; d++) {
					for (int s = 0; s < 4; s++) {
						mStButtons[(d * 4) + s].draw(gl, texture);

						// フリーは全面対応、製品版では順次アンロック対応。
						if( Global.mIsFreeVersion ||
								Preference.checkStageClear(d, s) ) {
							GraphicUtil.drawTexture(gl, STGNAME_OFS_X + (WND_POS_X + (d*BASE_NEXT_X)), STGNAME_OFS_Y + (WND_POS_Y + (s*BASE_NEXT_Y)), STG_NAME_IMG_W, STG_NAME_IMG_H, texture[T.Result.OBJ_1], STAGE_NAME_TEX_U [s], STAGE_NAME_TEX_V [s], STG_NAME_TEX_W, STG_NAME_TEX_H, 1f,1f,1f,1f);
							GraphicUtil.drawTexture(gl, HISCORE_OFS_X + (WND_POS_X + (d*BASE_NEXT_X)), HISCORE_OFS_Y + (WND_POS_Y + (s*BASE_NEXT_Y)), HISCORE_IMG_W, HISCORE_IMG_H, texture[T.Result.OBJ_1], HISCORE_TEX_U, HISCORE_TEX_V, HISCORE_TEX_W, HISCORE_TEX_H, 1f,1f,1f,1f);
							if( mHighScore[d][s] != LOCKED ) {
								GraphicUtil.drawNumbers(gl, NUMBER_POS_X + (WND_POS_X + (d*BASE_NEXT_X)), NUMBER_POS_Y + (WND_POS_Y + (s*BASE_NEXT_Y)), 16f, 24f, texture,  mHighScore[d][s], 6, GraphicUtil.Alignment.RIGHT, 0f, 1f, 1f, 1f, 1f, 1);
							}
						}
					}
				}
			}
			break;
			case S_SHOW		:		// 取得したランキングを表示
				mRanking.draw(gl, texture);

				// The stage strip is drawn over the ranking, at the base position and size that
				// Ranking defines.
				GraphicUtil.drawTexture(gl, BG_POS_X, Ranking.STAGE_BASE_POS_Y, BG_IMAGE_W, Ranking.STAGE_BASE_IMG_H, texture[T.Result.OBJ_3],  RANKING_TEX_U, Ranking.STAGE_BASE_TEX_V, BG_TEX_W, Ranking.STAGE_BASE_TEX_H, 1.f, 1.f, 1.f, 1.f);
				break;

			case S_WAIT		:

				// The free version shows only the info area while waiting; the full version also
				// shows the saved party.
				drawInfo4Seiseki( gl, texture );

				if( !Global.mIsFreeVersion ) {//完全版
					// 情報画面描画
					drawParty4Seiseki( gl, texture );
				}

				break;

			case S_MENU		:

				// No break: S_MENU draws its buttons, then falls into the S_NAME branch to draw
				// the info area and party.
				for (int d = 0; d < S_MENU_BTN_MAX; d++) {
					mMenuButton[ d ].draw(gl, texture);
				}
			case S_NAME		:

				drawInfo4Seiseki( gl, texture );

				if( !Global.mIsFreeVersion ) {//完全版
					// 情報画面描画
					drawParty4Seiseki( gl, texture );
				}

				break;

			default:
				break;
			}

			//[フリック追加]
			if (S_SHOW == mScene) {
				//階層/難易度の表示

				GraphicUtil.drawTexture(gl, SEL_STG_POS_X,SEL_STG_POS_Y,STG_NAME_IMG_W, STG_NAME_IMG_H, texture[T.Result.OBJ_1],  STAGE_NAME_TEX_U[mSelectStg], STAGE_NAME_TEX_V[mSelectStg], STG_NAME_TEX_W, STG_NAME_TEX_H, 1.f, 1.f, 1.f, 1.f);
				// The difficulty label's size and texture region come from the per-difficulty
				// tables, indexed by mSelectDff.
				GraphicUtil.drawTexture(gl, SEL_DIFF_POS_X,SEL_DIFF_POS_Y,DIFF_IMG_W[mSelectDff], DIFF_IMG_H[mSelectDff], texture[T.Result.OBJ_1],  DIFF_TEX_U[mSelectDff], DIFF_TEX_V[mSelectDff], DIFF_TEX_W[mSelectDff], DIFF_TEX_H[mSelectDff], 1.f, 1.f, 1.f, 1.f);

			}

			// The back button is drawn after the content, and the transfer overlay last so that it
			// covers everything.
			mBackButton.draw(gl, texture);

			if( mTransNowSw ) {
				mTransAnimation.draw( gl, texture );
			}
		}

		// Turns off the blending enabled at the start of draw.
		gl.glDisable(GL10.GL_BLEND);
	}//draw()

	/**
	 * Draws the info area for the current selection: two base strips, the stage and difficulty
	 * labels and the high-score label. The score itself is drawn at x 198 unless LOCKED, and the
	 * device's flag only when its number is between 1 and getKokkiMaxNo().
	 */
	public void drawInfo4Seiseki( GL10 gl, int[] texture ) {

		// 情報表示エリア描画
		GraphicUtil.drawTexture(gl, BG_POS_X, SCORE_BASE_POS_Y, BG_IMAGE_W, Ranking.RANK_BASE2_IMG_H, texture[T.Result.OBJ_3],  RANKING_TEX_U, Ranking.RANK_BASE2_TEX_V, BG_TEX_W, Ranking.RANK_BASE2_TEX_H, 1.f, 1.f, 1.f, 1.f);
		GraphicUtil.drawTexture(gl, BG_POS_X, STAGE_BASE_POS_Y, BG_IMAGE_W, Ranking.STAGE_BASE_IMG_H, texture[T.Result.OBJ_3],  RANKING_TEX_U, Ranking.STAGE_BASE_TEX_V, BG_TEX_W, Ranking.STAGE_BASE_TEX_H , 1.f, 1.f, 1.f, 1.f);

		GraphicUtil.drawTexture(gl,SEISEKI_STG_POS_X,SEISEKI_STG_POS_Y,STG_NAME_IMG_W, STG_NAME_IMG_H, texture[T.Result.OBJ_1],  STAGE_NAME_TEX_U[mSelectStg], STAGE_NAME_TEX_V[mSelectStg], STG_NAME_TEX_W, STG_NAME_TEX_H, 1.f, 1.f, 1.f, 1.f);
		GraphicUtil.drawTexture(gl, SEISEKI_DIFF_POS_X,SEISEKI_DIFF_POS_Y,DIFF_IMG_W[mSelectDff], DIFF_IMG_H[mSelectDff], texture[T.Result.OBJ_1],  DIFF_TEX_U[mSelectDff], DIFF_TEX_V[mSelectDff], DIFF_TEX_W[mSelectDff], DIFF_TEX_H[mSelectDff], 1.f, 1.f, 1.f, 1.f);

		GraphicUtil.drawTexture(gl, HSCORE_POS_X, HSCORE_POS_Y, HSCORE_IMG_W, HSCORE_IMG_H, texture[T.Result.OBJ_3], HSCORE_TEX_U, HSCORE_TEX_V, 				HSCORE_TEX_W, HSCORE_TEX_H, 1f,1f,1f,1f);

		if( mHighScore[ mSelectDff ][ mSelectStg ] != LOCKED ) {
			GraphicUtil.drawNumbers(gl, 198.0f, HSCORE_POS_Y, 16f, 24f, texture,  mHighScore[ mSelectDff ][ mSelectStg ], 6, GraphicUtil.Alignment.RIGHT, 0f, 1f, 1f, 1f, 1f, 1);
		}

		// 正当な国コードの場合のみ描画
		if( 0 <  mMyKokkiNo  && mCC.getKokkiMaxNo()  >= mMyKokkiNo) {
			// 国旗アイコン
			GraphicUtil.drawTexture(gl, KOKKI_OFS_X, KOKKI_OFS_Y,  mCC.getKokkiImgW(), mCC.getKokkiImgH(), texture[mCC.getImgNoW()],  mCC.getKokkiTexU(mMyKokkiNo), mCC.getKokkiTexV(mMyKokkiNo), mCC.getKokkiTexW(), mCC.getKokkiTexH(), 1.f, 1.f, 1.f, 1.f);
		}

	}

	/**
	 * Draws the saved top party for the selection: four shadows first, then up to four characters
	 * on top of them. prefTopPartyLoad must return at least four entries, because slots 0–3 are
	 * read.
	 */
	public void drawParty4Seiseki( GL10 gl, int[] texture ) {

		// 登録されたパーティ情報読み出し
		int[] partyJob = Preference.prefTopPartyLoad( mSelectDff, mSelectStg );

		// キャラクターの影描画
		for( int pCnt = 0; pCnt < 4; pCnt ++ ) {
			float pos_x;
			switch( pCnt ) {
			case 0 :
				pos_x = SHADOW1_POS_X;
				break;
			case 1 :
				pos_x = SHADOW2_POS_X;
				break;
			case 2 :
				pos_x = SHADOW3_POS_X;
				break;
			case 3 :
				pos_x = SHADOW4_POS_X;
				break;
			default :
				pos_x = SHADOW1_POS_X;
			}
			// Shadows are drawn at 48×24 px, 1.5 times the 32×16 source image.
			GraphicUtil.drawTexture(gl, pos_x, SHADOW_POS_Y, 48.0f, 24.0f, texture[T.SHADOW], SHADOW_TEX_U, SHADOW_TEX_V, SHADOW_TEX_W, SHADOW_TEX_H, 1.f, 1.f, 1.f, 1.f);
		}

		// キャラクター描画
		for( int pCnt = 0; pCnt < 4; pCnt ++ ) {

			int jobId = partyJob[ pCnt ];
			// Job ids 0 to 3 select the four class textures. Any other value draws no character
			// over that slot's shadow.
			if( 0 <= jobId && 3 >= jobId ) {
				int texNo;
				switch( jobId ) {
				case 0	:	texNo = T.Fighter.BASIC;break;
				case 1	:   texNo = T.Mage.BASIC;break;
				case 2	:   texNo = T.Monk.BASIC;break;
				case 3	:   texNo = T.Hunter.BASIC;break;
				default: texNo = T.Fighter.BASIC;break;
				}

				float pos_x;
				switch( pCnt ) {
				case 0 :
					pos_x = CHAR1_POS_X;
					break;
				case 1 :
					pos_x = CHAR2_POS_X;
					break;
				case 2 :
					pos_x = CHAR3_POS_X;
					break;
				case 3 :
					pos_x = CHAR4_POS_X;
					break;
				default :
					pos_x = CHAR1_POS_X;
				}
				// Drawn at 64×64 from the top-left quarter of the 128 px sheet (0.25 = 32/128).
				GraphicUtil.drawTexture(gl, pos_x, CHAR_POS_Y, 64.0f, 64.0f, texture[texNo], CHARA_TEX_U, CHARA_TEX_V, CHARA_TEX_W, CHARA_TEX_H, 1.f, 1.f, 1.f, 1.f);

			}
		}
	}

	/**
	 * OnKeyDown
	 */
	@Override
	public void onKeyDown(int keyCode) {

		// Acts only when the on-screen back is touchable, so during a transfer or wait the key
		// does nothing. In selection the exit is left to proc; the other states return to
		// selection directly.
		if( keyCode == KeyEvent.KEYCODE_BACK ){
			if( mBackButton.getIsTouchable() ){

				switch( mScene ) {
				case S_SELECT :

					mHardBtn_Back_Sw = true;//戻るボタン

					break;

				case S_SHOW :
				case S_TRANSMIT :
				case S_NAME :
				case S_WAIT :
				case S_MENU : 	// メニュー画面

					// The menu buttons are left as they are; S_SELECT neither updates, draws nor
					// forwards touches to them.
					mScene = S_SELECT;

					android.util.Log.d( "scene ranking.", "onKeyDown: KEYCODE_BACK : " + mScene );
				default :

				}
			}
		}
	}

	/**
	 * 当クラスによるタッチイベント
	 */
	@Override
	public void touched(MotionEvent event, float x, float y) {
		// Down, up and move events are forwarded by state; all other actions are ignored.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN	:
		case MotionEvent.ACTION_UP		:
		case MotionEvent.ACTION_MOVE	:
			switch( mScene ) {
			case S_SELECT       :	// ステージ選択
				// The first panel whose touch test hits becomes the selection and raises mFlickSw,
				// and proc opens the menu on its next call. The loop stops there, so later panels
				// do not receive this event.
				for( int btnCnt = BTN_STAGE; btnCnt < BTN_MAX; btnCnt++ ) {
					mStButtons[btnCnt].touched(event, x, y);

					if( mStButtons[btnCnt].touch( x, y ) ) {
						mSelectStage = btnCnt;

						// フリック選択状態をアクティブに
						mFlickSw    = true;
						mFlickSelSw = false;
						mFlickSelNo = S_FLICK_0;
						mFlickX     = x;
						mFlickY     = y;
						break;
					}
				}

				//戻る
				mBackButton.touched(event,x, y);
				break;
			// While the ranking is shown, touches go to both the back button and the Ranking.
			case S_SHOW       :	// 取得したランキングを表示
				mBackButton.touched(event,x, y);
				mRanking.touched(event,x, y);
				break;
			case S_MENU       :	// メニュー画面
				for (int btnCnt = 0; btnCnt < S_MENU_BTN_MAX; btnCnt++) {
					mMenuButton[btnCnt].touched(event, x, y);
				}
				//戻る
				mBackButton.touched(event,x, y);
				break;
			}
			break;
		default : break;
		}
	}

	// スコア送信
	public void scoreTransmission() {

		// A locked stage uploads a score of 0.
		int score = 0;
		if( mHighScore[ mSelectDff ][ mSelectStg ] != LOCKED ) {
			score = mHighScore[ mSelectDff ][ mSelectStg ];
		}

		// 登録されたパーティ情報読み出し
		int[] partyJob = Preference.prefTopPartyLoad( mSelectDff, mSelectStg );

		//URL作成
		Uri.Builder builder = new Uri.Builder();

		// Form fields: device ids, the player name from the dialog, score, country number, stage,
		// difficulty and the four saved party job ids.
		builder.appendQueryParameter( "id",         MainActivity.IMSI         );
		builder.appendQueryParameter( "android_id", MainActivity.AndroidID     );
		builder.appendQueryParameter( "name",       MainActivity.getNameString() );
		builder.appendQueryParameter( "score",      Integer.toString( score ) );
		builder.appendQueryParameter( "kokki",     Integer.toString( mMyKokkiNo ) );
		// Stage and difficulty are sent 1-based; for example stage index 0 is sent as 1.
		builder.appendQueryParameter( "stage",      Integer.toString( mSelectStg+1)   );
		builder.appendQueryParameter( "difficulty", Integer.toString( mSelectDff+1)   );
		builder.appendQueryParameter( "first",      Integer.toString( partyJob[0] ) );
		builder.appendQueryParameter( "second",     Integer.toString( partyJob[1] ) );
		builder.appendQueryParameter( "third",      Integer.toString( partyJob[2] ) );
		builder.appendQueryParameter( "fourth",     Integer.toString( partyJob[3] ) );

		// The device identifiers go to the server only, never to the log.
		android.util.Log.d( "scene ranking.", "scoreTransmission(): score is : " + score );
		// With only query parameters, the built Uri reads "?id=…&…". Dropping the first character
		// leaves the bare form body for the POST.
		String data = builder.build().toString().substring( 1 ); // データ文字列に"?"があるとNG

		// 通信スレッド開始
		// TODO:アドレスを定数化すること
		mThread = new MyNetworkThread( MyNetworkThread.HttpMethod.post );
		// The server address comes from Global.getIPAddress(). proc's S_TASK_TRANSMIT_2 polls this
		// thread until it completes.
		mThread.execute( "http://" + Global.getIPAddress() + "/users.json", data );
	}

	/**
	 * ID情報をGETで送信する（レスポンスは使用しない）
	 */
	public static void jsonRequest() {
		// Sends the Android id and IMSI as query parameters of a GET, on the calling thread, with
		// 1000 ms connect and read timeouts. The response is not read, and protocol or I/O errors
		// are silently dropped.
		String scheme = "http";
		String authority = "???????.co.jp";
		String path = "????/json";

		String androidId = MainActivity.AndroidID;
		String imsi      = MainActivity.IMSI;

		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.scheme(scheme);
		uriBuilder.authority(authority);
		uriBuilder.path(path);
		uriBuilder.appendQueryParameter("AndroidId", androidId);
		uriBuilder.appendQueryParameter("IMSI", imsi);

		String url = uriBuilder.toString();
		HttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		final int TIMEOUT_MSEC = 1000;
		HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MSEC);
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MSEC);

		HttpUriRequest httpRequest = new HttpGet(url);

		try {
			httpClient.execute(httpRequest);
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} finally {
			// The connection manager is shut down whether the request succeeded or threw.
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * DUMMY
	 */
	public static void test(JSONObject json) {
	}

	/**
	 * Sets up a new trial run of the selected stage with the saved top party: floor, difficulty
	 * and trial flag, a fresh PlayerManager filled in saved order, and life and range recomputed.
	 * It grants three continues and saves player and system state before setting the next scene
	 * ids. proc returns S_RELEASE right after this call.
	 */
	private void retry() {

		GameSystem.setFloor( mSelectStg );
		Global.mDifficulty = mSelectDff;
		Global.mIsTrial = true;
		// The previous manager is released before a new one is created, so the party starts empty
		// before the saved jobs are added.
		PlayerManager.release();
		PlayerManager pMng = PlayerManager.create();

		// 登録されたパーティ情報読み出し
		int[] partyJob = Preference.prefTopPartyLoad( mSelectDff, mSelectStg );
		for( int ind = 0; ind < partyJob.length; ind ++ ) {
			pMng.addMember( partyJob[ ind ] );
		}

		// Difficulty, default life and range are applied only after every member has been added.
		Player.setDifficulty();
		PlayerManager.setDefaultLife();
		PlayerManager.updateRange();

		GameSystem.setContinues(3);
		{
			Preference.prefPlayerSave(pMng.getMember());
			Preference.prefSystemSave(GameSystem.getFloor(), 0, 0, Global.mDifficulty, 3, Global.mIsTutorial, Global.mIsTrial);
		}

		// 効果音「決定」
		MySE.play(R.raw.se_00);
		MyGameThread.PREV_SCENE = 9 ; //シーン遷移
		MyGameThread.SCENE      = 7 ;	//シーン遷移

	}

	/**
	 * Pausing and resuming keep no state of their own in this scene.
	 */
	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	//[因果報酬modelP2P]---------------------------------
	private static int sStageStack; //はじめからスタックで
	/**
	 * Static, so the values survive until the next constructor reads them.
	 */
	private static int sDifficultyStack; //はじめからスタックで
	private static boolean sIsFromTrialClear;

	/**
	 * Builds a Ranking for the given indexes from the saved high score (0 when LOCKED) and hands
	 * it this scene. proc then polls it in S_WAIT.
	 */
	private void setRanking( int stage, int difficulty ) {
		int score = 0;
		if( mHighScore[ difficulty ][ stage ] != LOCKED ) {
			score = mHighScore[ difficulty ][ stage ];
		}
		mRanking = new Ranking( score, this );
	}

	/**
	 * Only the next constructor reads these values, and it clears the flag after using them.
	 */
	public static final void setTrialClear( int stage, int difficulty  ) {

		sStageStack = stage;
		sDifficultyStack =  difficulty;
		sIsFromTrialClear = true;

	}

	/**
	 * Public access to the on-screen back button for code holding this scene; setRanking passes
	 * this scene to Ranking.
	 */
	public final void setEnableBackButton(boolean isEnable) {

		mBackButton.setIsTouchable(isEnable);
	}
	public final void clearBackButton() {

		mBackButton.clear();
	}

	/**
	 * Drops a pending hardware back, so the next proc call does not leave the scene.
	 */
	public final void clearHardBackButton() {
		mHardBtn_Back_Sw = false;
	}

}
