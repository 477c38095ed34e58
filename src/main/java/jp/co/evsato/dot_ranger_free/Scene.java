/*
 * Base class for game screens, which step through init, proc and release via the mScene value.
 * Each frame, active calls the handler for the current step and stores the step it returns. The
 * release step reports MyGameThread.SCENE to the caller, and every other step returns -1.
 */
package jp.co.evsato.dot_ranger_free;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

//シーン抽象クラス
abstract class Scene {
	public static final int S_INIT = 0;
	public static final int S_PROC = 1;
	public static final int S_RELEASE = 2;

	public int mScene;
	
	public Scene() {
		mScene = 0;
	}
	
//	各シーンで実装する処理
	public abstract int init(int scene);
	/**
	 * Subclasses return the next mScene value, such as S_PROC to stay or S_RELEASE to finish.
	 */
	public abstract int proc(int scene);
	public abstract int release(int scene);
	public abstract void draw(GL10 gl, int[] textures);

	public abstract void touched(MotionEvent event, float x, float y);
	public abstract void onKeyDown(int keyCode);
	public abstract void onPause();
	public abstract void onResume();
	
	
//	プロセス
	public int active() {
		int ret = -1;
		switch(mScene) {
		case S_INIT:
			mScene = init(mScene);
			break;
		case S_PROC:
			mScene = proc(mScene);
			break;
		// Release does not change mScene, so a caller that keeps calling active runs release
		// again.
		case S_RELEASE:
			release(mScene);
			ret = MyGameThread.SCENE;
			break;
		}
		return ret;
	}
}
