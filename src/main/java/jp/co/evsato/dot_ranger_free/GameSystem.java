package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Enemy.GroupMonster;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;
import jp.co.evsato.dot_ranger_free.Text.TextParameter;
import jp.co.evsato.dot_ranger_free.Wave.GroupPattern;
import jp.co.evsato.dot_ranger_free.Wave.WavePattern;

/**
 * The static part is the run state (floor, wave, score, continues, escape life, mask difficulty).
 * An instance is the wave controller of one SceneMainGame: it owns the EnemySystem, starts the
 * floor's waves one after another and draws the battle interface.
 */
public class GameSystem {
	/**
	 * Escape lives per difficulty; each enemy that reaches the bottom line costs one.
	 */
	public static final int[] LIFE_MAX = {30, 20, 10};

	// Wave states: 3 while a group comes and fights, 1 once it is beaten until the field is empty
	public static final int WAVE_NONE = 0;
	public static final int WAVE_CLEAR = 1;
	public static final int WAVE_READY = 2;
	public static final int WAVE_BATTLE = 3;

	public static final int READY_FRAME = 60;	//ログ表示から最初の敵が出るまで
	public static final int CLEAR_FRAME = 90;	//敵がいなくなってから次のウェーブまで
	public static final int GAME_SPEED_MAX = 2;
	/**
	 * Game-over demo length in updates (30 * 30 = 900, 10 seconds at speed 3).
	 */
	public static final int DEMO_FRAME = 30 * 30;

	public static int sLife;
	private static int sFloor;
	private static int sWave;		//始めたウェーブの数(現在のウェーブ 1～)
	private static int sScore;
	private static int sContinues = 3;
	private static int sMaskDifficulty;
	private static boolean sIsNoEscape;

	private EnemySystem mESystem;
	private GroupPattern[] mTable;
	private GroupPattern mGroup;
	private int mSpawnIdx;
	private int mTimer;
	private int mWaveState;
	private boolean mIsAllWaveClear;

	private Log mLog;
	private boolean mIsLog;

	private int mGameSpeed;
	private boolean mIsButtonVisible;
	private MyButton mSpeedBtn;

	private boolean mIsDemoPlay;
	private int mDemoFrame;

	private Score mScore;
	private int mShownScore;
	private DinamicText mDtStatus;

	public GameSystem() {
		mESystem = new EnemySystem();
		mTable = WavePattern.getWaveTable(sFloor, false);
		mWaveState = WAVE_NONE;
		sLife = LIFE_MAX[Global.mDifficulty];
		mScore = new Score();
		mDtStatus = new DinamicText(T.Text.WAVE);
		mSpeedBtn = new MyButton(264.0f, 84.0f, 48.0f, 28.0f, 0.2f, 0.2f, 0.2f, 0.6f, new DinamicText(0));
		mSpeedBtn.setIsDraw(true);
		setGameSpeed(1);
	}

	/**
	 * Starts the next wave of the floor, or marks the floor as cleared when none is left.
	 */
	public void setWave() {
		if (sWave >= mTable.length) {
			mIsAllWaveClear = true;
			mWaveState = WAVE_NONE;
			return;
		}
		mGroup = mTable[sWave];
		sWave++;
		mSpawnIdx = 0;
		mTimer = 0;
		mESystem.setCurrentType(mGroup.mType + 1);
		mESystem.setEnemyRest(mGroup.mData.length);

		// モンスターログ(サブユニットは数えない)
		int num = 0;
		for (int[] d : mGroup.mData) {
			if (d[GroupPattern.TYPE] == mGroup.mType) num++;
		}
		mLog = new Log();
		mLog.setting(mGroup.mType, num);
		mIsLog = true;
		Preference.prefEncounterSave(Global.mDifficulty, sFloor, sWave);
		mWaveState = WAVE_READY;
	}

	public void update() {
		if (mIsDemoPlay) mDemoFrame++;
		mESystem.enemyManage();
		if (mIsLog && mLog.outputState()) mIsLog = false;

		switch (mWaveState) {
		case WAVE_READY:
			if (++mTimer >= READY_FRAME) {
				mTimer = 0;
				mWaveState = WAVE_BATTLE;
			}
			break;
		case WAVE_BATTLE:
			spawn();
			if (mSpawnIdx >= mGroup.mData.length && mESystem.getEnemyRest() <= 0) {
				mTimer = 0;
				mWaveState = WAVE_CLEAR;
			}
			break;
		case WAVE_CLEAR:
			// Monsters outside the count (split ones, the dragon's frogs) still hold the wave
			if (ActorTask.getEnemyArray().length > 0) {
				mTimer = 0;
			} else if (++mTimer >= CLEAR_FRAME && !mIsDemoPlay) {
				setWave();
			}
			break;
		default:
			break;
		}

		mSpeedBtn.update();
		if (mSpeedBtn.checkAction()) {
			MySE.play(R.raw.se_00);
			setGameSpeed(mGameSpeed % GAME_SPEED_MAX + 1);
		}

		// 表示スコアを追従させる
		if (sScore != mShownScore) {
			mScore.addScore(sScore - mShownScore);
			mShownScore = sScore;
		}
		mScore.update();
	}

