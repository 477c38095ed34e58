/*
 * Exercises Enemy damage, knockback, death, orb drops and escapes through an EnemySystem and the
 * shared ActorTask with no party. setUp resets the player manager, actor list, items, score and
 * lives, and sets one enemy remaining so a death or escape can bring that count to zero. spawn
 * creates through the system and runs listCheck so the enemy is live at once, and frames runs
 * update then listCheck each frame.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.Item.ItemSystem;
import jp.co.evsato.dot_ranger_free.Log;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

/**
 * The monster base through EnemySystem and ActorTask, with no party on the field.
 */
@RunWith(RobolectricTestRunner.class)
public class EnemyTest {
	private EnemySystem mSystem;

	@Before
	public void setUp() {
		PlayerManager.release();
		ActorTask.clear();
		new ItemSystem().allDelete();
		GameSystem.setScore(0);
		GameSystem.sLife = 3;
		mSystem = new EnemySystem();
		mSystem.setEnemyRest(1);
	}

	private Enemy spawn(int type, MonsterStatus s) {
		Enemy e = mSystem.create(1, type, s);
		ActorTask.add(e);
		ActorTask.listCheck();
		return e;
	}

	/** Runs frames of every actor, as the game thread does. */
	private static void frames(int n) {
		for (int i = 0; i < n; i++) {
			ActorTask.update();
			ActorTask.listCheck();
		}
	}

	/**
	 * Ability numbers from Log are bit positions in the feature mask.
	 */
	private static int bit(int ability) {
		return 1 << ability;
	}

	@Test
	public void abilityBitsScaleTheDamageByKind() {
		int[] features = {bit(Log.NONE), bit(Log.STRING_BLOW) | bit(Log.RESIST_MAGIC), bit(Log.STRING_MAGIC),
				bit(Log.RESIST_PHTSUCS), bit(Log.FLY_SKY)};
		// blade, arrow, magic for each feature set
		float[][] taken = {{8, 8, 8}, {6, 6, 4}, {8, 8, 6}, {4, 4, 8}, {4, 8, 8}};
		// With a base of 8 the expected values read as factors: 6 is times 0.75 and 4 is times
		// 0.5; RESIST_PHTSUCS halves blade and arrow, FLY_SKY halves only the blade.
		for (int i = 0; i < features.length; i++) {
			Enemy e = new Enemy(mSystem, 0, 51, 51, 51, 26, 1, 1000, 5, 10, features[i], 0, 0);
			assertEquals(taken[i][0], e.damage(8), 0.001f);
			assertEquals(taken[i][1], e.damage(8, Enemy.ATTACK_STAB), 0.001f);
			assertEquals(taken[i][2], e.damage(8, Enemy.ATTACK_MAGIC), 0.001f);
		}
		// invincible (hidden) takes nothing
		Enemy hidden = new Enemy(mSystem, 0, 51, 51, 51, 26, 1, 1000, 5, 10, 1, 0, 0);
		// An invincible enemy's damage returns 0 and its hp stays at 1000.
		hidden.mIsInvincible = true;
		assertEquals(0.0f, hidden.damage(8), 0.0f);
		assertEquals(1000.0, hidden.getStatus().hp, 0.0);
	}

	@Test
	public void aBlowKnocksBackAndTheKillLeavesItsScoreAsOrbs() {
		Enemy goblin = spawn(EnemySystem.DARK_GOBLIN, new MonsterStatus(101, "DarkGoblin", 12, 20, 1.0f, 23, 0x0001, 0, 48, 51.2f));
		goblin.setY(100.0f);
		goblin.damage(3.0f);
		// A hit of force 3 starts the knockback, which the next frame shows as a smaller y.
		goblin.hit(3.0f, 0.0f, 0.0f);
		assertTrue(goblin.mKnock.isProc);
		frames(1);
		assertTrue(goblin.getInfo().y < 100.0f);
		frames(30);
		assertFalse(goblin.mKnock.isProc);

		goblin.damage(20.0f);
		assertTrue(goblin.getIsDeath());
		assertEquals(0.0, goblin.getStatus().hp, 0.0);
		// After DEATH_FRAME frames the dead goblin is gone from the array and the rest count has
		// fallen from 1 to 0.
		frames(Enemy.DEATH_FRAME);
		assertEquals(0, ActorTask.getEnemyArray().length);
		assertEquals(0, mSystem.getEnemyRest());
		// the orbs pop out, fly to the score and are worth the monster's score in all
		assertEquals(0, GameSystem.getScore());
		// The score of 23 arrives only once the orbs reach it, within 120 frames.
		frames(120);
		assertEquals(23, GameSystem.getScore());
	}

	@Test
	public void orbsLeftOnTheFieldAtFloorClearAreSweptUncounted() {
		Enemy e = spawn(EnemySystem.DARK_GOBLIN, new MonsterStatus(101, "DarkGoblin", 12, 20, 1.0f, 40, 0x0001, 0, 48, 51.2f));
		e.createOrb(100.0f, 100.0f, 40);
		ActorTask.listCheck();
		frames(5);
		// Deleting the items five frames into the orbs' flight removes them before they arrive, so
		// the 40 is never added.
		new ItemSystem().allDelete();
		frames(120);
		assertEquals(0, GameSystem.getScore());
	}

	@Test
	public void reachingTheBottomLineCostsAnEscapeLife() {
		Enemy goblin = spawn(EnemySystem.DARK_GOBLIN, new MonsterStatus(101, "DarkGoblin", 12, 20, 1.0f, 23, 0x0001, 0, 48, 51.2f));
		// Placed 2 px above where its bottom meets UNDER_LINE, so a few frames of walking take it
		// across.
		goblin.setY(Enemy.UNDER_LINE - goblin.getInfo().bheight - 2.0f);
		frames(10);
		assertEquals(2, GameSystem.sLife);
		assertEquals(0, ActorTask.getEnemyArray().length);
		assertEquals(0, mSystem.getEnemyRest());
		// no orbs for an escape
		frames(120);
		assertEquals(0, GameSystem.getScore());
	}
}
