/*
 * Runs one gameplay floor as a state machine. On each proc call it handles the pause menu, steps
 * players, actors and the game system as many times as the game speed, then dispatches on mState:
 * start fade-in, exploration, floor clear, result, game over, or the market selector. draw stacks
 * backgrounds, actors, result screen, interface, pause or selector overlays, buttons, then the
 * black filter and game-over panel. touched sends input to whichever of game over, pause menu or
 * gameplay is showing. The result phase has its own sub-state, mResultState, which drives the
 * ranking dialogs and ends by writing the next scene into MyGameThread.SCENE and returning
 * S_RELEASE.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MyBGM;
import jp.co.evsato.dot_ranger_free.Debugger.Debugger;
import jp.co.evsato.dot_ranger_free.Dialog.AsyncProcessingDialog;
import jp.co.evsato.dot_ranger_free.Dialog.DialogUtil;
import jp.co.evsato.dot_ranger_free.Dialog.NormalMessageDialog;
import jp.co.evsato.dot_ranger_free.Dialog.RankingTransmitDialog;
import jp.co.evsato.dot_ranger_free.Effect.EffectManager;
import jp.co.evsato.dot_ranger_free.Item.ItemSystem;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;
import jp.co.evsato.dot_ranger_free.Text.TextParameter;

public class SceneMainGame extends Scene{

	/**
	 * Size of mButton; the four INDEX_ constants below name its slots.
	 */
	public static final int BUTTON_MAX = 4;

	public static final int INDEX_PAUSE = 0;
	public static final int INDEX_GO_TITLE = 1;
	public static final int INDEX_GO_RESTART = 2;
	public static final int INDEX_DEBUG = 3;

	/**
	 * Phase values are multiples of ten because proc switches on mState/10*10; the ones digit is
	 * free for sub-steps, which only stateToMarket uses (70 to 73).
	 */
	public static final int STATE_START = 10;
	public static final int STATE_EXPLORATION = 20;
	public static final int STATE_FLOOR_CLEAR = 30;
	public static final int STATE_RESULT = 40;
	public static final int STATE_SIMPLE_RESULT = 50;
	public static final int STATE_GAME_OVER = 60;
	public static final int STATE_TO_MARKET = 70;

	/**
	 * Sub-states of stateResult, kept in mResultState; in RESULT_PROC the value returned by
	 * ResultSystem.proc becomes the next one.
	 */
	public static final int RESULT_INIT	= 0;	//初期化
	public static final int RESULT_PROC	= 1;	//処理
	public static final int RESULT_RELEASE	= 2;	//解放・メモリ開放
	public static final int RESULT_TRANSMIT= 3;	//スコアをサーバーに送信中
	public static final int RESULT_SAVE	= 4;	//結果をセーブ。

	/**
	 * updateSubBGM starts the pinch track once the live enemy count reaches this value or more,
	 * and stops it only when the count falls to zero.
	 */
	public static final int CRISIS_BORDER = 8;

	public static final int FLOOR_CLER_FRAME = 30*60;


	public static final float FLOOR_CLER_GAIN = 30*30;

	public static final int FLOOR_CLER_SECOND = 30;

	/**
	 * Shared by every instance and built by createDinamicText, which must run before
	 * createSelector or the selector branch of draw uses them.
	 */
	private static DinamicText mDtDescription; 		//ダイアログの本文
	private static DinamicText mDtYes;
	private static DinamicText mDtNo;

	/**
	 * Plain colored rectangle button; a touch only sets isTouche when isEnable is true, and proc
	 * reads and clears that flag.
	 */
	class Button{
		DinamicText text;
		boolean isTouche;			//タッチされたか
		boolean isDraw;
		boolean isEnable;
		String label;				//ラベル
		int size;					//文字サイズ
		float x,y,width,height,r,g,b,a;

		Button(float x,float y,float width,float height,float r,float g,float b,float a,String label){
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.r = r;
			this.g = g;
			this.b = b;
			this.a = a;
			this.label = label;
			isTouche = false;
			isEnable = false;
			// Only labeled buttons get size 32; the unlabeled pause and debug slots keep the int
			// default of 0.
			if(label.length() != 0) this.size = 32;
			text = new DinamicText(0);
		}
		/**
		 * Draws an outer rectangle, then one inset 3 px on each side at 80% of each color channel,
		 * so red (1,0,0) gets a (0.8,0,0) face, then the label 5 px in from the corner.
		 */
		void draw ( GL10 gl) {
			if(isDraw){
				//パネル描画
				gl.glEnable( GL10.GL_BLEND);
				gl.glBlendFunc( GL10.GL_SRC_ALPHA,  GL10.GL_ONE_MINUS_SRC_ALPHA );
				GraphicUtil.drawRectangle(gl, x, y, width, height, r, g, b, a);
				//内部
				GraphicUtil.drawRectangle(gl, x + 3.0f, y + 3.0f, width - 6.0f, height - 6.0f, r * 0.8f, g * 0.8f, b * 0.8f, a);
				//文字描画
				text.draw(gl, x+5.0f, y+5.0f, label, size, Color.WHITE, Paint.Style.FILL);
				gl.glDisable( GL10.GL_BLEND );
			}
		}

	}

	private MyButton mPauseButton;
	private Button[] mButton;

	private GameSystem mGSystem;
	private ItemSystem mISystem;
	private Bg mBg,mBgSecond;
	private PauseMenu mPause;
	private GameOverSystem mGOSystem;
	private ResultSystem mRSystem;

	/**
	 * Local copy of the floor, read from GameSystem at construction; stageClear adds one and
	 * writes it back with GameSystem.setFloor.
	 */
	private int mFloor;

	/**
	 * Alpha of the full-screen black rectangle that direction draws while mIsFilter is set;
	 * stateStart lowers it 0.025 per call and RESULT_RELEASE raises it by the same step, so a full
	 * fade takes 40 calls.
	 */
	private float mFilterAlpha;
	private boolean mIsFilter;

	private int mState;

	/**
	 * Starts at 0, which is RESULT_INIT, so draw does not touch mRSystem until stateResult has
	 * created it.
	 */
	private int mResultState;

	private int mFrame;

	
	private boolean mIsPause;
	private float mPause_v;
	
	/**
	 * Each flag records that its track on BGM channel 1 is playing, so updateSubBGM starts it once
	 * instead of on every call.
	 */
	private boolean mIsCrisis;
	private boolean mIsBossBattle;

	/**
	 * Set on the first stateGameOver call; from then on direction draws the game-over panel and
	 * touched sends input only to mGOSystem.
	 */
	private boolean mIsDrawGameOver;

	/**
	 * Kept across RESULT_TRANSMIT calls so the update and close messages go to the handler that
	 * opened the progress dialog.
	 */
	private Handler mAsyncdialogHandler;

	private boolean mIsDrawSelector;
	private MyButton mYesButton;
	private MyButton mNoButton;

	public static void createDinamicText(){
		mDtDescription = new DinamicText(T.Text.Market.DESCRIPTION);
		mDtDescription.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
		mDtYes = new DinamicText(T.Text.Market.YES);
		mDtYes.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
		mDtNo = new DinamicText(T.Text.Market.NO);
		mDtNo.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
}

	/**
	 * Players start in their wait pose moving at speed -2, so their y falls until stateStart sees
	 * the leader below 380.8.
	 */
	public SceneMainGame(){
		//プレイヤーマネージャ
		PlayerManager pMng = PlayerManager.getManager();
		pMng.setStartWait();
		pMng.setTeamSpeed(-2.0f);
		PlayerManager.setWaveLifeDamage(0);

		//ゲームシステム
		mGSystem = new GameSystem();
		//アイテムシステム
		mISystem = new ItemSystem();

		mBg = new Bg(0);
		mBgSecond = new Bg(1);

		//ポーズメニュー
		mPause = new PauseMenu();

		mGOSystem = new GameOverSystem();

		mState = STATE_START;
		// The screen opens fully black; stateStart fades it out.
		mIsFilter = true;
		mFilterAlpha = 1.0f;

		mFloor = GameSystem.getFloor();

		mButton = new Button[BUTTON_MAX];
		// All four rectangle buttons start hidden and disabled; only the debug slot is turned on,
		// and only in DEV mode below.
		mButton[INDEX_PAUSE] = new Button(288, 72,32,32,1.0f,0.5f,0.0f,1.0f,"");
		mButton[INDEX_PAUSE].isDraw = false;

		mButton[INDEX_GO_RESTART] = new Button(96, 160,128,48,1.0f,0.0f,0.0f,1.0f,"RETRY");
		mButton[INDEX_GO_RESTART].isDraw = false;

		mButton[INDEX_GO_TITLE] = new Button(96, 220,128,48,0.0f,1.0f,0.0f,1.0f,"END");
		mButton[INDEX_GO_TITLE].isDraw = false;

		mButton[INDEX_DEBUG] = new Button(0, 72,32,32,0.0f,0.0f,1.0f,1.0f,"");
		mButton[INDEX_DEBUG].isDraw = false;

		mPauseButton = new MyButton(256, 24, 64, 56, T.PauseMenu.ICON, new float[]{0.0f,0.0f,0.0f}, new float[]{0.53125f,0.3125f,0.53125f}, 0.25f, 0.21875f, 1.0f, 1.0f, 1.0f, 1.0f);
		mPauseButton.setIsDraw(true);
		mIsPause = false;
		mIsCrisis = false;
		mIsBossBattle = false;
		mPause_v = 0.53125f;
		
		// Channel 0 carries the stage track; channel 1 is left for the boss and pinch tracks in
		// updateSubBGM.
		MyBGM.set(MyBGM.getStageBGMId(), 0);
		MyBGM.reset(0);
		MyBGM.play(0);

		if(Global.APP_MODE == Global.AppMode.DEV){
			mButton[INDEX_DEBUG].isDraw = true;
			mButton[INDEX_DEBUG].isEnable = true;
		}

		mIsDrawSelector  = false;
	}

	/**
	 * Clears the actor list, starts player action and sets up the first wave before returning
	 * S_PROC so the scene moves on to proc.
	 */
	@Override
	public int init(int scene){
		ActorTask.init();
		PlayerManager.getManager().action();
		mGSystem.setWave();
		Log.d("SceneMainGame","IsTutorial -> " + Global.mIsTutorial);
		
		return S_PROC;
	}

	@Override
	public int proc( int scene) {
		int ret = S_PROC;
		ActorTask.startProc();

		// While the result screen runs, the pause menu is not checked, so it cannot be opened and
		// stateResult alone decides ret.
		if(mState != STATE_RESULT){
			ret = mPause.stateCheck();
			mGSystem.setButtonVisible(!mPause.getIsPause());
			mPauseButton.setIsDraw(mPause.getIsPause()? false:true);
		}
		if(!mPause.getIsPause()){
			EffectManager.update();
			Shake.update();
			// ゲームスピードの変更を可能にするため処理を回す回数を変更する
			for(int i = 0;i < mGSystem.getGameSpeed();i++){
				PlayerManager.getManager().manage();
				ActorTask.update();
				mGSystem.update();
			}

			mPauseButton.update();

			// Integer division folds sub-steps onto their phase, e.g. 72/10*10 = 70 sends all
			// market steps to stateToMarket.
			switch(mState/10*10){
			case STATE_START:
				ret = stateStart();
				break;

			case STATE_EXPLORATION:
				ret = stateExploration();
				break;

			case STATE_RESULT:
				ret = stateResult();
				break;

			case STATE_FLOOR_CLEAR:
				ret = stateFloorClear();
				break;

			case STATE_GAME_OVER:
				ret = stateGameOver();
				break;

			case STATE_TO_MARKET:
				ret = stateToMarket();
				break;
			}
			updateSubBGM();
			ActorTask.listCheck();
		}

		//ポーズメニューが表示されていても押せるようにする
		if(mPauseButton.checkAction()){
			mPause.changeState();
		}
		// The texture row for the pause icon follows the menu state on every call, paused or not.
		mPause_v = (mPause.getIsPause())? 0.3125f:0.53125f;

		//フリー版で広告表示中にタイマーを回す
		if(Global.mIsFreeVersion && Global.mIsEnableAdTimer && Global.mAdShowTimer > 0){
			Global.mAdShowTimer--;
			if(Global.mAdShowTimer <= 0){
				MainActivity.setAdVisibility(false);
			}
		}
		//デバッグ用
		if(Global.APP_MODE == Global.AppMode.DEV){
			if(mButton[INDEX_PAUSE].isTouche){
				mPause.changeState();
				mButton[INDEX_PAUSE].isTouche = false;
			}
			if(mButton[INDEX_DEBUG].isTouche){
				pushDebugButton();
				mButton[INDEX_DEBUG].isTouche = false;
			}
		}

		return ret;
	}

	/**
	 * Empties effects and actors, hides the ad, clears debugger output and BGM, and unloads
	 * monster textures for the current floor.
	 */
	@Override
	public int release(int scene) {
		//エフェクトデータ初期化
		EffectManager.clear();

		//アクターリストを空にする
		ActorTask.clear();

		MainActivity.setAdVisibility(false);

		// When SCENE still holds -1 it is set to 1, so a next scene is always chosen.
		if(MyGameThread.SCENE == -1){
			MyGameThread.SCENE = 1;
		}

		//デバッガークリア
		Debugger.clear();

		MyBGM.clear();

		//使ったテクスチャをアンロード
		MyRenderer.setReleaseTextureMonster(GameSystem.getFloor());

		return 2;
	}

	/**
	 * Later draws cover earlier ones, so the order here is the layer order on screen.
	 */
	@Override
	public void draw(GL10 gl,int[] mainTex) {
		ActorTask.startDraw();
		//背景描画
		mBg.draw(gl,mainTex);

		//アクター描画
		ActorTask.draw(gl,mainTex);

		// The second background is drawn after the actors, so it covers them.
		mBgSecond.draw(gl,mainTex);
		// The result screen shows while it runs and fades, and behind the market selector.
		if(mResultState == RESULT_PROC ||
				mResultState == RESULT_RELEASE ||
				mState/10*10 == STATE_TO_MARKET){
			mRSystem.draw(gl, mainTex);
		}

		mGSystem.outputLog(gl,mainTex);

		//インターフェース
		mGSystem.drawInterface(gl,mainTex);

		PlayerManager.getManager().drawInterface(gl,mainTex);

		//ポーズボタン
		if(!mPause.getIsPause()){
			gl.glEnable( GL10.GL_BLEND);
			gl.glBlendFunc( GL10.GL_SRC_ALPHA,  GL10.GL_ONE_MINUS_SRC_ALPHA );
			mPauseButton.draw(gl,mainTex);
			gl.glDisable( GL10.GL_BLEND );
		} else {
			mPause.draw(gl, mainTex);
			mGSystem.drawPauseLog(gl, mainTex);
		}

		// Translucent black box with the description and the two selector buttons, drawn above the
		// pause layer.
		if(mIsDrawSelector){
			gl.glEnable( GL10.GL_BLEND);
			gl.glBlendFunc( GL10.GL_SRC_ALPHA,  GL10.GL_ONE_MINUS_SRC_ALPHA );

			GraphicUtil.drawRectangle(gl, 50, 200, 220, 112.5f, 0.0f, 0.0f, 0.0f, 0.8f);
			mDtDescription.draw(gl, 60,210, 200, 50, "\ufffd\uff7d\ufffd\uff7d\ufffd\uff7dS\ufffd\uff7d\uff85\u3091\uff7f\uff7d\ufffd\uff7dw\ufffd\uff7d\ufffd\uff7d\uff9c\u3091\uff7f\uff7d\ufffd\uff7d\ue0fd\uff69\uff1f", 16, Color.WHITE, Paint.Style.FILL);

			mYesButton.draw(gl);
			mNoButton.draw(gl);
			gl.glDisable( GL10.GL_BLEND );
		}

		//ボタン描画
		mButton[INDEX_DEBUG].draw(gl);
		mButton[INDEX_GO_RESTART].draw(gl);
		mButton[INDEX_GO_TITLE].draw(gl);

		// Drawn last so the black filter and game-over panel cover the whole scene.
		direction(gl,mainTex);

	}

	public void direction(GL10 gl,int[] mainTex){
		gl.glEnable( GL10.GL_BLEND);
		gl.glBlendFunc( GL10.GL_SRC_ALPHA,  GL10.GL_ONE_MINUS_SRC_ALPHA );

		//フィルタ(画面黒塗り演出用)
		if(mIsFilter){
			// The rectangle spans the full 320 by 480 screen.
			GraphicUtil.drawRectangle(gl, 0, 0, 320, 480, 0.0f, 0.0f, 0.0f, mFilterAlpha);
		}

		if(mIsDrawGameOver){
			mGOSystem.draw(gl, mainTex);
		}

		gl.glDisable( GL10.GL_BLEND );
	}

	@Override
	public void touched(MotionEvent event,float x,float y)
	{
		// ACTION_MASK strips the pointer index bits so later-finger presses still match DOWN and
		// UP.
		switch(event.getAction() & MotionEvent.ACTION_MASK){
		case MotionEvent.ACTION_DOWN:{
			for(int i = 0;i < mButton.length;i++){
				// An enabled button is hit when an 8 by 8 box at the touch overlaps its rectangle.
				if(mButton[i].isEnable &&
						Collision.isPointInside(x, y, 8, 8,
								mButton[i].x, mButton[i].y, mButton[i].width, mButton[i].height)){
					mButton[i].isTouche = true;
				}
			}
			break;
		}
		case MotionEvent.ACTION_UP:{
			if(mResultState == RESULT_PROC){
				mRSystem.touchUp();
			}
			break;
		}
		default:
			break;
		}

		// Only one target gets the event: game over first, then the pause menu, then normal
		// gameplay.
		if(mIsDrawGameOver){
			mGOSystem.touched(event, x, y);
		} else if (mPause.getIsPause()){
			mPause.touched(event, x, y);			
		} else {
			ActorTask.touched(event, x, y);
			mGSystem.touched(event, x, y);
			mPauseButton.touched(event, x, y);
		}
		
		// The selector buttons get every event, whatever else is showing.
		if(mIsDrawSelector){
			mYesButton.touched(event, x, y);
			mNoButton.touched(event,x,y);
		}
	}

	/**
	 * 探索状態
	 */
	private int stateExploration(){
		mBg.update();
		mBgSecond.update();

		//全てのウェーブが終了していたらフロアクリアへ
		if(mGSystem.getIsAllWaveClear()){
			PlayerManager pMng = PlayerManager.getManager();
			PlayerManager.controlLevelupWindow(-1);
			PlayerManager.controlAppendWindow(-1);
			mBg.changeScrollSpeed(0.0f);
			mBgSecond.changeScrollSpeed(0.0f);
			pMng.goNextFloor();

			//全アイテム消去
			mISystem.allDelete();
			
			//セーブ
			Preference.prefPlayerSave(pMng.getMember());
			Preference.prefSystemSave(
					GameSystem.getFloor(), 
					GameSystem.getWave(), 
					GameSystem.getScore(), 
					Global.mDifficulty, 
					GameSystem.getContinues(), 
					Global.mIsTutorial, 
					Global.mIsTrial);
			
			mState = STATE_FLOOR_CLEAR;
		}

		//全滅したらゲームオーバーへ
		if(PlayerManager.getManager().checkAnnihilated() ||
				mGSystem.isGameOver()){
			// stateGameOver waits for this demo to end before releasing the scene.
			mGSystem.setDemoPlay(3);
			mState = STATE_GAME_OVER;
			mIsFilter = true;
		}

		return S_PROC;
	}

	/**
	 * フロアクリア時にプレイヤーが画面上端へ抜けるのを待つステップ
	 */
	private int stateFloorClear(){
		PlayerManager pMng = PlayerManager.getManager();
		Player ply;
		int exitCount = 0;
		for(int i = 0;i < 4;i++){
			ply = pMng.getMember(i);
			if(ply.getInfo().pos.y + 51.2f < 10){
				exitCount++;
			}
			ply.setIsSelectable(false);
			ply.setSpeed(-2.0f);
		}

		if(exitCount >= 4){
			//次のステップへ
			mFrame = 0;
			mIsFilter = true;
			mState = STATE_RESULT;
		}
		return S_PROC;
	}

	/**
	 * リザルト表示
	 */
	private int stateResult(){
		switch(mResultState){
		case RESULT_INIT:
			//初期化
			mPauseButton.setIsDraw(false);
			mPauseButton.setIsTouchable(false);
			mGSystem.setButtonVisible(false);
			mGSystem.setGameSpeed(1);
			// mRSystem exists only from here on; draw and the ACTION_UP handler rely on
			// mResultState having moved past RESULT_INIT.
			mRSystem = new ResultSystem(this);
			mResultState = RESULT_PROC;
			break;
			// 処理途中
		case RESULT_PROC:
			mResultState = mRSystem.proc();
			break;
			//処理終了
		case RESULT_RELEASE:
			//解放処理			
			mRSystem.proc();
			mFilterAlpha += 0.025f;
			if(mFilterAlpha >= 1.0f){
				// The free version skips the ranking dialogs entirely.
				if(Global.mIsFreeVersion){
					mResultState = RESULT_SAVE;
					break;
				}

				if(mRSystem.isHighScore()){
					//ランキング送信ダイアログ(handlerあるので結果はそっちで受け取る)
					RankingData data = mRSystem.createRankingData();
					// The dialog is opened through its handler; its outcome is polled in
					// RESULT_TRANSMIT rather than returned here.
					Handler dialogHandler = DialogUtil.getHandler(DialogUtil.ID_RANKING_TRANSMIT);
					dialogHandler.sendMessage(DialogUtil.createMessage(DialogUtil.EVENT_TYPE_CREATE_DIALOG, data));
					mResultState = RESULT_TRANSMIT;
				}
				else{
					//送信するものがないならセーブして終了
					mResultState = RESULT_SAVE;
				}
			}
			break;
		case RESULT_TRANSMIT:
			//ランキング送信ダイアログで送信が選ばれた場合
			if(RankingTransmitDialog.isOpen() && RankingTransmitDialog.getInput() == DialogUtil.ID_INPUT_POSITIVE){
				mAsyncdialogHandler = DialogUtil.getHandler(DialogUtil.ID_ASYNC_PROCESSING);
				mAsyncdialogHandler.sendMessage(DialogUtil.createMessage(DialogUtil.EVENT_TYPE_CREATE_DIALOG, null));
			}

			if(AsyncProcessingDialog.isOpen()){
				if(mAsyncdialogHandler != null) mAsyncdialogHandler.sendMessage(DialogUtil.createMessage(DialogUtil.EVENT_TYPE_UPDATE_DIALOG, null));
			}

			// Only a response of "true" together with the data flag clears both ranking caches, 0
			// and 1, for this difficulty and floor and moves to saving; any other outcome opens a
			// message dialog, and its positive answer moves to saving instead.
			if(RankingTransmitDialog.isComplete()){
				mAsyncdialogHandler.sendMessage(DialogUtil.createMessage(DialogUtil.EVENT_TYPE_CLOSE_DIALOG, null));
				//ハイスコア送信が行われたかつ、他のキャッシュをすでに取っていたらキャッシュを消す
				if(RankingTransmitDialog.getResponse().equals("true") && 
						RankingTransmitDialog.getGetDataFlag()){
					Preference.prefVoidRankingCache(0, Global.mDifficulty, GameSystem.getFloor());
					Preference.prefVoidRankingCache(1, Global.mDifficulty, GameSystem.getFloor());

					mResultState = RESULT_SAVE;
					Log.d("SceneMainGame","Difficulty :" + Global.mDifficulty + ",floor :" + GameSystem.getFloor());
				}
				if(mResultState != RESULT_SAVE){
					//なんかエラーが返ってくる場合、返り値がtrueでない場合
					Handler dialogHandler = DialogUtil.getHandler(DialogUtil.ID_NORMAL_MESSAGE);
					dialogHandler.sendMessage(DialogUtil.createMessage(DialogUtil.EVENT_TYPE_CREATE_DIALOG, null));
				}
			}

			if(NormalMessageDialog.isOpen()){
				if(NormalMessageDialog.getInput() == DialogUtil.ID_INPUT_POSITIVE){
					mResultState = RESULT_SAVE;
				}
			}
			break;

			//体力とか回復して次話へ
		case RESULT_SAVE:
			if(Global.mIsFreeVersion){
				stageClear();
				Preference.prefPlayerClear();
				Preference.prefSystemClear();
				MyGameThread.SCENE = 1;
				return S_RELEASE;
			}

			stageClear();
			
			if(Global.mIsTrial){
				Preference.prefPlayerClear();
				Preference.prefSystemClear();
				SceneRanking.setTrialClear(GameSystem.getFloor() - 1, Global.mDifficulty);
				MyGameThread.SCENE = 9;
				return S_RELEASE;
			}
			
			if(GameSystem.getFloor() < 4){
				MyGameThread.SCENE = 7;
				return S_RELEASE;
			}
			else{
				//クリア報酬
				mRSystem.rewardJob();
				SceneReward.setImageId(mRSystem.getRewardJob());
				// Saved progress is wiped after the reward, so no floor is left to resume.
				Preference.prefPlayerClear();
				Preference.prefSystemClear();
				MyGameThread.SCENE = 11;
				return S_RELEASE;
			}

		default:
			break;
		}
		
		return S_PROC;
	}

	/**
	 * 開始時の処理
	 */
	private int stateStart(){
		int ret = S_PROC;

		PlayerManager pMng = PlayerManager.getManager();

		//フィルタを徐々に薄くする
		mFilterAlpha -= 0.025f;
		if(mFilterAlpha < 0.0f){
			mFilterAlpha = 0.0f;
		}
		//先頭メンバーが所定の位置まで来たら状態を[STATE_EXPLORATION]にする
		if(pMng.getMember(0).getInfo().pos.y < 380.8f){
			mBg.changeScrollSpeed(0.5f);
			mBgSecond.changeScrollSpeed(0.5f);
			for(int i = 0;i < 4;i++){
				Player ply = pMng.getMember(i);
				//スピード設定
				ply.setSpeed(-0.5f);
				ply.setIsRegenerate(true);
				ply.setIsAutoFix(true);
				ply.setIsSelectable(true);
			}
			//フィルタ解除
			mIsFilter = false;
			mFilterAlpha = 0.0f;
			mState = STATE_EXPLORATION;
		}

		return ret;
	}

	/**
	 * 死んだとき出す
	 */
	private int stateGameOver(){
		int ret = S_PROC;
		if(!mIsDrawGameOver){
			//ゲームオーバーメッセージを表示
			PlayerManager pMng = PlayerManager.getManager();
			pMng.refreshStatus();
			PlayerManager.allDestroy();
			mIsDrawGameOver = true;
		} else {
			if(mGSystem.EndDemoPlay()){
				ret = S_RELEASE;
			} else {
				ret = mGOSystem.update();
			}
		}

		return ret;
	}
	
	/**
	 * Step 70 builds and shows the selector; 71 waits for yes (to 72) or no (to 73); 72 opens the
	 * market search and falls into 73, which sets scene 1 and releases.
	 */
	private int stateToMarket(){
		int ret = S_PROC;
		switch(mState){
		case STATE_TO_MARKET:{
			createSelector();
			mIsDrawSelector = true;
			mState++;
			break;
		}
		case STATE_TO_MARKET + 1:{
			mYesButton.update();
			mNoButton.update();
			
			if(mYesButton.checkAction()){
				//遷移
				mState++;
			}
			
			if(mNoButton.checkAction()){
				//やめる
				mState += 2;
			}
			
			break;
		}
		case STATE_TO_MARKET + 2:{
			MarketLink.access(MarketLink.SEARCH_PAY_APP_ID);
			mState++;
		}
		case STATE_TO_MARKET + 3:{
			MyGameThread.SCENE = 1;
			ret = S_RELEASE;
			break;
		}
		}
		
		return ret;
	}

	/**
	 * The boss track starts when a boss wave enters battle and fades over 300 once no enemies
	 * remain and the wave is clear; the pinch track works the same way on enemy count. Both use
	 * channel 1.
	 */
	private void updateSubBGM(){
		if(!mIsBossBattle){
			if(mGSystem.isBossBattle()){
				if(mGSystem.getWaveState() == GameSystem.WAVE_BATTLE){
					MyBGM.set(R.raw.bgm_11_boss_1, 1);
					MyBGM.reset(1);
					MyBGM.play(1);
					mIsBossBattle = true;
				}
			}
		}
		else{
			if(ActorTask.getEnemyArray().length <= 0){
				//ボスを倒してザコがいなくなったそうな
				if(mGSystem.getWaveState() == GameSystem.WAVE_CLEAR){
					MyBGM.fadeout(1, 300);
					mIsBossBattle = false;
				}
			}
		}

		//敵の数が一定以上ならピンチBGM
		if(!mIsCrisis){
			if(ActorTask.getEnemyArray().length >= CRISIS_BORDER){
				MyBGM.set(R.raw.bgm_09_pinch_1, 1);
				MyBGM.reset(1);
				MyBGM.play(1);
				mIsCrisis = true;
			}
		}
		else{
			if(ActorTask.getEnemyArray().length <= 0){
				MyBGM.fadeout(1, 300);
				mIsCrisis = false;
			}
		}
	}

	/**
	 * Resets player status, increments the floor and returns both state machines to their start
	 * values. Outside the tutorial it records the clear and the high score, then resets life to
	 * the difficulty's maximum, wave and score to 0, and saves players and system.
	 */
	private void stageClear(){
		PlayerManager pMng = PlayerManager.getManager();

		//プレイヤーパラメータ復帰
		pMng.resetStatus();
		pMng.setStartWait();
		
		//次フロアに移行
		mFloor += 1;
		mResultState = RESULT_INIT;
		mState = STATE_START;
		
		if(!Global.mIsTutorial){
			Preference.prefStageClearSave(Global.mDifficulty, GameSystem.getFloor(), true);
			mRSystem.saveHighScoreRanking();
		}


		GameSystem.setLife(GameSystem.LIFE_MAX[Global.mDifficulty]);
		GameSystem.setWave(0);
		GameSystem.setScore(0);
		GameSystem.setFloor(mFloor);

		pMng.resetStatus();
		//セーブ
		Preference.prefPlayerSave(pMng.getMember());
		Preference.prefSystemSave(
				GameSystem.getFloor(), 
				GameSystem.getWave(), 
				GameSystem.getScore(), 
				Global.mDifficulty, 
				GameSystem.getContinues(), 
				Global.mIsTutorial, 
				Global.mIsTrial);

		//フィルター解除
		mIsFilter = false;
		mIsDrawGameOver = false;
	}
	
	/**
	 * Yes sits at x 60 and No at x 170, each 90 wide, inside the 220-wide box drawn from x 50.
	 */
	private void createSelector(){
		mYesButton = new MyButton(60.0f, 260.0f, 90.0f, 42.5f, 0.4f,0.8f,0.6f,0.5f, mDtYes);
		mYesButton.setTextParam(new TextParameter("\ufffd\uff7dw\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d", 12, Color.BLACK, Paint.Style.FILL));
		mYesButton.setIsDraw(true);
		mNoButton = new MyButton(170.0f, 260.0f, 90.0f, 42.5f, 0.4f,0.8f,0.6f,0.5f, mDtNo);
		mNoButton.setTextParam(new TextParameter("\ufffd\uff7d\ufffd\uff7d\ufffd\uff7d", 14, Color.BLACK, Paint.Style.FILL));
		mNoButton.setIsDraw(true);
	}

	@Override
	public void onKeyDown(int keyCode){
		// Back toggles pause only in these three exact states, so it does nothing during result,
		// game over or the market steps.
		if(keyCode == KeyEvent.KEYCODE_BACK && (
				mState == STATE_EXPLORATION ||
				mState == STATE_FLOOR_CLEAR || 
				mState == STATE_START )){
			mPause.changeState();
		}

		if(keyCode == KeyEvent.KEYCODE_MENU){
			if(Global.ITO == Global.AppMode.DEV){
				PlayerManager pMng = PlayerManager.getManager();
				// Applies rateDamage(1.0f) to all four members.
				for(int i = 0;i < 4;i++){
					pMng.getMember(i).rateDamage(1.0f);
				}
			}
		}
	}
	
	@Override
	public void onPause(){
		if(!mPause.getIsPause() && (
				mState == STATE_EXPLORATION ||
				mState == STATE_FLOOR_CLEAR || 
				mState == STATE_START )){
			mPause.changeState();	
		}
	}
	
	@Override
	public void onResume(){
		
	}
	
	/**
	 * In DEV mode this clears the current wave at once.
	 */
	public void pushDebugButton(){
		if(Global.APP_MODE == Global.AppMode.DEV){
			mGSystem.waveClear();
		}
	}
}
