package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Log;
import jp.co.evsato.dot_ranger_free.Orb.Orb;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Shadow;
import jp.co.evsato.dot_ranger_free.T;

/**
 * Base of every monster. It walks (or flies) down its lane, fights the unit standing in it, takes
 * damage through its ability bits (feature, bit i = Log.ABILITY[i]), is knocked back, dies with
 * orbs and its death sound, or costs an escape life at the bottom line.
 *
 * Hooks a subclass overrides, in the order update() calls them each frame:
 * walkAnimetion() or flightAnimetion() (FLY_SKY bit), specialAI(), special() (SPECIAL bit only),
 * adjustLine() (while mNextLine != mCurrentLine), attack(Player) (while engaged), checkRebirth()
 * (after each hit that leaves hp), setDeathMotion()/deathMotion() (death), hit() (reaction to a blow).
 * The constructor calls setAnimetion(), setSpecial() and setAbility() before the subclass body runs.
 * A subclass constructor sets mTexture, mDeath.se/isPlaySe, and may move mShadow or set up mMotion.
 */
public class Enemy extends Actor {
	/** Knock-back speeds; hit() picks one by the share of hp a blow takes, less the weight. */
	public static final float[] KNOCK_V = {0.0f, 1.0f, 1.5f, 2.0f, 3.0f, 4.0f, 5.0f, 6.5f, 8.0f};
	public static final float KNOCK_DECAY = 0.8f;
	/** Lane speed in px per frame for the speed classes 0..3 of the stat tables. */
	public static final float[] VELOCITY = {0.5f, 0.75f, 1.0f, 1.5f};

	/** Kinds of blows for damage(): blades, arrows and traps, spells. */
	public static final int ATTACK_BLOW = 0;
	public static final int ATTACK_STAB = 1;
	public static final int ATTACK_MAGIC = 2;

	public static final float LINE_WIDTH = 80.0f;
	/** A foot past this line has got through the party. */
	public static final float UNDER_LINE = 480.0f;
	public static final int DEATH_FRAME = 30;
	public static final int ORB_MAX = 5;
	public static final int ORB_UNIT = 10;
	public static final int FLASH_FRAME = 8;

	public static class EnemyInfo {
		public float x, y, z, bz;
		public float vx, vy;
		public float width, height, bwidth, bheight;
		public float angle;
		public float size;
		public boolean isDraw;
	}

	public static class EnemyStatus {
		public int id;
		public double hp, hpMax;
		public int score;
	}

	public static class Death {
		public int se;
		public boolean isPlaySe;
		public int timer;
	}

	public static class Knock {
		public boolean isProc;
		public float v;
	}

	/** Auto battle: isProc while engaged with target, isKickBack while knocked out of it. */
	public static class AutoBattle {
		public boolean isProc;
		public boolean isKickBack;
		public Player target;
	}

	public static class MyColor {
		public float r = 1.0f, g = 1.0f, b = 1.0f, a = 1.0f;
	}

	public static class Blend extends MyColor {
		public boolean isAlphaBlend;
	}

	protected EnemySystem mESystem;
	protected EnemyInfo mInfo;
	protected EnemyStatus mStatus;
	protected int mTexture;
	protected Shadow mShadow;
	protected EnemyMotion mMotion;
	protected EnemyAnime mAnime;
	protected Death mDeath;
	protected Knock mKnock;
	protected AutoBattle mAb;
	protected EnemySpecial mSpecial;
	protected float mVelocity;
	protected int mCurrentLine, mNextLine;
	protected PointF mCenterPos, mDrawPos, mPivot, mScaling;
	protected MyColor mMyColor;
	protected Blend mBlend;
	protected int mDirection;
	protected int mFeature;
	/** Blow strength in percent of a unit's max hp. */
	protected float mAttack;
	/** Resistance to knock-back: KNOCK_V steps taken off. */
	protected int mWeight;
	protected float mKeyX, mKeyY;
	protected boolean mIsExist, mIsDeath, mIsInvincible, mIsRebirth, mIsTouche;
	protected boolean mIsNotAutoBattle, mIsNotKnock, mIsSpaceTime, mIsTransfo, mIsBlocked;
	protected PointF mOrbPos;
	private int mRebirthStep;
	private int mFlash;
	private int mBlink;
	private int mTimeCount;

