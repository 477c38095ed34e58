/*
 * An enemy that counts frames while walking and then starts rolling. specialAI forces vy to ROLL_V
 * and spins the sprite by ROLL_SPIN each frame, and an attack while rolling deals the
 * BODY_BLOW_RATE share of HP through playerHpDamage, plays a sound and knocks it back.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

/**
 * BODY_BLOW: every ROLL_INTERVAL frames it curls up and rolls down its lane; the roll ends in one
 * heavy blow on the unit it meets, and it bounces back.
 */
public class Armadillo extends Enemy {
	public static final int ROLL_INTERVAL = 150;
	public static final float ROLL_V = 4.0f;
	public static final int ROLL_SPIN = 24;
	public static final float BODY_BLOW_RATE = 0.12f;

	private int mTimer;
	private boolean mIsRolling;

	public Armadillo(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 51.0f, 51.0f, 51.0f, 26.0f, v, hp, 5.0f, exp, feature, 0, ID);
		mTexture = T.Monster.MON_29;
		mDeath.se = R.raw.se_129;
		mDeath.isPlaySe = true;
	}

	@Override
	public void walkAnimetion() {
		super.walkAnimetion();
		// The bounce motion plays only while walking.
		if (!mIsRolling) mMotion.motion_bound(this);
	}

	@Override
	public void specialAI() {
		if (!mIsRolling) {
			// With a pre-increment and >, the roll starts on the 151st frame.
			if (++mTimer > ROLL_INTERVAL) {
				mIsRolling = true;
				mTimer = 0;
			}
			return;
		}
		mInfo.vy = ROLL_V;
		// 24 divides 360, so one full turn takes 15 frames and the modulo keeps the angle between
		// 0 and 359.
		mInfo.angle = (mInfo.angle + ROLL_SPIN) % 360;
	}

	@Override
	public void attack(Player player) {
		if (!mIsRolling) {
			super.attack(player);
			return;
		}
		player.damage(playerHpDamage(player, BODY_BLOW_RATE));
		MySE.play(R.raw.se_42);
		mIsRolling = false;
		// The angle is reset so the sprite stands upright after the roll.
		mInfo.angle = 0.0f;
		setKnockMotion(KNOCK_V[6]);
	}
}
