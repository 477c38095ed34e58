/*
 * Holds index constants for saved game and per-player values and key names for difficulty and
 * stage, plus a small value holder that stores one setting of int, String, long, boolean or float
 * type together with its type name.
 */
package jp.co.evsato.dot_ranger_free;

public class PrefData {
	public static final int NOT_DATA = -1;
	public static final int WAVE_LEVEL = 0;
	public static final int FLOOR_LEVEL = 1;
	public static final int SCORE = 2;
	public static final int DIFFICULTY_LEVEL = 3;
	public static final int CONTINUES = 4;
	public static final int TUTORIAL = 5;
	public static final int TRIAL = 6;
	/**
	 * Each player has six slots, so player k's value p sits at (k - 1) * 6 + p; player 3's HP is 2
	 * * 6 + 2 = 14, and four players fill PLAYER_MAX_PARAM, 24.
	 */
	public static final int PLAYER_1_LINE = 0;
	public static final int PLAYER_1_JOB = 1;
	public static final int PLAYER_1_HP = 2;
	public static final int PLAYER_1_LEVEL = 3;
	public static final int PLAYER_1_LIFE = 4;
	public static final int PLAYER_1_LIVE = 5;
	public static final int PLAYER_2_LINE = 6;
	public static final int PLAYER_2_JOB = 7;
	public static final int PLAYER_2_HP = 8;
	public static final int PLAYER_2_LEVEL = 9;
	public static final int PLAYER_2_LIFE = 10;
	public static final int PLAYER_2_LIVE = 11;
	public static final int PLAYER_3_LINE = 12;
	public static final int PLAYER_3_JOB = 13;
	public static final int PLAYER_3_HP = 14;
	public static final int PLAYER_3_LEVEL = 15;
	public static final int PLAYER_3_LIFE = 16;
	public static final int PLAYER_3_LIVE = 17;
	public static final int PLAYER_4_LINE = 18;
	public static final int PLAYER_4_JOB = 19;
	public static final int PLAYER_4_HP = 20;
	public static final int PLAYER_4_LEVEL = 21;
	public static final int PLAYER_4_LIFE = 22;
	public static final int PLAYER_4_LIVE = 23;
	/**
	 * System values take indices 0 to 6, seven in all.
	 */
	public static final int SYSTEM_MAX_PARAM = 7;
	public static final int PLAYER_MAX_PARAM = 24;
	public static final String[] KEY_DIFFICULTY = {"EASY", "NORMAL", "HARD"};
	public static final String[] KEY_STAGE;
	static {
		// Gives STAGE1 to STAGE4.
		KEY_STAGE = new String[4];
		for (int i = 0; i < KEY_STAGE.length; i++) {
			KEY_STAGE[i] = "STAGE" + (i + 1);
		}
	}
	public static final int CACHE_FLAG = 0;
	public static final int CACHE_TIMESTUMP = 1;
	public static final int CACHE_DATA = 2;
	public static final int CACHE_KEY_MAX = 3;
	public static final int RANK_TYPE_WORLD = 0;
	public static final int RANK_TYPE_DOMESTIC = 1;
	public static final int RANK_TYPE_MAX = 2;
	int mIValue;
	String mSValue;
	long mLValue;
	boolean mBValue;
	float mFValue;
	/**
	 * Each constructor fills only the field for its argument and records the type name here; the
	 * other value fields keep their defaults, so readers pick the field by mType.
	 */
	String mType;

	public PrefData(int value) {
		mIValue = value;
		mType = "int";
	}

	public PrefData(String value) {
		mSValue = value;
		mType = "String";
	}

	public PrefData(long value) {
		mLValue = value;
		mType = "long";
	}

	public PrefData(boolean value) {
		mBValue = value;
		mType = "boolean";
	}

	public PrefData(float value) {
		mFValue = value;
		mType = "float";
	}
}
