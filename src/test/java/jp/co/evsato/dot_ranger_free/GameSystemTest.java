/*
 * Tests GameSystem's wave cycle, lives, speed button, demo play and floor result, with static game
 * state reset before each test. setUp attaches a Robolectric MainActivity to Global, sets
 * difficulty 0, floor 0, wave 0 and 3 continues, then builds a GameSystem and reads its private
 * EnemySystem through Device.field so tests can kill enemies or count escapes directly. steps runs
 * update and listCheck each frame, so enemies spawned in a step join ActorTask in that step.
 */
package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Enemy.GroupMonster;
import jp.co.evsato.dot_ranger_free.Enemy.MonsterStatus;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Wave.GroupPattern;
import jp.co.evsato.dot_ranger_free.Wave.WavePattern;

@RunWith(RobolectricTestRunner.class)
public class GameSystemTest {
	private GameSystem mGs;
	private EnemySystem mEs;

	@Before
	public void setUp() throws Exception {
		Global.mainActivity = Robolectric.buildActivity(MainActivity.class).get();
		Global.mDifficulty = 0;
		ActorTask.clear();
		GameSystem.setFloor(0);
		GameSystem.setWave(0);
		GameSystem.setContinues(3);
		mGs = new GameSystem();
		mEs = (EnemySystem) Device.field(mGs, "mESystem");
	}

	private void steps(int n) {
		for (int i = 0; i < n; i++) {
			mGs.update();
			ActorTask.listCheck();
		}
	}

	private void killAll() {
		// Each enemy goes through mEs.death; listCheck then takes them out of the array.
		for (Enemy e : ActorTask.getEnemyArray()) mEs.death(e);
		ActorTask.listCheck();
	}

	@Test
	public void waveTablesFollowMonsterNo() {
		// Sub-unit type of each boss that brings one; 0 marks none.
		int[] subOf = new int[EnemySystem.ENEMY_MAX];
		subOf[EnemySystem.NIGHT_STALKER] = EnemySystem.MINI_STALKER;
		subOf[EnemySystem.VICIOUS_DRAGON] = EnemySystem.CORE;
		subOf[EnemySystem.HYDRA] = EnemySystem.MINI_HYDRA;
		for (int floor = 0; floor < 4; floor++) {
			GroupPattern[] log = WavePattern.getWaveTable(floor, true);
			GroupPattern[] play = WavePattern.getWaveTable(floor, false);
			assertEquals(32, log.length);
			int bosses = 0;
			for (int w = 0; w < 32; w++) {
				MonsterStatus s = GroupMonster.STATUS_TABLE[log[w].mType][floor];
				// No is the floor plus one times 100 plus the wave, so floor 0's first wave is
				// 101.
				assertEquals((floor + 1) * 100 + w + 1, s.No);
				assertEquals(s.num, log[w].mData.length);
				if (EnemySystem.isBoss(log[w].mType)) bosses++;
				// bosses bring their sub-units only in the play table
				int sub = subOf[log[w].mType];
				int extra = (sub == 0) ? 0 : GroupMonster.STATUS_TABLE[sub][floor].num;
				// The play table appends the sub-unit's rows after the boss's, so row s.num is the
				// first of the sub type.
				assertEquals(s.num + extra, play[w].mData.length);
				if (extra > 0) assertEquals(sub, play[w].mData[s.num][GroupPattern.TYPE]);
			}
			// Each floor has 5 boss waves and ends with the red dragon at wave 32.
			assertEquals(5, bosses);
			assertEquals(EnemySystem.RED_DRAGON, log[31].mType);
		}
	}

	@Test
	public void waveSpawnsItsGroupClearsAndTheNextStarts() {
		// setWave moves from 0 to wave 1 and records the encounter for wave 1 only.
		mGs.setWave();
		assertEquals(1, GameSystem.getWave());
		assertEquals(GameSystem.WAVE_READY, mGs.getWaveState());
		assertTrue(Preference.checkEncounter(0, 0, 1));
		assertFalse(Preference.checkEncounter(0, 0, 2));
		steps(GameSystem.READY_FRAME);
		assertEquals(GameSystem.WAVE_BATTLE, mGs.getWaveState());
		// 20 spawn waits bring in all 20 of wave 1's monsters.
		steps(20 * WavePattern.SPAWN_WAIT);
		assertEquals(20, ActorTask.getEnemyArray().length);
		assertEquals(20, mEs.getEnemyRest());
		assertFalse(mGs.isBossBattle());
		killAll();
		// One step after the last death the state is clear; CLEAR_FRAME steps later wave 2 is
		// ready.
		steps(1);
		assertEquals(GameSystem.WAVE_CLEAR, mGs.getWaveState());
		steps(GameSystem.CLEAR_FRAME);
		assertEquals(2, GameSystem.getWave());
		assertEquals(GameSystem.WAVE_READY, mGs.getWaveState());
		assertFalse(mGs.getIsAllWaveClear());
	}

