/*
 * Sways sideways in specialAI and draws an additive glow under its sprite; both read mTimer, so
 * the glow flickers only while specialAI advances it.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;
import jp.co.evsato.dot_ranger_free.Trigon;

/**
 * A swaying flame with its own shadow and a flickering glow around it.
 */
public class WillOWisp extends Enemy {
	public static final float SWAY_V = 0.5f;
	public static final float GLOW = 13.0f;

	private int mTimer;

	public WillOWisp(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 51.0f, 51.0f, 51.0f, 26.0f, v, hp, 5.0f, exp, feature, 0, ID);
		mTexture = T.Monster.MON_28;
		mDeath.se = R.raw.se_128;
		mDeath.isPlaySe = true;
		mShadow.setTexture(T.Shadow.MON_28);
	}

	@Override
	public void specialAI() {
		mTimer++;
		// Trigon works in degrees, 4 per frame, so one sway lasts 90 frames and reaches 0.5 to
		// each side.
		mInfo.vx = Trigon.cos(mTimer * 4) * SWAY_V;
	}

	@Override
	public void draw(GL10 gl, int[] textures) {
		if (mInfo.isDraw) {
			// The glow's alpha swings between 0.2 and 1.0 of the sprite's own alpha, one flicker
			// every 30 frames.
			float a = (0.6f + 0.4f * Trigon.sin(mTimer * 12)) * mMyColor.a;
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			// The glow overhangs the sprite by GLOW on every side and is drawn before super.draw,
			// so the sprite sits on top.
			GraphicUtil.drawTexture(gl, mDrawPos.x - GLOW, mDrawPos.y - GLOW, mInfo.width + GLOW * 2, mInfo.height + GLOW * 2,
					textures[T.Monster.MON_28_EFFECT], 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, a);
			gl.glDisable(GL10.GL_BLEND);
		}
		super.draw(gl, textures);
	}
}