	/**
	 * Creates the group's monsters whose wait has run out, each in its own lane.
	 */
	private void spawn() {
		while (mSpawnIdx < mGroup.mData.length) {
			int[] d = mGroup.mData[mSpawnIdx];
			if (mTimer < d[GroupPattern.WAIT]) break;
			int type = d[GroupPattern.TYPE];
			ActorTask.add(mESystem.create(d[GroupPattern.LINE], type,
					GroupMonster.STATUS_TABLE[type][sFloor], d[GroupPattern.WHERE]));
			mSpawnIdx++;
			mTimer = 0;
		}
		mTimer++;
	}

	/**
	 * DEV: removes the current wave's monsters, so the wave counts as beaten.
	 */
	public void waveClear() {
		if (mGroup == null) return;
		mSpawnIdx = mGroup.mData.length;
		mESystem.allDeath();
		mESystem.setEnemyRest(0);
		mTimer = 0;
		mWaveState = WAVE_CLEAR;
	}

	public void touched(MotionEvent e, float x, float y) {
		if (mIsLog) mLog.touched(e, x, y);
		if (mIsButtonVisible && !mIsDemoPlay) mSpeedBtn.touched(e, x, y);
	}

	public void outputLog(GL10 gl, int[] textures) {
		if (!mIsLog) return;
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mLog.output(gl, textures, true);
		gl.glDisable(GL10.GL_BLEND);
	}

	public void drawInterface(GL10 gl, int[] textures) {
		//敵の体力バー
		mESystem.drawInterface(gl, textures);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mScore.draw(gl);
		drawStatus(gl);
		if (mIsButtonVisible && !mIsDemoPlay) mSpeedBtn.draw(gl);
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * The wave and life line again, over the pause screen.
	 */
	public void drawPauseLog(GL10 gl, int[] textures) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		drawStatus(gl);
		gl.glDisable(GL10.GL_BLEND);
	}

	private void drawStatus(GL10 gl) {
		mDtStatus.draw(gl, 4.0f, 4.0f, "WAVE " + sWave + "/" + mTable.length + "  LIFE " + sLife,
				12, Color.WHITE, Paint.Style.FILL);
	}

	public void setButtonVisible(boolean visible) {
		mIsButtonVisible = visible;
	}

	public int getGameSpeed() {
		return mGameSpeed;
	}

	public void setGameSpeed(int speed) {
		mGameSpeed = speed;
		mSpeedBtn.setTextParam(new TextParameter("x" + speed, 14, Color.WHITE, Paint.Style.FILL));
	}

	/**
	 * Game over: the battle plays on behind the game-over screen at speed, without new waves.
	 */
	public void setDemoPlay(int speed) {
		mIsDemoPlay = true;
		mDemoFrame = 0;
		setGameSpeed(speed);
	}

	/**
	 * True once the demo has run out with no continue left; the scene then ends to the title.
	 */
	public boolean EndDemoPlay() {
		return mIsDemoPlay && mDemoFrame >= DEMO_FRAME && sContinues <= 0;
	}

	public boolean getIsAllWaveClear() {
		return mIsAllWaveClear;
	}

	public boolean isGameOver() {
		return sLife <= 0;
	}

	public boolean isBossBattle() {
		return mESystem.isBoss();
	}

	public int getWaveState() {
		return mWaveState;
	}

	// ---- run state ----

	public static int getFloor() {
		return sFloor;
	}

	public static void setFloor(int floor) {
		sFloor = floor;
	}

	public static int getWave() {
		return sWave;
	}

	public static void setWave(int wave) {
		sWave = wave;
	}

	public static int getScore() {
		return sScore;
	}

	public static void setScore(int score) {
		sScore = score;
	}

	public static void addScore(int add) {
		sScore += add;
	}

	public static void subScore(int sub) {
		sScore -= sub;
	}

	public static int getContinues() {
		return sContinues;
	}

	public static void setContinues(int continues) {
		sContinues = continues;
	}

	public static int getLife() {
		return sLife;
	}

	public static void setLife(int life) {
		sLife = life;
	}

	public static void setIsNoEscape(boolean isNoEscape) {
		sIsNoEscape = isNoEscape;
	}

	public static int getMaskDifficulty() {
		return sMaskDifficulty;
	}

	public static void setMaskDifficulty(int mask) {
		sMaskDifficulty = mask;
	}

	public static void addMaskDifficulty(int add) {
		sMaskDifficulty += add;
	}
}