	public Enemy(EnemySystem eSystem, int line, float width, float height, float keyX, float keyY,
			float v, double hp, float attack, int exp, int feature, int weight, int id) {
		mActive = true;
		mTypeID = "ENEMY";
		mESystem = eSystem;
		mFeature = feature;
		mAttack = attack;
		mWeight = weight;
		mKeyX = keyX;
		mKeyY = keyY;
		mVelocity = VELOCITY[(int)v];

		mInfo = new EnemyInfo();
		mInfo.width = mInfo.bwidth = width;
		mInfo.height = mInfo.bheight = height;
		mInfo.size = keyX;
		mInfo.isDraw = true;

		mStatus = new EnemyStatus();
		mStatus.id = id;
		mStatus.hp = mStatus.hpMax = hp;
		mStatus.score = exp;

		mCenterPos = new PointF();
		mDrawPos = new PointF();
		mPivot = new PointF(width / 2.0f, height / 2.0f);
		mScaling = new PointF();
		mMyColor = new MyColor();
		mBlend = new Blend();
		mDirection = Global.rand.nextInt(2);
		mShadow = new Shadow(keyX, width / 2.0f, height - keyY / 2.0f, shadowTexture(keyX), 0.0f, 0.0f, 1.0f, 1.0f);
		mMotion = new EnemyMotion();
		mAnime = new EnemyAnime();
		mDeath = new Death();
		mKnock = new Knock();
		mAb = new AutoBattle();
		mIsExist = true;

		mCurrentLine = mNextLine = line;
		mInfo.x = lineCenterX(line);
		// New enemies come in from above the top edge.
		mInfo.y = -height;

		setAnimetion();
		setSpecial();
		setAbility();
		mAnime.start(EnemyAnime.WALK, 0);
		refresh();
	}

	private static int shadowTexture(float size) {
		if (size <= 24.0f) return T.Shadow.SIZE_24;
		if (size <= 32.0f) return T.Shadow.SIZE_32;
		if (size <= 40.0f) return T.Shadow.SIZE_40;
		if (size <= 64.0f) return T.Shadow.SIZE_64;
		return T.Shadow.SIZE_128;
	}

	public boolean hasFeature(int ability) {
		return ((mFeature >> ability) & 1) == 1;
	}

	public boolean isFlying() {
		return hasFeature(Log.FLY_SKY);
	}

	//////////////////
	// hooks        //
	//////////////////

	/** Default tables; a subclass sets its own rows first and then calls super. */
	public void setAnimetion() {
		mAnime.setDefault(EnemyAnime.WALK, new int[] {0, 1, 2, 3}, new int[] {8, 8, 8, 8});
		mAnime.setDefault(EnemyAnime.KNOCK, new int[] {8, 9}, new int[] {4, 4});
		mAnime.setDefault(EnemyAnime.ATTACK, new int[] {4, 5, 6, 7}, new int[] {12, 4, 12, 4});
		mAnime.setDefault(EnemyAnime.DEATH, new int[] {12}, new int[] {DEATH_FRAME});
		mAnime.setDefault(4, new int[] {0, 1, 2, 3}, new int[] {8, 8, 4, 16});
		mAnime.setDefault(5, new int[] {3, 2, 1, 0}, new int[] {16, 4, 8, 8});
		mAnime.setDefault(6, new int[] {0, 12, 13, 14}, new int[] {8, 12, 4, 60});
		mAnime.setDefault(7, new int[] {14, 13, 12, 13, 14}, new int[] {60, 6, 6, 6, 60});
		for (int k = 0; k < 4; k++) {
			mAnime.setDefault(EnemyAnime.SPECIAL + k, new int[] {12 + k}, new int[] {40});
		}
	}

	/** Creates mSpecial; nothing by default. */
	public void setSpecial() {
	}

	/** Arms the abilities; runs after setSpecial and again after a rebirth. */
	public void setAbility() {
	}

	public void walkAnimetion() {
	}

	public void flightAnimetion() {
	}

	public void specialAI() {
	}

	public void special() {
	}

	public void checkRebirth() {
	}

	/** Plays special animation kind (anime number 8+kind) repeat times, then back to the walk. */
	public void setSpecialAnimetion(int kind, int repeat) {
		mAnime.start(EnemyAnime.SPECIAL + kind, repeat);
	}

	//////////////////
	// frame        //
	//////////////////

	@Override
	public void init() {
		refresh();
	}

