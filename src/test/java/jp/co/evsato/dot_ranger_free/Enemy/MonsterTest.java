/*
 * Checks each special monster's ability with its stats from GroupMonster.STATUS_TABLE, through
 * EnemySystem and ActorTask, with no party on the field. spawn with four arguments takes the
 * status for that type and floor; the short form uses lane 1, floor 0 and position 0. Every spawn
 * runs listCheck so the monster is live at once, and frames runs update then listCheck so monsters
 * created during an update join the array that count reads. setUp resets actors and lives and sets
 * one enemy remaining so changes to that count can be checked.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import static org.junit.Assert.*;

import android.graphics.PointF;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Effect.EffStabDamage;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Wave.GroupPattern;
import jp.co.evsato.dot_ranger_free.Wave.WavePattern;

/**
 * The monster classes' abilities, through EnemySystem and ActorTask, with no party on the field.
 */
@RunWith(RobolectricTestRunner.class)
public class MonsterTest {
	private EnemySystem mSystem;

	@Before
	public void setUp() {
		PlayerManager.release();
		ActorTask.clear();
		GameSystem.sLife = 3;
		mSystem = new EnemySystem();
		mSystem.setEnemyRest(1);
	}

	private Enemy spawn(int line, int type, int floor, int where) {
		Enemy e = mSystem.create(line, type, GroupMonster.STATUS_TABLE[type][floor], where);
		ActorTask.add(e);
		ActorTask.listCheck();
		return e;
	}

	private Enemy spawn(int type) {
		return spawn(1, type, 0, 0);
	}

	private static void frames(int n) {
		for (int i = 0; i < n; i++) {
			ActorTask.update();
			ActorTask.listCheck();
		}
	}

	/**
	 * isInstance also counts subclasses of the given class.
	 */
	private static int count(Class<?> c) {
		int n = 0;
		for (Enemy e : ActorTask.getEnemyArray()) {
			if (c.isInstance(e)) n++;
		}
		return n;
	}

	@Test
	public void everyWaveOfEveryFloorSpawnsAndRuns() {
		// For each of 4 floors every group of every wave is spawned with the play table's lane,
		// type and position, checked for its status texture, run three frames, then cleared.
		for (int floor = 0; floor < 4; floor++) {
			for (GroupPattern g : WavePattern.getWaveTable(floor, false)) {
				for (int[] d : g.mData) {
					int type = d[GroupPattern.TYPE];
					Enemy e = spawn(d[GroupPattern.LINE], type, floor, d[GroupPattern.WHERE]);
					assertEquals(GroupMonster.STATUS_TABLE[type][floor].texture, e.mTexture);
				}
				frames(3);
				ActorTask.clear();
			}
			// the dragon's orb look-alikes: a ladybird on the fourth floor, a frog elsewhere
			Enemy orb = mSystem.create(0, EnemySystem.DUMMY_ORB, GroupMonster.GROUP_34[floor]);
			assertEquals(floor == 3 ? Ladybird.class : Frog.class, orb.getClass());
		}
	}

	@Test
	public void aSlimeSplitsIntoTwoHalvesAtHalfItsLife() {
		Enemy slime = spawn(EnemySystem.SLIME);
		double hp = slime.mStatus.hp;
		int score = slime.mStatus.score;
		// A quarter of the hp leaves it above half, so there is no split yet.
		slime.damage((float)(hp * 0.25));
		assertEquals(1, count(Slime.class));
		// The second quarter reaches half; one frame later there are two slimes, each with a
		// quarter of the original hp as both hp and hpMax, the rest count is 2 and their scores
		// sum to the original.
		slime.damage((float)(hp * 0.25));
		frames(1);
		assertEquals(2, count(Slime.class));
		assertEquals(2, mSystem.getEnemyRest());
		double total = 0;
		int scores = 0;
		for (Enemy e : ActorTask.getEnemyArray()) {
			assertEquals(hp / 4, e.mStatus.hp, 0.01);
			assertEquals(e.mStatus.hp, e.mStatus.hpMax, 0.01);
			total += e.mStatus.hp;
			scores += e.mStatus.score;
		}
		assertEquals(hp / 2, total, 0.01);
		assertEquals(score, scores);
	}

