/*
 * Shows a cancelable confirm dialog whose positive button restarts progress. That button plays a
 * sound, resets wave, score, continues, difficulty and player status, and saves all of it through
 * Preference. The Handler from createHandler builds the dialog when it gets a create event, and
 * the button and cancel listeners record one choice in mInput and mark the dialog closed. Polling
 * code reads isOpen, isClosed and getInput, which share static state, so only one dialog of this
 * kind is tracked at a time.
 */
package jp.co.evsato.dot_ranger_free.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Preference;
import jp.co.evsato.dot_ranger_free.R;

public class ExitAlertDialog {

	private static final String		TAG	= ExitAlertDialog.class.getSimpleName();
	private final ExitAlertDialog	self	= this;
	
	
	protected static final DialogInterface.OnClickListener defaultPositiveListener = new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int which) {
			// Guarded so only the first choice after createDialog counts; later clicks or cancels
			// leave mInput and the saved data untouched.
			if(mInput == DialogUtil.ID_INPUT_NONE){
				// SE再生
				MySE.play(R.raw.se_00);

				// パラメータをリセット
				GameSystem.setWave(0);
				GameSystem.setScore(0);
				GameSystem.setContinues(3);
				
				// セーブデータをリセット
				Preference.prefContinuesSave(3);
				Global.mIsTutorial = false;
				Player.setDifficulty();
				PlayerManager.updateRange();
				PlayerManager pMng = PlayerManager.getManager();
				pMng.resetStatus();
				Preference.prefPlayerSave(pMng.getMember());
				// Saves the floor as it stands, with wave and score 0, continues 3 and the current
				// difficulty, tutorial and trial flags.
				Preference.prefSystemSave(
						GameSystem.getFloor(),
						0,
						0,
						Global.mDifficulty,
						3,
						Global.mIsTutorial,
						Global.mIsTrial);

				mInput = DialogUtil.ID_INPUT_POSITIVE;
				ExitAlertDialog.closeDialog();
			}else{
				// なにもしない
			}
	    }};

	// 押下時の音追加
	protected static final DialogInterface.OnClickListener defaultNegativeListener = new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int which) {
			if(mInput == DialogUtil.ID_INPUT_NONE){
				// SE再生
				MySE.play(R.raw.se_01);

				mInput = DialogUtil.ID_INPUT_NEGATIVE;
				ExitAlertDialog.closeDialog();
			}else{
				// なにもしない
			}
	    }};

	// 押下時の音追加
	protected static final DialogInterface.OnClickListener defaultNeutralListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			if(mInput == DialogUtil.ID_INPUT_NONE){
				// SE再生
				MySE.play(R.raw.se_00);

				mInput = DialogUtil.ID_INPUT_NEUTRAL;
				ExitAlertDialog.closeDialog();
			}else{
				// なにもしない
			}
	    }};

	// 押下時の音追加
	protected static final DialogInterface.OnCancelListener defaultCancelListener = new DialogInterface.OnCancelListener() {
		public void onCancel(DialogInterface arg) {
			if(mInput == DialogUtil.ID_INPUT_NONE){
				// SE再生
				MySE.play(R.raw.se_01);

				// A back-button cancel is reported as neutral, the same as the neutral button, but
				// with the negative button's sound.
				mInput = DialogUtil.ID_INPUT_NEUTRAL;
				ExitAlertDialog.closeDialog();
			}else{
				// なにもしない
			}
	    }};
	    
	    
	/**
	 * isExist is true from createDialog until a choice is made; isExistPre holds the value seen at
	 * the last isOpen or isClosed call, which lets those two report the closing edge.
	 */
	private static boolean	isExist		= false;
	private static boolean	isExistPre	= false;
	private static int		mInput		= DialogUtil.ID_INPUT_NONE;


	protected static final Handler createHandler(final Context c){
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				int type = msg.getData().getInt(DialogUtil.KEY_EVENT_TYPE, DialogUtil.EVENT_TYPE_NULL);
				
				switch(type){
				case DialogUtil.EVENT_TYPE_NULL:		// 何もしない
					break;
					
				case DialogUtil.EVENT_TYPE_CREATE_DIALOG:
					ExitAlertDialog.createDialog(c);
					break;

				default:
					Log.w(TAG, "Unregistered event");
				}

			}
		};
		return handler;
	}

	
	private static final AlertDialog createDialog(Context context){
		String[] str = context.getResources().getStringArray(R.array.exitAlertDialog);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		
		// 各ダイアログパラメータの設定
		alertDialogBuilder.setTitle(				str[DialogUtil.ID_STR_TITLE]);				// タイトルの設定
		alertDialogBuilder.setMessage(				str[DialogUtil.ID_STR_MESSAGE]);			// メッセージの設定
		alertDialogBuilder.setCancelable(			true);										// 戻るボタンでダイアログを閉じるか否かを設定
		alertDialogBuilder.setPositiveButton(		str[DialogUtil.ID_STR_POSITIVE], defaultPositiveListener);
		alertDialogBuilder.setNegativeButton(		str[DialogUtil.ID_STR_NEGATIVE], defaultNegativeListener);
		alertDialogBuilder.setNeutralButton(		str[DialogUtil.ID_STR_NEUTRAL], defaultNeutralListener);
		alertDialogBuilder.setOnCancelListener(defaultCancelListener);
		
		// ダイアログの生成
		AlertDialog dialog = alertDialogBuilder.create();	// ダイアログ作成

		// ダイアログの表示
		dialog.show();				// ダイアログ表示
		
		// Resetting here, after show, re-arms the listeners for a fresh choice and makes the next
		// isOpen report true.
		isExist		= true;
		isExistPre	= false;
		mInput		= DialogUtil.ID_INPUT_NONE;
		
		return dialog;
	}

	
	private static final void closeDialog(){
		isExist = false;
	}

	
	/**
	 * Stays true for one more call after closing. Because it also updates isExistPre, calling it
	 * after a close consumes the edge that isClosed would otherwise report.
	 */
	public static final boolean isOpen(){
		boolean result = (isExist || isExistPre);
		isExistPre = isExist;
		return result;
	}
	

	/**
	 * True exactly once per close: with isExist false and isExistPre true it returns true and sets
	 * isExistPre false, so the next call returns false.
	 */
	public static final boolean isClosed(){
		boolean result = !isExist && isExistPre;
		isExistPre = isExist;
		return result;
	}
	
	
	public static final int getInput(){
		Log.d(TAG, "input: " + mInput);
		return mInput;
	}
	

}
