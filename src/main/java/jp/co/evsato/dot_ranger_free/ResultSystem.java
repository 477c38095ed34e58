/*
 * Runs the end-of-stage result screen as a per-frame state machine. Each call to proc advances one
 * stage: the window opens, then the orb, escape, party, HP, LP and retry bonuses are counted into
 * their own totals, often draining the source value step by step. A short wait separates each
 * stage. The total is then ranked against the three saved high scores. mBitState gathers every
 * stage reached so that draw keeps showing earlier rows. Once proc returns 2, callers use
 * saveHighScoreRanking, rewardJob, isHighScore and createRankingData to persist and report the
 * outcome.
 */
package jp.co.evsato.dot_ranger_free;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

public class ResultSystem {
	private static final float CLEAR_BG_IMAGE_W = 320f;
	private static final float CLEAR_BG_IMAGE_H = 480f;
	private static final float CLEAR_BG_FILE_W = 512f;
	private static final float CLEAR_BG_FILE_H = 512f;
	private static final float CLEAR_BG_IMAGE_X = 0f;
	private static final float CLEAR_BG_IMAGE_Y = 0f;
	private static final float CLEAR_BG_TEX_U = 0;
	private static final float CLEAR_BG_TEX_V = 0;
	private static final float CLEAR_BG_TEX_W = CLEAR_BG_IMAGE_W/CLEAR_BG_FILE_W;
	private static final float CLEAR_BG_TEX_H = CLEAR_BG_IMAGE_H/CLEAR_BG_FILE_H;
	private static final float CLEAR_BG_POS_X = 0f;
	private static final float CLEAR_BG_POS_Y = 0f;
	
	private static final float OBJ_1_FILE_W = 256f;
	private static final float OBJ_1_FILE_H = 256f;
	
	private static final float STUMP_IMAGE_W = 96;
	private static final float STUMP_IMAGE_H = 92*2;
	private static final float STUMP_IMAGE_X = 0*2;
	private static final float STUMP_IMAGE_Y = 44*2;
	private static final float STUMP_TEX_U = STUMP_IMAGE_X / OBJ_1_FILE_W;
	private static final float STUMP_TEX_V = STUMP_IMAGE_Y / OBJ_1_FILE_H;
	private static final float STUMP_TEX_W = STUMP_IMAGE_W / OBJ_1_FILE_W;
	private static final float STUMP_TEX_H = STUMP_IMAGE_H / OBJ_1_FILE_H;
	private static final float STUMP_POS_X = 24;
	private static final float STUMP_POS_Y = 325;
	private static final float RATE_DIFFICULTY[] = {1.2f, 1.4f, 1.6f, 1.8f};
	private static final float RATE_STAGE[] = {1.25f, 1.5f, 1.75f, 2.0f};
	/**
	 * Orb multiplier table, indexed by difficulty and floor; e.g. [2][2] = 1.6 * 1.75 = 2.8.
	 */
	private static final float RATE_ORB[][] = new float[4][4];
	static {
		for(int i=0; i<4; i++) {
			for(int j=0; j<4; j++) {
				RATE_ORB[i][j] = RATE_DIFFICULTY[i]*RATE_STAGE[j];
			}
		}
	}
	private static final int RATE_ESCAPE = 100;
	private static final int RATE_HP = 10;
	private static final int RATE_LP = 500;
	private static final int RATE_RETRY = 1500;
	/**
	 * Bonus per surviving member, indexed by job; only jobs 0 to 3 are set, so jobs 4 to 7 add 0.
	 */
	private static final int RATE_PLAYER[] = new int[8];
	static {
		RATE_PLAYER[0] = 3000;
		RATE_PLAYER[1] = 5000;
		RATE_PLAYER[2] = 500;
		RATE_PLAYER[3] = 1500;
	}
	private static final float SCORE_IMAGE_X = 0f;
	private static final float SCORE_IMAGE_Y = 0f;
	private static final float SCORE_IMAGE_W = 168f;
	private static final float SCORE_IMAGE_H = 88f;
	private static final float SCORE_TEX_U = 0f;
	private static final float SCORE_TEX_V = 0f;
	private static final float SCORE_TEX_W = SCORE_IMAGE_W/OBJ_1_FILE_W;
	private static final float SCORE_TEX_H = SCORE_IMAGE_H/OBJ_1_FILE_H;
	private static final float SCORE_POS_X = 128;
	private static final float SCORE_POS_Y = 328;
	private static final float SCORE_FACTOR_X = 208;
	private static final float SCORE_ORB_Y = 108;
	private static final float SCORE_ESCAPE_Y = 132;
	private static final float SCORE_PLAYERS_Y = 156;
	private static final float SCORE_HP_Y = 180;
	private static final float SCORE_LP_Y = 204;
	private static final float SCORE_RETRY_Y = 228;
	
