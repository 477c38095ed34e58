/*
 * Holds static state used across the app: the running activity, the GL handle and screen offsets,
 * mode, difficulty and tutorial flags, an ad timer and one shared Random. Its helpers draw random
 * integers, vibrate through the activity and read the ranking server address.
 */
package jp.co.evsato.dot_ranger_free;

import android.content.Context;
import android.os.Vibrator;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

//アプリ全体で共有する値
public class Global {
	//動作モード（DEV でデバッグ表示）
	public enum AppMode {
		DEV,
		RELEASE
	}

	public static AppMode APP_MODE = AppMode.RELEASE;
	public static AppMode ITO = AppMode.RELEASE;
	public static AppMode YAMAKI = AppMode.RELEASE;

	//起動中のアクティビティ
	public static MainActivity mainActivity;

	//GL（MyRenderer が設定）
	public static GL10 gl;
	public static int mOffsetX = 0;
	public static int mOffsetY = 0;

	//無料版
	public static boolean mIsFreeVersion = true;

	//難易度 0..2
	public static int mDifficulty = 0;
	public static boolean mIsTutorial = false;
	//ランキングからの挑戦
	public static boolean mIsTrial = false;

	public static boolean mIsVibrate = true;

	//広告表示タイマー（フレーム）
	public static int mAdShowTimer = 0;
	public static boolean mIsEnableAdTimer = true;

	public static Random rand = new Random();

	//振動の長さ（ms）
	private static final long VIBRATE_TIME = 100;

	/**
	 * Random int from min to max, both included.
	 */
	public static int getRandom(int min, int max) {
		// nextInt(n) gives 0..n-1, so n = max - min + 1 makes max reachable; getRandom(2, 4)
		// yields 2 plus 0, 1 or 2. max below min makes nextInt throw.
		return min + rand.nextInt(max - min + 1);
	}

	public static void vibrate() {
		if(!mIsVibrate) {
			return;
		}
		// Needs mainActivity set, which MainActivity.onCreate does first.
		Vibrator v = (Vibrator)mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(VIBRATE_TIME);
	}

	//ランキングサーバー（host:port）
	public static String getIPAddress() {
		// The system property ranking.address wins; otherwise the loopback default is returned.
		return System.getProperty("ranking.address", "127.0.0.1:8080");
	}
}
