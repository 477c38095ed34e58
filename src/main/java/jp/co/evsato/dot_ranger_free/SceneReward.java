/*
 * Shows one full-screen reward card picked by job and by that job's maximum level. setImageId is
 * static and must run before the scene draws: it stores the card's texture slot and resource id in
 * static fields and queues the texture load. A tap or the BACK key plays se_00 and sets mIsTouch.
 * The next proc then sets MyGameThread.SCENE to 1 and returns S_RELEASE, and release queues that
 * one card for freeing.
 */
package jp.co.evsato.dot_ranger_free;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;

public class SceneReward extends Scene {

	private static final float BG_FILE_W = 512.0f;
	private static final float BG_FILE_H = 512.0f;
	
	private static final float BG_IMAGE_X = 0.0f;
	private static final float BG_IMAGE_Y = 0.0f;
	private static final float BG_IMAGE_W = 320.0f;
	private static final float BG_IMAGE_H = 480.0f;
	
	private static final float BG_TEX_U = BG_IMAGE_X / BG_FILE_W;
	private static final float BG_TEX_V = BG_IMAGE_Y / BG_FILE_H;
	private static final float BG_TEX_W = BG_IMAGE_W / BG_FILE_W;
	private static final float BG_TEX_H = BG_IMAGE_H / BG_FILE_H;
	
	private static final float BG_POS_X = 0.0f;
	private static final float BG_POS_Y = 0.0f;
	
	private static final String TAG = SceneReward.class.getSimpleName();

	/**
	 * These are static and shared: setImageId writes them, draw and release read them, so only one
	 * card is tracked at a time.
	 */
	private static int sTexId;
	private static int sResId;
	
	/**
	 * Rows are jobs 0..3 and columns are level minus one. IMAGE_ID_LIST must keep the same layout
	 * so sTexId and sResId name the same card.
	 */
	private static final int[][] TEXTURE_ID_LIST = {
		{T.RangerCard.NORMAL_FIGHTER, T.RangerCard.SILVER_FIGHTER, T.RangerCard.GOLD_FIGHTER},
		{T.RangerCard.NORMAL_MAGE, T.RangerCard.SILVER_MAGE, T.RangerCard.GOLD_MAGE},
		{T.RangerCard.NORMAL_MONK, T.RangerCard.SILVER_MONK, T.RangerCard.GOLD_MONK},
		{T.RangerCard.NORMAL_HUNTER, T.RangerCard.SILVER_HUNTER, T.RangerCard.GOLD_HUNTER}
	};
	
	private static final int[][] IMAGE_ID_LIST = {
		{R.drawable.card_ng_warrior, R.drawable.card_silver_warrior, R.drawable.card_gold_warrior},
		{R.drawable.card_ng_mage, R.drawable.card_silver_mage, R.drawable.card_gold_mage},
		{R.drawable.card_ng_priest, R.drawable.card_ng_priest, R.drawable.card_ng_priest},
		{R.drawable.card_ng_hunter, R.drawable.card_silver_hunter, R.drawable.card_gold_hunter}
	};

	private boolean mIsTouch;
	
	@Override
	public int init(int id) {
		mIsTouch = false;
		return S_PROC;
	}

	@Override
	public int proc(int id) {
		int retVal = S_PROC;
		// A tap seen by touched or onKeyDown is acted on here, on the following tick.
		if (mIsTouch) {
			MyGameThread.SCENE = 1;
			retVal = S_RELEASE;
		}
		return retVal;
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		GraphicUtil.drawTexture(
				gl, BG_POS_X, BG_POS_Y, BG_IMAGE_W, BG_IMAGE_H,
				texture[sTexId], BG_TEX_U, BG_TEX_V, BG_TEX_W, BG_TEX_H,
				1.0f, 1.0f, 1.0f, 1.0f);
	}
	
	public final static void setImageId(int job) {
		// The stored level must be 1 to 3 because it indexes column level - 1; for example, job 1
		// at level 3 selects [1][2].
		int level = Preference.prefJobMaxLoad()[job];
		// job 2 shows a randomly chosen card
		if (job == 2) {
			// Math.random() lies in [0, 1), so this picks a row from 0 to 3 with equal chance and
			// replaces job before indexing.
			job = (int) (Math.random() * 4);
		}
		sTexId = TEXTURE_ID_LIST[job][level - 1];
		sResId = IMAGE_ID_LIST[job][level - 1];
		
		// The texture is queued here, not in init, so draw can only sample texture[sTexId]
		// correctly after this call.
		MyRenderer.pushLoadStack(new TextureInfo(sTexId, sResId, GL10.GL_LINEAR));
		MyRenderer.reserveLoad();
	}

	@Override
	public int release(int id) {
		// Frees only the card whose resource id setImageId stored last.
		MyRenderer.pushReleaseStack(sResId);
		MyRenderer.reserveRelease();
		return 0;
	}

	@Override
	public void touched(MotionEvent e, float x, float y) {
		switch (e.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			break;
		// Only ACTION_UP ends the scene; ACTION_DOWN is caught and ignored.
		case MotionEvent.ACTION_UP:
			MySE.play(R.raw.se_00);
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
		// The BACK key acts like a tap, with the same sound and the same flag.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MySE.play(R.raw.se_00);
			mIsTouch = true;
		}
	}
}