	@Test
	public void bossWaveStatesAndAllWaveClear() {
		// floor 1 wave 10: two golems
		GameSystem.setWave(9);
		mGs.setWave();
		assertTrue(mGs.isBossBattle());
		// A boss wave waits BOSS_WAIT more after READY_FRAME before both golems are in.
		steps(GameSystem.READY_FRAME + WavePattern.BOSS_WAIT + 1);
		assertEquals(GameSystem.WAVE_BATTLE, mGs.getWaveState());
		assertEquals(2, ActorTask.getEnemyArray().length);
		killAll();
		steps(1);
		// the boss is beaten: state 1 while the field empties, still a boss battle
		assertEquals(GameSystem.WAVE_CLEAR, mGs.getWaveState());
		assertTrue(mGs.isBossBattle());
		steps(GameSystem.CLEAR_FRAME);
		assertFalse(mGs.isBossBattle());

		// the last wave (the dragon): once it is beaten the floor is clear
		GameSystem.setWave(31);
		mGs.setWave();
		steps(GameSystem.READY_FRAME + 1);
		killAll();
		// Wave 31 advances to 32, the last, and its clear sets all-wave-clear.
		steps(1 + GameSystem.CLEAR_FRAME);
		assertTrue(mGs.getIsAllWaveClear());
		assertEquals(32, GameSystem.getWave());
	}

	@Test
	public void escapesCostLivesUntilGameOver() {
		assertEquals(GameSystem.LIFE_MAX[0], GameSystem.getLife());
		for (int i = 0; i < GameSystem.LIFE_MAX[0] - 1; i++) mEs.reachUnderLine();
		assertEquals(1, GameSystem.getLife());
		assertFalse(mGs.isGameOver());
		mEs.reachUnderLine();
		// A further escape at life 0 leaves sLife at 0, which is game over.
		mEs.reachUnderLine();
		assertEquals(0, GameSystem.sLife);
		assertTrue(mGs.isGameOver());
	}

	/**
	 * Sends a down and an up at the speed button's spot (288, 98), then one update before the
	 * speed is read.
	 */
	private void tapSpeed() {
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent e = MotionEvent.obtain(t, t, action, 288, 98, 0);
			mGs.touched(e, 288, 98);
			e.recycle();
		}
		mGs.update();
	}

	@Test
	public void gameSpeedButtonAndDemoPlay() {
		// The button toggles between 1 and 2 only while visible; hidden, a tap changes nothing.
		mGs.setButtonVisible(true);
		assertEquals(1, mGs.getGameSpeed());
		tapSpeed();
		assertEquals(2, mGs.getGameSpeed());
		tapSpeed();
		assertEquals(1, mGs.getGameSpeed());
		mGs.setButtonVisible(false);
		tapSpeed();
		assertEquals(1, mGs.getGameSpeed());

		// game over: the demo runs at its own speed; with continues left it never ends the scene
		mGs.setButtonVisible(true);
		// Demo play sets speed 3, which the button does not change; after DEMO_FRAME steps
		// EndDemoPlay turns true only once continues reach 0.
		mGs.setDemoPlay(3);
		assertEquals(3, mGs.getGameSpeed());
		tapSpeed();
		assertEquals(3, mGs.getGameSpeed());
		steps(GameSystem.DEMO_FRAME);
		assertFalse(mGs.EndDemoPlay());
		GameSystem.setContinues(0);
		assertTrue(mGs.EndDemoPlay());
	}

	@Test
	public void floorResultAddsOrbsLivesSurvivorsHpLpAndContinues() {
		PlayerManager.release();
		PlayerManager mng = PlayerManager.create();
		for (int job : new int[] {0, 3, 1, 2}) mng.addMember(job);
		// the mage falls: no survivor bonus, no hp; the others keep their full hp and 2 LP
		mng.getMember(2).rateDamage(1.0f);
		int hp = 0, lp = 0;
		// hp and LP are summed after the fall, each hp rounded up, so the expected total uses the
		// real values.
		for (Player p : mng.getMember()) { hp += (int)Math.ceil(p.getStatus().hp); lp += p.getStatus().lp; }
		GameSystem.setScore(1234);
		GameSystem.setLife(7);
		GameSystem.setContinues(2);
		ResultSystem rs = new ResultSystem(null);
		int state;
		// touchUp skips the count-up; the loop stops at state 2 or after 5000 tries.
		for (int i = 0; (state = rs.proc()) != 2 && i < 5000; i++) rs.touchUp();
		assertEquals(2, state);
		rs.saveHighScoreRanking();
		// orbs at 1.25 * 1.2 on the first floor on easy, 100 a life, the warrior, hunter and priest
		// surviving, 10 an hp, 500 an LP, 1500 a continue
		int total = 1851 + 700 + (3000 + 1500 + 500) + hp * 10 + lp * 500 + 3000;
		assertEquals(total, Preference.prefHighScoreLoad(0, 0)[0]);
		assertTrue(rs.isHighScore());
		// After saving, the total heads floor 0's ranking, counts as a high score, and the running
		// score is back to 0.
		assertEquals(0, GameSystem.getScore());
	}
}
