package jp.co.evsato.dot_ranger_free.Enemy;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.EnemySystem;

/**
 * A boss-sized monster: its body spans several lanes, it stays inside the screen, it fights the
 * unit of every lane it covers, and its HP bar runs across the whole body.
 */
public class BigEnemy extends Enemy {

	public BigEnemy(EnemySystem eSystem, int line, float width, float height, float keyX, float keyY,
			float v, double hp, float attack, int exp, int feature, int weight, int id) {
		super(eSystem, line, width, height, keyX, keyY, v, hp, attack, exp, feature, weight, id);
	}

	@Override
	public float lineCenterX(int line) {
		float x = super.lineCenterX(line);
		return Math.max(0.0f, Math.min(x, 320.0f - mInfo.bwidth));
	}

	@Override
	public boolean isInLine(int line) {
		float left = LINE_WIDTH * line;
		return left < mInfo.x + mInfo.bwidth && left + LINE_WIDTH > mInfo.x;
	}

	@Override
	public void drawInterface(GL10 gl) {
		if (!mInfo.isDraw || mIsDeath || mStatus.hp >= mStatus.hpMax) return;
		drawHpBar(gl, mCenterPos.x - mKeyX / 2.0f, mDrawPos.y - 8.0f, mKeyX, 5.0f);
	}
}