	/**
	 * State flags are single bits so they can be OR-ed into mBitState, which records every stage
	 * that has been shown.
	 */
	private static final int RESULT_INIT = 0;
	private static final int RESULT_OPEN_WINDOW = 1;
	private static final int RESULT_SHOW_ORB = 1<<1;
	private static final int RESULT_SHOW_ESCAPE = 1<<2;
	private static final int RESULT_SHOW_PLAYER = 1<<3;
	private static final int RESULT_SHOW_HP = 1<<4;
	private static final int RESULT_SHOW_LP = 1<<5;
	private static final int RESULT_SHOW_RETRY = 1<<6;
	private static final int RESULT_SHOW_TOTAL = 1<<7;
	private static final int RESULT_SHOW_HISCORE = 1<<8;
	private static final int RESULT_NEXT_WAIT = 1<<9;
	private static final int RESULT_CLOSE_WINDOW = 1<<10;
	private static final int RESULT_EXIT = 1<<11;
	
	/**
	 * Number of saved high-score entries shown and stored per difficulty and floor.
	 */
	private static final int HISCORE_SLOT = 3;
	
	private static final int SWITCHING_INTERVAL = 30;	//状態切り替えの待ちフレーム
	
	private Window mWindow;
	/**
	 * mState is the current stage, and mBitState is the union of all stages reached; draw reads
	 * only mBitState.
	 */
	private int mState;
	private int mBitState;
	private float mAlpha;
	private int mWaitFrame;
	private int mProcFrame;
	private int mShowScore;
	private int mOrbScore;
	private int mEscapeScore;
	private int mPlayerScore;
	private int mHpScore;
	private int mLpScore;
	private int mRetryScore;
	private int mTotalScore;
	private int mNextWaitFrame;
	private int mNextState;
	private boolean mIsTouch;
	private int mRewardJob;
	private float mTmpOrb;
	private float mOrbRate;
	private int mRank;
	private ArrayList<Integer> mHiScore;
	private int mSwitcher;

	//コンストラクタ
	public ResultSystem(SceneMainGame SMGame) {
		mWindow = new Window();
		mState = RESULT_OPEN_WINDOW;
		mBitState |= RESULT_OPEN_WINDOW;
		mAlpha = 0f;
		mIsTouch = false;
		mOrbScore = 0;
		mEscapeScore = 0;
		mPlayerScore = 0;
		mHpScore = 0;
		mLpScore = 0;
		mRetryScore = 0;
		mTotalScore = 0;
		mTmpOrb = 0f;
		// Free builds use the difficulty row as is, while other builds shift one row up; this
		// index must stay within 0 to 3, and the floor must also be within 0 to 3.
		mOrbRate = RATE_ORB[Global.mDifficulty+(Global.mIsFreeVersion ? 0 : 1)][GameSystem.getFloor()];
		mHiScore = new ArrayList<Integer>();
		int[] tmpScore = Preference.prefHighScoreLoad(Global.mDifficulty, GameSystem.getFloor());
		// Assumes the stored ranking holds at least HISCORE_SLOT entries.
		for(int i=0; i<HISCORE_SLOT; i++) {
			mHiScore.add(tmpScore[i]);
		}
		// A rank of HISCORE_SLOT means "not ranked yet"; resultShowTotal sets the real position.
		mRank = HISCORE_SLOT;
		mSwitcher = 0;

		MySE.play(R.raw.se_41);

	}

