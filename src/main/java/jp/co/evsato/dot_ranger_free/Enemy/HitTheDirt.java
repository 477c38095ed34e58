package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffRock;
import jp.co.evsato.dot_ranger_free.Effect.EffectImpact;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Shake;

/**
 * Ground pound (HIT_THE_DIRT). Each time the owner loses another HIT_STEP of its max hp, it slams
 * the ground with a chance of percent in 100: anim 4 raises, anim 5 slams, and at the end rocks
 * fly, the screen shakes and every unit near the hit point loses DAMAGE_RATE of its max hp. A
 * knock-back cancels the slam. A unit that is changing lanes avoids it.
 */
public class HitTheDirt extends EnemySpecial {
	public static final float HIT_STEP = 0.2f;
	public static final float DAMAGE_RATE = 0.1f;
	public static final int ROCK_NUM = 6;

	private int mPercent;
	private PointF mHitPos = new PointF();
	private double mNextHitHp;
	private int mPhase;

	public HitTheDirt(Enemy owner, int percent) {
		super(owner);
		mPercent = percent;
		mHitPos.set(owner.mInfo.bwidth / 2.0f, owner.mInfo.bheight);
	}

	/** Impact point within the frame. */
	public void setHitPos(PointF pos) {
		mHitPos.set(pos);
	}

	public void setNextHitHp() {
		mNextHitHp = mOwner.mStatus.hp - mOwner.mStatus.hpMax * HIT_STEP;
	}

	public void setIsKnock(boolean isKnock) {
		if (isKnock && mPhase != 0) mPhase = 0;
	}

	@Override
	public void update() {
		Enemy e = mOwner;
		if (e.mIsRebirth) mPhase = 0;
		switch (mPhase) {
		case 0:
			if (!e.mIsRebirth && e.mStatus.hp <= mNextHitHp) {
				setNextHitHp();
				if (Global.rand.nextInt(100) < mPercent) {
					e.mAnime.start(4, 1);
					mPhase = 1;
				}
			}
			break;
		case 1:
			e.mInfo.vy = 0.0f;
			if (e.mAnime.number != 4) {
				e.mAnime.start(5, 1);
				mPhase = 2;
			}
			break;
		case 2:
			e.mInfo.vy = 0.0f;
			if (e.mAnime.number != 5) {
				impact();
				mPhase = 0;
			}
			break;
		}
	}

	private void impact() {
		Enemy e = mOwner;
		float hx = (e.mDirection == 0) ? mHitPos.x : e.mInfo.width - mHitPos.x;
		PointF pos = new PointF(e.mDrawPos.x + hx, e.mDrawPos.y + mHitPos.y);
		new EffectImpact(pos.x, pos.y, e.mInfo.size);
		for (int i = 0; i < ROCK_NUM; i++) new EffRock(pos);
		Shake.play(4.0f, 16);
		MySE.play(R.raw.se_57);

		PlayerManager mng = PlayerManager.getManager();
		if (mng == null) return;
		for (int i = 0; i < 4; i++) {
			Player p = mng.getMember(i);
			if (p == null || !p.getStatus().isLive || p.getIsExchanging()) continue;
			Player.PlayerInfo info = p.getInfo();
			if (Math.abs(info.pos.x + info.width / 2.0f - pos.x) < e.mInfo.size) {
				p.damage(e.playerHpDamage(p, DAMAGE_RATE));
			}
		}
	}
}
