/*
 * Shows a non-cancelable message dialog with a single positive button, built from the
 * normalMessageDialog_TransmitError strings when its Handler gets a create event. The click
 * listener records the choice and marks the dialog closed. isOpen, isClosed and getInput report
 * that state with the same edge-tracking flags as the exit dialog.
 */
package jp.co.evsato.dot_ranger_free.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.RankingData;

public class NormalMessageDialog {

	private static final String			TAG	= NormalMessageDialog.class.getSimpleName();
	private final NormalMessageDialog	self	= this;
	
	protected static final DialogInterface.OnClickListener defaultPositiveListener = new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int which) {
			// Only the first click after createDialog is recorded.
			if(mInput == DialogUtil.ID_INPUT_NONE){
				mInput = DialogUtil.ID_INPUT_POSITIVE;
				NormalMessageDialog.closeDialog();
			}else{
				// なにもしない
			}
	    }};
	    
	    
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
					
				case DialogUtil.EVENT_TYPE_CREATE_DIALOG:		// createDialog
					createDialog(c, null);
						
					break;
					

				default:
					Log.w(TAG, "Unregistered event");
				}

			}
		};
		return handler;
	}

	
	private static final AlertDialog createDialog(Context context, RankingData data){
		String[] str = context.getResources().getStringArray(R.array.normalMessageDialog_TransmitError);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder.setTitle(				str[DialogUtil.ID_STR_TITLE]);				// タイトルの設定
		alertDialogBuilder.setMessage(				str[DialogUtil.ID_STR_MESSAGE]);			// メッセージの設定
		// The back button does not close it, so the positive button is the only path that marks it
		// closed.
		alertDialogBuilder.setCancelable(			false);										// 戻るボタンでダイアログを閉じるか否かを設定
		alertDialogBuilder.setPositiveButton(		str[DialogUtil.ID_STR_POSITIVE], defaultPositiveListener);
		
		AlertDialog dialog = alertDialogBuilder.create();	// ダイアログ作成

		dialog.show();				// ダイアログ表示
		// Set after show so the next isOpen reports true and a fresh click is accepted.
		isExist		= true;
		isExistPre	= false;
		mInput		= DialogUtil.ID_INPUT_NONE;
		
		return dialog;
	}

	
	private static final void closeDialog(){
		isExist = false;
	}

	
	public static final boolean isOpen(){
		boolean result = (isExist || isExistPre);
		isExistPre = isExist;
		return result;
	}
	

	/**
	 * Returns true once per close; calling isOpen first after a close uses up that edge, since
	 * both update isExistPre.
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
