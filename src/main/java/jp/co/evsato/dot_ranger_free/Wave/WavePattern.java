package jp.co.evsato.dot_ranger_free.Wave;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Enemy.GroupMonster;
import jp.co.evsato.dot_ranger_free.Enemy.MonsterStatus;

/**
 * Wave tables. A floor's waves follow MonsterStatus.No = (floor+1)*100 + wave, so wave n of a
 * floor is the group whose No ends in n. Group sizes are the status rows' num.
 */
public class WavePattern {
	public static final int WAVE_MAX = 32;
	/**
	 * Frames between two monsters of a normal group, between two bosses, and between sub-units.
	 */
	public static final int SPAWN_WAIT = 40;
	public static final int BOSS_WAIT = 90;
	public static final int SUB_WAIT = 20;

	// Lanes taken in turn; each wave starts at another place of the cycle
	private static final int[] LINE_ORDER = {1, 2, 0, 3, 2, 1, 3, 0};

	// [isGroupOnly ? 1 : 0][floor]
	private static final GroupPattern[][][] sTable = new GroupPattern[2][4][];

	/**
	 * One GroupPattern per wave of floor, index n = wave n+1. With isGroupOnly the bosses come
	 * without their sub-units (the monster log pages); otherwise each boss group also carries its
	 * MiniStalkers, Cores or MiniHydras.
	 */
	public static GroupPattern[] getWaveTable(int floor, boolean isGroupOnly) {
		int k = isGroupOnly ? 1 : 0;
		if (sTable[k][floor] == null) {
			sTable[k][floor] = createTable(floor, isGroupOnly);
		}
		return sTable[k][floor];
	}

	private static GroupPattern[] createTable(int floor, boolean isGroupOnly) {
		GroupPattern[] table = new GroupPattern[WAVE_MAX];
		for (int type = 0; type < EnemySystem.CORE; type++) {
			MonsterStatus s = GroupMonster.STATUS_TABLE[type][floor];
			if (s.No / 100 != floor + 1) continue;
			int wave = s.No % 100 - 1;
			int sub = subUnit(type);
			int subNum = (isGroupOnly || sub < 0) ? 0 : GroupMonster.STATUS_TABLE[sub][floor].num;
			int[][] data = new int[s.num + subNum][];
			for (int i = 0; i < s.num; i++) {
				if (EnemySystem.isBoss(type)) {
					// Bosses spread over the lanes: 1 -> lane 1, 2 -> 0 and 2, 3 -> 0, 1 and 3
					data[i] = new int[] {type, (i * 4 + 1) / s.num, (i == 0) ? 0 : BOSS_WAIT, i};
				} else {
					data[i] = new int[] {type, LINE_ORDER[(i + wave) % LINE_ORDER.length], (i == 0) ? 0 : SPAWN_WAIT, 0};
				}
			}
			// Sub-units follow their boss; where numbers them through the whole wave
			for (int i = 0; i < subNum; i++) {
				data[s.num + i] = new int[] {sub, i % 4, SUB_WAIT, i};
			}
			table[wave] = new GroupPattern(type, data);
		}
		return table;
	}

	private static int subUnit(int type) {
		switch (type) {
		case EnemySystem.NIGHT_STALKER:
			return EnemySystem.MINI_STALKER;
		case EnemySystem.VICIOUS_DRAGON:
			return EnemySystem.CORE;
		case EnemySystem.HYDRA:
			return EnemySystem.MINI_HYDRA;
		default:
			return -1;
		}
	}
}
