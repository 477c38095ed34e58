/*
 * Keeps a score whose shown value rolls toward a target total: addScore and subScore change
 * mTmpScore, update moves mScore 10 points toward it per call, and draw shows mScore.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Text.DinamicText;

public class Score {

	private int mScore;
	private int mTmpScore;
	private DinamicText mText;
	
	public Score() {
		scoreReset();
		mScore = 0;
		if(Global.YAMAKI == Global.AppMode.DEV) {
			mScore = 90000;
			mTmpScore = 90000;
		}
		
		mText = new DinamicText(T.Text.SCORE);
	}
	
	public void addScore(int add) {
		mTmpScore += add;
	}

	public void subScore(int sub) {
		mTmpScore -= sub;
	}
	
	/**
	 * Example: shown 0 with a total of 25 gives 10, then 20, then 25, since overshoot is clamped.
	 */
	public void update() {
		if(mScore < mTmpScore) {
			mScore += 10;
			if(mScore > mTmpScore) {
				mScore = mTmpScore;
			}
		}else if(mScore > mTmpScore) {
			mScore -= 10;
			if(mScore < mTmpScore) {
				mScore = mTmpScore;
			}
		}
	}
	
	public void draw(GL10 gl) {
		mText.draw(gl, 300, 0, "SCORE : "+mScore, 10, Color.WHITE, Paint.Style.FILL);
	}
	
	/**
	 * スコア
	 */
	public void scoreReset(){
		mScore = 0;
		mTmpScore = 0;//加算
	}
	
	public int getScore() {
		return mScore;
	}
}