	@Test
	public void aSkeletonRisesAgainOnceWithFullLife() {
		Enemy skeleton = spawn(EnemySystem.SKELETON);
		// A lethal blow starts a rebirth instead of death, during which hits do nothing; 300
		// frames later hp is full, and the second lethal blow kills it.
		skeleton.damage((float)skeleton.mStatus.hpMax * 2);
		assertFalse(skeleton.getIsDeath());
		assertTrue(skeleton.mIsRebirth);
		assertEquals(0.0f, skeleton.damage(10.0f), 0.0f);
		frames(300);
		assertFalse(skeleton.mIsRebirth);
		assertEquals(skeleton.mStatus.hpMax, skeleton.mStatus.hp, 0.0);
		skeleton.damage((float)skeleton.mStatus.hpMax * 2);
		assertTrue(skeleton.getIsDeath());
	}

	@Test
	public void aSandWormHidesUnderTheGroundAndSurfacesInTheField() {
		Enemy worm = spawn(EnemySystem.SAND_WORM);
		assertFalse(worm.mInfo.isDraw);
		assertEquals(0.0f, worm.damage(10.0f), 0.0f);
		// It starts hidden and unhurt by hits; UNDER_FRAME plus 25 frames later it is drawn
		// between y 120 and 360 at its lane centre and takes damage.
		frames(SandWorm.UNDER_FRAME + 25);
		assertTrue(worm.mInfo.isDraw);
		assertTrue(worm.mInfo.y >= 120 && worm.mInfo.y + worm.mInfo.height <= 360);
		assertEquals(worm.lineCenterX(worm.getLine()), worm.mInfo.x, 0.01f);
		assertTrue(worm.damage(10.0f) > 0.0f);
		// it goes down again after its stay
		frames(SandWorm.STAY_FRAME + 25);
		assertFalse(worm.mInfo.isDraw);
	}

	@Test
	public void satanTeleportsToAnotherLane() {
		Enemy satan = spawn(EnemySystem.SATAN);
		// Five frames into the teleport it takes no damage; 20 frames later it stands in a lane
		// other than 1, centred, fully opaque and hurtable.
		frames(Satan.TELEPORT_FRAME + 5);
		assertEquals(0.0f, satan.damage(10.0f), 0.0f);
		frames(20);
		assertNotEquals(1, satan.getLine());
		assertEquals(satan.lineCenterX(satan.getLine()), satan.mInfo.x, 0.01f);
		assertEquals(1.0f, satan.mMyColor.a, 0.0f);
		assertTrue(satan.damage(10.0f) > 0.0f);
	}

	@Test
	public void aDragonBabyLeapsAndAnArmadilloRolls() {
		Enemy baby = spawn(EnemySystem.DRAGON_BABY);
		Enemy armadillo = spawn(2, EnemySystem.ARMADILLO, 1, 0);
		frames(DragonBaby.JUMP_INTERVAL);
		float y = baby.mInfo.y;
		// Half a jump in, its z is more than half JUMP_HEIGHT below its base bz and it has moved
		// more than a third of JUMP_LENGTH in y.
		frames(DragonBaby.JUMP_FRAME / 2);
		assertTrue(baby.mInfo.z < baby.mInfo.bz - DragonBaby.JUMP_HEIGHT / 2);
		assertTrue(baby.mInfo.y - y > DragonBaby.JUMP_LENGTH / 3);
		// the armadillo spins down its lane at rolling speed
		frames(Armadillo.ROLL_INTERVAL - DragonBaby.JUMP_INTERVAL - DragonBaby.JUMP_FRAME / 2 + 5);
		y = armadillo.mInfo.y;
		frames(1);
		assertEquals(Armadillo.ROLL_V, armadillo.mInfo.y - y, 0.01f);
		assertNotEquals(0.0f, armadillo.mInfo.angle, 0.0f);
	}

	@Test
	public void theNightStalkersGuardsCannotBeHurtAndFallWithIt() {
		Enemy stalker = spawn(1, EnemySystem.NIGHT_STALKER, 0, 0);
		Enemy[] guards = new Enemy[4];
		// Guards take lanes and positions 0 to 3; after 60 frames each takes no damage and reports
		// the stalker as its owner.
		for (int i = 0; i < 4; i++) guards[i] = spawn(i, EnemySystem.MINI_STALKER, 0, i);
		frames(60);
		for (Enemy g : guards) {
			assertEquals(0.0f, g.damage(10.0f), 0.0f);
			assertSame(stalker, ((MiniStalker)g).getOwner());
		}
		// CURE: hurt, it is healed by one of its guards, which is spent
		stalker.damage((float)(stalker.mStatus.hpMax * 0.5));
		double hp = stalker.mStatus.hp;
		// After CURE_FRAME frames hp is above the halved value and one of the four guards is gone;
		// killing the stalker then removes the other three too within DEATH_FRAME plus 5 frames.
		frames(NightStalker.CURE_FRAME);
		assertTrue(stalker.mStatus.hp > hp);
		assertEquals(3, count(MiniStalker.class));
		stalker.damage((float)stalker.mStatus.hpMax);
		frames(Enemy.DEATH_FRAME + 5);
		assertEquals(0, count(MiniStalker.class));
		assertEquals(0, count(NightStalker.class));
	}

