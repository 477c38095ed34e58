package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

/**
 * Hit and away: after each sting it darts back up and flies on in a lane of its choice.
 */
public class KillerBee extends Enemy {

	public KillerBee(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 51.0f, 51.0f, 51.0f, 26.0f, v, hp, 5.0f, exp, feature, 2, ID);
		mTexture = T.Monster.MON_23;
		mDeath.se = R.raw.se_123;
		mDeath.isPlaySe = true;
		mMotion.set_fluffy(this, 0.0f, 60);
	}

	@Override
	public void flightAnimetion() {
		super.flightAnimetion();
		mMotion.motion_fluffy(this);
	}

	@Override
	public void attack(Player player) {
		if (mAnime.checkAttack()) {
			player.damage(playerHpDamage(player, mAttack / 100.0f));
			mNextLine = Global.rand.nextInt(4);
			setKnockMotion(KNOCK_V[6]);
		}
	}
}
