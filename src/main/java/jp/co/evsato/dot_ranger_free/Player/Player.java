package jp.co.evsato.dot_ranger_free.Player;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffBarrier;
import jp.co.evsato.dot_ranger_free.Effect.EffBlackFog;
import jp.co.evsato.dot_ranger_free.Effect.EffBlandishFlash;
import jp.co.evsato.dot_ranger_free.Effect.EffBrightness;
import jp.co.evsato.dot_ranger_free.Effect.EffCollision;
import jp.co.evsato.dot_ranger_free.Effect.EffFireFlash;
import jp.co.evsato.dot_ranger_free.Effect.EffSpaceTime;
import jp.co.evsato.dot_ranger_free.Effect.EffSparks;
import jp.co.evsato.dot_ranger_free.Effect.EffStabDamage;
import jp.co.evsato.dot_ranger_free.Effect.EffTrapBall;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Player.PlyBullet.Trap;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

/**
 * One member of the party. It stands in its line (lane), fights the enemies that come down it with
 * its job's attack, and owns its status window (UnitInterface) and skill window (AppendWindow).
 */
public class Player extends Actor
{
	/** 職業 **/
	public static final int JOB_WARRIOR = 0, JOB_MAGE = 1, JOB_PRIEST = 2, JOB_HUNTER = 3;
	/** キャラクターの大きさです。 **/
	public static final float WIDTH = 51.2f, HEIGHT = 51.2f;
	/** Width of one line; the sprite is centred in it (80*line + 14.4). **/
	public static final float LINE_W = 80f, GAP_X = (LINE_W-WIDTH)/2f;
	/** Base positions: 0 waits below the screen, 1 stands in battle, 2 stands on the setup circles. **/
	public static final int BASE_WAIT = 0, BASE_BATTLE = 1, BASE_SETUP = 2;
	public static final float[] BASE_Y = {480f, 424f-HEIGHT, 423f-HEIGHT};
	public static final int LEVEL_MAX = 8;
	public static final int DEFAULT_LP = 2;

	/** Texture of each job (T.Rogue.BASIC holds the unused Rogue). **/
	public static final int[] TEXTURE = {T.Fighter.BASIC, T.Mage.BASIC, T.Monk.BASIC, T.Hunter.BASIC};
	public static final float[] BASE_HP = {120f, 70f, 85f, 90f};
	public static final float[] HP_UP = {24f, 10f, 14f, 16f};
	public static final float[] BASE_ATK = {30f, 44f, 12f, 20f};
	public static final float[] ATK_UP = {12f, 18f, 5f, 8f};
	/** Frames between two actions of each job. **/
	public static final int[] ATK_WAIT = {30, 60, 75, 24};
	/** Reach of each job before difficulty (PlayerManager.updateRange). **/
	public static final float[] BASE_RANGE = {24f, 200f, 320f, 300f};
	/** Actions needed for the next level, by current level. **/
	public static final int[] NEXT_EXP = {0, 20, 40, 70, 110, 160, 220, 300};

	public static final int REVIVE_FRAME = 300;
	public static final float REVIVE_RATE = 0.5f;
	public static final float REGENERATE_RATE = 0.0004f;
	public static final float FIX_SPEED = 2f, EXCHANGE_SPEED = 8f;
	public static final float ATK_BUFF = 1.5f, DEF_BUFF = 0.5f, BARRIER_CUT = 0.5f;
	public static final int BARRIER_REPEATS = 30;
	public static final float HEAL_RATE = 0.2f, HEAL_BORDER = 0.8f, BARRIER_BORDER = 0.3f;

	/** Incoming damage rate by difficulty, and the LP cap. **/
	public static final float[] DAMAGE_RATE = {0.8f, 1.0f, 1.25f};
	public static final float MASK_RATE = 0.1f;
	public static final int[] MAX_LP_TABLE = {3, 3, 2};
	public static int sMaxLp = MAX_LP_TABLE[0];
	public static float sDamageRate = DAMAGE_RATE[0];
	/** Job rewarded after the last floor, by difficulty; and the cap of each job's allowance. **/
	public static int[] sRewardJobTypeTable = {3, 1, 0};
	public static int[] sRewardMaxTable = {3, 3, 1, 3};

	public static class PlayerInfo
	{
		public PointF pos = new PointF();
		public float width = WIDTH, height = HEIGHT;
		public int line;
	}

