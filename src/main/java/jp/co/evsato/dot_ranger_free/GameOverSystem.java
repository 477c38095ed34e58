/*
 * Runs the game-over screen. It draws a background at alpha 0.8, a banner and two buttons, and
 * turns button presses into scene changes. touched passes events to both buttons, and update then
 * reads their state. While the player stays on this screen, update returns S_PROC. It returns
 * S_RELEASE after setting a new scene: either after a retry, which spends a continue, or after an
 * answer from the exit dialog opened by the end button.
 */
package jp.co.evsato.dot_ranger_free;

import android.os.Handler;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Dialog.DialogUtil;
import jp.co.evsato.dot_ranger_free.Dialog.ExitAlertDialog;
import jp.co.evsato.dot_ranger_free.Player.Player;

public class GameOverSystem {
	/**
	 * The background takes the 320x480 corner of a 512x512 texture, so the texture extent is 0.625
	 * by 0.9375.
	 */
	private final float BG_IMAGE_X = 0,BG_IMAGE_Y = 0,BG_IMAGE_W = 320,BG_IMAGE_H = 480,
			BG_TEX_U = 0,BG_TEX_V = 0,
			BG_FILE_W = 512,BG_FILE_H = 512,
			BG_TEX_W = BG_IMAGE_W/BG_FILE_W,BG_TEX_H = BG_IMAGE_H/BG_FILE_H,
			BG_POS_X = 0,BG_POS_Y = 0;

	private final float GAMEOVER_IMAGE_X = 0,GAMEOVER_IMAGE_Y = 0,
			GAMEOVER_IMAGE_W = 288,GAMEOVER_IMAGE_H = 56,
			GAMEOVER_TEX_U = 0,GAMEOVER_TEX_V = 0,
			OBJ_FILE_W = 512,OBJ_FILE_H = 512,
			GAMEOVER_TEX_W = GAMEOVER_IMAGE_W/OBJ_FILE_W,GAMEOVER_TEX_H = GAMEOVER_IMAGE_H/OBJ_FILE_H,
			GAMEOVER_POS_X = 16,GAMEOVER_POS_Y = 123;
	
	/**
	 * Rates place the continues number inside the retry button. At scale 1 (272x64 button, 16x24
	 * number), the offsets are (272-16)*89/136 ≈ 167.5 and (64-24)/4 = 10.
	 */
	private final float REST_NUM_POS_X = 170,REST_NUM_POS_Y = 4,
			REST_NUM_RATE_X = 89f/136f,REST_NUM_RATE_Y = 1f/4f;
	
	private final float RETRY_IMAGE_X = 0,RETRY_IMAGE_Y = 56,
			RETRY_IMAGE_W = 272,RETRY_IMAGE_H = 64,
			RETRY_TEX_U = 0,RETRY_TEX_V = RETRY_IMAGE_Y/OBJ_FILE_H,
			RETRY_TEX_W = RETRY_IMAGE_W/OBJ_FILE_W,RETRY_TEX_H = RETRY_IMAGE_H/OBJ_FILE_H,
			RETRY_POS_X = 32,RETRY_POS_Y = 195;
	
	private final float END_IMAGE_X = 0,END_IMAGE_Y = 248,
			END_IMAGE_W = 272,END_IMAGE_H = 64,
			END_TEX_U = 0,END_TEX_V = END_IMAGE_Y/OBJ_FILE_H,
			END_TEX_W = END_IMAGE_W/OBJ_FILE_W,END_TEX_H = END_IMAGE_H/OBJ_FILE_H,
			END_POS_X = 32,END_POS_Y = 268;
	
	


	private float mNumX,mNumY,mNumW,mNumH;
	/**
	 * A snapshot taken once at construction gates retry, while the saved count is reread from
	 * GameSystem when retry fires.
	 */
	private int mContinues;
	private MyButton mRetryBtn,mEndBtn;
	
	
	public GameOverSystem(){
		mContinues = GameSystem.getContinues();
		createButton();
		{
			// Starting values; the first update replaces them with positions derived from the
			// retry button's scaled size.
			mNumX = RETRY_POS_X + REST_NUM_POS_X;
			mNumY = RETRY_POS_Y + REST_NUM_POS_Y;
			mNumW = (16f);
			mNumH = (24f);
		}
	}
	
