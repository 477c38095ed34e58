package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemyBullet.BulletFire;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

/**
 * Boss. It comes down until its Cores, hanging under its body, stand before the party, and
 * breathes blue fire down a lane every BREATH_FRAME frames. Its life is in its Cores: it cannot
 * be hurt itself, its hp is the sum of theirs, and it falls with the last one.
 */
public class ViciousDragon extends BigEnemy {
	public static final float STOP_Y = 170.0f;
	public static final float INTRO_V = 1.0f;
	public static final int BREATH_FRAME = 240;
	public static final float BREATH_DAMAGE = 10.0f;

	private int mTimer;
	private boolean mHasCore;

	public ViciousDragon(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 204.8f, 204.8f, 204.8f, 102.4f, v, hp, 5.0f, exp, feature, 3, ID);
		mTexture = T.Monster.MON_30;
		mDeath.se = R.raw.se_130;
		mDeath.isPlaySe = true;
		mShadow.setCenterPos(new PointF(102.4f, 190.0f));
		mVelocity = INTRO_V;
		mIsInvincible = true;
		mIsNotAutoBattle = true;
		mIsNotKnock = true;
	}

	/** Its Cores hang under its body: they never hold it back. */
	@Override
	public void collision(Enemy other) {
		if (!(other instanceof Core)) super.collision(other);
	}

	@Override
	public void specialAI() {
		if (mInfo.y >= STOP_Y) {
			mInfo.y = STOP_Y;
			mVelocity = mInfo.vy = 0.0f;
		}
		double hp = 0.0;
		int cores = 0;
		for (Enemy e : ActorTask.getEnemyArray()) {
			if (e instanceof Core && !e.getIsDeath()) {
				hp += e.mStatus.hp;
				cores++;
			}
		}
		if (cores > 0) mHasCore = true;
		if (mHasCore) {
			mStatus.hp = hp;
			if (cores == 0) {
				MySE.play(mDeath.se);
				setDeathMotion();
				return;
			}
		}
		if (++mTimer >= BREATH_FRAME) {
			mTimer = 0;
			float x = LINE_WIDTH * Global.rand.nextInt(4) + LINE_WIDTH / 2.0f - 25.5f;
			new BulletFire(new PointF(x, mInfo.y + mInfo.bheight / 2.0f), 51.0f, 51.0f, 90.0f, 2.0f, BREATH_DAMAGE, T.EnemyBullet.FIRE_BLUE);
		}
	}
}