	//処理
	public int proc() {
		switch(mState) {
		case RESULT_OPEN_WINDOW:
			if(mWindow.openWindow()) {
				mNextState = RESULT_SHOW_ORB;
				mNextWaitFrame = SWITCHING_INTERVAL;
				mState = RESULT_NEXT_WAIT;
			}
			break;
		case RESULT_SHOW_ORB:
			if(resultShowOrb()) {
				mNextState = RESULT_SHOW_ESCAPE;
				mNextWaitFrame = SWITCHING_INTERVAL;
				mState = RESULT_NEXT_WAIT;
			}

			break;
		case RESULT_SHOW_ESCAPE:
			if(resultShowEscape()) {
				mNextState = RESULT_SHOW_PLAYER;
				mNextWaitFrame = SWITCHING_INTERVAL;
				mState = RESULT_NEXT_WAIT;
			} 

			break;
		case RESULT_SHOW_PLAYER:
			if(resultShowPlayer()) {
				mNextState = RESULT_SHOW_HP;
				mNextWaitFrame = SWITCHING_INTERVAL;
				mState = RESULT_NEXT_WAIT;
			}

			break;
		case RESULT_SHOW_HP:
			if(resultShowHp()) {
				mNextState = RESULT_SHOW_LP;
				mNextWaitFrame = SWITCHING_INTERVAL;
				mState = RESULT_NEXT_WAIT;
			}

			break;
		case RESULT_SHOW_LP:
			if(resultShowLp()) {
				mNextState = RESULT_SHOW_RETRY;
				mNextWaitFrame = SWITCHING_INTERVAL;
				mState = RESULT_NEXT_WAIT;
			}

			break;
		case RESULT_SHOW_RETRY:
			if(resultShowRetry()) {
				mNextState = RESULT_SHOW_TOTAL;
				mNextWaitFrame = SWITCHING_INTERVAL;
				mState = RESULT_NEXT_WAIT;
			}

			break;
		case RESULT_SHOW_TOTAL:
			if(resultShowTotal()) {
				mNextState = RESULT_SHOW_HISCORE;
				// A wait of 0 still costs one frame, because the counter must exceed it.
				mNextWaitFrame = 0;
				mState = RESULT_NEXT_WAIT;
			}
			break;
		case RESULT_SHOW_HISCORE:
			if(resultShowHiScore()) {
				mState = RESULT_EXIT;
			}
			break;
		case RESULT_NEXT_WAIT:
			mWaitFrame++;
			// The wait ends after mNextWaitFrame + 1 frames, or at once on a touch; mProcFrame is
			// reset here so each stage starts its own delay from zero.
			if(mWaitFrame > mNextWaitFrame || mIsTouch) {
				mWaitFrame = 0;
				mProcFrame = 0;
				mNextWaitFrame = 100;

				mState = mNextState;
				// The new stage is OR-ed in, so its row stays drawn in every later stage.
				mBitState |= mNextState;
			}
			break;
		case RESULT_CLOSE_WINDOW:
			if(mWindow.closeWindow()) {
				mNextState = RESULT_EXIT;
				mNextWaitFrame = 100;
				mState = RESULT_NEXT_WAIT;
			}
			break;
		case RESULT_EXIT:
			// Keeps the high-score blink cycle (0 to 59) running after the screen has finished.
			if(++mSwitcher >= SWITCHING_INTERVAL*2) mSwitcher = 0;
			return 2;
		}

		// The total is recomputed every frame, so the large total counts up live as each bonus is
		// drained.
		mTotalScore = mOrbScore
				+ mEscapeScore
				+ mPlayerScore
				+ mHpScore
				+ mLpScore
				+ mRetryScore;

		// A touch is consumed within the frame it was seen.
		mIsTouch = false;

		return 1;
	}
	
