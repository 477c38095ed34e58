/*
 * Saves and loads the game's progress in one private SharedPreferences file. It stores a system
 * record and a party record as numbered slots under a prefix, along with stage-clear flags, the
 * top three scores and the party of the best one, per-job limits, waves already met and a
 * time-stamped ranking cache. Most keys join a prefix with the difficulty and stage names from
 * stageKey, so a save and its load must be given the same difficulty and stage. Each write opens
 * an editor and commits it before returning, and a missing key reads back as a default rather than
 * failing.
 */
package jp.co.evsato.dot_ranger_free;

import android.content.Context;
import android.content.SharedPreferences;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

/**
 * Save data in SharedPreferences. Records come back as PrefData arrays in PrefData's index order.
 */
public class Preference {
	private static final String PREF_NAME = "dot_ranger";
	private static final String KEY_SYSTEM = "SYSTEM_";
	private static final String KEY_PLAYER = "PLAYER_";
	private static final String KEY_CLEAR = "CLEAR_";
	private static final String KEY_HISCORE = "HISCORE_";
	private static final String KEY_PARTY = "PARTY_";
	private static final String KEY_JOBMAX = "JOBMAX_";
	private static final String KEY_ENCOUNTER = "ENCOUNTER_";
	private static final String KEY_RANKING = "RANKING_";
	/**
	 * Suffixes of the three ranking-cache keys, picked in cacheKey by PrefData's CACHE_ indices.
	 */
	private static final String[] KEY_CACHE = {"FLAG", "TIMESTUMP", "DATA"};
	// Value types of one system record and of one member of the player record
	private static final String[] SYSTEM_TYPE = {"int", "int", "int", "int", "int", "boolean", "boolean"};
	/**
	 * Used once per member: loadRecord reads party slot i with MEMBER_TYPE[i % 6], so slot 8 (the
	 * second member's third value) is read as a float.
	 */
	private static final String[] MEMBER_TYPE = {"int", "int", "float", "int", "int", "boolean"};
	private static final int HISCORE_SLOT = 3;
	private static final int PARTY_NUM = 4;
	private static final int JOB_NUM = 4;
	// A cached ranking list is used for one hour
	private static final long CACHE_LIFE_TIME = 60 * 60 * 1000L;

