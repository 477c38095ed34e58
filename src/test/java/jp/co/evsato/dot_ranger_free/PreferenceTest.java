/*
 * Checks Preference's round trips through an activity's SharedPreferences. It covers the system
 * and party records, read back as PrefData arrays indexed by PrefData constants, the high-score
 * table and its top party, kept for each difficulty and stage, stage clears, encounters and the
 * ranking cache. party() replaces the static PlayerManager with four members whose values follow
 * from their index, so each saved field can be checked by number. Each test first reads the empty
 * defaults of null, false, zeros or -1, then saves and reads back.
 */
package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

@RunWith(RobolectricTestRunner.class)
public class PreferenceTest {
	@Before
	public void setUp() {
		// an attached activity: SharedPreferences without starting the game
		Global.mainActivity = Robolectric.buildActivity(MainActivity.class).get();
	}

	private PlayerManager party(int[] jobs) {
		PlayerManager.release();
		PlayerManager pMng = PlayerManager.create();
		for (int i = 0; i < 4; i++) {
			// Slot i gets HP 30 + i, level i + 1 and LP 2, and is alive except in slot 2. So the
			// third player's HP is 32, the fourth's level is 4 and the third is not alive.
			pMng.createMember(i, jobs[i], 30f + i, i + 1, 2, i != 2);
		}
		return pMng;
	}

	@Test
	public void systemAndPartySaveLoadInPrefDataOrder() {
		assertNull(Preference.prefSystemLoad());
		assertNull(Preference.prefPlayerLoad());
		assertFalse(Preference.checkInputData());

		// From the asserts below, the order is floor, wave, score, difficulty, continues, tutorial
		// and trial; floor comes before wave here.
		Preference.prefSystemSave(2, 17, 1234, 1, 2, false, true);
		PrefData[] p = Preference.prefSystemLoad();
		assertEquals(17, p[PrefData.WAVE_LEVEL].mIValue);
		assertEquals(2, p[PrefData.FLOOR_LEVEL].mIValue);
		assertEquals(1234, p[PrefData.SCORE].mIValue);
		assertEquals(1, p[PrefData.DIFFICULTY_LEVEL].mIValue);
		assertEquals(2, p[PrefData.CONTINUES].mIValue);
		assertFalse(p[PrefData.TUTORIAL].mBValue);
		assertTrue(p[PrefData.TRIAL].mBValue);
		// checkInputData becomes true once a system record is saved, and goes false again when it
		// is cleared.
		assertTrue(Preference.checkInputData());
		// a retry rewrites the continues alone, and they may go below zero
		Preference.prefContinuesSave(-1);
		p = Preference.prefSystemLoad();
		assertEquals(-1, p[PrefData.CONTINUES].mIValue);
		assertEquals(17, p[PrefData.WAVE_LEVEL].mIValue);

		// The save takes the party from the Player array passed in, and the load returns
		// PLAYER_MAX_PARAM entries indexed by player and field.
		Preference.prefPlayerSave(party(new int[] {0, 3, 1, 2}).getMember());
		p = Preference.prefPlayerLoad();
		assertEquals(PrefData.PLAYER_MAX_PARAM, p.length);
		assertEquals(3, p[PrefData.PLAYER_2_JOB].mIValue);
		assertEquals(2, p[PrefData.PLAYER_3_LINE].mIValue);
		assertEquals(32f, p[PrefData.PLAYER_3_HP].mFValue, 0f);
		assertEquals(4, p[PrefData.PLAYER_4_LEVEL].mIValue);
		assertEquals(2, p[PrefData.PLAYER_1_LIFE].mIValue);
		assertFalse(p[PrefData.PLAYER_3_LIVE].mBValue);
		assertTrue(p[PrefData.PLAYER_4_LIVE].mBValue);

		// a cleared floor in the free edition wipes both, and the title's continue goes off
		Preference.prefPlayerClear();
		Preference.prefSystemClear();
		assertNull(Preference.prefSystemLoad());
		assertNull(Preference.prefPlayerLoad());
		assertFalse(Preference.checkInputData());
	}

	@Test
	public void highScoresKeepTheTopPartyOfANewBest() {
		assertArrayEquals(new int[] {0, 0, 0}, Preference.prefHighScoreLoad(1, 2));
		assertArrayEquals(new int[] {-1, -1, -1, -1}, Preference.prefTopPartyLoad(1, 2));

		party(new int[] {0, 1, 2, 3});
		// The last argument is the new score's rank. Rank 0 stores the current static party as the
		// top party, which is why party() is called before each save.
		Preference.prefHighScoreSave(1, 2, new int[] {500, 0, 0}, 0);
		// a second place keeps the best run's party
		party(new int[] {3, 3, 1, 0});
		Preference.prefHighScoreSave(1, 2, new int[] {500, 300, 0}, 1);
		assertArrayEquals(new int[] {500, 300, 0}, Preference.prefHighScoreLoad(1, 2));
		// The save at rank 1 left the top party from the rank 0 save unchanged.
		assertArrayEquals(new int[] {0, 1, 2, 3}, Preference.prefTopPartyLoad(1, 2));
		Preference.prefHighScoreSave(1, 2, new int[] {900, 500, 300}, 0);
		// A new best at rank 0 replaces the top party with the party built before it.
		assertArrayEquals(new int[] {3, 3, 1, 0}, Preference.prefTopPartyLoad(1, 2));
		// each difficulty and stage has its own table
		assertArrayEquals(new int[] {0, 0, 0}, Preference.prefHighScoreLoad(2, 2));
	}

	@Test
	public void stageClearsAndEncountersPerDifficultyAndStage() {
		assertFalse(Preference.checkStageClear(0, 3));
		Preference.prefStageClearSave(0, 3, true);
		assertTrue(Preference.checkStageClear(0, 3));
		// The same stage with a different first key stays uncleared, so clears are kept separately
		// under each key pair.
		assertFalse(Preference.checkStageClear(1, 3));

		assertFalse(Preference.checkEncounter(2, 1, 5));
		Preference.prefEncounterSave(2, 1, 5);
		assertTrue(Preference.checkEncounter(2, 1, 5));
		assertFalse(Preference.checkEncounter(2, 1, 6));
		// An encounter is found only when all three keys match; changing either the last or the
		// middle key misses.
		assertFalse(Preference.checkEncounter(2, 0, 5));
	}

	@Test
	public void rankingCacheSavedAndVoidedPerType() {
		assertFalse(Preference.prefCheckRankingCached(0, 1, 2));
		Preference.prefRankingCacheSave(0, 1, 2, "[{\"score\":1}]");
		assertTrue(Preference.prefCheckRankingCached(0, 1, 2));
		// The cached text comes back unchanged, and a different first key (type) has no cache.
		assertEquals("[{\"score\":1}]", Preference.prefRankingCacheLoad(0, 1, 2));
		assertFalse(Preference.prefCheckRankingCached(1, 1, 2));

		Preference.prefVoidRankingCache(0, 1, 2);
		assertFalse(Preference.prefCheckRankingCached(0, 1, 2));
		// After voiding, the check reads false and the load returns null rather than the old text.
		assertNull(Preference.prefRankingCacheLoad(0, 1, 2));
	}
}