	public void draw(GL10 gl,int[] textures){
		
		{
			GraphicUtil.drawTexture(gl,BG_POS_X,BG_POS_Y,BG_IMAGE_W,BG_IMAGE_H,
					textures[T.PauseMenu.BG],BG_TEX_U,BG_TEX_V,BG_TEX_W,BG_TEX_H,1,1,1,0.8f);
		}
		{
			GraphicUtil.drawTexture(gl,GAMEOVER_POS_X,GAMEOVER_POS_Y,GAMEOVER_IMAGE_W,GAMEOVER_IMAGE_H,
					textures[T.GameOver.OBJ],
					GAMEOVER_TEX_U,GAMEOVER_TEX_V,GAMEOVER_TEX_W,GAMEOVER_TEX_H,1,1,1,1);
		}
		mRetryBtn.draw(gl, textures);
		mEndBtn.draw(gl, textures);
	}
	
	public int update(){
		//シーンを切り替えた時の戻り値
		int ret = Scene.S_RELEASE;
		//ボタンの描画情報
		mRetryBtn.update();
		mEndBtn.update();
		
		//ExitAlert用
		if(ExitAlertDialog.isOpen()){
			
			// Both dialog answers, positive and neutral, lead to scene 1.
			switch(ExitAlertDialog.getInput()){
			case DialogUtil.ID_INPUT_POSITIVE:
				MyGameThread.SCENE = 1;
				return ret;
			case DialogUtil.ID_INPUT_NEUTRAL:
				MyGameThread.SCENE = 1;
				return ret;
			default:;
			}
		}else{
			// Retry is ignored when no continues remain at construction, so only the end button
			// can act then.
			if(mRetryBtn.checkAction() && mContinues > 0){
				MySE.play(R.raw.se_00);
					// Retry, while a continue is left, raises the mask difficulty, reapplies the
					// player difficulty, and spends one continue. It saves that count before
					// switching to scene 7 with PREV_SCENE 1.
					GameSystem.addMaskDifficulty(1);
					Player.setDifficulty();
					int continues = GameSystem.getContinues() - 1;
					GameSystem.setContinues(continues);
					Preference.prefContinuesSave(continues);
					MyGameThread.SCENE = 7;
					MyGameThread.PREV_SCENE = 1;
					return ret;
					
			}else if(mEndBtn.checkAction()){
				MySE.play(R.raw.se_00);
				
				// The end button does not leave directly. It asks the dialog handler to open the
				// exit alert, and a later update reads the answer while ExitAlertDialog.isOpen is
				// true.
				Handler handler = DialogUtil.getHandler(DialogUtil.ID_EXIT_ALERT);
				handler.sendMessage(DialogUtil.createMessage(DialogUtil.EVENT_TYPE_CREATE_DIALOG, null));
			}
		}
		
		{
			// Number size follows the button's scale, so a button drawn at scale 1.1 gives a
			// 17.6x26.4 number.
			mNumW =(16f)*mRetryBtn.getScaleX();
			mNumH = (24f)*mRetryBtn.getScaleY();
			mNumX = mRetryBtn.getDrawX() + (mRetryBtn.getDrawWidth() - mNumW) *REST_NUM_RATE_X;
			mNumY = mRetryBtn.getDrawY() + (mRetryBtn.getDrawHeight() - mNumH)*REST_NUM_RATE_Y;
		}
		
		return Scene.S_PROC;
	}
	
	public void touched(MotionEvent event,float x,float y){
		mRetryBtn.touched(event, x, y);
		mEndBtn.touched(event, x, y);
	}
	
	/**
	 * Each button gets three V offsets stepping by 64/512 = 0.125, which selects three frames
	 * stacked vertically in the texture. For retry these are 56/512, 120/512 and 184/512, and U
	 * stays 0 for all three.
	 */
	public void createButton(){
		//Retry
		mRetryBtn = new MyButton(RETRY_POS_X, RETRY_POS_Y, RETRY_IMAGE_W, RETRY_IMAGE_H,
				T.GameOver.OBJ, new float[]{0,0,0}, new float[]{RETRY_TEX_V,RETRY_TEX_V+64/OBJ_FILE_H,RETRY_TEX_V+128f/OBJ_FILE_H},
				RETRY_TEX_W, RETRY_TEX_H, 1, 1, 1,1);
		mRetryBtn.setIsDraw(true);
		
		//End
		mEndBtn = new MyButton(END_POS_X, END_POS_Y, END_IMAGE_W, END_IMAGE_H,
				T.GameOver.OBJ, new float[]{0,0,0}, new float[]{END_TEX_V,END_TEX_V+64/OBJ_FILE_H,END_TEX_V+128f/OBJ_FILE_H},
				END_TEX_W, END_TEX_H, 1, 1, 1,1);
		mEndBtn.setIsDraw(true);
	}
}