	@Override
	public void update() {
		if (!mIsExist) return;
		if (mIsDeath) {
			deathMotion();
			return;
		}
		// Space-time: the bound enemy lives every second frame only.
		if (mIsSpaceTime && (++mTimeCount & 1) == 1) return;

		mInfo.vx = 0.0f;
		if (mIsRebirth) {
			rebirthMotion();
		} else if (mKnock.isProc) {
			knockMotion();
		} else {
			mInfo.vy = mVelocity * mMotion.getSpeedRate();
			if (isFlying()) {
				flightAnimetion();
			} else {
				walkAnimetion();
			}
			specialAI();
			if (hasFeature(Log.SPECIAL)) special();
			if (mNextLine != mCurrentLine) adjustLine();
			autoBattle();
			if (mIsBlocked && mInfo.vy > 0.0f) mInfo.vy = 0.0f;
		}
		mInfo.x += mInfo.vx;
		mInfo.y += mInfo.vy;
		selectAnimetion();
		if (mAnime.update()) animeEnd();
		if (mFlash > 0 && --mFlash == 0) mBlend.isAlphaBlend = false;
		mBlend.a = (float)mFlash / FLASH_FRAME;
		mIsBlocked = false;
		mIsTouche = false;
		refresh();

		if (!mIsDeath && mInfo.y + mInfo.bheight > UNDER_LINE) {
			mESystem.reachUnderLine();
			mESystem.death(this);
		}
	}

	/** Recomputes the centre, the drawn size and position, the shadow and the depth. */
	protected void refresh() {
		mInfo.width = mInfo.bwidth + mScaling.x;
		mInfo.height = mInfo.bheight + mScaling.y;
		mCenterPos.set(mInfo.x + mInfo.bwidth / 2.0f, mInfo.y + mInfo.bheight / 2.0f);
		mDrawPos.set(mCenterPos.x - mInfo.width / 2.0f, mCenterPos.y - mInfo.height / 2.0f + mInfo.z);
		mShadow.update(mCenterPos.x, mInfo.y, mInfo.z);
		// Nearer the bottom is nearer the viewer: a smaller z is drawn later.
		mPosZ = UNDER_LINE - mShadow.getPos().y;
	}

	private void selectAnimetion() {
		if (mAnime.isPlaying()) return;
		if (mKnock.isProc) {
			mAnime.change(EnemyAnime.KNOCK);
		} else if (mAb.isProc) {
			mAnime.change(EnemyAnime.ATTACK);
		} else {
			mAnime.change(EnemyAnime.WALK);
		}
	}

	private void animeEnd() {
		if (mIsRebirth) {
			if (mAnime.number == 6) {
				mAnime.start(7, 1);
				return;
			}
			// Risen again: full hp and the abilities re-armed.
			mStatus.hp = mStatus.hpMax;
			mIsRebirth = false;
			mIsInvincible = false;
			mRebirthStep = 0;
			setAbility();
		}
		mAnime.start(EnemyAnime.WALK, 0);
	}

	private void rebirthMotion() {
		mInfo.vy = 0.0f;
		if (mRebirthStep == 0) {
			mRebirthStep = 1;
			mAnime.start(6, 1);
		}
	}

	//////////////////
	// lanes        //
	//////////////////

	/** The x that centres this sprite in lane line. */
	public float lineCenterX(int line) {
		return LINE_WIDTH * line + LINE_WIDTH / 2.0f - mInfo.width / 2.0f;
	}

	/** Steers toward mNextLine; true on arrival. */
	public boolean adjustLine() {
		float distance = mInfo.x - lineCenterX(mNextLine);
		mInfo.vx = (distance > 0.0f) ? -mVelocity : mVelocity;
		if (Math.abs(distance) <= Math.abs(mVelocity)) {
			mInfo.x = lineCenterX(mNextLine);
			mInfo.vx = 0.0f;
			mCurrentLine = mNextLine;
			return true;
		}
		return false;
	}

	/** Whether the body stands in lane line. */
	public boolean isInLine(int line) {
		return line == mCurrentLine;
	}

	/** Holds back behind another enemy whose foot is just ahead in the same lane. */
	public void collision(Enemy other) {
		if (mIsDeath || other.mIsDeath || !other.mIsExist || !other.mInfo.isDraw) return;
		if (isFlying() != other.isFlying()) return;
		float d = other.mShadow.getPos().y - mShadow.getPos().y;
		if (d <= 0.0f || d >= (mKeyY + other.mKeyY) / 2.0f) return;
		if (Math.abs(other.mCenterPos.x - mCenterPos.x) >= (mKeyX + other.mKeyX) / 2.0f) return;
		mIsBlocked = true;
	}

	//////////////////
	// auto battle  //
	//////////////////

