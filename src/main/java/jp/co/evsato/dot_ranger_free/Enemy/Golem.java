/*
 * Defines a large enemy whose special move is a HitTheDirt object that specialAI updates each
 * frame and that is also told about knockbacks and ability timing. The attack takes a random share
 * of the player's hp. When its hp drops to a sliver, checkRebirth can set the rebirth flag and
 * make it invincible, at most twice; a touch sets the same state without using up either of those
 * two.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

public class Golem extends BigEnemy {
	/**
	 * Indexed by mStatus.id when the special is built, so ids outside 0 to 3 would throw.
	 */
	public static final int[] P_TABLE = new int[] {1, 69, 101, 101};
	
	private int mRebirthCount;
	private int mCheckCount;
	
	public Golem(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature) {
		super(eSystem, line, 128.0f, 128.0f, 128.0f, 64.0f, v, hp, 5.0f, exp, feature, 3, ID);
		mTexture = T.Monster.MON_10;
		mDeath.se = R.raw.se_110;
		mDeath.isPlaySe = true;
		mShadow.setCenterPos(new PointF(64.0f, 108.0f));
		mRebirthCount = 2;
		mCheckCount = 1;
		((HitTheDirt)mSpecial).setHitPos(new PointF(60.0f, 108.0f));
		// The pivot x is mirrored to suit the facing direction.
		mPivot.x = (mDirection == 0)? 54.0f : 76.0f;
		mPivot.y = 128.0f;
	}
	
	@Override
	public void setAnimetion() {
		mAnime.set(1, EnemyAnime.WALK, new int[] {  8,   6,  24,   6,   8,   6,  24,   6});
		mAnime.set(1, EnemyAnime.ATTACK, new int[] { 12,   2,  12,   2});
		mAnime.set(0, 6, new int[] {  0,  12,  13,  14});
		mAnime.set(1, 6, new int[] {  8,  12,   4,  60});
		mAnime.set(0, 7, new int[] { 14,  13,  12,  13,  14});
		mAnime.set(1, 7, new int[] { 60,   6,   6,   6,  60});
		mAnime.set(0, 4, new int[] {  0,   1,   2,   3});
		mAnime.set(1, 4, new int[] {  8,   8,   4,  16});
		mAnime.set(0, 5, new int[] {  3,   2,   1,   0});
		mAnime.set(1, 5, new int[] { 16,   4,   8,   8});
		super.setAnimetion();
	}
	
	@Override
	public void specialAI() {
		mSpecial.update();
	}
	
	@Override
	public void setSpecial() {
		mSpecial = new HitTheDirt(this, P_TABLE[mStatus.id]);
	}
	
	@Override
	public void setAbility() {
		((HitTheDirt)mSpecial).setNextHitHp();
	}
	
	@Override
	public void setKnockMotion(float v) {
		super.setKnockMotion(v);
		((HitTheDirt)mSpecial).setIsKnock(true);
	}
	
	@Override
	public void attack(Player player) {
		if (mAnime.checkAttack()) {
			// Deals a random 8% to 10% share, applied only on the frame the attack animation
			// reports a hit.
			player.damage(playerHpDamage(player, 0.08f + Global.rand.nextFloat() * 0.02f));
			MySE.play(R.raw.se_42);
		}
	}
	
	@Override
	public void update() {
		// On a touch, the ability and the knockback are cancelled and the rebirth check delay is
		// reset.
		if (mIsTouche) {
			mIsRebirth = true;
			mAb.isProc = false;
			mAb.isKickBack = false;
			mKnock.isProc = false;
			mIsInvincible = true;
			mCheckCount = 1;
		}
		super.update();
	}
	
	@Override
	public void checkRebirth() {
		if (mRebirthCount >= 1) {
			// The hp ratio must be in (0, 0.025]; for example 20 of 1000 gives 0.02.
			double percnt = mStatus.hp / mStatus.hpMax;
			if (percnt > 0.0 && percnt <= 0.025) {
				// With mCheckCount at 1, the first qualifying call only lowers it to 0, and the
				// second one triggers the rebirth and resets it to 1.
				if (mCheckCount-- <= 0) {
					mIsRebirth = true;
					mAb.isProc = false;
					mAb.isKickBack = false;
					mKnock.isProc = false;
					mIsInvincible = true;
					mCheckCount = 1;
					mRebirthCount -= 1;
					MySE.play(R.raw.se_30);
				}
			}
		}
	}
}
