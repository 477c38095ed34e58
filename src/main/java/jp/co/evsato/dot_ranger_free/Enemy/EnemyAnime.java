package jp.co.evsato.dot_ranger_free.Enemy;

/**
 * Animation tables of an enemy (mAnime). Each animation number has a row 0 of cell indices into a
 * 4x4 sheet and a row 1 of waits in frames. The waits decide the length; cells repeat modulo their
 * own length. timer counts the frames left in the current cell, so timer == 0 is its last frame.
 */
public class EnemyAnime {
	public static final int ANIME_MAX = 12;
	public static final int WALK = 0;
	public static final int KNOCK = 1;
	public static final int ATTACK = 2;
	public static final int DEATH = 3;
	public static final int SPECIAL = 8;

	private int[][][] mTable = new int[2][ANIME_MAX][];
	private boolean mIsAttack;

	public int number;
	public int frame;
	public int timer;
	/** plays left; 0 loops for ever */
	public int repeat;

	public void set(int row, int anim, int[] vals) {
		mTable[row][anim] = vals;
	}

	/** Fills a row only where the subclass has set nothing. */
	public void setDefault(int anim, int[] cells, int[] waits) {
		if (mTable[0][anim] == null) mTable[0][anim] = cells;
		if (mTable[1][anim] == null) mTable[1][anim] = waits;
	}

	public void start(int anim, int repeat) {
		number = anim;
		frame = 0;
		timer = mTable[1][anim][0] - 1;
		this.repeat = repeat;
		mIsAttack = false;
	}

	/** Switches to a looping animation unless it already runs or a counted one is playing. */
	public void change(int anim) {
		if (number != anim && repeat == 0) start(anim, 0);
	}

	public boolean isPlaying() {
		return repeat > 0;
	}

	/** Advances one frame; true on the frame a counted animation ends (it then stays on its last cell). */
	public boolean update() {
		mIsAttack = false;
		if (--timer >= 0) return false;
		int[] waits = mTable[1][number];
		if (++frame >= waits.length) {
			if (repeat > 0 && --repeat == 0) {
				frame = waits.length - 1;
				timer = 0;
				return true;
			}
			frame = 0;
		}
		timer = waits[frame] - 1;
		// The odd cells of the attack animation are the blows.
		if (number == ATTACK && (frame & 1) == 1) mIsAttack = true;
		return false;
	}

	public boolean checkAttack() {
		return mIsAttack;
	}

	public int getCell() {
		int[] cells = mTable[0][number];
		return cells[frame % cells.length];
	}
}