	public static class PlayerStatus
	{
		public float hp, maxHp;
		public int level, lp, job;
		public boolean isLive;
		/** bit 2 = attack up, bit 4 = defence up **/
		public int ExFactor;
	}

	private PlayerInfo mInfo = new PlayerInfo();
	private PlayerStatus mStatus = new PlayerStatus();
	private UnitInterface mInterface;
	private AppendWindow mWndAppend;
	private PointF mBasePos = new PointF();
	private int mBaseType;
	private float mSpeed;
	private boolean mIsSelectable, mIsRegenerate, mIsAutoFix, mIsExchanging, mIsSelected, mIsDraw;
	private int mAtkTimer, mAtkCount, mExp, mReviveTimer, mBarrierTimer, mAnimeTimer, mActTimer;
	private EffBarrier mBarrier;

	public Player(int job, int line)
	{
		mStatus.job = job;
		mStatus.level = 1;
		mStatus.maxHp = BASE_HP[job];
		mStatus.hp = mStatus.maxHp;
		mStatus.lp = DEFAULT_LP;
		mStatus.isLive = true;
		mInfo.line = line;
		initBasePos(BASE_SETUP);
		fixPos();
		mInterface = new UnitInterface(this);
		mWndAppend = new AppendWindow(this);
		mTypeID = "PLAYER";
	}

	/** Applies Global.mDifficulty and the mask difficulty of the retries. **/
	public static void setDifficulty()
	{
		sDamageRate = DAMAGE_RATE[Global.mDifficulty]*(1f+MASK_RATE*GameSystem.getMaskDifficulty());
		sMaxLp = MAX_LP_TABLE[Global.mDifficulty];
	}

	// ---- status ----
	public PlayerInfo getInfo() { return mInfo; }
	public PlayerStatus getStatus() { return mStatus; }
	public AppendWindow getWndAppend() { return mWndAppend; }
	UnitInterface getInterface() { return mInterface; }
	public boolean getIsDraw() { return mIsDraw; }
	public boolean getIsExchanging() { return mIsExchanging; }
	public boolean isSurvive() { return mStatus.isLive; }

	/** Damage from an enemy: buffs and the barrier cut it, the difficulty scales it. **/
	public void damage(float damage)
	{
		if (!mStatus.isLive) return;
		if ((mStatus.ExFactor & 4) != 0) damage *= DEF_BUFF;
		if (mBarrierTimer > 0) damage *= BARRIER_CUT;
		mInterface.shake(4f);
		hpDown(damage*sDamageRate);
	}

	/** Damage as a share of max HP, with no cut. **/
	public void rateDamage(float rate)
	{
		if (!mStatus.isLive) return;
		hpDown(mStatus.maxHp*rate);
	}

	private void hpDown(float damage)
	{
		mStatus.hp -= damage;
		if (mStatus.hp <= 0f)
		{
			// Down: it stands up again after REVIVE_FRAME if an LP is left to spend.
			mStatus.hp = 0f;
			mStatus.isLive = false;
			mReviveTimer = REVIVE_FRAME;
			mIsSelected = false;
			mWndAppend.setIsShow(false);
			MySE.play(R.raw.se_07);
		}
	}

	public void rateHeal(float rate) { valueHeal(mStatus.maxHp*rate); }

	/** Adds HP up to max HP; a negative value drains it with no floor. **/
	public void valueHeal(float value)
	{
		mStatus.hp = Math.min(mStatus.hp+value, mStatus.maxHp);
	}

	public void lifeDamage() { if (mStatus.lp > 0) mStatus.lp--; }
	public void lifeGain(int n) { mStatus.lp = Math.min(mStatus.lp+n, sMaxLp); }

	/** Raises the level (MAX at 8); max HP grows and HP with it. **/
	public void levelUp(int n)
	{
		int up = Math.min(mStatus.level+n, LEVEL_MAX)-mStatus.level;
		if (up <= 0) return;
		mStatus.level += up;
		mStatus.maxHp += HP_UP[mStatus.job]*up;
		if (mStatus.isLive) mStatus.hp += HP_UP[mStatus.job]*up;
		mExp = 0;
	}

	public void setExFactor(int bit) { mStatus.ExFactor |= bit; }