	/**
	 * Global.mainActivity must be set before any method here runs, and each call fetches the file
	 * again by name.
	 */
	private static SharedPreferences getPref() {
		return Global.mainActivity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Both indices must lie inside PrefData's name arrays or the lookup throws; the result,
	 * "<difficulty name>_<stage name>", is the shared middle part of most keys.
	 */
	private static String stageKey(int difficulty, int stage) {
		return PrefData.KEY_DIFFICULTY[difficulty] + "_" + PrefData.KEY_STAGE[stage];
	}

	/**
	 * Picks the editor call by the value's declared type; any type other than float or boolean,
	 * "int" included, is stored as an int.
	 */
	private static void putData(SharedPreferences.Editor e, String key, PrefData d) {
		switch (d.mType) {
		case "float":	e.putFloat(key, d.mFValue); break;
		case "boolean":	e.putBoolean(key, d.mBValue); break;
		default:		e.putInt(key, d.mIValue); break;
		}
	}

	/**
	 * Mirror of putData: a missing key gives 0, 0f or false, but a type string unlike the one used
	 * to save makes SharedPreferences throw ClassCastException.
	 */
	private static PrefData getData(SharedPreferences sp, String key, String type) {
		switch (type) {
		case "float":	return new PrefData(sp.getFloat(key, 0f));
		case "boolean":	return new PrefData(sp.getBoolean(key, false));
		default:		return new PrefData(sp.getInt(key, 0));
		}
	}

	/**
	 * Writes d[i] under prefix + i, such as "SYSTEM_0", "SYSTEM_1" and on, and commits them all at
	 * once so a record's slots are stored together.
	 */
	private static void saveRecord(String prefix, PrefData[] d) {
		SharedPreferences.Editor e = getPref().edit();
		for (int i = 0; i < d.length; i++) {
			putData(e, prefix + i, d[i]);
		}
		e.commit();
	}

	// null when the record was never written (or was cleared)
	private static PrefData[] loadRecord(String prefix, int length, String[] types) {
		SharedPreferences sp = getPref();
		// Slot 0 alone decides whether the record exists; later slots that are missing still come
		// back as defaults.
		if (!sp.contains(prefix + 0)) return null;
		PrefData[] d = new PrefData[length];
		for (int i = 0; i < length; i++) {
			// The modulo repeats the six member types for every member, while the seven system
			// types map one to one.
			d[i] = getData(sp, prefix + i, types[i % types.length]);
		}
		return d;
	}

	/**
	 * Removes slots 0 to length-1, so afterwards loadRecord returns null for this prefix and, for
	 * the system record, checkInputData returns false.
	 */
	private static void clearRecord(String prefix, int length) {
		SharedPreferences.Editor e = getPref().edit();
		for (int i = 0; i < length; i++) {
			e.remove(prefix + i);
		}
		e.commit();
	}

	/*
	 * 進行状況 (wave is stored first: the arguments come floor first)
	 */
	public static void prefSystemSave(int floor, int wave, int score, int difficulty, int continues, boolean tutorial, boolean trial) {
		PrefData[] d = new PrefData[PrefData.SYSTEM_MAX_PARAM];
		d[PrefData.WAVE_LEVEL] = new PrefData(wave);
		d[PrefData.FLOOR_LEVEL] = new PrefData(floor);
		d[PrefData.SCORE] = new PrefData(score);
		d[PrefData.DIFFICULTY_LEVEL] = new PrefData(difficulty);
		d[PrefData.CONTINUES] = new PrefData(continues);
		d[PrefData.TUTORIAL] = new PrefData(tutorial);
		d[PrefData.TRIAL] = new PrefData(trial);
		saveRecord(KEY_SYSTEM, d);
	}

	public static PrefData[] prefSystemLoad() {
		return loadRecord(KEY_SYSTEM, PrefData.SYSTEM_MAX_PARAM, SYSTEM_TYPE);
	}

	public static void prefSystemClear() {
		clearRecord(KEY_SYSTEM, PrefData.SYSTEM_MAX_PARAM);
	}

	// Only the continues slot of the system record
	public static void prefContinuesSave(int continues) {
		// Writes, as an int, the same key saveRecord uses for this slot and leaves the other slots
		// alone; it does not create slot 0, so on its own it does not make checkInputData true.
		getPref().edit().putInt(KEY_SYSTEM + PrefData.CONTINUES, continues).commit();
	}

	// A saved game exists
	public static boolean checkInputData() {
		// Same test as loadRecord's null check, so true here means prefSystemLoad returns an
		// array.
		return getPref().contains(KEY_SYSTEM + 0);
	}

	/*
	 * パーティ (line, job, hp, level, life, live per member)
	 */
	public static void prefPlayerSave(Player[] members) {
		PrefData[] d = new PrefData[PrefData.PLAYER_MAX_PARAM];
		// members must hold at least four players.
		for (int i = 0; i < PARTY_NUM; i++) {
			Player p = members[i];
			// Member i's values start at slot i*6: the third member's hp goes to slot 12 +
			// PLAYER_1_HP.
			int n = i * MEMBER_TYPE.length;
			d[n + PrefData.PLAYER_1_LINE] = new PrefData(p.getInfo().line);
			d[n + PrefData.PLAYER_1_JOB] = new PrefData(p.getStatus().job);
			d[n + PrefData.PLAYER_1_HP] = new PrefData(p.getStatus().hp);
			d[n + PrefData.PLAYER_1_LEVEL] = new PrefData(p.getStatus().level);
			d[n + PrefData.PLAYER_1_LIFE] = new PrefData(p.getStatus().lp);
			d[n + PrefData.PLAYER_1_LIVE] = new PrefData(p.getStatus().isLive);
		}
		saveRecord(KEY_PLAYER, d);
	}

	public static PrefData[] prefPlayerLoad() {
		return loadRecord(KEY_PLAYER, PrefData.PLAYER_MAX_PARAM, MEMBER_TYPE);
	}

	public static void prefPlayerClear() {
		clearRecord(KEY_PLAYER, PrefData.PLAYER_MAX_PARAM);
	}

	/*
	 * ステージクリア
	 */
	public static void prefStageClearSave(int difficulty, int stage, boolean cleared) {
		// The key is "CLEAR_" + stageKey, and a stage never saved reads as not cleared.
		getPref().edit().putBoolean(KEY_CLEAR + stageKey(difficulty, stage), cleared).commit();
	}

	public static boolean checkStageClear(int difficulty, int stage) {
		return getPref().getBoolean(KEY_CLEAR + stageKey(difficulty, stage), false);
	}

	/*
	 * ハイスコア: the top three, best first. A new best (rank 0) also keeps the party that made it.
	 */
	public static void prefHighScoreSave(int difficulty, int stage, int[] scores, int rank) {
		String key = stageKey(difficulty, stage);
		SharedPreferences.Editor e = getPref().edit();
		for (int i = 0; i < HISCORE_SLOT; i++) {
			// scores must hold at least three entries, already in best-first order, and all three
			// are rewritten on every save.
			e.putInt(KEY_HISCORE + key + "_" + i, scores[i]);
		}
		// Only a new best rewrites the party keys, so a lower rank keeps the party of the earlier
		// best. The jobs come from the current PlayerManager members, not from the arguments.
		if (rank == 0) {
			Player[] members = PlayerManager.getManager().getMember();
			for (int i = 0; i < PARTY_NUM; i++) {
				e.putInt(KEY_PARTY + key + "_" + i, members[i].getStatus().job);
			}
		}
		e.commit();
	}

	public static int[] prefHighScoreLoad(int difficulty, int stage) {
		SharedPreferences sp = getPref();
		String key = stageKey(difficulty, stage);
		int[] scores = new int[HISCORE_SLOT];
		for (int i = 0; i < HISCORE_SLOT; i++) {
			// A slot never saved reads as 0.
			scores[i] = sp.getInt(KEY_HISCORE + key + "_" + i, 0);
		}
		return scores;
	}

	// Jobs of the party of the best score, -1 where none was saved
	public static int[] prefTopPartyLoad(int difficulty, int stage) {
		SharedPreferences sp = getPref();
		String key = stageKey(difficulty, stage);
		int[] jobs = new int[PARTY_NUM];
		for (int i = 0; i < PARTY_NUM; i++) {
			jobs[i] = sp.getInt(KEY_PARTY + key + "_" + i, PrefData.NOT_DATA);
		}
		return jobs;
	}

	/*
	 * 職業ごとの上限 (members allowed in a party, also the reward card level): 1 until raised
	 */
	public static int[] prefJobMaxLoad() {
		SharedPreferences sp = getPref();
		int[] max = new int[JOB_NUM];
		for (int i = 0; i < JOB_NUM; i++) {
			max[i] = sp.getInt(KEY_JOBMAX + i, 1);
		}
		return max;
	}

	public static void prefJobMaxSave(int job, int max) {
		// Overwrites the limit for one job index with no check against JOB_NUM or against the
		// value already stored.
		getPref().edit().putInt(KEY_JOBMAX + job, max).commit();
	}

	/*
	 * 遭遇済みウェーブ (wave is 1-based), shown in the pause menu's monster log
	 */
	public static void prefEncounterSave(int difficulty, int floor, int wave) {
		// One boolean key per difficulty, floor and wave; saving the same wave again only writes
		// true once more.
		getPref().edit().putBoolean(KEY_ENCOUNTER + stageKey(difficulty, floor) + "_" + wave, true).commit();
	}

	public static boolean checkEncounter(int difficulty, int floor, int wave) {
		return getPref().getBoolean(KEY_ENCOUNTER + stageKey(difficulty, floor) + "_" + wave, false);
	}

	/*
	 * ランキングキャッシュ (type 0 world, 1 domestic)
	 */
	private static String cacheKey(int type, int difficulty, int stage, int key) {
		// Example: type 0 with CACHE_DATA gives "RANKING_0_" + stageKey + "_DATA", so the world
		// and domestic lists of one stage never share keys.
		return KEY_RANKING + type + "_" + stageKey(difficulty, stage) + "_" + KEY_CACHE[key];
	}

	public static boolean prefCheckRankingCached(int type, int difficulty, int stage) {
		SharedPreferences sp = getPref();
		// The flag is tested first, so a cleared or never-saved entry fails here without the time
		// being read.
		if (!sp.getBoolean(cacheKey(type, difficulty, stage, PrefData.CACHE_FLAG), false)) return false;
		long time = sp.getLong(cacheKey(type, difficulty, stage, PrefData.CACHE_TIMESTUMP), 0L);
		// An entry counts as fresh while it is under 3,600,000 ms old: saved at t, it gives true
		// at t+3,599,999 and false at t+3,600,000.
		return System.currentTimeMillis() - time < CACHE_LIFE_TIME;
	}

	public static String prefRankingCacheLoad(int type, int difficulty, int stage) {
		// Returns null when nothing is stored; age is checked only by prefCheckRankingCached, not
		// here.
		return getPref().getString(cacheKey(type, difficulty, stage, PrefData.CACHE_DATA), null);
	}

	public static void prefRankingCacheSave(int type, int difficulty, int stage, String json) {
		// Flag, time and JSON go out in one commit, so the stored time belongs to the stored list.
		getPref().edit()
			.putBoolean(cacheKey(type, difficulty, stage, PrefData.CACHE_FLAG), true)
			.putLong(cacheKey(type, difficulty, stage, PrefData.CACHE_TIMESTUMP), System.currentTimeMillis())
			.putString(cacheKey(type, difficulty, stage, PrefData.CACHE_DATA), json)
			.commit();
	}

	public static void prefVoidRankingCache(int type, int difficulty, int stage) {
		SharedPreferences.Editor e = getPref().edit();
		// Removes every cache key index for this type and stage, the flag included, so
		// prefCheckRankingCached then returns false.
		for (int i = 0; i < PrefData.CACHE_KEY_MAX; i++) {
			e.remove(cacheKey(type, difficulty, stage, i));
		}
		e.commit();
	}
}
