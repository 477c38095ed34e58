/*
 * Runs a timed notice screen. proc steps mMode through three phases (fade-in, hold, fade-out)
 * whose lengths come from sFrames, and starts the intro BGM early in the fade-in. After the third
 * phase proc returns S_RELEASE, and release then sets the next scene. draw renders two fixed
 * messages through shared DinamicText objects, and an ACTION_UP in touched changes the value proc
 * returns.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MyBGM;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

public class SceneNotice extends Scene {
	public static final int SHOW_FRAME = 30 * 6;
	public static final int IN_FRAME = 30 * 10;
	public static final int OUT_FRAME = 30 * 14;
	public static final float IN_MOVILITY = 0.5f * 2;
	public static final float OUT_MOVILITY = 0.6f * 2;
	/**
	 * Indexed by mMode: 0 is the 300-tick fade-in, 1 the 180-tick hold and 2 the 420-tick
	 * fade-out.
	 */
	public static final int[] sFrames = {IN_FRAME, SHOW_FRAME, OUT_FRAME};
	
	/**
	 * These are static, so all instances share them, and the static block centres them once at
	 * class load.
	 */
	private static DinamicText dtMessage1 = new DinamicText(T.Text.Notice.MESSAGE1);
	private static DinamicText dtMessage2 = new DinamicText(T.Text.Notice.MESSAGE2);
	
	static {
		dtMessage1.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
		dtMessage2.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
	}
	
	private MediaPlayer mPlayer;
	
	private int mTimer;
	private int mMode;
	
	private MyButton[] mButton;
	
	private float mScaleX;
	private float mScaleY;
	private float mWidth;
	private float mHeight;
	private float mX;
	private float mY;
	private float mAlpha;
	
	private boolean mIsTouch;
	
	public SceneNotice() {
		mTimer = 0;
		mMode = 0;
		
		mScaleX = 1.0f;
		mScaleY = 1.0f;
		
		// With scale 1.0 this gives a 320x480 rect at (0,0); a scale of 0.5 would give 160x240 at
		// (80,120), centred.
		mWidth = 320.0f * mScaleX;
		mHeight = 480.0f * mScaleY;
		mX = 320.0f * (1.0f - mScaleX) / 2;
		mY = 480.0f * (1.0f - mScaleY) / 2;
		
		mAlpha = 0.0f;
		
		mIsTouch = false;
	}
	
	@Override
	public int init(int id) {
		return S_PROC;
	}
	
	@Override
	public int proc(int id) {
		switch (mMode) {
		case 0:
			// This fires once, 30 ticks into the fade-in, because mTimer equals 30 only once while
			// mMode is 0.
			if (mTimer == 30) {
				MyBGM.set(R.raw.bgm_00_ipl, 0);
				MyBGM.reset(0);
				MyBGM.play(0);
			}
			// Adds about 1/300 per tick, so over the 300-tick fade-in alpha climbs from 0 to
			// roughly 1.
			mAlpha += 0.0033333334f;
			break;
		case 2:
			mAlpha -= 0.002857143f;
			break;
		}
		
		// The check runs before the increment. The mMode > 2 test returns before sFrames could be
		// indexed past its three entries.
		if (mTimer >= sFrames[mMode]) {
			mTimer = 0;
			++mMode;
			if (mMode > 2) {
				return S_RELEASE;
			}
		}
		++mTimer;
		
		mWidth = 320.0f * mScaleX;
		mHeight = 480.0f * mScaleY;
		mX = 320.0f * (1.0f - mScaleX) / 2;
		mY = 480.0f * (1.0f - mScaleY) / 2;
		
		// Returns 2 once an ACTION_UP has been seen, and 1 otherwise.
		return mIsTouch ? 2 : 1;
	}
	
	@Override
	public int release(int id) {
		MyGameThread.SCENE = 8;
		return 2;
	}
	
	@Override
	public void draw(GL10 gl, int[] texture) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		dtMessage1.draw(gl, 0.0f, 100, 320.0f, 24.0f, "Notice!!", 24, 0xff000000, Paint.Style.FILL);
		dtMessage2.draw(gl, 0.0f, 100 + 140, 320.0f, 16.0f, "This application is not support landscape.", 16, 0xff000000, Paint.Style.FILL);
		gl.glDisable(GL10.GL_BLEND);
	}
	
	@Override
	public void touched(MotionEvent e, float x, float y) {
		switch (e.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
			mIsTouch = true;
			break;
		}
	}
	
	@Override
	public void onPause() {
		
	}
	
	@Override
	public void onResume() {
		
	}
	
	@Override
	public void onKeyDown(int keyCode) {
		
	}
}