	/** Back to full strength for a new floor or a new try. **/
	void resetStatus()
	{
		mStatus.hp = mStatus.maxHp;
		mStatus.isLive = true;
		mStatus.lp = DEFAULT_LP;
		refreshStatus();
	}

	/** Drops buffs, the barrier and any pending action. **/
	void refreshStatus()
	{
		mStatus.ExFactor = 0;
		mBarrierTimer = 0;
		if (mBarrier != null) { mBarrier.mIsExist = false; mBarrier = null; }
		mIsExchanging = false;
		mIsSelected = false;
		mAtkTimer = 0;
		mReviveTimer = REVIVE_FRAME;
		mWndAppend.setIsShow(false);
	}

	/** Restores a saved member. **/
	void restore(float hp, int level, int lp, boolean isLive)
	{
		levelUp(level-1);
		mStatus.hp = Math.min(hp, mStatus.maxHp);
		mStatus.lp = lp;
		mStatus.isLive = isLive;
		mReviveTimer = REVIVE_FRAME;
	}

	// ---- movement ----
	public void setSpeed(float speed) { mSpeed = speed; }
	public void setIsSelectable(boolean b) { mIsSelectable = b; if (!b) mIsSelected = false; }
	public void setIsRegenerate(boolean b) { mIsRegenerate = b; }
	public void setIsAutoFix(boolean b) { mIsAutoFix = b; }

	public void initBasePos(int type)
	{
		mBaseType = type;
		mBasePos.set(LINE_W*mInfo.line+GAP_X, BASE_Y[type]);
	}

	public void fixPos() { mInfo.pos.set(mBasePos.x, mBasePos.y); }

	/** Moves to another line; the walk there is the exchange. **/
	void changeLine(int line)
	{
		mInfo.line = line;
		initBasePos(mBaseType);
		mIsExchanging = true;
	}

	private static float approach(float v, float goal, float step)
	{
		return (Math.abs(goal-v) <= step) ? goal : v+Math.signum(goal-v)*step;
	}

	@Override
	public void update()
	{
		if (mIsExchanging)
		{
			mInfo.pos.x = approach(mInfo.pos.x, mBasePos.x, EXCHANGE_SPEED);
			if (mInfo.pos.x == mBasePos.x) mIsExchanging = false;
		}
		if (mIsAutoFix)
		{
			mInfo.pos.x = mIsExchanging ? mInfo.pos.x : approach(mInfo.pos.x, mBasePos.x, FIX_SPEED);
			mInfo.pos.y = approach(mInfo.pos.y, mBasePos.y, FIX_SPEED);
		}
		else
		{
			mInfo.pos.y += mSpeed;
		}
		mIsDraw = mInfo.pos.y < 480f && mInfo.pos.y+HEIGHT > 0f;
		mPosZ = 480f-(mInfo.pos.y+HEIGHT);
		mAnimeTimer += 1;
		if (mActTimer > 0) mActTimer--;
		if (mBarrierTimer > 0 && --mBarrierTimer == 0 && mBarrier != null) { mBarrier.mIsExist = false; mBarrier = null; }

		if (!mStatus.isLive)
		{
			// Revival spends one LP.
			if (mIsSelectable && mStatus.lp > 0 && --mReviveTimer <= 0)
			{
				lifeDamage();
				mStatus.isLive = true;
				mStatus.hp = mStatus.maxHp*REVIVE_RATE;
				MySE.play(R.raw.se_09);
			}
			return;
		}
		if (mIsRegenerate) valueHeal(mStatus.maxHp*REGENERATE_RATE);
		// Fighting happens only while the party may be steered (exploration).
		if (mIsSelectable && !mIsExchanging && ++mAtkTimer >= ATK_WAIT[mStatus.job])
		{
			if (action()) { mAtkTimer = 0; gainExp(); }
			else mAtkTimer = ATK_WAIT[mStatus.job];
		}
	}

	private void gainExp()
	{
		mActTimer = 12;
		if (mStatus.level >= LEVEL_MAX) return;
		if (++mExp >= NEXT_EXP[mStatus.level])
		{
			levelUp(1);
			MySE.play(R.raw.se_08);
			PlayerManager.controlLevelupWindow(mInfo.line);
		}
	}

	// ---- battle ----
	private float power()
	{
		float atk = BASE_ATK[mStatus.job]+ATK_UP[mStatus.job]*(mStatus.level-1);
		return ((mStatus.ExFactor & 2) != 0) ? atk*ATK_BUFF : atk;
	}