	/** The living unit of the lane that the foot has reached, or null. */
	protected Player searchTarget() {
		PlayerManager mng = PlayerManager.getManager();
		if (mng == null) return null;
		float foot = mShadow.getPos().y;
		for (int i = 0; i < 4; i++) {
			Player p = mng.getMember(i);
			if (p == null || !p.getStatus().isLive || p.getIsExchanging()) continue;
			Player.PlayerInfo info = p.getInfo();
			if (!isInLine(info.line)) continue;
			if (foot >= info.pos.y && foot < info.pos.y + info.height) return p;
		}
		return null;
	}

	private void autoBattle() {
		Player target = mIsNotAutoBattle ? null : searchTarget();
		mAb.isProc = (target != null);
		mAb.target = target;
		if (target == null) return;
		// Engaged: it stops in front of the unit and strikes on the attack frames.
		if (mInfo.vy > 0.0f) mInfo.vy = 0.0f;
		attack(target);
	}

	public void attack(Player player) {
		if (mAnime.checkAttack()) {
			player.damage(playerHpDamage(player, mAttack / 100.0f));
		}
	}

	/** Damage worth rate of the unit's max hp (its own buffs and difficulty apply in Player.damage). */
	public float playerHpDamage(Player player, float rate) {
		return player.getStatus().maxHp * rate;
	}

	//////////////////
	// damage       //
	//////////////////

	/** A blade's blow. */
	public float damage(float damage) {
		return damage(damage, ATTACK_BLOW);
	}

	/** Takes damage of the kind type after the ability modifiers; returns the hp lost. */
	public float damage(float damage, int type) {
		if (!mIsExist || mIsDeath || mIsInvincible) return 0.0f;
		float d = damage * damageRate(type);
		mStatus.hp -= d;
		mFlash = FLASH_FRAME;
		mBlend.isAlphaBlend = true;
		mBlend.a = 1.0f;
		if (mStatus.hp <= 0.0) {
			mStatus.hp = 0.0;
			if (mDeath.isPlaySe) MySE.play(mDeath.se);
			setDeathMotion();
		} else {
			checkRebirth();
		}
		return d;
	}

	/**
	 * Strong Blow / Strong Magic take 3/4 of that kind, Resist Physical / Resist Magic half of it,
	 * and a flyer takes half of a blade's blow. Arrows and traps count as physical.
	 */
	public float damageRate(int type) {
		float rate = 1.0f;
		if (type == ATTACK_MAGIC) {
			if (hasFeature(Log.STRING_MAGIC)) rate *= 0.75f;
			if (hasFeature(Log.RESIST_MAGIC)) rate *= 0.5f;
		} else {
			if (hasFeature(Log.STRING_BLOW)) rate *= 0.75f;
			if (hasFeature(Log.RESIST_PHTSUCS)) rate *= 0.5f;
			if (type == ATTACK_BLOW && isFlying()) rate *= 0.5f;
		}
		return rate;
	}

	/** Reaction to a blow of damage landing at (x, y): knock-back by its share of hp. */
	public void hit(float damage, float x, float y) {
		if (!mIsExist || mIsDeath || mIsInvincible) return;
		int idx = (int)(damage * 16.0 / mStatus.hpMax) + 2 - mWeight;
		if (idx > KNOCK_V.length - 1) idx = KNOCK_V.length - 1;
		if (idx > 0) setKnockMotion(KNOCK_V[idx]);
	}

	/** Pushes the enemy back up its lane at v, slowing by KNOCK_DECAY each frame. */
	public void setKnockMotion(float v) {
		if (mIsNotKnock) return;
		if (mAb.isProc) {
			mAb.isKickBack = true;
			mAb.isProc = false;
		}
		mKnock.isProc = true;
		mKnock.v = v;
	}

	private void knockMotion() {
		mInfo.vy = -mKnock.v;
		mKnock.v *= KNOCK_DECAY;
		if (mKnock.v < 0.25f) {
			mKnock.isProc = false;
			mAb.isKickBack = false;
		}
	}

	//////////////////
	// death        //
	//////////////////

	public void setDeathMotion() {
		mIsDeath = true;
		mIsInvincible = true;
		mAb.isProc = false;
		mKnock.isProc = false;
		mDeath.timer = 0;
		mAnime.start(EnemyAnime.DEATH, 0);
	}

	/** Blinks for DEATH_FRAME frames, then leaves its score as orbs. */
	public void deathMotion() {
		onAndOf();
		if (++mDeath.timer >= DEATH_FRAME) {
			PointF pos = (mOrbPos != null) ? mOrbPos : mCenterPos;
			createOrb(pos.x, pos.y, mStatus.score);
			mESystem.death(this);
		}
	}

