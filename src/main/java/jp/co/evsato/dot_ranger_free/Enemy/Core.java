package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

/**
 * A part of the ViciousDragon that carries its life: it hangs under the dragon's body in its own
 * lane and fights the unit there. A lane whose unit is down with no LP left has nothing that can hit
 * it, so it moves on under the nearest lane whose unit still stands.
 */
public class Core extends Enemy {
	public static final float HANG = 40.0f;

	private ViciousDragon mDragon;

	public Core(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 51.0f, 51.0f, 51.0f, 26.0f, v, hp, 5.0f, exp, feature, 3, ID);
		mTexture = T.Monster.MON_33;
		mDeath.se = R.raw.se_133;
		mDeath.isPlaySe = true;
		mIsNotKnock = true;
	}

	@Override
	public void specialAI() {
		if (mDragon == null) {
			for (Enemy e : ActorTask.getEnemyArray()) {
				if (e instanceof ViciousDragon) mDragon = (ViciousDragon)e;
			}
			if (mDragon == null) return;
		}
		mInfo.vy = 0.0f;
		mInfo.y = mDragon.mInfo.y + mDragon.mInfo.bheight - HANG;
		PlayerManager mng = PlayerManager.getManager();
		if (mng == null || mNextLine != mCurrentLine || !isLost(mng, mCurrentLine)) return;
		for (int d = 1; d < 4; d++) {
			for (int line : new int[] {mCurrentLine - d, mCurrentLine + d}) {
				if (line >= 0 && line < 4 && !isLost(mng, line)) {
					mNextLine = line;
					return;
				}
			}
		}
	}

	private static boolean isLost(PlayerManager mng, int line) {
		Player p = mng.getMember(line);
		return p == null || !p.isSurvive() && p.getStatus().lp <= 0;
	}
}
