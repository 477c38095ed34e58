/*
 * Runs the information screen. init builds five buttons cut from one texture sheet. proc polls the
 * buttons each frame and acts on the one pressed. draw paints the background, the fixed panels,
 * the buttons and then the prepared text lines. touched forwards each touch to every button. The
 * text lines live in static fields filled by createDinamicText, which must run before draw because
 * draw reads both fields. The next button sets MyGameThread.SCENE and proc returns S_RELEASE at
 * once. The back key sets SCENE and mIsToBack, and the following proc returns S_RELEASE.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

public class SceneInformation extends Scene {
	private final static String TAG = SceneInformation.class.getSimpleName();
	
	private static final int   FONT_SIZE  = 12;                   //テキストのフォントサイズを設定
	private static final int   FONT_COLOR = Color.BLACK;          //テキストのフォント色を設定
	private static final Paint.Style FONT_STYLE = Paint.Style.FILL;     //テキストのフォント線描設定 (FILL, STROKE, FILL_AND_STROKE)
	/**
	 * Cap used by createDinamicText. Its check runs after each add, so a longer string array
	 * yields INFO_LINE_MAX + 1 = 13 entries.
	 */
	public static final int INFO_LINE_MAX = 12;
	/**
	 * Shared by all instances and filled only by createDinamicText, so it is null until that runs.
	 * Entry i draws mInfoStringList[i].
	 */
	private static ArrayList<DinamicText> mDtInformation;
	/**
	 * Raw lines from the string resource. The array may hold more lines than mDtInformation, and
	 * draw reads only the first mDtInformation.size() of them.
	 */
	private static String[] mInfoStringList;
	private MyButton mButtonNext;
	private MyButton mButtonLinkHP;
	private MyButton mButtonLinkFbJAM;
	private MyButton mButtonLinkFbDR;
	private MyButton mButtonMore;
	private static final int BUTTON_MAX = 5;
	/**
	 * These are the indices into mButtonList that proc switches on. createButton must build the
	 * array in this same order, or a press would run another button's action.
	 */
	private static final int BUTTON_NEXT = 0;
	private static final int BUTTON_HP_LINK = 1;
	private static final int BUTTON_FB_JAM = 2;
	private static final int BUTTON_FB_DR = 3;
	private static final int BUTTON_MORE = 4;
	/**
	 * Starts empty, so touched, draw and proc loop zero times before init has called createButton.
	 */
	private MyButton[] mButtonList = new MyButton[0];
	
	/**
	 * Every texture value derived from OBJ_FILE_* is divided by these, so they must match the
	 * pixel size of the sheet drawn from texture[T.Information.OBJ]. The background uses BG_FILE_*
	 * and texture[T.Clear.BG].
	 */
	private final static float OBJ_FILE_W = 512.0f;
	private final static float OBJ_FILE_H = 512.0f;
	private final static float BG_FILE_W = 512.0f;
	private final static float BG_FILE_H = 512.0f;
	
	//背景1
	private final static float BG_IMAGE_W     = 320.0f;
	private final static float BG_IMAGE_H     = 480.0f;
    //▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲▲ここは変更禁止▲▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float BG_IMAGE_X     = 0.0f;	
	private final static float BG_IMAGE_Y     = 0.0f;	
	//▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲ここまで変更禁止▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float BG_TEX_U = BG_IMAGE_X / BG_FILE_W;				//テクスチャ内のx座標
	private final static float BG_TEX_V = BG_IMAGE_Y / BG_FILE_H;				//テクスチャ内のy座標
	/**
	 * 320/512 = 0.625 of the sheet width. BG_TEX_H below is 480/512 = 0.9375 of its height.
	 */
	private final static float BG_TEX_W = BG_IMAGE_W / BG_FILE_W;				//テクスチャ内の幅
	private final static float BG_TEX_H = BG_IMAGE_H / BG_FILE_H;				//テクスチャ内の高さ
	private final static float BG_POS_X = 0.0f;	//描画する場所のx座標
	private final static float BG_POS_Y = 0.0f;	//描画する場所のy座標
	
	private final static float INDEX_IMAGE_W = 224.0f;
	private final static float INDEX_IMAGE_H = 56.0f;
    //▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲▲ここは変更禁止▲▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float INDEX_IMAGE_X = 0.0f;	
	private final static float INDEX_IMAGE_Y = 0.0f;	
	//▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲ここまで変更禁止▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float INDEX_TEX_U = INDEX_IMAGE_X / OBJ_FILE_W;				//テクスチャ内のx座標
	private final static float INDEX_TEX_V = INDEX_IMAGE_Y / OBJ_FILE_H;				//テクスチャ内のy座標
	private final static float INDEX_TEX_W = INDEX_IMAGE_W / OBJ_FILE_W;				//テクスチャ内の幅
	private final static float INDEX_TEX_H = INDEX_IMAGE_H / OBJ_FILE_H;				//テクスチャ内の高さ
	private final static float INDEX_POS_X = 14.0f;	//描画する場所のx座標
	private final static float INDEX_POS_Y = 24.0f;	//描画する場所のy座標
	
	private final static float WINDOW_IMAGE_W = 280.0f;
	private final static float WINDOW_IMAGE_H = 208.0f;
    //▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲▲ここは変更禁止▲▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float WINDOW_IMAGE_X = 232.0f;	
	private final static float WINDOW_IMAGE_Y = 176.0f;	
	//▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲ここまで変更禁止▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float WINDOW_TEX_U = WINDOW_IMAGE_X / OBJ_FILE_W;				//テクスチャ内のx座標
	private final static float WINDOW_TEX_V = WINDOW_IMAGE_Y / OBJ_FILE_H;				//テクスチャ内のy座標
	private final static float WINDOW_TEX_W = WINDOW_IMAGE_W / OBJ_FILE_W;				//テクスチャ内の幅
	private final static float WINDOW_TEX_H = WINDOW_IMAGE_H / OBJ_FILE_H;				//テクスチャ内の高さ
	private final static float WINDOW_POS_X = 20.0f;	//描画する場所のx座標
	private final static float WINDOW_POS_Y = 86.0f;	//描画する場所のy座標
	
	private final static float NEXT_IMAGE_W = 88.0f;
	private final static float NEXT_IMAGE_H = 80.0f;
    //▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲▲ここは変更禁止▲▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float NEXT_IMAGE_X = 0.0f;	
	private final static float NEXT_IMAGE_Y = 168.0f;	
	//▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲ここまで変更禁止▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float NEXT_TEX_U = NEXT_IMAGE_X / OBJ_FILE_W;				//テクスチャ内のx座標
	private final static float NEXT_TEX_V = NEXT_IMAGE_Y / OBJ_FILE_H;				//テクスチャ内のy座標
	private final static float NEXT_TEX_W = NEXT_IMAGE_W / OBJ_FILE_W;				//テクスチャ内の幅
	private final static float NEXT_TEX_H = NEXT_IMAGE_H / OBJ_FILE_H;				//テクスチャ内の高さ
	private final static float NEXT_POS_X = 238.0f;	//描画する場所のx座標
	private final static float NEXT_POS_Y = 4.0f;	//描画する場所のy座標
	
	private final static float HP_LINK_IMAGE_W = 512.0f;
	private final static float HP_LINK_IMAGE_H = 112.0f;
    //▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲▲ここは変更禁止▲▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float HP_LINK_IMAGE_X = 0.0f;	
	private final static float HP_LINK_IMAGE_Y = 400.0f;	
	//▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲ここまで変更禁止▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float HP_LINK_TEX_U = HP_LINK_IMAGE_X / OBJ_FILE_W;				//テクスチャ内のx座標
	private final static float HP_LINK_TEX_V = HP_LINK_IMAGE_Y / OBJ_FILE_H;				//テクスチャ内のy座標
	/**
	 * Written as literals rather than derived: 1.0 equals 512/512 and 0.21875 equals 112/512. They
	 * match HP_LINK_IMAGE_W/H only while those stay 512 and 112 on a 512-square sheet.
	 */
	private final static float HP_LINK_TEX_W = 1.0f;				//テクスチャ内の幅
	private final static float HP_LINK_TEX_H = 0.21875f;				//テクスチャ内の高さ
	private final static float HP_LINK_POS_X = 3.0f;	//描画する場所のx座標
	private final static float HP_LINK_POS_Y = 296.0f;	//描画する場所のy座標
	/**
	 * The link is drawn at 312x72 on screen, smaller than its 512x112 cell, so the texture is
	 * scaled down to fit.
	 */
	private final static float HP_LINK_VIEW_W = 312.0f;	//描画する幅
	private final static float HP_LINK_VIEW_H =  72.0f;	//描画する高さ
	
	private final static float FB_JAM_LINK_IMAGE_W = 96.0f;
	private final static float FB_JAM_LINK_IMAGE_H = 112.0f;
    //▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲▲ここは変更禁止▲▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float FB_JAM_LINK_IMAGE_X = 176.0f;	
	private final static float FB_JAM_LINK_IMAGE_Y = 56.0f;	
	//▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲ここまで変更禁止▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float FB_JAM_LINK_TEX_U = FB_JAM_LINK_IMAGE_X / OBJ_FILE_W;				//テクスチャ内のx座標
	private final static float FB_JAM_LINK_TEX_V = FB_JAM_LINK_IMAGE_Y / OBJ_FILE_H;				//テクスチャ内のy座標
	private final static float FB_JAM_LINK_TEX_W = FB_JAM_LINK_IMAGE_W / OBJ_FILE_W;				//テクスチャ内の幅
	private final static float FB_JAM_LINK_TEX_H = FB_JAM_LINK_IMAGE_H / OBJ_FILE_H;				//テクスチャ内の高さ
	private final static float FB_JAM_LINK_POS_X = 132.0f;	//描画する場所のx座標
	private final static float FB_JAM_LINK_POS_Y = 365.0f;	//描画する場所のy座標

	private final static float FB_DR_LINK_IMAGE_W = 96.0f;
	private final static float FB_DR_LINK_IMAGE_H = 112.0f;
    //▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲▲ここは変更禁止▲▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float FB_DR_LINK_IMAGE_X = 80.0f;	
	private final static float FB_DR_LINK_IMAGE_Y = 56.0f;	
	//▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲ここまで変更禁止▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float FB_DR_LINK_TEX_U = FB_DR_LINK_IMAGE_X / OBJ_FILE_W;				//テクスチャ内のx座標
	private final static float FB_DR_LINK_TEX_V = FB_DR_LINK_IMAGE_Y / OBJ_FILE_H;				//テクスチャ内のy座標
	private final static float FB_DR_LINK_TEX_W = FB_DR_LINK_IMAGE_W / OBJ_FILE_W;				//テクスチャ内の幅
	private final static float FB_DR_LINK_TEX_H = FB_DR_LINK_IMAGE_H / OBJ_FILE_H;				//テクスチャ内の高さ
	private final static float FB_DR_LINK_POS_X = 224.0f;	//描画する場所のx座標
	private final static float FB_DR_LINK_POS_Y = 365.0f;	//描画する場所のy座標
	
	private final static float CLIP_ICON_IMAGE_W = 80.0f;
	private final static float CLIP_ICON_IMAGE_H = 56.0f;
    //▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲▲ここは変更禁止▲▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float CLIP_ICON_IMAGE_X = 224.0f;	
	private final static float CLIP_ICON_IMAGE_Y = 0.0f;	
	//▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲ここまで変更禁止▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float CLIP_ICON_TEX_U = CLIP_ICON_IMAGE_X / OBJ_FILE_W;				//テクスチャ内のx座標
	private final static float CLIP_ICON_TEX_V = CLIP_ICON_IMAGE_Y / OBJ_FILE_H;				//テクスチャ内のy座標
	private final static float CLIP_ICON_TEX_W = CLIP_ICON_IMAGE_W / OBJ_FILE_W;				//テクスチャ内の幅
	private final static float CLIP_ICON_TEX_H = CLIP_ICON_IMAGE_H / OBJ_FILE_H;				//テクスチャ内の高さ
	private final static float CLIP_ICON_POS_X = 8.0f;	//描画する場所のx座標
	private final static float CLIP_ICON_POS_Y = 73.0f;	//描画する場所のy座標
	
	private final static float MORE_IMAGE_W = 120.0f;
	private final static float MORE_IMAGE_H = 112.0f;
    //▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲▲ここは変更禁止▲▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float MORE_IMAGE_X = 272.0f;	
	private final static float MORE_IMAGE_Y = 56.0f;	
	//▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲ここまで変更禁止▲▲▲▲▲▲▲▼▼▼▼▼▼▼▼
	private final static float MORE_TEX_U = MORE_IMAGE_X / OBJ_FILE_W;				//テクスチャ内のx座標
	private final static float MORE_TEX_V = MORE_IMAGE_Y / OBJ_FILE_H;				//テクスチャ内のy座標
	private final static float MORE_TEX_W = MORE_IMAGE_W / OBJ_FILE_W;				//テクスチャ内の幅
	private final static float MORE_TEX_H = MORE_IMAGE_H / OBJ_FILE_H;				//テクスチャ内の高さ
	private final static float MORE_POS_X = 8.0f;	//描画する場所のx座標
	private final static float MORE_POS_Y = 363.0f;	//描画する場所のy座標