	/** In the line: in it as the enemy counts it when it fights (a wide body: every line it covers), or centred near it. **/
	private boolean inLine(Enemy e)
	{
		float dx = e.getCenterPos().x-(LINE_W*mInfo.line+LINE_W/2f);
		return !e.getIsDeath() && (e.isInLine(mInfo.line) || Math.abs(dx) < e.getInfo().size/2f);
	}

	/** The nearest enemy of the line within the range above the head, or null. **/
	private Enemy findTarget(float range)
	{
		Enemy target = null;
		float best = -Float.MAX_VALUE;
		for (Enemy e : ActorTask.getEnemyArray())
		{
			if (!inLine(e) || e.getIsInvincible()) continue;
			float bottom = e.getCenterPos().y+e.getInfo().size/2f;
			if (bottom < mInfo.pos.y-range || bottom > mInfo.pos.y+HEIGHT+e.getInfo().size) continue;
			if (bottom > best) { best = bottom; target = e; }
		}
		return target;
	}

	private void hitEnemy(Enemy e, float damage, int type, float x, float y)
	{
		e.damage(damage, type);
		e.hit(damage, x, y);
	}

	/** One action of the job. Returns false when there was nothing to do. **/
	private boolean action()
	{
		float range = PlayerManager.getRange(mStatus.job);
		switch (mStatus.job)
		{
		case JOB_WARRIOR: return warriorAction(range);
		case JOB_MAGE: return mageAction(range);
		case JOB_PRIEST: return priestAction(range);
		case JOB_HUNTER: return hunterAction(range);
		}
		return false;
	}

	private boolean warriorAction(float range)
	{
		Enemy e = findTarget(range);
		if (e == null) return false;
		float x = e.getCenterPos().x, y = e.getCenterPos().y+e.getInfo().size/4f;
		if (++mAtkCount % 4 == 0)
		{
			// Slash: a column up the line that cuts every enemy in it.
			new EffBlandishFlash(mInfo.pos.x-6.4f, mInfo.pos.y-64f, 20);
			for (Enemy o : ActorTask.getEnemyArray())
			{
				if (inLine(o) && o.getCenterPos().y < mInfo.pos.y+HEIGHT) hitEnemy(o, power()*1.5f, Enemy.ATTACK_BLOW, o.getCenterPos().x, o.getCenterPos().y);
			}
			MySE.play(R.raw.se_03);
		}
		else
		{
			new EffCollision(x-32f, y-32f, 0);
			hitEnemy(e, power(), Enemy.ATTACK_BLOW, x, y);
			MySE.play(R.raw.se_02);
		}
		return true;
	}

	private boolean mageAction(float range)
	{
		Enemy e = findTarget(range);
		if (e == null) return false;
		PointF c = e.getCenterPos();
		for (int i = 0; i < 6; i++) new EffSparks(1, new PointF(c.x-16f, c.y-16f), 32f, 32f, 0f);
		if (++mAtkCount % 3 == 0)
		{
			// Fire: two flames wheel round the target and the blow is doubled.
			PointF at = new PointF(c.x-32f, c.y-27f);
			new EffFireFlash(1, at, 0f, 1f).doVanish();
			new EffFireFlash(1, at, 0.5f, -1f).doVanish();
			hitEnemy(e, power()*2f, Enemy.ATTACK_MAGIC, c.x, c.y);
		}
		else
		{
			hitEnemy(e, power(), Enemy.ATTACK_MAGIC, c.x, c.y);
		}
		// Space-time binds a target once.
		if (mAtkCount % 4 == 0 && !e.getSpaceTime())
		{
			e.setIsSpaceTime(true);
			new EffSpaceTime(e);
			new EffBlackFog(e, 3, -16f, 16f, -16f, 16f);
		}
		MySE.play(R.raw.se_04);
		return true;
	}

