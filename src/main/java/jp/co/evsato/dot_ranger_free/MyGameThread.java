package jp.co.evsato.dot_ranger_free;

//ゲームスレッド（1秒に約30回、今のシーンを進める）
public class MyGameThread extends Thread {
	/**
	 * Next scene requested by the running scene; -1 = no request. Reset after every switch.
	 */
	public static int SCENE = -1;
	/**
	 * Load mode for SceneLoad (1 or 9: restore the save, 5: keep the new party).
	 */
	public static int PREV_SCENE = -1;

	//1フレームの時間（ms）
	private static final long FRAME_TIME = 1000 / 30;

	//現在のシーン（描画スレッドもこのスレッドのロックの中で読む）
	public Scene mScene;

	private volatile boolean mIsRunning = true;
	private volatile boolean mIsPause = false;

	public MyGameThread() {
		//起動時はお知らせから
		mScene = new SceneNotice();
		SCENE = -1;
	}

	//シーン番号からシーンを作る
	static Scene createScene(int no) {
		switch(no) {
		case 1:
		case 8:
			return new SceneTitle();
		case 2:
			return new SceneSetup();
		case 3:
			return new SceneResult();
		case 4:
			return new SceneMainGame();
		case 5:
			return new SceneDifSelect();
		case 7:
			return new SceneLoad();
		case 9:
			return new SceneRanking();
		case 10:
			return new SceneInformation();
		case 11:
			return new SceneReward();
		}
		return null;
	}

	/**
	 * One frame: runs the scene and, once it has released, switches to the requested one.
	 */
	synchronized void frame() {
		int next = mScene.active();
		if(next != -1) {
			mScene = createScene(next);
			SCENE = -1;
		}
	}

	@Override
	public void run() {
		while(mIsRunning) {
			long start = System.currentTimeMillis();
			if(!mIsPause) {
				frame();
			}
			long wait = FRAME_TIME - (System.currentTimeMillis() - start);
			if(wait > 0) {
				try {
					Thread.sleep(wait);
				} catch(InterruptedException e) {
					return;
				}
			}
		}
	}

	public void setPause(boolean pause) {
		mIsPause = pause;
	}

	public void quit() {
		mIsRunning = false;
	}
}
