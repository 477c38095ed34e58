/*
 * Asks the player for a name and, on the positive button, posts a ranking entry to a server in the
 * background. The Handler unpacks a RankingData from the create message and builds the dialog,
 * keeping the data and the name field in static fields for the click listener. The listener
 * encodes the data as a form query string and starts a MyNetworkThread. isComplete, getResponse
 * and getGetDataFlag then read that thread's result, while isOpen, isClosed and getInput track the
 * dialog as the other dialogs do.
 */
package jp.co.evsato.dot_ranger_free.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.widget.EditText;

import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Network.MyNetworkThread;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.RankingData;

public class RankingTransmitDialog {

	private static final String			TAG	= RankingTransmitDialog.class.getSimpleName();
	private final RankingTransmitDialog	self	= this;
	
	protected static final DialogInterface.OnClickListener defaultPositiveListener = new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int which) {
			if(mInput == DialogUtil.ID_INPUT_NONE){
				// 入力されたプレイヤー名を取得
				SpannableStringBuilder sp = (SpannableStringBuilder) mEditText.getText();
				 // The EditText from the last createDialog holds the name, which the length filter
				 // keeps to at most 12 characters.
				 mData.name = sp.toString();

				// データをシリアライズ
				Uri.Builder builder = new Uri.Builder();
				builder.appendQueryParameter("id"		, mData.id					);	 
				builder.appendQueryParameter("android_id"	, mData.android_id			);	 
				builder.appendQueryParameter("name"		, mData.name				);	 
				builder.appendQueryParameter("score"		, Integer.toString(mData.score	));	 
				builder.appendQueryParameter("kokki"		, Integer.toString(mData.kokki	));	 
				// Stage and difficulty are sent one higher than stored; for example, stage 0 goes
				// out as 1.
				builder.appendQueryParameter("stage"		, Integer.toString(mData.stage + 1)	);	 
				builder.appendQueryParameter("difficulty"	, Integer.toString(mData.difficulty + 1));	 
				builder.appendQueryParameter("first"		, Integer.toString(mData.first	));	 
				builder.appendQueryParameter("second"		, Integer.toString(mData.second	));	 
				builder.appendQueryParameter("third"		, Integer.toString(mData.third	));	 
				builder.appendQueryParameter("fourth"		, Integer.toString(mData.fourth	));	 

				// 先頭の"?"を除いたクエリ文字列
				String wText = builder.build().toString().substring(1);
				// The device identifiers go to the server only, never to the log.
				Log.d(TAG, "scoreTransmission: score is : " + mData.score);

				// スコアを送信
				mThread = new MyNetworkThread(MyNetworkThread.HttpMethod.post);
				// The body is the built Uri without its first character: with no scheme, authority
				// or path set, the Uri is just "?id=...&fourth=...", so dropping the "?" leaves
				// "id=...&fourth=...".
				mThread.execute(	"http://"	+
							Global.getIPAddress()	+
							"/users.json",
						wText);
				// Marked positive and closed as soon as the request starts; whether it succeeded
				// is only known later through isComplete and getResponse.
				mInput = DialogUtil.ID_INPUT_POSITIVE;
				RankingTransmitDialog.closeDialog();
			}else{
				// なにもしない
			}
	    }};
	    
	    
	private static boolean	isExist		= false;
	private static boolean	isExistPre	= false;
	private static int		mInput		= DialogUtil.ID_INPUT_NONE;
	private static EditText	mEditText	= null;			// ここにプレイヤー名を入力
	private static MyNetworkThread	mThread	= null;
	private static RankingData mData	= null;


	protected static final Handler createHandler(final Context c){
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				int type = msg.getData().getInt(DialogUtil.KEY_EVENT_TYPE, DialogUtil.EVENT_TYPE_NULL);
				
				switch(type){
				case DialogUtil.EVENT_TYPE_NULL:		// 何もしない
					break;
					
				case DialogUtil.EVENT_TYPE_CREATE_DIALOG:		// createDialog
					try{
						// If the param is not a RankingData, the cast throws ClassCastException;
						// the catch then logs both class names and no dialog is shown.
						DialogMessageObject dmo = (DialogMessageObject)msg.getData().getSerializable(DialogUtil.KEY_PARAM);
						RankingData data = (RankingData) dmo.getParam();
						createDialog(c, data);
					}catch(ClassCastException e){
						DialogMessageObject dmo = (DialogMessageObject)msg.getData().getSerializable(DialogUtil.KEY_PARAM);
						Log.e(TAG, "DMO   : " + dmo.getClass().getSimpleName());
						Log.e(TAG, "param : " + dmo.getParam().getClass().getSimpleName());
					}
						
					break;
					

				default:
					Log.w(TAG, "Unregistered event");
				}

			}
		};
		return handler;
	}

	
	private static final AlertDialog createDialog(Context context, RankingData data){
		String[] str = context.getResources().getStringArray(R.array.rankingTransmitDialog);

		InputFilter[] filters = new InputFilter[1];
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder.setTitle(				str[DialogUtil.ID_STR_TITLE]);				// タイトルの設定
		alertDialogBuilder.setMessage(				str[DialogUtil.ID_STR_MESSAGE]);			// メッセージの設定
		alertDialogBuilder.setCancelable(			false);										// 戻るボタンでダイアログを閉じるか否かを設定
		mEditText	= new EditText(context);
		int inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
		filters[0]	= new	InputFilter.LengthFilter(12);
		mEditText.setInputType(inputType);
		mEditText.setFilters(filters);
		alertDialogBuilder.setView(mEditText);
		alertDialogBuilder.setPositiveButton(		str[DialogUtil.ID_STR_POSITIVE], defaultPositiveListener);
		
		AlertDialog dialog = alertDialogBuilder.create();	// ダイアログ作成

		dialog.show();				// ダイアログ表示
		isExist		= true;
		isExistPre	= false;
		mInput		= DialogUtil.ID_INPUT_NONE;
		// mData is set in the same handler call as show, so it is in place before any click on
		// this dialog is handled on that thread.
		mData		= data;
		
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
	

	public static final boolean isClosed(){
		boolean result = !isExist && isExistPre;
		isExistPre = isExist;
		return result;
	}
	
	
	public static final int getInput(){
		Log.d(TAG, "input: " + mInput);
		return mInput;
	}
	
	
	/**
	 * These three read the thread from the last positive click. Before any send they return false,
	 * "NULL" and false, and opening a new dialog does not clear the previous thread's result.
	 */
	public static final boolean isComplete(){
		return (mThread == null) ? false : mThread.isComplete();
	}
	
	
	public static final String getResponse(){
		return (mThread == null) ? "NULL" : mThread.getResponse();
	}
	
	
	public static final boolean getGetDataFlag(){
		return (mThread == null) ? false : (mThread.getGetDataFlag() != 0);
	}
	

}