	private boolean resultShowClear() {
		mProcFrame++;
		return true;
	}
	private boolean resultShowScore() {
		mProcFrame++;
		if(mProcFrame > 100) {
			mShowScore += 10;
			if(mShowScore > GameSystem.getScore()) {
				mShowScore = GameSystem.getScore();
				return true;
			}
		}
		return false;
	}
	private boolean resultShowOrb() {
		boolean ret = false;
		int score = GameSystem.getScore();

		mProcFrame++;
		//タッチされた時の処理
		if(mIsTouch) {
			mOrbScore = (int)(mOrbScore + (float)score*mOrbRate);
			GameSystem.subScore(score);
		}

		if(mProcFrame > SWITCHING_INTERVAL) {
			//すべてのオーブのポイントを加算する完了していたらtrue
			int cutFactor = 10000;
			int subScore = 5;
			if(score != 0) {
				// Finds the largest power of ten not above the score, capped at 10000; e.g. 345
				// gives 100, so 345 drains as 3x100, 4x10 and 5x1, which takes 12 frames.
				for(; score/cutFactor == 0;) { cutFactor /= 10; subScore--; }
				// The float accumulator keeps fractional rate products from being lost to per-step
				// int truncation.
				mTmpOrb += (float)cutFactor*mOrbRate;
				mOrbScore = (int)mTmpOrb;
				GameSystem.subScore(cutFactor);
				MySE.play(R.raw.se_36);
			} else {
				ret = true;
			}
		}

		return ret;
	}
	//スコア加算完了ならtrue
	private boolean resultShowEscape() {
		boolean ret = false;
		int escape = GameSystem.getLife();

		mProcFrame++;
		//タッチされた時の処理
		if(mIsTouch) {
			mEscapeScore += escape*RATE_ESCAPE;
			GameSystem.setLife(0);
		}

		if(mProcFrame > SWITCHING_INTERVAL) {
			// One life is converted per frame, each worth RATE_ESCAPE.
			if(escape != 0) {
			mEscapeScore+=RATE_ESCAPE;
			GameSystem.setLife(escape-1);
			MySE.play(R.raw.se_36);
			} else {
				ret = true;
			}
		}

		return ret;
	}
	//PTメンバーによる加点ポイント
	private boolean resultShowPlayer() {
		boolean ret = false;
		mProcFrame++;
		// Unlike the draining stages, this one adds its whole bonus in a single frame.
		if(mProcFrame > SWITCHING_INTERVAL || mIsTouch) {
			//PTによる加算
			int plus = 0;
			PlayerManager pMng = PlayerManager.getManager();
			
			for(int i=0; i<4; i++) {
				Player ply = pMng.getMember(i);
				plus += ply.isSurvive() ? RATE_PLAYER[ply.getStatus().job] : 0;
			}
			mPlayerScore += plus;
			MySE.play(R.raw.se_37);
			ret = true;
		}
		return ret;
	}
	//最終HPによる加算
	private boolean resultShowHp() {
		boolean ret = false;
		PlayerManager mng = PlayerManager.getManager();
		mProcFrame++;

		if(mIsTouch) {
			// Touch converts all HP of every member at once, using the ceiling so fractional HP
			// counts as a full point.
			for(int i=0; i<4; i++) {
				int hp = (int)Math.ceil(mng.getMember(i).getStatus().hp);
				mHpScore += hp*RATE_HP;
				mng.getMember(i).valueHeal(-hp);
			}
		}

		if(mProcFrame > SWITCHING_INTERVAL) {
			// Each frame drains only the first member with HP left, breaking after that member;
			// ret becomes true only when index 3 is reached with all four members at 0.
			for(int i=0; i<4; i++) {
				int hp = (int)Math.ceil(mng.getMember(i).getStatus().hp);

				if(hp > 0) {
					//HPの最上位の桁の単位だけ減らして加算する
					int cutFactor = 100;
					int subHp = 3;
					// Largest power of ten not above hp, capped at 100; e.g. hp 57 drains 10 per
					// frame, then 1 per frame.
					for(; hp/cutFactor == 0;) { cutFactor /= 10; subHp--; }
					mHpScore += cutFactor*RATE_HP;
					mng.getMember(i).valueHeal(-cutFactor);

					//SE再生して終わり
					MySE.play(R.raw.se_37);
					break;
				} else {
					if(i == 3) ret = true;
				}
			}
		}

		return ret;
	}
	private boolean resultShowLp() {
		boolean ret = false;
		PlayerManager mng = PlayerManager.getManager();
		mProcFrame++;

		if(mIsTouch) {
			//LPすべて加算して全滅
			for(int i=0; i<4; i++) {
				int lp = mng.getMember(i).getStatus().lp;
				mLpScore += lp*RATE_LP;
				for(int d=0; d<lp; d++) {
					mng.getMember(i).lifeDamage();
				}
			}
		}

		if(mProcFrame > SWITCHING_INTERVAL) {
			// One LP is converted per award, always taken from the first member who still has LP.
			for(int i=0; i<4; i++) {
				int lp = mng.getMember(i).getStatus().lp;
				if(lp > 0) {
					//LPを一つ減らして加算
					mLpScore += RATE_LP;
					mng.getMember(i).lifeDamage();
					//次の加算までの間隔を一定にする
					mProcFrame = SWITCHING_INTERVAL/3;
					//SE再生
					MySE.play(R.raw.se_37);
					break;
				} else {
					if(i == 3) ret = true;
				}
			}
		}

		return ret;
	}
	//リトライ回数による加算WAIT終了でtrue
	private boolean resultShowRetry() {
		boolean ret = false;

		mProcFrame++;
		if(mProcFrame > SWITCHING_INTERVAL || mIsTouch) {
			//リトライ回数による加点上限は無し
			int plus = GameSystem.getContinues()*RATE_RETRY;
			if(plus < 0) plus = 0;
			mRetryScore += plus;

			ret = true;
			MySE.play(R.raw.se_37);
		}
		return ret;
	}
	//合計発表して終わり
	private boolean resultShowTotal() {
		mProcFrame++;

		// The list grows to HISCORE_SLOT + 1 entries. After the descending sort, the first entry
		// equal to the total gives the rank; rank 3 means it fell outside the saved top three. On
		// a tie, the new score takes the higher slot.
		mHiScore.add(mTotalScore);
		Collections.sort(mHiScore, new Comparator<Integer>() {

			@Override
			public int compare(Integer object1, Integer object2) {
				return object2.compareTo(object1);
			}
		});
		for(int i=0; i<mHiScore.size(); i++) {
			Integer score = mHiScore.get(i);
			if(score == mTotalScore) { mRank = i; break; }
		}

		MySE.play(R.raw.se_40);
		return true;
	}
	//一定時間経過後にタッチ入力で終了
	private boolean resultShowHiScore() {
		boolean ret = false;
		
		// mSwitcher cycles from 0 to 59 and drives the rank-row blink in draw.
		if(++mSwitcher >= SWITCHING_INTERVAL*2) mSwitcher = 0;

		mProcFrame++;
		if(mProcFrame > SWITCHING_INTERVAL) {
			// After the initial delay, the high-score screen fades in over 60 frames.
			mAlpha+=1f/(float)(SWITCHING_INTERVAL*2);
			if(mAlpha>=1f) mAlpha = 1f;
		}
		//タッチで終了処理へ
		if(mIsTouch) {
			ret=true;
			MySE.play(R.raw.se_00);
		}

		return ret;
	}