/**
 * Set by the back key. Once it is true, proc stops polling buttons and returns S_RELEASE.
 */
private boolean mIsToBack;
	@Override
	public int init(int pre) {
		// Cleared on each entry, so a true value left from an earlier visit to this instance
		// cannot release it on the first proc.
		mIsToBack = false;
		// Rebuilds all five buttons and replaces mButtonList each time the scene starts.
		createButton();
		return S_PROC;
	}

	@Override
	public int release(int next) {
		// Nothing is freed here, and the static text lines stay for the next visit.
		return 0;
	}
	
	@Override
    public int proc(int curr) {
    	if (!mIsToBack) {
	    	// Buttons are updated and checked in index order. The link buttons break out of the
	    	// switch and the loop goes on, while the next button returns from inside the loop.
	    	for (int i = 0 ; i < mButtonList.length ;i++) {
	    		mButtonList[i].update();
	            if (mButtonList[i].checkAction()) {
	                switch (i) {
	                    case BUTTON_NEXT:
	                    	MySE.play(R.raw.se_00);
	                    	// Sets scene 2 as the target before reporting S_RELEASE.
	                    	MyGameThread.SCENE = 2;
	                    	return S_RELEASE;
	                    case BUTTON_HP_LINK:
	                    	MySE.play(R.raw.se_00);
	                    	// Opens an outside page. The break keeps this scene in S_PROC.
	                    	BrowseUtil.openUrl("http://www.studio-home.example/");
	                        break;
	                    case BUTTON_FB_JAM:
	                    	MySE.play(R.raw.se_00);
	                    	BrowseUtil.openUrl("http://www.facebook.com/ExampleStudio");
	                        break;
	                    case BUTTON_FB_DR:
	                    	MySE.play(R.raw.se_00);
	                    	BrowseUtil.openUrl("http://www.facebook.com/ExampleGame");
	                        break;
	                    case BUTTON_MORE:
	                    	MySE.play(R.raw.se_00);
	                    	// Passes the first market id when Global.mIsFreeVersion is true and
	                    	// the other id otherwise.
	                    	MarketLink.access((Global.mIsFreeVersion)? MarketLink.SEARCH_PAY_APP_ID : MarketLink.SEARCH_RANGER_LIVEWALL_ID);
	                        break;
	                    default:
	                        break;
	                }
	            }
	        }
	    	return S_PROC;
    	}
        // Reached only after onKeyDown has set mIsToBack for the back key.
        return S_RELEASE;
    }

	@Override
	public void draw(GL10 gl, int[] texture) {
		// Blending is on for the whole of this draw and turned off at the end, so the panels,
		// buttons and text blend their alpha over the background.
		gl.glEnable( GL10.GL_BLEND );
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	//アルファブレンドを有効にする
		
		// The background comes from texture[T.Clear.BG] with the BG_FILE_* sizes. The panels below
		// come from the T.Information.OBJ sheet.
		GraphicUtil.drawTexture(gl, BG_POS_X, BG_POS_Y, BG_IMAGE_W, BG_IMAGE_H, texture[T.Clear.BG], BG_TEX_U, BG_TEX_V, BG_TEX_W, BG_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);

		GraphicUtil.drawTexture(gl, INDEX_POS_X, INDEX_POS_Y, INDEX_IMAGE_W, INDEX_IMAGE_H, texture[T.Information.OBJ], INDEX_TEX_U, INDEX_TEX_V, INDEX_TEX_W, INDEX_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		GraphicUtil.drawTexture(gl, WINDOW_POS_X, WINDOW_POS_Y, WINDOW_IMAGE_W, WINDOW_IMAGE_H, texture[T.Information.OBJ], WINDOW_TEX_U, WINDOW_TEX_V, WINDOW_TEX_W, WINDOW_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		GraphicUtil.drawTexture(gl, CLIP_ICON_POS_X, CLIP_ICON_POS_Y, CLIP_ICON_IMAGE_W, CLIP_ICON_IMAGE_H, texture[T.Information.OBJ], CLIP_ICON_TEX_U, CLIP_ICON_TEX_V, CLIP_ICON_TEX_W, CLIP_ICON_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);

		// Buttons are drawn after the panels, so they appear on top of them.
		for (int i = 0 ; i < mButtonList.length ;i++) {
			mButtonList[i].draw(gl, texture);
		}
		
		for (int i = 0; i < mDtInformation.size(); i++) {
			mDtInformation.get(i).draw(gl, WINDOW_POS_X + 10.0f, WINDOW_POS_Y + 36.0f + (14.0f * i), 270.0f, 12.0f, mInfoStringList[i], FONT_SIZE, FONT_COLOR, FONT_STYLE);
		}
		
		gl.glDisable(GL10.GL_BLEND);
    }
	
	
	private final void createButton() {
		// Each button gets three u offsets, three v offsets and one cell size. Here the third u is
		// shifted by one cell width, 88/512 = 0.171875, so that entry reads the cell just to its
		// right.
		mButtonNext = new MyButton(
			NEXT_POS_X, NEXT_POS_Y, NEXT_IMAGE_W, NEXT_IMAGE_H, T.Information.OBJ,
			new float[]{ 0.0f, 0.0f, NEXT_TEX_W }, new float[]{ NEXT_TEX_V, NEXT_TEX_V, NEXT_TEX_V }, NEXT_TEX_W, NEXT_TEX_H,
			1.0f, 1.0f, 1.0f, 1.0f
		);
		// Only the next and more buttons get these calls, with angles 0 and 90.
		mButtonNext.setIsUndulate(true); mButtonNext.setEffectiveAngle(0);
		
		// Uses the view size rather than the image size for the on-screen rectangle, together with
		// the literal texture width and height.
		mButtonLinkHP = new MyButton(
			HP_LINK_POS_X, HP_LINK_POS_Y, HP_LINK_VIEW_W, HP_LINK_VIEW_H, T.Information.OBJ,
			new float[]{ 0.0f, 0.0f, 0.0f }, new float[]{ HP_LINK_TEX_V, HP_LINK_TEX_V, HP_LINK_TEX_V }, HP_LINK_TEX_W, HP_LINK_TEX_H,
			1.0f, 1.0f, 1.0f, 1.0f
		);
		
		mButtonLinkFbJAM = new MyButton(
			FB_JAM_LINK_POS_X, FB_JAM_LINK_POS_Y, FB_JAM_LINK_IMAGE_W, FB_JAM_LINK_IMAGE_H, T.Information.OBJ,
			new float[]{ FB_JAM_LINK_TEX_U, FB_JAM_LINK_TEX_U, FB_JAM_LINK_TEX_U }, new float[]{ FB_JAM_LINK_TEX_V, FB_JAM_LINK_TEX_V, FB_JAM_LINK_TEX_V }, FB_JAM_LINK_TEX_W, FB_JAM_LINK_TEX_H,
			1.0f, 1.0f, 1.0f, 1.0f
		);
		
		mButtonLinkFbDR = new MyButton(
			FB_DR_LINK_POS_X, FB_DR_LINK_POS_Y, FB_DR_LINK_IMAGE_W, FB_DR_LINK_IMAGE_H, T.Information.OBJ,
			new float[]{ FB_DR_LINK_TEX_U, FB_DR_LINK_TEX_U, FB_DR_LINK_TEX_U }, new float[]{ FB_DR_LINK_TEX_V, FB_DR_LINK_TEX_V, FB_DR_LINK_TEX_V }, FB_DR_LINK_TEX_W, FB_DR_LINK_TEX_H,
			1.0f, 1.0f, 1.0f, 1.0f
		);
		
		// The second u entry is moved right by one cell width, 120/512 = 0.234375, and the other
		// two entries use the base cell.
		mButtonMore = new MyButton(
			MORE_POS_X, MORE_POS_Y, MORE_IMAGE_W, MORE_IMAGE_H, T.Information.OBJ,
			new float[]{ MORE_TEX_U, MORE_TEX_U + MORE_TEX_W, MORE_TEX_U }, new float[]{ MORE_TEX_V, MORE_TEX_V, MORE_TEX_V }, MORE_TEX_W, MORE_TEX_H,
			1.0f, 1.0f, 1.0f, 1.0f
		);
		mButtonMore.setIsUndulate(true); mButtonMore.setEffectiveAngle(90);
		
		// The order must match the BUTTON_* indices that proc switches on.
		mButtonList = new MyButton[]{
			mButtonNext, mButtonLinkHP, mButtonLinkFbJAM, mButtonLinkFbDR, mButtonMore
		};
		
		for (int i = 0; i < mButtonList.length; i++) {
			mButtonList[i].setIsDraw(true);
		}
	}
	
	private final SceneInformation self = this;
	/**
	 * Static, so it can run without a scene instance. It replaces both shared fields and must run
	 * before draw, which reads them.
	 */
	public static void createDinamicText() {
		// The free build reads a separate string array resource.
		int infoID      = (Global.mIsFreeVersion)? R.array.Information_f : R.array.Information;
		mDtInformation  = new ArrayList<DinamicText>();
		mInfoStringList = Global.mainActivity.getResources().getStringArray(infoID);
		for (int i = 0; i < mInfoStringList.length; i++) {
			// Each line gets its own text id, counting up from T.Text.Information.INFO, so line i
			// uses INFO + i.
			DinamicText dt = new DinamicText(T.Text.Information.INFO + i);
			dt.setAutoSize(DinamicText.DinamicTextAutoSize.LEFT);
			mDtInformation.add(dt);
			// The check follows the add, so with a long array entries 0 through 12 are kept and
			// the loop stops after the 13th.
			if (i + 1 > INFO_LINE_MAX) break;
		}
	}

	@Override
	public void touched(MotionEvent e, float x, float y) {
		// Each touch is forwarded to every button in list order.
		for (int i = 0 ; i < mButtonList.length ;i++) {
			mButtonList[i].touched(e, x, y);
		}
	}

	@Override
	public void onKeyDown(int keyCode) {
		switch (keyCode) {
			// The menu key is ignored.
			case KeyEvent.KEYCODE_MENU:
		        break;
		    case KeyEvent.KEYCODE_BACK:
		    	// The target scene is set now, but the switch waits: mIsToBack makes the next proc
		    	// return S_RELEASE.
		    	MyGameThread.SCENE = 1;
		        MySE.play(R.raw.se_01);
		        mIsToBack = true;
		        break;
		    default:
		        break;
		}
	}

	@Override
	public void onResume() {
		
	}
	
	@Override
	public void onPause() {
	}
}