	private boolean priestAction(float range)
	{
		// Heals the weakest living member within the range, else strikes in its own line. With an
		// enemy in reach every other action strikes, so a priest under attack still fights back.
		Enemy e = findTarget(BASE_RANGE[JOB_WARRIOR]);
		Player target = null;
		PlayerManager mng = PlayerManager.getManager();
		for (int i = 0; i < PlayerManager.MEMBER_MAX; i++)
		{
			Player p = mng.getMember(i);
			if (p == null || !p.mStatus.isLive || Math.abs(p.mInfo.pos.x-mInfo.pos.x) > range) continue;
			float r = p.mStatus.hp/p.mStatus.maxHp;
			if (r < HEAL_BORDER && (target == null || r < target.mStatus.hp/target.mStatus.maxHp)) target = p;
		}
		if (target != null && (e == null || ++mAtkCount % 2 != 0))
		{
			new EffBrightness(target.mInfo.pos, 3, -WIDTH/2f, WIDTH/2f, -HEIGHT/4f, HEIGHT/2f);
			if (target.mStatus.hp < target.mStatus.maxHp*BARRIER_BORDER && target.mBarrierTimer <= 0)
			{
				target.mBarrier = new EffBarrier(BARRIER_REPEATS, target.mInfo.pos, true);
				target.mBarrierTimer = BARRIER_REPEATS*EffBarrier.sWaits[0];
			}
			target.rateHeal(HEAL_RATE+0.02f*(mStatus.level-1));
			MySE.play(R.raw.se_06);
			return true;
		}
		if (e == null) return false;
		float x = e.getCenterPos().x, y = e.getCenterPos().y;
		new EffCollision(x-32f, y-32f, 1);
		hitEnemy(e, power(), Enemy.ATTACK_BLOW, x, y);
		MySE.play(R.raw.se_02);
		return true;
	}

	private boolean hunterAction(float range)
	{
		Enemy e = findTarget(range);
		if (e == null) return false;
		float s = e.getInfo().size;
		PointF c = e.getCenterPos();
		if (++mAtkCount % 5 == 0)
		{
			// Trap: thrown half way to the target, it waits there for the line's next enemy.
			float gx = mInfo.pos.x+WIDTH/2f, gy = (mInfo.pos.y+c.y)/2f;
			new EffTrapBall(new Trap(this, gx, gy, power()*3f), gx, mInfo.pos.y, gx, gy);
		}
		else
		{
			// EffStabDamage hands the hit to the enemy itself.
			float damage = power();
			e.damage(damage, Enemy.ATTACK_STAB);
			new EffStabDamage(e, damage, c.x-s/2f, c.y-s/2f, s, s, s/2f, s*0.75f, 0f);
		}
		MySE.play(R.raw.se_05);
		return true;
	}

	// ---- input ----
	@Override
	public void touched(MotionEvent e, float x, float y)
	{
		switch (e.getAction() & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
			mInterface.touchDown(x, y);
			mWndAppend.toucheDown(e, x, y);
			// A living member may be picked up and dropped on another line.
			mIsSelected = mIsSelectable && mStatus.isLive && !mIsExchanging
				&& x >= mInfo.pos.x && x < mInfo.pos.x+WIDTH && y >= mInfo.pos.y && y < mInfo.pos.y+HEIGHT;
			break;
		case MotionEvent.ACTION_UP:
			mInterface.touchUp(x, y);
			mWndAppend.toucheUp(e, x, y);
			if (mIsSelected)
			{
				mIsSelected = false;
				int line = (int)(x/LINE_W);
				if (line >= 0 && line < PlayerManager.MEMBER_MAX && line != mInfo.line && y < UnitInterface.DEFAULT_Y)
				{
					PlayerManager.getManager().exchangeMember(mInfo.line, line);
				}
			}
			break;
		}
	}

	// ---- draw ----
	@Override
	public void draw(GL10 gl, int[] textures)
	{
		if (!mIsDraw) return;
		// 4x4 cells: row 0 walks, row 1 acts, cell 8 lies down.
		int cell;
		if (!mStatus.isLive) cell = 8;
		else if (mActTimer > 0) cell = 4+(mActTimer/6)%2;
		else cell = (mAnimeTimer/(mSpeed != 0f ? 8 : 16))%4;
		float a = mStatus.isLive ? 1f : 0.5f;
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		float lift = mIsSelected ? -8f : 0f;
		GraphicUtil.drawTexture(gl, mInfo.pos.x, mInfo.pos.y+lift, WIDTH, HEIGHT, textures[TEXTURE[mStatus.job]],
				0.25f*(cell%4), 0.25f*(cell/4), 0.25f, 0.25f, 1f, 1f, 1f, a);
		gl.glDisable(GL10.GL_BLEND);
	}
}