	//描画
	public void draw(GL10 gl, int textures[]) {
		//アルファブレンド有効
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		//最終段階ならハイスコア画面描画
		if((mBitState&RESULT_SHOW_HISCORE) == RESULT_SHOW_HISCORE) {
			int backTexID = textures[T.Clear.BG];
			int objTexID = textures[T.Clear.OBJ_1];

			GraphicUtil.drawTexture(
					gl,
					CLEAR_BG_POS_X,
					CLEAR_BG_POS_Y,
					CLEAR_BG_IMAGE_W,
					CLEAR_BG_IMAGE_H,
					backTexID,
					CLEAR_BG_TEX_U,
					CLEAR_BG_TEX_V,
					CLEAR_BG_TEX_W,
					CLEAR_BG_TEX_H,
					1.0f, 1.0f, 1.0f, mAlpha);

			GraphicUtil.drawTexture(
					gl,
					STUMP_POS_X,
					STUMP_POS_Y,
					STUMP_IMAGE_W,
					STUMP_IMAGE_H,
					objTexID,
					STUMP_TEX_U,
					STUMP_TEX_V,
					STUMP_TEX_W,
					STUMP_TEX_H,
					1.0f, 1.0f, 1.0f, mAlpha);

			GraphicUtil.drawTexture(
					gl,
					SCORE_POS_X,
					SCORE_POS_Y,
					SCORE_IMAGE_W,
					SCORE_IMAGE_H,
					objTexID,
					SCORE_TEX_U,
					SCORE_TEX_V,
					SCORE_TEX_W,
					SCORE_TEX_H,
					1.0f, 1.0f, 1.0f, mAlpha);
			
			//Highscoreの描画
			for(int i=0; i<3; i++) {
				if(i == mRank) {	//順位が画面内の自分が出した位置なら
					// 0 to 29 gives 0 (visible), and 30 to 59 gives 1 (hidden), so the player's
					// new entry blinks once every 60 frames.
					float blinkAlpha = (mSwitcher/SWITCHING_INTERVAL) == 0 ? mAlpha : 0;
					GraphicUtil.drawNumbers(
							gl,
							194+6,
							344+24*i,
							16, 24,
							textures,
							mHiScore.get(i),
							6,
							GraphicUtil.Alignment.RIGHT,
							0,
							1f, 1f, 1f, blinkAlpha, 9);
				} else {
					GraphicUtil.drawNumbers(
							gl,
							194+6,
							344+24*i,
							16, 24,
							textures,
							mHiScore.get(i),
							6,
							GraphicUtil.Alignment.RIGHT,
							0,
							1f, 1f, 1f, mAlpha, 8);
				}
			}
		}

		//枠描画
		if((mBitState&RESULT_OPEN_WINDOW) == RESULT_OPEN_WINDOW) {
			mWindow.draw(gl, textures);
			//オーブのスコア描画
			if((mBitState&RESULT_SHOW_ORB) == RESULT_SHOW_ORB) {
				GraphicUtil.drawNumbers(gl, SCORE_FACTOR_X-16, SCORE_ORB_Y, 16, 24, textures, mOrbScore, 6, GraphicUtil.Alignment.RIGHT, 0, 1, 1, 1, 1, 8);
			}
			//脱出のスコア描画
			if((mBitState&RESULT_SHOW_ESCAPE) == RESULT_SHOW_ESCAPE) {
				GraphicUtil.drawNumbers(gl, SCORE_FACTOR_X, SCORE_ESCAPE_Y, 16, 24, textures, mEscapeScore, 5, GraphicUtil.Alignment.RIGHT, 0, 1, 1, 1, 1, 8);
			}
			//PLスコア描画
			if((mBitState&RESULT_SHOW_PLAYER) == RESULT_SHOW_PLAYER) {
				GraphicUtil.drawNumbers(gl, SCORE_FACTOR_X, SCORE_PLAYERS_Y, 16, 24, textures, mPlayerScore, 5, GraphicUtil.Alignment.RIGHT, 0, 1, 1, 1, 1, 8);
			}
			//HPスコア描画
			if((mBitState&RESULT_SHOW_HP) == RESULT_SHOW_HP) {
				GraphicUtil.drawNumbers(gl, SCORE_FACTOR_X, SCORE_HP_Y, 16, 24, textures, mHpScore, 5, GraphicUtil.Alignment.RIGHT, 0, 1, 1, 1, 1, 8);
			}
			//LPスコア描画
			if((mBitState&RESULT_SHOW_LP) == RESULT_SHOW_LP) {
				GraphicUtil.drawNumbers(gl, SCORE_FACTOR_X, SCORE_LP_Y, 16, 24, textures, mLpScore, 5, GraphicUtil.Alignment.RIGHT, 0, 1, 1, 1, 1, 8);
			}
			//コンティニュースコア描画
			if((mBitState&RESULT_SHOW_RETRY) == RESULT_SHOW_RETRY) {
				GraphicUtil.drawNumbers(gl, SCORE_FACTOR_X, SCORE_RETRY_Y, 16, 24, textures, mRetryScore, 5, GraphicUtil.Alignment.RIGHT, 0, 1, 1, 1, 1, 8);
			}
			
			//合計スコア描画
			if((mBitState&RESULT_SHOW_ORB) == RESULT_SHOW_ORB) {
				GraphicUtil.drawNumbers(
						gl,
						136, 264, 24, 40,
						textures,
						mTotalScore,
						6,
						GraphicUtil.Alignment.RIGHT,
						0,
						1, 1, 1, 1, 10);
			}
		}
		gl.glDisable(GL10.GL_BLEND);
	}
	
