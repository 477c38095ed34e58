/*
 * Starts the game: it sets the shared activity reference, audio and dialog handlers, a
 * GLSurfaceView driven by MyRenderer and a MyGameThread that runs the scenes, then starts that
 * thread. Lifecycle callbacks pause and resume the scene, thread, GL view and music. Touches and
 * keys go to the scene under the game thread's lock. Static helpers let the game thread post ad
 * and name-dialog work to the UI thread through a Handler made in onCreate, so none may run before
 * onCreate.
 */
package jp.co.evsato.dot_ranger_free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;

import jp.co.evsato.dot_ranger_free.Audio.MyBGM;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Dialog.DialogUtil;

//起動アクティビティ
public class MainActivity extends Activity {
	//ランキング送信に使う端末の情報
	public static String IMSI;
	public static String AndroidID;
	public static String ISO_Country;

	//名前入力ダイアログの最大文字数
	private static final int NAME_LENGTH_MAX = 12;

	//UIスレッドへの受け渡し
	private static Handler sHandler;
	//広告
	private static View sAdView;

	//名前入力ダイアログ
	private static boolean sDialogEndSw = false;
	/**
	 * Overwritten only when the dialog's positive button is pressed.
	 */
	private static String sNameString = "";

	private GLSurfaceView mGLView;
	MyGameThread mGameThread;
	MyRenderer mRenderer;

	private LicenseChecker mChecker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//他のクラスの静的初期化が参照するので最初に
		Global.mainActivity = this;

		// Built on the main thread, so posts run on the UI thread.
		sHandler = new Handler();
		DialogUtil.initHandler(this);
		MySE.init(this);
		MyBGM.init(this);

		mGameThread = new MyGameThread();
		// The renderer gets the game thread so it can reach the current scene.
		mRenderer = new MyRenderer(this, mGameThread);
		mGLView = new GLSurfaceView(this);
		mGLView.setRenderer(mRenderer);
		setContentView(mGLView);

		//広告（admob.xml の AdView、最初は非表示）
		addContentView(getLayoutInflater().inflate(R.layout.admob, null), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Looked up after addContentView; the ad helpers use it.
		sAdView = findViewById(R.id.ad);

		//有料版のみライセンス確認
		if(!Global.mIsFreeVersion) {
			// mChecker stays null in the free version, hence the null check in onDestroy.
			mChecker = LicensingUtil.createLisenceChecker(this);
			mChecker.checkAccess(new LicenseCallback());
		}

		// Started last, once handlers, audio and views exist.
		mGameThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Locks the same monitor as the synchronized frame(), so the scene is not advanced or
		// swapped during this call.
		synchronized(mGameThread) {
			mGameThread.mScene.onPause();
		}
		mGameThread.setPause(true);
		mGLView.onPause();
		MyBGM.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		synchronized(mGameThread) {
			mGameThread.mScene.onResume();
		}
		mGameThread.setPause(false);
		MyBGM.resume();
	}

	@Override
	protected void onDestroy() {
		// quit() only clears the loop flag; the thread ends after its current frame and sleep and
		// is not joined.
		mGameThread.quit();
		if(mChecker != null) {
			mChecker.onDestroy();
		}
		MyBGM.clear();
		MySE.release();
		super.onDestroy();
	}

	//タッチを 320x480 の座標にしてシーンへ
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Scales each axis to the 320x480 space; on a 640-wide view, x 320 becomes 160.
		float x = event.getX() * 320.0f / mGLView.getWidth();
		float y = event.getY() * 480.0f / mGLView.getHeight();
		synchronized(mGameThread) {
			mGameThread.mScene.touched(event, x, y);
			mRenderer.touched(event, x, y);
		}
		return true;
	}

	//キーはシーンへ。BACK と MENU はここで消費する
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		synchronized(mGameThread) {
			// The scene sees every key, BACK and MENU included, before they are consumed below.
			mGameThread.mScene.onKeyDown(keyCode);
		}
		if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public int getDeviceHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	//================================
	//  広告（ゲームスレッドから呼ばれる）
	//================================
	public static void setAdVisibility(final boolean visible) {
		sHandler.post(new Runnable() {
			public void run() {
				sAdView.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		});
	}

	//y は 480 の高さでの上端
	public static void setAdPos(final int y) {
		sHandler.post(new Runnable() {
			public void run() {
				// y is in the 480-high space and scales by display height; y 240 on a 1920-pixel
				// display gives 960.
				sAdView.setY(y * Global.mainActivity.getDeviceHeight() / 480.0f);
			}
		});
	}

	//================================
	//  端末の ID
	//================================
	public boolean checkAllID() {
		// IMSI stays null without the phone-state permission, so this fails then.
		return IMSI != null && AndroidID != null && ISO_Country != null;
	}

	public void getAllID() {
		AndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		try {
			IMSI = tm.getSubscriberId();
		} catch(SecurityException e) {
			//READ_PHONE_STATE が無い端末では取れない
			IMSI = null;
		}
		ISO_Country = tm.getSimCountryIso();
	}

	//================================
	//  名前入力ダイアログ（ランキングのスコア送信）
	//================================
	public static void setAlertDialog() {
		//前回の入力済みを残さない
		sDialogEndSw = false;
		// The flag is reset before posting, so a caller polling getDialogEndSw at once cannot see
		// an earlier true.
		sHandler.post(new Runnable() {
			public void run() {
				Global.mainActivity.createNameDialog().show();
			}
		});
	}

	public static boolean getDialogEndSw() {
		return sDialogEndSw;
	}

	public static String getNameString() {
		return sNameString;
	}

	private AlertDialog createNameDialog() {
		String[] str = getResources().getStringArray(R.array.rankingTransmitDialog);
		final EditText edit = new EditText(this);
		edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		// Caps the name at NAME_LENGTH_MAX characters.
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(NAME_LENGTH_MAX) });

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The string array is indexed by DialogUtil's constants.
		builder.setTitle(str[DialogUtil.ID_STR_TITLE]);
		builder.setMessage(str[DialogUtil.ID_STR_MESSAGE]);
		builder.setView(edit);
		builder.setPositiveButton(str[DialogUtil.ID_STR_POSITIVE], new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Only this button sets the flag; closing the dialog any other way leaves it
				// false.
				sNameString = edit.getText().toString();
				sDialogEndSw = true;
			}
		});
		return builder.create();
	}

	//================================
	//  ライセンス確認（有料版）
	//================================
	private class LicenseCallback implements LicenseCheckerCallback {
		public void allow() {
			LicensingUtil.createLicensingCache(MainActivity.this);
		}

		public void dontAllow() {
			// Posted with runOnUiThread so the dialog shows on the UI thread whatever thread calls
			// back.
			runOnUiThread(new Runnable() {
				public void run() {
					LicensingUtil.createAlertDialog(MainActivity.this).show();
				}
			});
		}
	}
}
