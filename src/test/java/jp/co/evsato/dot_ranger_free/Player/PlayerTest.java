/*
 * Exercises Player and PlayerManager in a battle-like setup. setUp builds a four-member party of
 * jobs 0, 3, 1, 2, fixes each member at its base and makes it steerable. The tests then step
 * update() frame by frame against enemies registered through ActorTask. Difficulty, mask
 * difficulty, the party manager and the actor list are static state, so setUp resets them in order
 * before creating the manager, and the tests that use enemies clear ActorTask first. Together the
 * tests cover slot creation, attacks by line, healing, multi-line bosses, the Core's choice of
 * line, levels, damage and revival, the skill window's prices, member swaps and the job reward.
 */
package jp.co.evsato.dot_ranger_free.Player;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Enemy.GroupMonster;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.MainActivity;
import jp.co.evsato.dot_ranger_free.Preference;
import jp.co.evsato.dot_ranger_free.ResultSystem;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	private PlayerManager mng;

	@Before
	public void setUp() {
		Global.mainActivity = Robolectric.buildActivity(MainActivity.class).get();
		Global.mDifficulty = 1;
		GameSystem.setMaskDifficulty(0);
		// Player.setDifficulty runs after the difficulty and mask difficulty are set. The damage
		// test shows that it reads them: changing the mask and calling it again changes the damage
		// a blow does.
		Player.setDifficulty();
		PlayerManager.updateRange();
		// create returns null while a manager exists (see the first test), so the old one is
		// released first.
		PlayerManager.release();
		mng = PlayerManager.create();
		for (int job : new int[] {0, 3, 1, 2}) mng.addMember(job);
		// in battle: standing at the base, steerable
		mng.setStartWait();
		// Each member is pinned to its base position, set to auto-fix and made selectable, then
		// updated once so the tests start from a settled frame.
		for (Player p : mng.getMember()) { p.fixPos(); p.setIsAutoFix(true); p.setIsSelectable(true); p.update(); }
	}

	private static void touch(Player p, float x, float y) {
		p.touched(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0), x, y);
		p.touched(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0), x, y);
	}

	@Test
	public void createMemberFormsFillSlotsInOrder() {
		assertNull(PlayerManager.create());
		int[] jobs = {0, 3, 1, 2};
		for (int i = 0; i < 4; i++) {
			assertEquals(jobs[i], mng.getMember(i).getStatus().job);
			assertEquals(i, mng.getMember(i).getInfo().line);
		}
		// (job, slot) replaces the slot; the saved form takes the line first
		mng.createMember(2, 1);
		assertEquals(2, mng.getMember(1).getStatus().job);
		// In the asserts below, the arguments read as slot 3, job 1, HP 40, level 3, LP 1 and not
		// alive.
		mng.createMember(3, 1, 40f, 3, 1, false);
		Player p = mng.getMember(3);
		assertEquals(1, p.getStatus().job);
		assertEquals(3, p.getInfo().line);
		assertEquals(3, p.getStatus().level);
		// At level 3, max HP is the base plus two HP_UP steps: one step per level above 1.
		assertEquals(Player.BASE_HP[1] + 2 * Player.HP_UP[1], p.getStatus().maxHp, 0f);
		assertEquals(40f, p.getStatus().hp, 0f);
		assertEquals(1, p.getStatus().lp);
		assertFalse(p.getStatus().isLive);
		assertEquals(-1, mng.checkTouchMemberArea(100f, 200f));
		assertEquals(2, mng.checkTouchMemberArea(170f, 400f));
	}

	@Test
	public void warriorStrikesTheNearEnemyAndHunterShootsAlongItsLinePastAGuard() {
		ActorTask.clear();
		EnemySystem es = new EnemySystem();
		Enemy near = es.create(0, EnemySystem.DARK_GOBLIN, GroupMonster.GROUP_01[1]);
		Enemy far = es.create(1, EnemySystem.DARK_GOBLIN, GroupMonster.GROUP_01[1]);
		Enemy other = es.create(2, EnemySystem.DARK_GOBLIN, GroupMonster.GROUP_01[1]);
		// a burrowed SandWorm in front cannot be hurt, so the hunter shoots past it
		Enemy guard = es.create(1, EnemySystem.SAND_WORM, GroupMonster.GROUP_13[0]);
		near.setY(mng.getMember(0).getInfo().pos.y - 45f);
		// near stands 45 above member 0, the warrior, and guard stands 45 above member 1, the
		// hunter. far and other wait further off at y 100.
		guard.setY(mng.getMember(1).getInfo().pos.y - 45f);
		far.setY(100f);
		other.setY(100f);
		for (Enemy e : new Enemy[] {near, far, other, guard}) ActorTask.add(e);
		ActorTask.listCheck();
		// Both members are stepped for the warrior's attack wait, which the asserts show is long
		// enough for both to land a hit.
		for (int i = 0; i < Player.ATK_WAIT[0]; i++) { mng.getMember(0).update(); mng.getMember(1).update(); }
		assertTrue(near.getStatus().hp < near.getStatus().hpMax);
		assertTrue(far.getStatus().hp < far.getStatus().hpMax);
		// neither reaches into line 2
		assertEquals(other.getStatus().hpMax, other.getStatus().hp, 0.0);
	}

	@Test
	public void aPriestUnderAttackStillStrikesBetweenHeals() {
		ActorTask.clear();
		Player priest = mng.getMember(3);
		Enemy e = new EnemySystem().create(3, EnemySystem.DARK_GOBLIN, GroupMonster.GROUP_01[1]);
		e.setY(priest.getInfo().pos.y - 45f);
		ActorTask.add(e);
		ActorTask.listCheck();
		float hp = priest.getStatus().maxHp * 0.5f;
		priest.getStatus().hp = hp;
		// Two full attack waits give room for both a heal and a strike.
		for (int i = 0; i < Player.ATK_WAIT[Player.JOB_PRIEST] * 2; i++) priest.update();
		assertTrue(priest.getStatus().hp > hp);
		assertTrue(e.getStatus().hp < e.getStatus().hpMax);
	}

	@Test
	public void aBossOverSeveralLinesIsHitByTheUnitsItFights() {
		ActorTask.clear();
		EnemySystem es = new EnemySystem();
		// a Golem in line 1 whose body reaches into line 2, though its centre does not
		Enemy golem = es.create(1, EnemySystem.GOLEM, GroupMonster.STATUS_TABLE[EnemySystem.GOLEM][0]);
		golem.setY(mng.getMember(2).getInfo().pos.y - 118f);
		ActorTask.add(golem);
		ActorTask.listCheck();
		assertTrue(golem.isInLine(2));
		for (int i = 0; i < Player.ATK_WAIT[Player.JOB_MAGE]; i++) mng.getMember(2).update();
		assertTrue(golem.getStatus().hp < golem.getStatus().hpMax);
	}

	@Test
	public void aCoreLeavesALineWhoseUnitIsDownForGood() {
		ActorTask.clear();
		EnemySystem es = new EnemySystem();
		ActorTask.add(es.create(1, EnemySystem.VICIOUS_DRAGON, GroupMonster.STATUS_TABLE[EnemySystem.VICIOUS_DRAGON][0]));
		Enemy core = es.create(0, EnemySystem.CORE, GroupMonster.STATUS_TABLE[EnemySystem.CORE][0]);
		ActorTask.add(core);
		ActorTask.listCheck();
		Player warrior = mng.getMember(0);
		// down with an LP left, it will stand again: the Core waits
		warrior.rateDamage(1f);
		for (int i = 0; i < 200; i++) core.update();
		assertEquals(0, core.getLine());
		// no LP left: the Core moves on under the nearest unit that stands
		warrior.getStatus().lp = 0;
		for (int i = 0; i < 200; i++) core.update();
		assertEquals(1, core.getLine());
	}

	@Test
	public void levelUpRaisesHpUpToTheCap() {
		Player p = mng.getMember(0);
		p.levelUp(1);
		assertEquals(2, p.getStatus().level);
		// One level adds one HP_UP, and HP is refilled to the new maximum.
		assertEquals(Player.BASE_HP[0] + Player.HP_UP[0], p.getStatus().maxHp, 0f);
		assertEquals(p.getStatus().maxHp, p.getStatus().hp, 0f);
		p.levelUp(20);
		assertEquals(Player.LEVEL_MAX, p.getStatus().level);
		// The level clamps at LEVEL_MAX. A maximum HP of base + 7 × HP_UP means LEVEL_MAX is 8
		// levels, counting from 1.
		assertEquals(Player.BASE_HP[0] + 7 * Player.HP_UP[0], p.getStatus().maxHp, 0f);
	}

	@Test
	public void damageDownRevivalAndAnnihilation() {
		Player p = mng.getMember(0);
		float max = p.getStatus().maxHp;
		p.damage(20f);
		assertEquals(max - 20f, p.getStatus().hp, 0.001f);
		p.setExFactor(4);
		p.damage(20f);
		// The same 20-point blow costs only 10 with ExFactor 4, so max - 20 becomes max - 30.
		assertEquals(max - 30f, p.getStatus().hp, 0.001f);
		// a retry's mask difficulty makes blows heavier
		GameSystem.addMaskDifficulty(1);
		Player.setDifficulty();
		p.damage(20f);
		// With mask difficulty 1, the next 20-point blow costs 11 instead of 10.
		assertEquals(max - 41f, p.getStatus().hp, 0.001f);
		p.rateDamage(1.0f);
		assertFalse(p.getStatus().isLive);
		assertEquals(0f, p.getStatus().hp, 0f);
		// One member down while others stand is not an annihilation.
		assertFalse(mng.checkAnnihilated());
		// stands up after REVIVE_FRAME for one LP
		for (int i = 0; i < Player.REVIVE_FRAME; i++) p.update();
		assertTrue(p.getStatus().isLive);
		assertEquals(Player.DEFAULT_LP - 1, p.getStatus().lp);
		for (Player m : mng.getMember()) { m.getStatus().lp = 0; m.rateDamage(1.0f); }
		assertTrue(mng.checkAnnihilated());
		for (int i = 0; i < Player.REVIVE_FRAME; i++) p.update();
		// With no LP left, waiting REVIVE_FRAME frames does not bring the member back.
		assertFalse(p.getStatus().isLive);
		// the floor result drains HP below nothing and LP to zero; a reset brings all back
		p.valueHeal(-5f);
		// A negative heal is not clamped at zero, so HP goes from 0 to -5.
		assertEquals(-5f, p.getStatus().hp, 0f);
		p.lifeDamage();
		assertEquals(0, p.getStatus().lp);
		mng.resetStatus();
		assertFalse(mng.checkAnnihilated());
		assertEquals(max, p.getStatus().hp, 0f);
		assertEquals(Player.DEFAULT_LP, p.getStatus().lp);
		// resetStatus restores HP to the maximum, LP to DEFAULT_LP and ExFactor to 0.
		assertEquals(0, p.getStatus().ExFactor);
	}

	@Test
	public void skillShopPricesAndLimits() {
		Player p = mng.getMember(1);
		GameSystem.setScore(2000);
		PlayerManager.controlAppendWindow(1);
		assertEquals(PlayerManager.WindowType.Append, PlayerManager.getShowingWindow());
		touch(p, 88f, 176f);	// ATK+
		// Prices come from score differences: ATK+ costs 420 (2000 to 1580) and sets ExFactor to
		// 2.
		assertEquals(1580, GameSystem.getScore());
		assertEquals(2, p.getStatus().ExFactor);
		// A purchase closes the window, so each later purchase reopens it first.
		assertEquals(PlayerManager.WindowType.None, PlayerManager.getShowingWindow());
		// a greyed button costs nothing: ATK already on, LP at the cap, HP full
		PlayerManager.controlAppendWindow(1);
		touch(p, 88f, 176f);
		p.getStatus().lp = Player.sMaxLp;
		touch(p, 88f, 256f);
		touch(p, 233f, 256f);
		// The greyed taps leave the window open, which is why DEF+ below needs no reopen.
		assertEquals(1580, GameSystem.getScore());
		assertEquals(Player.sMaxLp, p.getStatus().lp);
		touch(p, 233f, 176f);	// DEF+
		assertEquals(1300, GameSystem.getScore());
		// DEF+ costs 280 (1580 to 1300) and brings ExFactor from 2 to 6.
		assertEquals(6, p.getStatus().ExFactor);
		p.getStatus().lp = 1;
		PlayerManager.controlAppendWindow(1);
		touch(p, 88f, 256f);	// LIFE GAIN
		// LIFE GAIN costs 540 (1300 to 760) and adds one LP.
		assertEquals(760, GameSystem.getScore());
		assertEquals(2, p.getStatus().lp);
		float max = p.getStatus().maxHp;
		p.getStatus().hp = max / 2f;
		PlayerManager.controlAppendWindow(1);
		touch(p, 233f, 256f);	// HEAL 25-30 %
		// HEAL costs 160 (760 to 600). From half HP, a 25 to 30 percent heal ends between 75 and
		// 80 percent of the maximum.
		assertEquals(600, GameSystem.getScore());
		assertTrue(p.getStatus().hp >= max * 0.75f - 0.01f && p.getStatus().hp < max * 0.8f);
		GameSystem.setScore(100);
		p.getStatus().hp = max / 2f;
		PlayerManager.controlAppendWindow(1);
		touch(p, 233f, 256f);
		// 100 points is below HEAL's 160, so the tap changes neither score nor HP.
		assertEquals(100, GameSystem.getScore());
		assertEquals(max / 2f, p.getStatus().hp, 0f);
	}

	@Test
	public void dragToAnotherLineSwapsMembers() {
		Player a = mng.getMember(0), b = mng.getMember(2);
		float y = a.getInfo().pos.y + 20f;
		a.touched(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30f, y, 0), 30f, y);
		a.touched(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 190f, y, 0), 190f, y);
		assertSame(a, mng.getMember(2));
		assertSame(b, mng.getMember(0));
		assertEquals(2, a.getInfo().line);
		assertTrue(a.getIsExchanging() && b.getIsExchanging());
		for (int i = 0; i < 30; i++) { a.update(); b.update(); }
		assertFalse(a.getIsExchanging());
		assertEquals(160f + Player.GAP_X, a.getInfo().pos.x, 0.001f);
		assertEquals(Player.GAP_X, b.getInfo().pos.x, 0.001f);
		// a downed member cannot be picked up
		b.rateDamage(1f);
		b.touched(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30f, y, 0), 30f, y);
		b.touched(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 110f, y, 0), 110f, y);
		assertSame(b, mng.getMember(0));
	}

	@Test
	public void rewardRaisesTheJobAllowanceUpToItsCap() {
		int job = Player.sRewardJobTypeTable[Global.mDifficulty];
		ResultSystem rs = new ResultSystem(null);
		int before = Preference.prefJobMaxLoad()[job];
		rs.rewardJob();
		assertEquals(job, rs.getRewardJob());
		// rewardJob raises the stored allowance of the reward job by exactly one.
		assertEquals(before + 1, Preference.prefJobMaxLoad()[job]);
		// at its cap the job is not raised, and the reward falls back to the priest's card
		Preference.prefJobMaxSave(job, Player.sRewardMaxTable[job]);
		rs.rewardJob();
		assertEquals(2, rs.getRewardJob());
		assertEquals(Player.sRewardMaxTable[job], Preference.prefJobMaxLoad()[job]);
	}
}