	/**
	 * Input hook; a touch is recorded only while the high-score screen is showing.
	 */
	public void touchUp() {
		if(mState == RESULT_SHOW_HISCORE) {
			//ハイスコア表示中ならタッチで先へ進む
			mIsTouch= true;
		}
	}
	
	/**
	 * Saves only the top HISCORE_SLOT entries of the sorted list, together with the player's rank.
	 */
	public void saveHighScoreRanking() {
		//上位スコアを配列に詰める
		int tmps[] = new int[HISCORE_SLOT];
		for(int i=0; i<HISCORE_SLOT; i++) {
			tmps[i] = mHiScore.get(i);
		}
		Preference.prefHighScoreSave(Global.mDifficulty, GameSystem.getFloor(), tmps, mRank);
	}
	
	/**
	 * Raises the stored level cap of the job granted for the current difficulty by one, as long as
	 * it is below that job's table maximum. Otherwise it reports job 2 as the reward and saves
	 * nothing.
	 */
	public void rewardJob() {
		int job = Player.sRewardJobTypeTable[Global.mDifficulty];
		int max[] = Preference.prefJobMaxLoad();
		mRewardJob = job;
		if(max[job] < Player.sRewardMaxTable[job]) {
			max[job]++;
			Preference.prefJobMaxSave(job, max[job]);
		} else {
			//上限までLVUP出来ないクラスは報酬で支給しない
			mRewardJob = 2;
		}
	}
	