	@Test
	public void theViciousDragonsLifeIsInItsCores() {
		Enemy dragon = spawn(1, EnemySystem.VICIOUS_DRAGON, 1, 0);
		Enemy[] cores = {spawn(0, EnemySystem.CORE, 1, 0), spawn(2, EnemySystem.CORE, 1, 1)};
		// Hits on the dragon itself do nothing; two frames later its hp equals both cores' hp
		// together, twice one core since the two are alike.
		assertEquals(0.0f, dragon.damage(100.0f), 0.0f);
		frames(2);
		assertEquals(cores[0].mStatus.hp * 2, dragon.mStatus.hp, 0.01);
		// the cores hang under its body
		assertEquals(dragon.mInfo.y + dragon.mInfo.bheight - Core.HANG, cores[1].mInfo.y, 0.01f);
		cores[0].damage((float)cores[0].mStatus.hpMax);
		frames(2);
		// With one core destroyed the dragon's hp follows the remaining core alone; destroying
		// that one kills the dragon after its death frames.
		assertEquals(cores[1].mStatus.hp, dragon.mStatus.hp, 0.01);
		assertFalse(dragon.getIsDeath());
		cores[1].damage((float)cores[1].mStatus.hpMax);
		frames(Enemy.DEATH_FRAME + 5);
		assertTrue(dragon.getIsDeath());
	}

	@Test
	public void theHydraGrowsLostHeadsAgainUpToItsFloorsCount() {
		// the second floor's Hydra has 8 heads
		Enemy hydra = spawn(1, EnemySystem.HYDRA, 1, 0);
		// Seven heads against the floor's eight, with lanes cycling 0 to 3.
		for (int i = 0; i < 7; i++) spawn(i % 4, EnemySystem.MINI_HYDRA, 1, i);
		int rest = mSystem.getEnemyRest();
		// Within REGROW_FRAME the missing head grows back, making 8 and raising the rest count by
		// one; after the body moves to y 0 a second wait adds none past eight and does not kill
		// it.
		frames(Hydra.REGROW_FRAME);
		assertEquals(8, count(MiniHydra.class));
		assertEquals(rest + 1, mSystem.getEnemyRest());
		hydra.setY(0.0f);
		frames(Hydra.REGROW_FRAME);
		assertEquals(8, count(MiniHydra.class));
		assertFalse(hydra.getIsDeath());
	}

	@Test
	public void aStabLeftOfTheFlyingDragonsCentreSpinsItOneWayAndRightOfItTheOther() throws Exception {
		Enemy dragon = spawn(EnemySystem.RED_DRAGON);
		frames(1);
		float s = dragon.getInfo().size;
		PointF c = dragon.getCenterPos();
		Object flight = Device.field(dragon, "mSt");
		// the hunter's stab, from the image's top left, a quarter and three quarters across
		new EffStabDamage(dragon, 40.0f, c.x - s / 2f, c.y - s / 2f, s, s, s / 4f, s / 2f, 0f);
		// The left stab leaves a positive omega in the flight state; the right stab then brings
		// the stored omega back to 0.
		float left = (Float) Device.field(flight, "omega");
		new EffStabDamage(dragon, 40.0f, c.x - s / 2f, c.y - s / 2f, s, s, s * 0.75f, s / 2f, 0f);
		assertTrue(left > 0.0f);
		assertEquals(0.0f, (Float) Device.field(flight, "omega"), 0.0001f);
	}

	@Test
	public void theDragonsOrbLookAlikesTurnIntoFrogsOrOrbs() {
		Enemy frog = spawn(0, EnemySystem.DUMMY_ORB, 0, 0);
		Enemy orb = spawn(0, EnemySystem.DUMMY_ORB, 0, 0);
		frog.setTransfo(true);
		orb.setTransfo(false);
		// Before it transforms the look-alike takes no damage.
		assertEquals(0.0f, frog.damage(10.0f), 0.0f);
		frames(Frog.MIMIC_FRAME + 1);
		// one is a frog in a lane now, the other left its score as orbs
		assertEquals(1, count(Frog.class));
		assertTrue(frog.damage(10.0f) > 0.0f);
		assertEquals(frog.lineCenterX(frog.getLine()), frog.mInfo.x, 0.01f);
		assertFalse(orb.getIsExist());
	}
}
