/*
 * Shows a spinner progress dialog that cannot be cancelled, driven by messages. The Handler from
 * createHandler reads an event type from the message bundle and creates, keeps or dismisses the
 * dialog. isOpen reports the open state one call late, so it still returns true once after the
 * dialog closes.
 */
package jp.co.evsato.dot_ranger_free.Dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import jp.co.evsato.dot_ranger_free.R;

public class AsyncProcessingDialog {

	private static final String			TAG	= AsyncProcessingDialog.class.getSimpleName();
	
	
	private static boolean	isExist		= false;
	private static boolean	isExistPre	= false;
	private static ProgressDialog	mDialog	= null;


	protected static final Handler createHandler(final Context c){
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				// A message without the key yields EVENT_TYPE_NULL and does nothing.
				int type = msg.getData().getInt(DialogUtil.KEY_EVENT_TYPE, DialogUtil.EVENT_TYPE_NULL);
				
				switch(type){
				case DialogUtil.EVENT_TYPE_NULL:		// 何もしない
					break;
					
				case DialogUtil.EVENT_TYPE_CREATE_DIALOG:
					mDialog = AsyncProcessingDialog.createDialog(c);
					break;

				case DialogUtil.EVENT_TYPE_UPDATE_DIALOG:		// 処理中は毎フレーム届く。表示はそのまま
					break;

				case DialogUtil.EVENT_TYPE_CLOSE_DIALOG:
					if(mDialog != null){
						mDialog.dismiss();
						mDialog = null;
					}
					// The flag is cleared even if no dialog was shown.
					AsyncProcessingDialog.closeDialog();
					break;

				default:
					Log.w(TAG, "Unregistered event");
				}

			}
		};
		return handler;
	}

	
	private static final ProgressDialog createDialog(Context context){
		// The array is indexed by the DialogUtil ID constants, so it must hold those entries.
		String[] str = context.getResources().getStringArray(R.array.asyncProcessingDialog);

		ProgressDialog dialog = new ProgressDialog(context);
		
		// 各ダイアログパラメータの設定
		dialog.setTitle(				str[DialogUtil.ID_STR_TITLE]);				// タイトルの設定
		dialog.setMessage(				str[DialogUtil.ID_STR_MESSAGE]);			// メッセージの設定
		dialog.setProgressStyle(		ProgressDialog.STYLE_SPINNER);
		dialog.setCancelable(			false);										// 処理が終わるまで閉じない

		// ダイアログの表示
		dialog.show();				// ダイアログ表示
		
		isExist		= true;
		isExistPre	= false;
		
		return dialog;
	}

	
	private static final void closeDialog(){
		isExist = false;
	}

	
	public static final boolean isOpen(){
		// Trace: while open, calls return true and isExistPre becomes true; after close, the next
		// call still returns true and sets isExistPre to false; the one after returns false.
		boolean result = (isExist || isExistPre);
		isExistPre = isExist;
		return result;
	}
	

}
