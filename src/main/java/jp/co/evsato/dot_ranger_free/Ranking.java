/*
 * Shows a scrollable list of up to 100 scores for the selected stage and difficulty, with four
 * buttons that switch between world, S_MODE_KOKUNAI and per-country views or force a fresh
 * download. Ranking JSON comes either from the Preference cache or from a MyNetworkThread request.
 * JSONIC decodes it into RankingData records, which are copied into the static mRankingData array
 * and sorted in descending order by ScoreComparator. The owner calls touched for input, update
 * once per frame, and draw to render. update runs both the scroll physics and a small task machine
 * (S_NORMAL, S_UPDATE, S_UPDATE_F) that polls checkDataComplete until data is in hand.
 * createDinamicText must run before draw, because drawOne writes names through the static mDTName
 * array it builds.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Network.MyNetworkThread;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

import net.arnx.jsonic.JSON;

public class Ranking {
	/**
	 * Number of rows drawn when the list sits exactly on a bar boundary. draw adds one row when
	 * mRankingYDif is non-zero, reaching BAR_DRAW_MAX2, which is also the size of the per-row text
	 * arrays.
	 */
	public static final int BAR_DRAW_MAX = 7;
	public static final int BAR_DRAW_MAX2 = 8;
	/**
	 * Height of one row in pixels. mRankingY uses the same unit, so mRankingY/BAR_H is the top row
	 * index and mRankingY%BAR_H is the partial offset of that row.
	 */
	public static final float BAR_H = 42.0f;
	public static final float BAR_W = 320.0f;
	private static final float CHAR1_POS_X = 200.0f;
	private static final float CHAR1_POS_Y = 0.0f;
	private static final float CHAR2_POS_X = 220.0f;
	private static final float CHAR2_POS_Y = 0.0f;
	private static final float CHAR3_POS_X = 240.0f;
	private static final float CHAR3_POS_Y = 0.0f;
	private static final float CHAR4_POS_X = 260.0f;
	private static final float CHAR4_POS_Y = 0.0f;
	private static final float CHARA_FILE_H = 128.0f;
	private static final float CHARA_FILE_W = 128.0f;
	private static final float CHARA_IMG_H = 32.0f;
	private static final float CHARA_IMG_W = 32.0f;
	private static final float CHARA_IMG_X = 0.0f;
	private static final float CHARA_IMG_Y = 0.0f;
	private static final float CHARA_TEX_H = 0.25f;
	private static final float CHARA_TEX_U = 0.0f;
	private static final float CHARA_TEX_V = 0.0f;
	private static final float CHARA_TEX_W = 0.25f;
	private static final float FLAG_OFS_X = 40.0f;
	private static final float FLAG_OFS_Y = 1.0f;
	private static final float OBJ_2_FILE_H = 256.0f;
	private static final float OBJ_2_FILE_W = 256.0f;
	private static final float OBJ_3_FILE_H = 512.0f;
	private static final float OBJ_3_FILE_W = 512.0f;
	private static final float OBJ_FILE_H = 256.0f;
	private static final float OBJ_FILE_W = 256.0f;
	private static final int OUT_OF_THE_RANK = -1;
	/**
	 * Number of RankingData slots allocated. Slots the JSON does not fill keep their initial
	 * values, and drawOne gives index 99 its own image as the last rank.
	 */
	public static final int RANKING_MAX = 100;
	public static final int RANKING_SHOW_MAX = 100;
	private static final float RANK_100_IMG_H = 32.0f;
	private static final float RANK_100_IMG_W = 32.0f;
	private static final float RANK_100_IMG_X = 37.0f;
	private static final float RANK_100_IMG_Y = 198.0f;
	private static final float RANK_100_TEX_H = 0.125f;
	private static final float RANK_100_TEX_U = 0.14453125f;
	private static final float RANK_100_TEX_V = 0.7734375f;
	private static final float RANK_100_TEX_W = 0.125f;
	private static final float RANK_1ST_IMG_H = 32.0f;
	private static final float RANK_1ST_IMG_W = 32.0f;
	private static final float RANK_1ST_IMG_X = 1.0f;
	private static final float RANK_1ST_IMG_Y = 162.0f;
	private static final float RANK_1ST_TEX_H = 0.125f;
	private static final float RANK_1ST_TEX_U = 0.00390625f;
	private static final float RANK_1ST_TEX_V = 0.6328125f;
	private static final float RANK_1ST_TEX_W = 0.125f;
	private static final float RANK_2ND_IMG_H = 32.0f;
	private static final float RANK_2ND_IMG_W = 32.0f;
	private static final float RANK_2ND_IMG_X = 37.0f;
	private static final float RANK_2ND_IMG_Y = 162.0f;
	private static final float RANK_2ND_TEX_H = 0.125f;
	private static final float RANK_2ND_TEX_U = 0.14453125f;
	private static final float RANK_2ND_TEX_V = 0.6328125f;
	private static final float RANK_2ND_TEX_W = 0.125f;
	private static final float RANK_3RD_IMG_H = 32.0f;
	private static final float RANK_3RD_IMG_W = 32.0f;
	private static final float RANK_3RD_IMG_X = 1.0f;
	private static final float RANK_3RD_IMG_Y = 198.0f;
	private static final float RANK_3RD_TEX_H = 0.125f;
	private static final float RANK_3RD_TEX_U = 0.00390625f;
	private static final float RANK_3RD_TEX_V = 0.7734375f;
	private static final float RANK_3RD_TEX_W = 0.125f;
	private static final float RANK_BASE1_IMG_H = 42.0f;
	private static final float RANK_BASE1_IMG_W = 320.0f;
	private static final float RANK_BASE1_IMG_X = 2.0f;
	private static final float RANK_BASE1_IMG_Y = 46.0f;
	private static final float RANK_BASE1_POS_X = 0.0f;
	private static final float RANK_BASE1_POS_Y = 0.0f;
	private static final float RANK_BASE1_TEX_H = 0.08203125f;
	private static final float RANK_BASE1_TEX_U = 0.00390625f;
	private static final float RANK_BASE1_TEX_V = 0.08984375f;
	private static final float RANK_BASE1_TEX_W = 0.625f;
	static final float RANK_BASE2_IMG_H = 42.0f;
	static final float RANK_BASE2_IMG_W = 320.0f;
	private static final float RANK_BASE2_IMG_X = 2.0f;
	private static final float RANK_BASE2_IMG_Y = 90.0f;
	private static final float RANK_BASE2_POS_X = 0.0f;
	private static final float RANK_BASE2_POS_Y = 0.0f;
	static final float RANK_BASE2_TEX_H = 0.08203125f;
	static final float RANK_BASE2_TEX_U = 0.00390625f;
	static final float RANK_BASE2_TEX_V = 0.17578125f;
	static final float RANK_BASE2_TEX_W = 0.625f;
	private static final float RANK_JUNI_OFS_X = 2.0f;
	private static final float RANK_JUNI_OFS_Y = 4.0f;
	private static final float RANK_NAME_OFS_X = 108.0f;
	private static final float RANK_NAME_OFS_Y = 26.0f;
	private static final float RANK_NO0_IMG_H = 32.0f;
	private static final float RANK_NO0_IMG_W = 16.0f;
	private static final float RANK_NO0_IMG_X = 73.0f;
	private static final float RANK_NO0_IMG_Y = 168.0f;
	private static final float RANK_NO0_TEX_H = 0.125f;
	private static final float RANK_NO0_TEX_U = 0.28515625f;
	private static final float RANK_NO0_TEX_V = 0.65625f;
	private static final float RANK_NO0_TEX_W = 0.0625f;
	private static final float RANK_SCORE_OFS_X = 108.0f;
	private static final float RANK_SCORE_OFS_Y = 1.0f;
	private static final float SEL_BASE_IMG_H = 58.0f;
	private static final float SEL_BASE_IMG_W = 320.0f;
	private static final float SEL_BASE_IMG_X = 2.0f;
	private static final float SEL_BASE_IMG_Y = 136.0f;
	static final float SEL_BASE_POS_X = 0.0f;
	static final float SEL_BASE_POS_Y = 422.0f;
	private static final float SEL_BASE_TEX_H = 0.11328125f;
	private static final float SEL_BASE_TEX_U = 0.00390625f;
	private static final float SEL_BASE_TEX_V = 0.265625f;
	private static final float SEL_BASE_TEX_W = 0.625f;
	private static final float SEL_BTN1N_IMG_X = 88.0f;
	private static final float SEL_BTN1N_IMG_Y = 200.0f;
	private static final float SEL_BTN1N_TEX_U = 0.171875f;
	private static final float SEL_BTN1N_TEX_V = 0.390625f;
	private static final float SEL_BTN1S_IMG_X = 360.0f;
	private static final float SEL_BTN1S_IMG_Y = 2.0f;
	private static final float SEL_BTN1S_TEX_U = 0.703125f;
	private static final float SEL_BTN1S_TEX_V = 0.00390625f;
	private static final float SEL_BTN1_IMG_X = 324.0f;
	private static final float SEL_BTN1_IMG_Y = 2.0f;
	public static final int SEL_BTN1_INDEX = 0;
	static final float SEL_BTN1_POS_X = 23.0f;
	private static final float SEL_BTN1_TEX_U = 0.6328125f;
	private static final float SEL_BTN1_TEX_V = 0.00390625f;
	private static final float SEL_BTN2N_IMG_X = 128.0f;
	private static final float SEL_BTN2N_IMG_Y = 200.0f;
	private static final float SEL_BTN2N_TEX_U = 0.25f;
	private static final float SEL_BTN2N_TEX_V = 0.390625f;
	private static final float SEL_BTN2S_IMG_X = 360.0f;
	private static final float SEL_BTN2S_IMG_Y = 38.0f;
	private static final float SEL_BTN2S_TEX_U = 0.703125f;
	private static final float SEL_BTN2S_TEX_V = 0.07421875f;
	private static final float SEL_BTN2_IMG_X = 324.0f;
	private static final float SEL_BTN2_IMG_Y = 38.0f;
	public static final int SEL_BTN2_INDEX = 1;
	static final float SEL_BTN2_POS_X = 103.0f;
	private static final float SEL_BTN2_TEX_U = 0.6328125f;
	private static final float SEL_BTN2_TEX_V = 0.07421875f;
	private static final float SEL_BTN3N_IMG_X = 88.0f;
	private static final float SEL_BTN3N_IMG_Y = 240.0f;
	private static final float SEL_BTN3N_TEX_U = 0.171875f;
	private static final float SEL_BTN3N_TEX_V = 0.46875f;
	private static final float SEL_BTN3S_IMG_X = 360.0f;
	private static final float SEL_BTN3S_IMG_Y = 74.0f;
	private static final float SEL_BTN3S_TEX_U = 0.703125f;
	private static final float SEL_BTN3S_TEX_V = 0.14453125f;
	private static final float SEL_BTN3_IMG_X = 324.0f;
	private static final float SEL_BTN3_IMG_Y = 74.0f;
	public static final int SEL_BTN3_INDEX = 2;
	static final float SEL_BTN3_POS_X = 183.0f;
	private static final float SEL_BTN3_TEX_U = 0.6328125f;
	private static final float SEL_BTN3_TEX_V = 0.14453125f;
	private static final float SEL_BTN4N_IMG_X = 128.0f;
	private static final float SEL_BTN4N_IMG_Y = 240.0f;
	private static final float SEL_BTN4N_TEX_U = 0.25f;
	private static final float SEL_BTN4N_TEX_V = 0.46875f;
	private static final float SEL_BTN4S_IMG_X = 360.0f;
	private static final float SEL_BTN4S_IMG_Y = 110.0f;
	private static final float SEL_BTN4S_TEX_U = 0.703125f;
	private static final float SEL_BTN4S_TEX_V = 0.21484375f;
	private static final float SEL_BTN4_IMG_X = 324.0f;
	private static final float SEL_BTN4_IMG_Y = 110.0f;
	public static final int SEL_BTN4_INDEX = 3;
	static final float SEL_BTN4_POS_X = 263.0f;
	private static final float SEL_BTN4_TEX_U = 0.6328125f;
	private static final float SEL_BTN4_TEX_V = 0.21484375f;
	private static final float SEL_BTN_IMG_H = 34.0f;
	private static final float SEL_BTN_IMG_W = 34.0f;
	static final float SEL_BTN_MARGIN_BOTTOM = 18.0f;
	static final float SEL_BTN_MARGIN_LEFT = 23.0f;
	static final float SEL_BTN_MARGIN_RIGHT = 23.0f;
	static final float SEL_BTN_MARGIN_TOP = 6.0f;
	public static final int SEL_BTN_MAX = 4;
	static final float SEL_BTN_POS_Y = 428.0f;
	private static final float SEL_BTN_TEX_H = 0.06640625f;
	private static final float SEL_BTN_TEX_W = 0.06640625f;
	private static final float SEL_CURSOL_IMG_H = 12.0f;
	private static final float SEL_CURSOL_IMG_W = 76.0f;
	private static final float SEL_CURSOL_IMG_X = 396.0f;
	private static final float SEL_CURSOL_IMG_Y = 2.0f;
	private static final float SEL_CURSOL_TEX_H = 0.0234375f;
	private static final float SEL_CURSOL_TEX_U = 0.7734375f;
	private static final float SEL_CURSOL_TEX_V = 0.00390625f;
	private static final float SEL_CURSOL_TEX_W = 0.1484375f;
	private static final float SEL_TXT1_IMG_X = 396.0f;
	private static final float SEL_TXT1_IMG_Y = 16.0f;
	static final float SEL_TXT1_POS_X = 2.0f;
	private static final float SEL_TXT1_TEX_U = 0.7734375f;
	private static final float SEL_TXT1_TEX_V = 0.03125f;
	private static final float SEL_TXT2_IMG_X = 396.0f;
	private static final float SEL_TXT2_IMG_Y = 49.0f;
	static final float SEL_TXT2_POS_X = 82.0f;
	private static final float SEL_TXT2_TEX_U = 0.7734375f;
	private static final float SEL_TXT2_TEX_V = 0.095703125f;
	private static final float SEL_TXT3_IMG_X = 396.0f;
	private static final float SEL_TXT3_IMG_Y = 85.0f;
	static final float SEL_TXT3_POS_X = 162.0f;
	private static final float SEL_TXT3_TEX_U = 0.7734375f;
	private static final float SEL_TXT3_TEX_V = 0.16601562f;
	private static final float SEL_TXT4_IMG_X = 396.0f;
	private static final float SEL_TXT4_IMG_Y = 120.0f;
	static final float SEL_TXT4_POS_X = 242.0f;
	private static final float SEL_TXT4_TEX_U = 0.7734375f;
	private static final float SEL_TXT4_TEX_V = 0.234375f;
	private static final float SEL_TXT_IMG_H = 12.0f;
	private static final float SEL_TXT_IMG_W = 76.0f;
	static final float SEL_TXT_POS_Y = 462.0f;
	private static final float SEL_TXT_TEX_H = 0.0234375f;
	private static final float SEL_TXT_TEX_W = 0.1484375f;
	static final float STAGE_BASE_IMG_H = 42.0f;
	static final float STAGE_BASE_IMG_W = 320.0f;
	private static final float STAGE_BASE_IMG_X = 2.0f;
	private static final float STAGE_BASE_IMG_Y = 1.0f;
	static final float STAGE_BASE_POS_X = 0.0f;
	static final float STAGE_BASE_POS_Y = 86.0f;
	static final float STAGE_BASE_TEX_H = 0.08203125f;
	static final float STAGE_BASE_TEX_U = 0.00390625f;
	static final float STAGE_BASE_TEX_V = 0.001953125f;
	static final float STAGE_BASE_TEX_W = 0.625f;
	/**
	 * Display modes. Every Preference cache call reduces the mode with &1, so S_MODE_WORLD (0) and
	 * S_MODE_COUNTRY (2) share slot 0 and S_MODE_KOKUNAI (1) uses slot 1. Country mode therefore
	 * aggregates the same data as world mode.
	 */
	public static final int S_MODE_COUNTRY = 2;
	public static final int S_MODE_KOKUNAI = 1;
	public static final int S_MODE_WORLD = 0;
	/**
	 * States of mTaskRanking. S_NORMAL accepts button input, S_UPDATE waits for data that may come
	 * from the cache, and S_UPDATE_F waits for a request that skips the cache.
	 */
	public static final int S_NORMAL = 0;
	public static final int S_UPDATE = 1;
	public static final int S_UPDATE_F = 2;
	public static final int TEXT_MAX = 1;
	public static final float WINDOW_BOTTOM = 4200.0f;
	public static final float WINDOW_DRAW_H = 294.0f;
	public static final float WINDOW_DRAW_W = 352.0f;
	public static final float WINDOW_LEFT = 0.0f;
	public static final float WINDOW_RIGHT = 320.0f;
	/**
	 * Screen y of the first row. Together with SEL_BASE_POS_Y it bounds the area in which touched
	 * accepts drags.
	 */
	public static final float WINDOW_TOP = 128.0f;
	private static final float WND_IMAGE_H = 80.0f;
	private static final float WND_IMAGE_W = 104.0f;
	private static final float WND_IMAGE_X = 104.0f;
	private static final float WND_IMAGE_Y = 0.0f;
	private static final float WND_TEX_H = 0.3125f;
	private static final float WND_TEX_U = 0.40625f;
	private static final float WND_TEX_V = 0.0f;
	private static final float WND_TEX_W = 0.40625f;
	/**
	 * These text and data arrays are static, so all Ranking instances share them, and every
	 * constructor call replaces mRankingData and mRankDatCountry.
	 */
	private static DinamicText[] mDTJuni;
	private static DinamicText[] mDTName;
	private static String mJuniStr;
	private static String mNameStr;
	private static RankingDataCountry[] mRankDatCountry;
	private static RankingData[] mRankingData;
	private static DinamicText dt = new DinamicText(T.Text.Ranking.TEXT);
	/**
	 * True between an ACTION_DOWN inside the list area and the next ACTION_UP. mToucheY is the
	 * latest finger y, and mToucheYOld is the y at the last frame without movement, which touched
	 * uses to compute the release speed.
	 */
	private boolean mIsTouche;
	private float mToucheY;
	private float mToucheYOld;
	/**
	 * When true, updateRankingData ignores the cache and always starts a request; the refresh
	 * button sets it.
	 */
	private boolean mTrancePreSw;
	/**
	 * Scroll velocity in pixels per frame. update subtracts it from mRankingY, so positive values
	 * move the list toward rank 1.
	 */
	private float mVY;
	/**
	 * These arrays are indexed by button number and hold the SEL_TXT1 to SEL_TXT4 constants.
	 */
	final float[] SEL_TXT_X = {SEL_TXT1_POS_X,SEL_TXT2_POS_X,SEL_TXT3_POS_X,SEL_TXT4_POS_X};
	final float[] SEL_TXT_U = {SEL_TXT1_TEX_U,SEL_TXT2_TEX_U,SEL_TXT3_TEX_U,SEL_TXT4_TEX_U};
	final float[] SEL_TXT_V = {SEL_TXT1_TEX_V,SEL_TXT2_TEX_V,SEL_TXT3_TEX_V,SEL_TXT4_TEX_V};
	private SceneRanking mScene;
	private int mTaskRanking;
	private int mModeRanking;
	/**
	 * mRankingY is the scroll offset in pixels, clamped by update to 0..BAR_H*93. update derives
	 * mRankingViewTop and mRankingYDif from it every frame.
	 */
	private int mRankingViewTop;
	private float mRankingYDif;
	private float mRankingY;
	/**
	 * Marks that data is ready to parse. updateRankingData(String) decodes its argument only while
	 * this flag is true.
	 */
	private boolean mRankingDataReadSw;
	private boolean mIsReady;
	private CountryConvert mCC;
	/**
	 * Last JSON text, taken from the cache or the network response. checkDataComplete writes this
	 * same string back to the cache.
	 */
	private String mData;
	/**
	 * Pending request, or null when the data came from the cache. checkDataComplete treats null as
	 * the signal to parse mData right away.
	 */
	private MyNetworkThread mThread;
	private ScoreComparator mScoreComparator;
	private MyButton[] mSelButton;
	
	static{
		// dt is shared by all instances and is configured once, when the class loads.
		dt.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
	}
	
	/**
	 * Loads data, builds the 100-entry arrays and creates the four buttons. Only cached data is
	 * parsed here. When a request is started instead, the list starts as initialised records and
	 * is filled only when updateRankingData(String) later runs with the response.
	 */
	public Ranking(int myScore, SceneRanking scene){
		this.mScene = scene;
		this.mTaskRanking = Ranking.S_NORMAL;
		this.mModeRanking = Ranking.S_MODE_WORLD;
		this.mRankingViewTop = 0;
		this.mRankingYDif = 0.0f;
		this.mRankingY = 0.0f;
		this.mRankingDataReadSw = false;
		this.mIsReady = false;
		
		this.mCC = new CountryConvert();
		
		// The selections are zero-based. The request path uses them one-based, while the cache
		// keys use the zero-based values, hence the -1 in each Preference call.
		int _StgNo = SceneRanking.getSelectStg()+1;
		int _Diff = SceneRanking.getSelectDff()+1;
		
		if(Preference.prefCheckRankingCached(this.mModeRanking&1,_Diff-1,_StgNo-1)){// キャッシュの確認
			this.mData = Preference.prefRankingCacheLoad(this.mModeRanking&1,_Diff-1,_StgNo-1);// キャッシュの読み込み
			android.util.Log.v("Ranking","Cached JSON -> " + mData);
			if(checkGetCache(this.mData)){// 読み込めたらOK
				this.mRankingDataReadSw = true;
			}
		}
		if(false == this.mRankingDataReadSw){// キャッシュが無かった
			this.mThread = new MyNetworkThread(MyNetworkThread.HttpMethod.get);
			// The response is not read here. mThread stays set so that a later checkDataComplete
			// can collect it.
			this.mThread.execute("http://"+Global.getIPAddress()+"/users/index/"+Integer.toString(_StgNo)+"/"+Integer.toString(_Diff)+"/.json");
		}
		
		// CREATE RANKING DATA
		Ranking.mRankingData = new RankingData[RANKING_MAX];
		// Allocated fresh on every construction, replacing the arrays any earlier instance was
		// drawing from.
		Ranking.mRankDatCountry = new RankingDataCountry[RANKING_MAX];
		
		RankingData[] readRankingData;
		int _ReadDataMax = 0;
		
		// When nothing was read, a one-element placeholder keeps the variable assigned while
		// _ReadDataMax stays 0, so the copy loop never touches it.
		if(this.mRankingDataReadSw){
			readRankingData = JSON.decode(this.mData,RankingData[].class);
			_ReadDataMax = readRankingData.length;
		}else{
			readRankingData = new RankingData[1];
		}
		// Every slot gets a new record, and only the first _ReadDataMax slots are filled from the
		// JSON. If more than 100 records are decoded, the extra ones are ignored.
		for(int i=0; i<Ranking.mRankingData.length; i++){
			Ranking.mRankingData[i] = new RankingData();
			Ranking.mRankDatCountry[i] = new RankingDataCountry();
			if(i<_ReadDataMax){
				Log.d("scene ranking.", "Ranking: RANK " + Integer.toString(i) + "\ufffd\uff7do\ufffd\uff7d^ : " +readRankingData[i].name.toString());
				Ranking.mRankingData[i].score = readRankingData[i].score;
				Ranking.mRankingData[i].kokki = readRankingData[i].kokki;
				Ranking.mRankingData[i].first = readRankingData[i].first;
				Ranking.mRankingData[i].second = readRankingData[i].second;
				Ranking.mRankingData[i].third = readRankingData[i].third;
				Ranking.mRankingData[i].fourth = readRankingData[i].fourth;
				Ranking.mRankingData[i].android_id = readRankingData[i].android_id;
				Ranking.mRankingData[i].id = readRankingData[i].id;
				Ranking.mRankingData[i].name = readRankingData[i].name;
			}
		}
		this.mScoreComparator = new ScoreComparator(ScoreComparator.DESC);
		// After the descending sort, array position is the rank index that drawOne reads.
		Arrays.sort(Ranking.mRankingData, this.mScoreComparator);
		// CREATE RANKING BUTTON
		this.mSelButton = new MyButton[Ranking.SEL_BTN_MAX];
		
		// The buttons are stored at the indexes SEL_BTN1_INDEX to SEL_BTN4_INDEX. Each hit area
		// extends 23 px to the left and right, 6 px above and 18 px below the 34 x 34 image.
		this.mSelButton[SEL_BTN1_INDEX] = new MyButton(SEL_BTN1_POS_X, SEL_BTN_POS_Y, SEL_BTN_IMG_W, SEL_BTN_IMG_H, T.Result.OBJ_3, new float[]{SEL_BTN1_TEX_U,SEL_BTN1S_TEX_U,SEL_BTN1N_TEX_U,SEL_BTN1N_TEX_U}, new float[]{SEL_BTN1_TEX_V,SEL_BTN1S_TEX_V,SEL_BTN1N_TEX_V,SEL_BTN1N_TEX_V}, SEL_BTN_TEX_W, SEL_BTN_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		this.mSelButton[SEL_BTN1_INDEX].setIsTouchable(true);
		this.mSelButton[SEL_BTN1_INDEX].setIsDraw(true);
		this.mSelButton[SEL_BTN1_INDEX].setHitRect(-SEL_BTN_MARGIN_LEFT, -SEL_BTN_MARGIN_TOP, SEL_BTN_MARGIN_RIGHT, SEL_BTN_MARGIN_BOTTOM);
		
		this.mSelButton[SEL_BTN2_INDEX] = new MyButton(SEL_BTN2_POS_X,SEL_BTN_POS_Y,SEL_BTN_IMG_W,SEL_BTN_IMG_H,T.Result.OBJ_3,new float[]{SEL_BTN2_TEX_U,SEL_BTN2S_TEX_U,SEL_BTN2N_TEX_U,SEL_BTN2N_TEX_U},new float[]{SEL_BTN2_TEX_V,SEL_BTN2S_TEX_V,SEL_BTN2N_TEX_V,SEL_BTN2N_TEX_V},SEL_BTN_TEX_W,SEL_BTN_TEX_H,1.0f,1.0f,1.0f,1.0f);
		this.mSelButton[SEL_BTN2_INDEX].setIsTouchable(true);
		this.mSelButton[SEL_BTN2_INDEX].setIsDraw(true);
		this.mSelButton[SEL_BTN2_INDEX].setHitRect(-SEL_BTN_MARGIN_LEFT, -SEL_BTN_MARGIN_TOP, SEL_BTN_MARGIN_RIGHT, SEL_BTN_MARGIN_BOTTOM);
		
		this.mSelButton[SEL_BTN3_INDEX] = new MyButton(SEL_BTN3_POS_X,SEL_BTN_POS_Y,SEL_BTN_IMG_W,SEL_BTN_IMG_H,T.Result.OBJ_3,new float[]{SEL_BTN3_TEX_U,SEL_BTN3S_TEX_U,SEL_BTN3N_TEX_U,SEL_BTN3N_TEX_U},new float[]{SEL_BTN3_TEX_V,SEL_BTN3S_TEX_V,SEL_BTN3N_TEX_V,SEL_BTN3N_TEX_V},SEL_BTN_TEX_W,SEL_BTN_TEX_H,1.0f,1.0f,1.0f,1.0f);
		this.mSelButton[SEL_BTN3_INDEX].setIsTouchable(true);
		this.mSelButton[SEL_BTN3_INDEX].setIsDraw(true);
		this.mSelButton[SEL_BTN3_INDEX].setHitRect(-SEL_BTN_MARGIN_LEFT, -SEL_BTN_MARGIN_TOP, SEL_BTN_MARGIN_RIGHT, SEL_BTN_MARGIN_BOTTOM);
		
		this.mSelButton[SEL_BTN4_INDEX] = new MyButton(SEL_BTN4_POS_X,SEL_BTN_POS_Y,SEL_BTN_IMG_W,SEL_BTN_IMG_H,T.Result.OBJ_3,new float[]{SEL_BTN4_TEX_U,SEL_BTN4S_TEX_U,SEL_BTN4N_TEX_U,SEL_BTN4N_TEX_U},new float[]{SEL_BTN4_TEX_V,SEL_BTN4S_TEX_V,SEL_BTN4N_TEX_V,SEL_BTN4N_TEX_V},SEL_BTN_TEX_W,SEL_BTN_TEX_H,1.0f,1.0f,1.0f,1.0f);
		this.mSelButton[SEL_BTN4_INDEX].setIsTouchable(true);
		this.mSelButton[SEL_BTN4_INDEX].setIsDraw(true);
		this.mSelButton[SEL_BTN4_INDEX].setHitRect(-SEL_BTN_MARGIN_LEFT, -SEL_BTN_MARGIN_TOP, SEL_BTN_MARGIN_RIGHT, SEL_BTN_MARGIN_BOTTOM);
		
	}
	
	/**
	 * Builds one right-aligned rank text and one left-aligned name text per visible row, keyed by
	 * T.Text.Ranking.JUNI+i and NAME+i. The eight rows match BAR_DRAW_MAX2, so drawOne can index
	 * mDTName by ViewNo 0..7.
	 */
	public static final void createDinamicText(){
		Ranking.mDTJuni = new DinamicText[BAR_DRAW_MAX2];
		Ranking.mDTName = new DinamicText[BAR_DRAW_MAX2];
		for(int i=0; i<BAR_DRAW_MAX2; i++){
			Ranking.mDTJuni[i] = new DinamicText(T.Text.Ranking.JUNI+i);
			Ranking.mDTName[i] = new DinamicText(T.Text.Ranking.NAME+i);
			Ranking.mDTJuni[i].setAutoSize(DinamicText.DinamicTextAutoSize.RIGHT);
			Ranking.mDTName[i].setAutoSize(DinamicText.DinamicTextAutoSize.LEFT);
		}
	}
	
	public int getRankingMode(){
		return this.mModeRanking;
	}
	
	/**
	 * Treats null and the literal strings "null", "NULL" and "ERROR" as no data; any other text is
	 * accepted.
	 */
	public boolean checkGetCache(String _data){// Validates cached ranking data
		if(_data == null || "null".equals(_data) || "NULL".equals(_data) || "ERROR".equals(_data)){
			return false;
		}
		return true;
	}
	/**
	 * Starts loading for the current mode and always returns true. It tries the cache unless
	 * mTrancePreSw is set; otherwise it builds a request path from stage and difficulty, adding
	 * the player's kokki from SceneRanking.getMyKokki only in S_MODE_KOKUNAI. It only starts the
	 * work; checkDataComplete parses the result later.
	 */
	public boolean updateRankingData(){
		
		// Cleared first so that a failed or skipped cache read falls through to a network request.
		this.mRankingDataReadSw = false;
		
		int _StgNo = SceneRanking.getSelectStg()+1;
		int _Diff = SceneRanking.getSelectDff()+1;
		String url;
		boolean enableCache = Preference.prefCheckRankingCached(this.mModeRanking&1,_Diff-1,_StgNo-1);
		
		if(this.mTrancePreSw == false && enableCache){
			this.mData = Preference.prefRankingCacheLoad(this.mModeRanking&1,_Diff-1,_StgNo-1);
			android.util.Log.v("Ranking","Cached JSON -> " + mData);
			if(checkGetCache(this.mData)){
				this.mRankingDataReadSw = true;
				// A null thread tells checkDataComplete to parse mData from the cache instead of
				// waiting for a response.
				this.mThread = null;
			}
		}
		if(false == this.mRankingDataReadSw){
			if(Ranking.S_MODE_KOKUNAI == this.mModeRanking){
				int _Kokki = SceneRanking.getMyKokki();
				url = "http://"+Global.getIPAddress()+"/users/index/"+Integer.toString(_StgNo)+"/"+Integer.toString(_Diff)+"/"+Integer.toString(_Kokki)+"/.json";
			}else{
				url = "http://"+Global.getIPAddress()+"/users/index/"+Integer.toString(_StgNo)+"/"+Integer.toString(_Diff)+"/.json";
			}
			this.mThread = new MyNetworkThread(MyNetworkThread.HttpMethod.get);
			this.mThread.execute(url);
		}
		
		return true;
	}
	/**
	 * Refills mRankingData in place from a response. Without a usable response (the flag cleared,
	 * null, or "null"), nothing is decoded and every row returns to its initial state. World and
	 * S_MODE_KOKUNAI copy records one to one, country mode groups them through setCountryData, and
	 * the array is re-sorted afterwards.
	 */
	public boolean updateRankingData(String response){
		
		RankingData[] readRankingData;
		int _ReadDataMax = 0;
		
		if(this.mRankingDataReadSw && response != null && !"null".equals(response)){
			readRankingData = JSON.decode(response,RankingData[].class);
			_ReadDataMax = readRankingData.length;
		}else{
			readRankingData = new RankingData[1];
		}
		switch(this.mModeRanking){
		case Ranking.S_MODE_WORLD:
		case Ranking.S_MODE_KOKUNAI:
			for(int i=0; i<Ranking.mRankingData.length; i++){
				Ranking.mRankingData[i].initRankingData();
				if(i<_ReadDataMax){
					Log.d("scene ranking.", "Ranking: RANK " + Integer.toString(i) + "\ufffd\uff7do\ufffd\uff7d^ : " +readRankingData[i].name.toString());
					Ranking.mRankingData[i].score = readRankingData[i].score;
					Ranking.mRankingData[i].kokki = readRankingData[i].kokki;
					Ranking.mRankingData[i].first = readRankingData[i].first;
					Ranking.mRankingData[i].second = readRankingData[i].second;
					Ranking.mRankingData[i].third = readRankingData[i].third;
					Ranking.mRankingData[i].fourth = readRankingData[i].fourth;
					Ranking.mRankingData[i].android_id = readRankingData[i].android_id;
					Ranking.mRankingData[i].id = readRankingData[i].id;
					Ranking.mRankingData[i].name = readRankingData[i].name;
				}
			}
			break;
		case Ranking.S_MODE_COUNTRY:
			this.setCountryData(readRankingData, _ReadDataMax);
			break;
		default:
			break;
		}
		this.mScoreComparator = new ScoreComparator(ScoreComparator.DESC);
		Arrays.sort(Ranking.mRankingData, this.mScoreComparator);
		return true;
	}
	/**
	 * Groups records by kokki into mRankDatCountry buckets, counting players and summing scores,
	 * then turns each bucket into a mRankingData row named by its bucket index. A bucket whose
	 * kokki is 0 counts as free, and buckets are claimed in order. Example: records (kokki 5,
	 * 100), (kokki 3, 50) and (kokki 5, 20) give bucket 0 with kokki 5, number 2, score 120, and
	 * bucket 1 with kokki 3, number 1, score 50.
	 */
	public void setCountryData(RankingData[] readRankingData,int readDataMax){
		int _SetNo;
		for(int i=0;i<Ranking.mRankDatCountry.length;i++){
			Ranking.mRankDatCountry[i].initData();
		}
		for(int i=0;i<readDataMax;i++){
			// If no bucket matches and none is free, _SetNo stays 0 and the record is added to
			// bucket 0.
			_SetNo = 0;
			for(int j=0;j<Ranking.mRankDatCountry.length;j++){
				if(readRankingData[i].kokki == Ranking.mRankDatCountry[j].kokki){
					_SetNo = j;
					break;
				}else if(0 == Ranking.mRankDatCountry[j].kokki){
					_SetNo = j;
					Ranking.mRankDatCountry[_SetNo].kokki = readRankingData[i].kokki;
					break;
				}
			}
			Ranking.mRankDatCountry[_SetNo].number++;
			Ranking.mRankDatCountry[_SetNo].score += readRankingData[i].score;
		}
		for(int i=0;i<Ranking.mRankingData.length;i++){
			Ranking.mRankingData[i].initRankingData();
			Ranking.mRankingData[i].score = Ranking.mRankDatCountry[i].score;
			Ranking.mRankingData[i].kokki = Ranking.mRankDatCountry[i].kokki;
			Ranking.mRankingData[i].name = Integer.toString(i);
		}
	}
	/**
	 * Polled every frame while an update is pending; it also advances SceneRanking's transition
	 * animation. It returns true immediately when mThread is null (the cache path), or once the
	 * request completes. A completed response is always parsed, but it replaces the cached copy
	 * for this mode slot, stage and difficulty only when getGetDataFlag is non-zero.
	 */
	public boolean checkDataComplete(){
		SceneRanking.updateTransAnimation();
		if(this.mThread == null){
			this.mRankingDataReadSw = true;
			this.updateRankingData(this.mData);
			android.util.Log.d("Ranking","checkDataComplete() -> use cached data");
			return true;
		}else if(this.mThread.isComplete()){
			this.mData = this.mThread.getResponse();
			this.mRankingDataReadSw = true;
			this.updateRankingData(this.mData);
			if(mThread.getGetDataFlag() != 0){
				// The old entry is voided before the save, using the same zero-based selections as
				// the other cache calls.
				Preference.prefVoidRankingCache(this.mModeRanking&1,SceneRanking.getSelectDff(), SceneRanking.getSelectStg());
				Preference.prefRankingCacheSave(this.mModeRanking&1,SceneRanking.getSelectDff(), SceneRanking.getSelectStg(), this.mData);
				android.util.Log.d("Ranking","checkDataComplete() -> use communication response");
			}else{
				Log.d("Ranking","Do not get ranking json data.");
			}
			return true;
		}
		return false;
	}
	/**
	 * Runs once per frame: it applies scroll motion, clamps the scroll position and derives the
	 * view from it, then handles the current task.
	 */
	public void update(){
		// After release, momentum decays by 0.95 per frame until the speed drops below 1. The list
		// then creeps about 1 px per frame toward the nearer bar boundary and snaps. Example: at
		// mRankingY 100 the offset is 16, which is at most BAR_H/2 = 21, so mVY becomes 1 and
		// mRankingY falls until the offset is at most 1, then snaps to (int)(mRankingY/42)*42 =
		// 84.
		if(this.mIsTouche == false){
			if(1.0f >= this.mRankingYDif){
				if(-1.0f <= this.mVY && 1.0f >= this.mVY){
					this.mVY = 0;
					this.mRankingY = (int)(this.mRankingY/BAR_H)*BAR_H;
				}
			}else{
				if(-1.0f < this.mVY && 1.0f > this.mVY){
					if(0.0f > this.mVY){
						this.mVY = -1;
					}else if(0.0f < this.mVY){
						this.mVY = 1;
					}else if(0.0f == this.mVY){
						if((BAR_H/2) >= this.mRankingYDif){
							this.mVY = 1;
						}else{
							this.mVY = -1;
						}
					}
				}else{
					this.mVY*=0.95f;
				}
			}
			this.mRankingY += -this.mVY;
		}else{
			if(this.mVY != 0.0f){
				this.mRankingY += -this.mVY;
				this.mVY = 0;
			}else{
				this.mToucheYOld = this.mToucheY;
			}
		}
		// Clamped to 0..BAR_H*93 = 3906. At the maximum the offset is 0 and seven rows show
		// indexes 93..99. Just below it, the top row is 92 and eight rows reach 99, so drawOne
		// never indexes past the 100 entries.
		if(this.mRankingY <= 0){
			this.mRankingY = 0;
		}else if(this.mRankingY >= BAR_H*(Ranking.RANKING_SHOW_MAX-8+1)){
			this.mRankingY = BAR_H*(Ranking.RANKING_SHOW_MAX-8+1);
		}
		this.mRankingYDif = this.mRankingY%BAR_H;
		this.mRankingViewTop = (int)(this.mRankingY/BAR_H);
		switch(this.mTaskRanking){// TASK
		case Ranking.S_NORMAL:
			for(int i=0;i<Ranking.SEL_BTN_MAX;i++){
				this.mSelButton[i].update();
				if(this.mSelButton[i].checkAction() == true){	// Touche Button
					// Pressing the button of the mode already shown leaves mTaskRanking at
					// S_NORMAL, so no reload starts. The refresh button disables itself until its
					// reload finishes.
					switch(i){
					case SEL_BTN1_INDEX:
						if(this.mModeRanking != Ranking.S_MODE_WORLD){
							this.mModeRanking = Ranking.S_MODE_WORLD;
							this.mTaskRanking = Ranking.S_UPDATE;
							MySE.play(R.raw.se_00);
						}
						break;
					case SEL_BTN2_INDEX:
						if(Ranking.S_MODE_KOKUNAI != this.mModeRanking){
							this.mModeRanking = Ranking.S_MODE_KOKUNAI;
							this.mTaskRanking = Ranking.S_UPDATE;
							MySE.play(R.raw.se_00);
						}
						break;
					case SEL_BTN3_INDEX:
						if(Ranking.S_MODE_COUNTRY != this.mModeRanking){
							this.mModeRanking = Ranking.S_MODE_COUNTRY;
							this.mTaskRanking = Ranking.S_UPDATE;
							MySE.play(R.raw.se_00);
						}
						break;
					case SEL_BTN4_INDEX:	// Forced refresh from the server
						this.mTaskRanking = Ranking.S_UPDATE_F;
						MySE.play(R.raw.se_00);
						this.mSelButton[SEL_BTN4_INDEX].setIsTouchable(false);
						this.mSelButton[SEL_BTN4_INDEX].clear();
						break;
					}
					
					mScene.clearHardBackButton();
					// Both kinds of update raise the transition flag and block the back button.
					// They differ only in mTrancePreSw, which decides whether updateRankingData
					// may use the cache.
					if(this.mTaskRanking == Ranking.S_UPDATE){
						SceneRanking.setTransNowSw(true);
						this.mScene.setEnableBackButton(false);
						this.mScene.clearBackButton();
						this.mTrancePreSw = false;		// Cache may be used
						this.updateRankingData();
					}else if(mTaskRanking == Ranking.S_UPDATE_F){
						SceneRanking.setTransNowSw(true);
						this.mScene.setEnableBackButton(false);
						this.mScene.clearBackButton();
						this.mTrancePreSw = true;		// Skip the cache
						this.updateRankingData();
					}
				}
			}
			break;
			
		// When the data is in, this restores the refresh and back buttons, lowers the transition
		// flag and drops the finished thread.
		case Ranking.S_UPDATE:
			if(checkDataComplete()){
				this.mTaskRanking = Ranking.S_NORMAL;	// Default.
				SceneRanking.setTransNowSw(false);
				this.mSelButton[SEL_BTN4_INDEX].setIsTouchable(true);
				this.mScene.setEnableBackButton(true);
				this.mThread = null;
			}
			break;
		// After a forced download, if this mode slot now has a cache entry, a second S_UPDATE
		// round starts with the cache allowed, which reloads the rows from that cached copy.
		// Without an entry, the screen returns straight to S_NORMAL.
		case Ranking.S_UPDATE_F:
			if(checkDataComplete()){
				if(Preference.prefCheckRankingCached(this.mModeRanking&1, SceneRanking.getSelectDff(), SceneRanking.getSelectStg())){
					this.mTaskRanking = Ranking.S_UPDATE;
					SceneRanking.setTransNowSw(true);
					this.mScene.setEnableBackButton(false);
					this.mScene.clearBackButton();
					this.mTrancePreSw = false;
					this.updateRankingData();
					break;
				}else{
					this.mTaskRanking = Ranking.S_NORMAL;	// Default.
					SceneRanking.setTransNowSw(false);
					this.mSelButton[SEL_BTN4_INDEX].setIsTouchable(true);
					this.mScene.setEnableBackButton(true);
					this.mThread = null;
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Rows are skipped while in S_UPDATE, so the list is empty during that reload, but they stay
	 * visible during S_UPDATE_F. The selection bar and buttons are always drawn, and each button's
	 * label only while getIsDraw is true.
	 */
	public void draw(GL10 gl,int[] textures){
		int _DrawMax = BAR_DRAW_MAX;
		// A partial offset exposes part of one extra row at the bottom.
		if(0.0f != this.mRankingYDif){
			_DrawMax++;
		}
		if(this.mTaskRanking != Ranking.S_UPDATE){
			for(int i=0; i<_DrawMax; i++){
				this.drawOne(gl, textures, i);
			}
		}
		/*
		 * Button.
		 */
		GraphicUtil.drawTexture(gl, SEL_BASE_POS_X, SEL_BASE_POS_Y, SEL_BASE_IMG_W, SEL_BASE_IMG_H, textures[T.Result.OBJ_3], SEL_BASE_TEX_U, SEL_BASE_TEX_V, SEL_BASE_TEX_W, SEL_BASE_TEX_H, 1, 1, 1, 1);
		for(int i=0; i<SEL_BTN_MAX; i++){
			this.mSelButton[i].draw(gl, textures);
			if(this.mSelButton[i].getIsDraw()){
				GraphicUtil.drawTexture(gl, SEL_TXT_X[i], SEL_TXT_POS_Y, SEL_TXT_IMG_W, SEL_TXT_IMG_H, textures[T.Result.OBJ_3], SEL_TXT_U[i], SEL_TXT_V[i], SEL_TXT_TEX_W, SEL_TXT_TEX_H, 1, 1, 1, 1);
			}
		}
	}
	/**
	 * Draws the entry at index mRankingViewTop+ViewNo at screen y = ViewNo*42 - mRankingYDif +
	 * 128. With offset 10, row 0 starts at y 118. ViewNo must stay within 0..7 because it indexes
	 * mDTName.
	 */
	public void drawOne(GL10 gl,int[] textures,int ViewNo){
		int _Juni = this.mRankingViewTop + ViewNo;
		int _NameColor = Color.DKGRAY;
		
		// Passed to drawNumbers: 2 marks the player's own entry and 1 marks everyone else.
		int _ScoreColor = 1;
		
		// An entry is the player's only if its id matches MainActivity.IMSI and its android_id
		// matches MainActivity.AndroidID. While IMSI is null, no entry is highlighted.
		if(MainActivity.IMSI!=null){
			if(Ranking.mRankingData[_Juni].id.contentEquals(MainActivity.IMSI) && Ranking.mRankingData[_Juni].android_id.contentEquals(MainActivity.AndroidID)){
				_ScoreColor = 2;
			}
		}
		float y = ViewNo*BAR_H-this.mRankingYDif+WINDOW_TOP;
		/*
		 * Row background bar, alternating per rank
		 */
		if((_Juni & 1) == 0){
			GraphicUtil.drawTexture(gl, 0.0f, y + RANK_BASE1_POS_Y, RANK_BASE1_IMG_W, RANK_BASE1_IMG_H, textures[T.Result.OBJ_3], RANK_BASE1_TEX_U, RANK_BASE1_TEX_V, RANK_BASE1_TEX_W, RANK_BASE1_TEX_H, 1, 1, 1, 1);
		}else{
			GraphicUtil.drawTexture(gl, 0.0f, y + RANK_BASE2_POS_Y, RANK_BASE2_IMG_W, RANK_BASE2_IMG_H, textures[T.Result.OBJ_3], RANK_BASE2_TEX_U, RANK_BASE2_TEX_V, RANK_BASE2_TEX_W, RANK_BASE2_TEX_H, 1, 1, 1, 1);
		}
		/*
		 * Rank mark or rank number
		 */
		Ranking.mJuniStr = Integer.toString(_Juni+1);
		// Indexes 0, 1, 2 and 99 use dedicated images. Index 99 needs one because the two-digit
		// path below would compute a tens digit of 10.
		switch(_Juni)
		{
		case 0:
			GraphicUtil.drawTexture(gl, 4.0f, y + 1.0f + RANK_BASE1_IMG_H/2 - RANK_1ST_IMG_H/2, RANK_1ST_IMG_W, RANK_1ST_IMG_H, textures[T.Result.OBJ_2], RANK_1ST_TEX_U, RANK_1ST_TEX_V, RANK_1ST_TEX_W, RANK_1ST_TEX_H, 1, 1, 1, 1);
			break;
		case 1:
			GraphicUtil.drawTexture(gl, 4.0f, y + 1.0f + RANK_BASE1_IMG_H/2 - RANK_2ND_IMG_H/2, RANK_2ND_IMG_W, RANK_2ND_IMG_H, textures[T.Result.OBJ_2], RANK_2ND_TEX_U, RANK_2ND_TEX_V, RANK_2ND_TEX_W, RANK_2ND_TEX_H, 1, 1, 1, 1);
			break;
		case 2:
			GraphicUtil.drawTexture(gl, 4.0f, y + 1.0f + RANK_BASE1_IMG_H/2 - RANK_3RD_IMG_H/2, RANK_3RD_IMG_W, RANK_3RD_IMG_H, textures[T.Result.OBJ_2], RANK_3RD_TEX_U, RANK_3RD_TEX_V, RANK_3RD_TEX_W, RANK_3RD_TEX_H, 1, 1, 1, 1);
			break;
		case 99:
			GraphicUtil.drawTexture(gl, 4.0f, y + 1.0f + RANK_BASE1_IMG_H/2 - RANK_100_IMG_H/2, RANK_100_IMG_W, RANK_100_IMG_H, textures[T.Result.OBJ_2], RANK_100_TEX_U, RANK_100_TEX_V, RANK_100_TEX_W, RANK_100_TEX_H, 1, 1, 1, 1);
			break;
		default:
			// Digit images sit 16 px apart from x 73 in a 256-px-wide sheet, so digit d has U =
			// (73 + 16*d)/256. Indexes 3..8 (ranks 4..9) draw one digit, and from index 9 on both
			// tens and ones are drawn; rank 15 uses U = 89/256 and then 153/256.
			if(9 > _Juni){
				GraphicUtil.drawTexture(gl, RANK_JUNI_OFS_X+10.0f, y + 1.0f + RANK_BASE2_IMG_H/2 - 8.0f, RANK_NO0_IMG_W, RANK_NO0_IMG_H, textures[T.Result.OBJ_2], (RANK_NO0_IMG_X+RANK_NO0_IMG_W*((_Juni+1)%10))/OBJ_FILE_W, RANK_NO0_TEX_V, RANK_NO0_TEX_W, RANK_NO0_TEX_H, 1, 1, 1, 1);
			}else{
				GraphicUtil.drawTexture(gl, 4.0f, y + 1.0f + RANK_BASE2_IMG_H/2 - 8.0f, RANK_NO0_IMG_W, RANK_NO0_IMG_H, textures[T.Result.OBJ_2], (RANK_NO0_IMG_X+RANK_NO0_IMG_W*((_Juni+1)/10))/OBJ_FILE_W, RANK_NO0_TEX_V, RANK_NO0_TEX_W, RANK_NO0_TEX_H, 1, 1, 1, 1);
				GraphicUtil.drawTexture(gl, RANK_JUNI_OFS_X+18.0f, y + 1.0f + RANK_BASE2_IMG_H/2 - 8.0f, RANK_NO0_IMG_W, RANK_NO0_IMG_H, textures[T.Result.OBJ_2], (RANK_NO0_IMG_X+RANK_NO0_IMG_W*((_Juni+1)%10))/OBJ_FILE_W, RANK_NO0_TEX_V, RANK_NO0_TEX_W, RANK_NO0_TEX_H, 1, 1, 1, 1);
			}
			break;
		}// END switch(_Juni)
		
		/*
		 * Score
		 */
		if(Ranking.S_MODE_COUNTRY==this.mModeRanking){
			GraphicUtil.drawNumbers(gl, RANK_SCORE_OFS_X, y + RANK_SCORE_OFS_Y, CHARA_IMG_W/2, 24.0f, textures, Ranking.mRankingData[_Juni].score, 8, GraphicUtil.Alignment.RIGHT, -1.0f, 1, 1, 1, 1, _ScoreColor);
		}else{
			GraphicUtil.drawNumbers(gl, RANK_SCORE_OFS_X, y + RANK_SCORE_OFS_Y, CHARA_IMG_W/2, 24.0f, textures, Ranking.mRankingData[_Juni].score, 6, GraphicUtil.Alignment.RIGHT, -1.0f, 1, 1, 1, 1, _ScoreColor);
		}
		/*
		 * User name, or country name in country mode
		 */
		if(Ranking.S_MODE_COUNTRY==this.mModeRanking){
			// country_name is read one-based by kokki, so entries with kokki 0 or beyond the array
			// length show no name.
			if(Ranking.mRankingData[_Juni].kokki > 0){
				String[] _CName = Global.mainActivity.getResources().getStringArray(R.array.country_name);
				if(Ranking.mRankingData[_Juni].kokki <= _CName.length){
					Ranking.mDTName[ViewNo].draw(gl, RANK_NAME_OFS_X, y + RANK_NAME_OFS_Y, 256.0f, 16.0f, _CName[Ranking.mRankingData[_Juni].kokki-1], 16, _NameColor, Paint.Style.FILL);
				}
			}
		}else{
			Ranking.mNameStr = Ranking.mRankingData[_Juni].name;
			Ranking.mDTName[ViewNo].draw(gl, RANK_NAME_OFS_X, y + RANK_NAME_OFS_Y, 256.0f, 16.0f, Ranking.mNameStr, 16, _NameColor, Paint.Style.FILL);
		}
		
		/*
		 * Country flag
		 */
		if(Ranking.mRankingData[_Juni].kokki > 0 && this.mCC.getKokkiMaxNo() >= Ranking.mRankingData[_Juni].kokki){
			GraphicUtil.drawTexture(gl, FLAG_OFS_X, y + FLAG_OFS_Y, this.mCC.getKokkiImgW(), this.mCC.getKokkiImgH(), textures[this.mCC.getImgNoW()], this.mCC.getKokkiTexU(Ranking.mRankingData[_Juni].kokki), this.mCC.getKokkiTexV(Ranking.mRankingData[_Juni].kokki), this.mCC.getKokkiTexW(), this.mCC.getKokkiTexH(), 1, 1, 1, 1);
		}
		
		/*
		 * Party characters
		 */
		for(int _PCnt=0; _PCnt<4; _PCnt++){
			
			// first to fourth hold character numbers 0..3. -1 and any other out-of-range value
			// leave that slot empty.
			int _CharaNo = -1;
			switch(_PCnt){
			case 0: _CharaNo = Ranking.mRankingData[_Juni].first;break;
			case 1: _CharaNo = Ranking.mRankingData[_Juni].second;break;
			case 2: _CharaNo = Ranking.mRankingData[_Juni].third;break;
			case 3: _CharaNo = Ranking.mRankingData[_Juni].fourth;break;
			default:break;
			}
			
			if(-1 == _CharaNo)continue;
			if(_CharaNo < 0 || 3 < _CharaNo)continue;
			
			int _TexNo;
			// The default label shares the Fighter case, so this switch always assigns _TexNo.
			// After the checks above, only values 0..3 reach it.
			switch(_CharaNo){
			case 1: _TexNo = T.Mage.BASIC;break;
			case 2: _TexNo = T.Monk.BASIC;break;
			case 3: _TexNo = T.Hunter.BASIC;break;
			default:
			case 0: _TexNo = T.Fighter.BASIC;break;
			}
			
			float _PosX,_PosY;
			switch(_PCnt){
			case 1:_PosX = CHAR2_POS_X;_PosY = CHAR2_POS_Y;break;
			case 2:_PosX = CHAR3_POS_X;_PosY = CHAR3_POS_Y;break;
			case 3:_PosX = CHAR4_POS_X;_PosY = CHAR4_POS_Y;break;
			default:
			case 0:_PosX = CHAR1_POS_X;_PosY = CHAR1_POS_Y;break;
			}
			
			// Each character uses the top-left 128x128 cell of a 512-px sheet (UV size 0.25),
			// drawn at 24x24 px, 20 px apart starting at x 200.
			GraphicUtil.drawTexture(gl, CHARA_IMG_X + _PosX, y + _PosY, 24.0f, 24.0f, textures[_TexNo], CHARA_TEX_U, CHARA_TEX_V, CHARA_FILE_W/OBJ_3_FILE_W, CHARA_FILE_H/OBJ_3_FILE_H, 1, 1, 1, 1);
		}
	}
	/**
	 * Drag scrolling accepts only touches with y between WINDOW_TOP (128) and SEL_BASE_POS_Y
	 * (422). Every selection button then receives the event, whatever happened above.
	 */
	public void touched(MotionEvent event,float x,float y){
		switch(event.getAction()&MotionEvent.ACTION_MASK){
		case MotionEvent.ACTION_DOWN:
			if(!(y<WINDOW_TOP || y>SEL_BASE_POS_Y)){
				this.mToucheY = y;
				this.mToucheYOld = this.mToucheY;
				this.mVY = 0.0f;
				this.mIsTouche = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(this.mIsTouche){
				if(!(y<WINDOW_TOP || y>SEL_BASE_POS_Y)){
					// Per-event finger delta; update applies it to mRankingY and clears it.
					this.mVY = y - this.mToucheY;
					this.mToucheY = y;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if(this.mIsTouche){
				if(y<WINDOW_TOP || y>SEL_BASE_POS_Y){
					this.mVY = 0;
				}else{
					// Release speed is a quarter of the distance since mToucheYOld; a finger
					// moving from 300 to 340 gives mVY 10 toward rank 1. Releasing outside the
					// list area stops the momentum.
					this.mVY = (y - this.mToucheYOld)/4;
				}
				this.mToucheY = y;
				this.mToucheYOld = this.mToucheY;
				this.mIsTouche = false;
			}
			break;
		}//End switch(event.getAction())
		for(int i=0;i<Ranking.SEL_BTN_MAX;i++){
			this.mSelButton[i].touched(event, x, y);
		}
	}
}
