/*
 * Routes requests to show dialogs through one Android Handler per dialog kind, so code off the UI
 * thread can ask for a dialog by posting a message. initHandler builds the four handlers from each
 * dialog class, and getHandler picks one by dialog id. createMessage packs an event type and a
 * parameter into the Bundle that those handlers read back under the two keys below.
 */
package jp.co.evsato.dot_ranger_free.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public final class DialogUtil {

	private static final String	TAG	= DialogUtil.class.getSimpleName();
	private final DialogUtil	self	= this;

	public static final int ID_EXIT_ALERT		= 0;
	public static final int ID_ASYNC_PROCESSING	= 1;
	public static final int ID_RANKING_TRANSMIT	= 2;
	public static final int ID_NORMAL_MESSAGE	= 3;
	public static final int ID_INPUT_NONE		= 0;
	public static final int ID_INPUT_POSITIVE	= 1;
	public static final int ID_INPUT_NEUTRAL	= 2;
	public static final int ID_INPUT_NEGATIVE	= 3;
	/**
	 * Indexes into each dialog's string-array resource: title, message, then the positive, neutral
	 * and negative button labels.
	 */
	public static final int ID_STR_TITLE		= 0;
	public static final int ID_STR_MESSAGE		= 1;
	public static final int ID_STR_POSITIVE		= 2;
	public static final int ID_STR_NEUTRAL		= 3;
	public static final int ID_STR_NEGATIVE		= 4;
	
	public static final int EVENT_TYPE_NULL				= 0;
	public static final int EVENT_TYPE_CREATE_DIALOG	= 1;
	public static final int EVENT_TYPE_UPDATE_DIALOG	= 2;
	public static final int EVENT_TYPE_CLOSE_DIALOG		= 3;

	public static final String KEY_EVENT_TYPE	= "KeyDialogUtilEventType";

	public static final String KEY_PARAM		= "KeyDialogUtilParam";
	
	
	private static Handler 
		sExitAlertHandler,
		sAsyncProcessingHandler,
		sRankingTransmitHandler,
		sNormalMessageHandler;
	


	private DialogUtil(){}


	/**
	 * Must run before getHandler returns anything; each Handler binds to the Looper of the calling
	 * thread, which is where its dialogs are later built and shown.
	 */
	public static void initHandler(Context c){
		sExitAlertHandler		= ExitAlertDialog.createHandler(c);
		sAsyncProcessingHandler	= AsyncProcessingDialog.createHandler(c);
		sRankingTransmitHandler	= RankingTransmitDialog.createHandler(c);
		sNormalMessageHandler	= NormalMessageDialog.createHandler(c);
	}


	/**
	 * Returns null for an id outside 0 to 3, or when initHandler has not run yet.
	 */
	public static Handler getHandler(int dialogid) {
		Handler handler = null;

		switch (dialogid) {
		case ID_EXIT_ALERT:
			handler = sExitAlertHandler;
			break;
		case ID_ASYNC_PROCESSING:
			handler = sAsyncProcessingHandler;
			break;
		case ID_RANKING_TRANSMIT:
			handler = sRankingTransmitHandler;
			break;
		case ID_NORMAL_MESSAGE:
			handler = sNormalMessageHandler;
			break;
		}

		return handler;
	}
	
	
	public static Message createMessage(int eventtype, Object param){
		Message m = new Message();
		Bundle b = new Bundle();
		DialogMessageObject DMO = new DialogMessageObject();
		DMO.setParam(param);
		
		b.putInt(KEY_EVENT_TYPE, eventtype);
		b.putSerializable(KEY_PARAM, DMO);
		
		m.setData(b);
		return m;
	}

}