	public int getRewardJob() {
		return mRewardJob;
	}
	
	/**
	 * Rank 0 means the new total is first in the sorted list.
	 */
	public boolean isHighScore() {
		//mRankが0なら最高記録
		return mRank == 0 ? true : false;
	}
	
	/**
	 * Fills ranking data from the best saved score, the current stage and difficulty, and the four
	 * party jobs in slot order. The name is left empty for later input. Device IDs are fetched
	 * first if they are not all present.
	 */
	public RankingData createRankingData() {
		if(!Global.mainActivity.checkAllID()) Global.mainActivity.getAllID();
		RankingData data = new RankingData();
		Player[] members = PlayerManager.getManager().getMember();
		CountryConvert cvt = new CountryConvert();
		int kokki = cvt.getKokkiNo(MainActivity.ISO_Country, false);
		
		//入力前は無しにしておく
		data.name = "";
		data.android_id = MainActivity.AndroidID;
		data.id = MainActivity.IMSI;
		data.score = mHiScore.get(0);
		data.kokki = kokki;
		data.stage = GameSystem.getFloor();
		data.difficulty = Global.mDifficulty;
		data.first = members[0].getStatus().job;
		data.second = members[1].getStatus().job;
		data.third = members[2].getStatus().job;
		data.fourth = members[3].getStatus().job;
		
		return data;
	}
}
