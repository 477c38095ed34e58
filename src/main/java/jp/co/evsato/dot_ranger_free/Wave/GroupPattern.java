package jp.co.evsato.dot_ranger_free.Wave;

/**
 * One wave's group. mType is the EnemySystem type id of the group; mData holds one row per monster
 * in spawn order: {type, spawn lane, frames to wait after the previous spawn, where}.
 */
public class GroupPattern {
	public static final int TYPE = 0;
	public static final int LINE = 1;
	public static final int WAIT = 2;
	public static final int WHERE = 3;

	public int mType;
	public int[][] mData;

	public GroupPattern(int type, int[][] data) {
		mType = type;
		mData = data;
	}
}