	/** Blinks the sprite and refreshes the draw data while the normal update is bypassed. */
	public void onAndOf() {
		mInfo.isDraw = ((++mBlink / 3) & 1) == 0;
		refresh();
	}

	/** Drops score as up to ORB_MAX orbs of about ORB_UNIT points or more each. */
	public void createOrb(float x, float y, int score) {
		if (score <= 0) return;
		int num = Math.min(ORB_MAX, (score + ORB_UNIT - 1) / ORB_UNIT);
		int point = score / num;
		int rest = score % num;
		for (int i = 0; i < num; i++) {
			int p = point + ((i == 0) ? rest : 0);
			ActorTask.add(new Orb(x, y, p, (p < ORB_UNIT) ? 0 : 1));
		}
	}

	//////////////////
	// draw         //
	//////////////////

	@Override
	public void draw(GL10 gl, int[] textures) {
		mShadow.draw(gl, textures);
		if (!mInfo.isDraw) return;
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		drawSprite(gl, textures[mTexture], mMyColor);
		// Hit flash: the same cell again, added.
		if (mBlend.isAlphaBlend) {
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			drawSprite(gl, textures[mTexture], mBlend);
		}
		gl.glDisable(GL10.GL_BLEND);
	}

	private void drawSprite(GL10 gl, int texture, MyColor c) {
		int cell = mAnime.getCell();
		float x = mDrawPos.x, w = mInfo.width, px = mPivot.x;
		// The other facing is the sheet mirrored; the pivot stays where it is on screen.
		if (mDirection != 0) {
			x += w;
			w = -w;
			px -= mInfo.width;
		}
		GraphicUtil.drawTexture(gl, x, mDrawPos.y, w, mInfo.height, mInfo.angle, px, mPivot.y, texture,
				(cell % 4) * 0.25f, (cell / 4) * 0.25f, 0.25f, 0.25f, c.r, c.g, c.b, c.a);
	}

	/** HP bar over the sprite once hurt. */
	public void drawInterface(GL10 gl) {
		if (!mInfo.isDraw || mIsDeath || mStatus.hp >= mStatus.hpMax) return;
		drawHpBar(gl, mCenterPos.x - mKeyX / 2.0f, mDrawPos.y - 6.0f, mKeyX, 3.0f);
	}

	protected void drawHpBar(GL10 gl, float x, float y, float w, float h) {
		float rate = (float)(mStatus.hp / mStatus.hpMax);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		GraphicUtil.drawRectangle(gl, x - 1.0f, y - 1.0f, w + 2.0f, h + 2.0f, 0.0f, 0.0f, 0.0f, 0.6f);
		GraphicUtil.drawRectangle(gl, x, y, w * rate, h, 1.0f - rate, rate, 0.0f, 1.0f);
		gl.glDisable(GL10.GL_BLEND);
	}

	/** A tap on the sprite marks it touched (developer mode only). */
	@Override
	public void touched(MotionEvent e, float x, float y) {
		if (Global.APP_MODE != Global.AppMode.DEV || e.getAction() != MotionEvent.ACTION_DOWN) return;
		if (mInfo.isDraw && x >= mDrawPos.x && x < mDrawPos.x + mInfo.width
				&& y >= mDrawPos.y && y < mDrawPos.y + mInfo.height) {
			mIsTouche = true;
		}
	}

	//////////////////
	// accessors    //
	//////////////////

	public EnemyInfo getInfo() { return mInfo; }
	public EnemyStatus getStatus() { return mStatus; }
	public PointF getCenterPos() { return mCenterPos; }
	public int getLine() { return mCurrentLine; }
	public boolean getIsDeath() { return mIsDeath; }
	public boolean getIsExist() { return mIsExist; }
	public boolean getIsInvincible() { return mIsInvincible; }
	public void setIsExist(boolean isExist) { mIsExist = isExist; }
	public boolean getSpaceTime() { return mIsSpaceTime; }
	public void setIsSpaceTime(boolean isSpaceTime) { mIsSpaceTime = isSpaceTime; }
	public void setX(float x) { mInfo.x = x; }
	public void setY(float y) { mInfo.y = y; }

	public void setOrbPosX(float x) {
		if (mOrbPos == null) mOrbPos = new PointF(x, mCenterPos.y);
		mOrbPos.x = x;
	}

	public void setOrbPosY(float y) {
		if (mOrbPos == null) mOrbPos = new PointF(mCenterPos.x, y);
		mOrbPos.y = y;
	}

	public void setTransfo(boolean isTransfo) { mIsTransfo = isTransfo; }
}
