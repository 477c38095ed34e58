package jp.co.evsato.dot_ranger_free.Player;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

/**
 * The party: four members, one per line (the array index is the line), and the windows that
 * belong to them (status windows, skill windows and the level-up window).
 */
public class PlayerManager
{
	public enum WindowType { None, Append, LevelUp }

	public static final int MEMBER_MAX = 4;
	/** Setup: touches from here down fall on a member's slot. **/
	public static final float MEMBER_AREA_Y = 340f;
	/** Reach by difficulty. **/
	public static final float[] RANGE_RATE = {1.2f, 1.0f, 0.85f};
	/** Frames the level-up window stays up. **/
	public static final int LEVELUP_FRAME = 90;
	public static final float LVUP_X = 40f, LVUP_Y = 176f, LVUP_W = 240f, LVUP_H = 72f;

	private static PlayerManager sManager;
	private static float[] sRange = Player.BASE_RANGE.clone();
	private static int sWaveLifeDamage;
	private static int sLevelupLine = -1, sLevelupTimer;

	private Player[] mMember = new Player[MEMBER_MAX];

	/** Makes the manager; null when one exists already. **/
	public static PlayerManager create()
	{
		if (sManager != null) return null;
		sManager = new PlayerManager();
		sLevelupLine = -1;
		return sManager;
	}

	public static PlayerManager getManager()
	{
		return sManager;
	}

	public static void release()
	{
		sManager = null;
	}

	/** Reach of each job for the current difficulty. **/
	public static void updateRange()
	{
		float rate = RANGE_RATE[Global.mDifficulty];
		for (int i = 0; i < sRange.length; i++)
		{
			sRange[i] = Player.BASE_RANGE[i]*rate;
		}
	}

	static float getRange(int job)
	{
		return sRange[job];
	}

	public static void setDefaultLife()
	{
		for (Player p : sManager.mMember)
		{
			if (p != null)
			{
				p.getStatus().lp = Player.DEFAULT_LP;
			}
		}
	}

	/** Members downed during the current wave. **/
	public static void setWaveLifeDamage(int n)
	{
		sWaveLifeDamage = n;
	}

	/** Game over: every member falls and leaves the stage. **/
	public static void allDestroy()
	{
		for (Player p : sManager.mMember)
		{
			if (p == null) continue;
			p.getStatus().hp = 0f;
			p.getStatus().isLive = false;
			p.setIsSelectable(false);
			ActorTask.delete(p);
		}
		controlAppendWindow(-1);
		controlLevelupWindow(-1);
	}

	/** Toggles the skill window of the member on the line and closes the others; -1 closes all. **/
	public static void controlAppendWindow(int line)
	{
		for (int i = 0; i < MEMBER_MAX; i++)
		{
			Player p = sManager.mMember[i];
			if (p == null) continue;
			if (i == line) p.getWndAppend().changeIsShow();
			else p.getWndAppend().setIsShow(false);
		}
		if (line >= 0) sLevelupLine = -1;
	}

	/** Shows the level-up window of the member on the line; -1 closes it. **/
	public static void controlLevelupWindow(int line)
	{
		if (line >= 0 && getShowingWindow() == WindowType.Append) return;
		sLevelupLine = line;
		sLevelupTimer = LEVELUP_FRAME;
	}

	public static WindowType getShowingWindow()
	{
		for (Player p : sManager.mMember)
		{
			if (p != null && p.getWndAppend().getIsShow()) return WindowType.Append;
		}
		return (sLevelupLine >= 0) ? WindowType.LevelUp : WindowType.None;
	}

	// ---- members ----
	/** New member of the job in the slot (line), replacing whoever stood there. **/
	public void createMember(int job, int slot)
	{
		if (mMember[slot] != null) ActorTask.delete(mMember[slot]);
		mMember[slot] = new Player(job, slot);
		ActorTask.add(mMember[slot]);
	}

	/** A saved member; note the line comes first here. **/
	public void createMember(int line, int job, float hp, int level, int lp, boolean isLive)
	{
		createMember(job, line);
		mMember[line].restore(hp, level, lp, isLive);
	}

	/** Puts the job in the first free line. **/
	public void addMember(int job)
	{
		for (int i = 0; i < MEMBER_MAX; i++)
		{
			if (mMember[i] == null)
			{
				createMember(job, i);
				return;
			}
		}
	}

	public Player getMember(int i)
	{
		return mMember[i];
	}

	public Player[] getMember()
	{
		return mMember;
	}

	/** The slot under the touch in the setup scene, or -1. **/
	public int checkTouchMemberArea(float x, float y)
	{
		if (x < 0f || x >= Player.LINE_W*MEMBER_MAX || y < MEMBER_AREA_Y || y >= 480f) return -1;
		return (int)(x/Player.LINE_W);
	}

	/** Swaps the members of two lines; both walk to their new line. **/
	void exchangeMember(int a, int b)
	{
		Player p = mMember[a];
		mMember[a] = mMember[b];
		mMember[b] = p;
		if (mMember[a] != null) mMember[a].changeLine(a);
		if (mMember[b] != null) mMember[b].changeLine(b);
		controlAppendWindow(-1);
		MySE.play(R.raw.se_33);
	}

	/** Registers the members with ActorTask (after a scene change cleared it). **/
	public void action()
	{
		for (Player p : mMember)
		{
			if (p != null)
			{
				ActorTask.add(p);
			}
		}
	}

	public void manage()
	{
		for (Player p : mMember)
		{
			if (p != null)
			{
				p.getInterface().update();
			}
		}
		if (sLevelupLine >= 0 && --sLevelupTimer <= 0) sLevelupLine = -1;
	}

	public void drawInterface(GL10 gl, int[] textures)
	{
		for (Player p : mMember)
		{
			if (p != null)
			{
				p.getInterface().draw(gl, textures);
			}
		}
		for (Player p : mMember)
		{
			if (p != null)
			{
				p.getWndAppend().draw(gl, textures);
			}
		}
		if (sLevelupLine >= 0 && mMember[sLevelupLine] != null)
		{
			// Level-up window: the job's weapon name and face (win_lvup_*) and the new level.
			Player p = mMember[sLevelupLine];
			int tex = T.Interface.WIN_LVUP_FT+p.getStatus().job;
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			GraphicUtil.drawRectangle(gl, LVUP_X, LVUP_Y, LVUP_W, LVUP_H, 0f, 0f, 0f, 0.8f);
			GraphicUtil.drawTexture(gl, LVUP_X+12f, LVUP_Y+12f, 48f, 48f, textures[tex], 160f/256f, 0f, 48f/256f, 48f/256f, 1f, 1f, 1f, 1f);
			GraphicUtil.drawTexture(gl, LVUP_X+72f, LVUP_Y+12f, 120f, 24f, textures[tex], 0f, 0f, 120f/256f, 24f/256f, 1f, 1f, 1f, 1f);
			GraphicUtil.drawNumbers(gl, LVUP_X+200f, LVUP_Y+40f, 16f, 24f, textures, p.getStatus().level, 1, GraphicUtil.Alignment.RIGHT, 0, 1, 1, 1, 1, 1);
			gl.glDisable(GL10.GL_BLEND);
		}
	}

	// ---- formation ----
	/** Below the screen, waiting to walk in; the leader first. **/
	public void setStartWait()
	{
		for (Player p : mMember)
		{
			if (p == null) continue;
			p.initBasePos(Player.BASE_BATTLE);
			p.fixPos();
			p.getInfo().pos.y = Player.BASE_Y[Player.BASE_WAIT]+24f*p.getInfo().line;
			p.setIsAutoFix(false);
			p.setIsSelectable(false);
			p.setIsRegenerate(false);
			p.setSpeed(0f);
		}
	}

	public void setTeamSpeed(float speed)
	{
		for (Player p : mMember)
		{
			if (p != null)
			{
				p.setSpeed(speed);
			}
		}
	}

	/** Floor cleared: the party walks off the top. **/
	public void goNextFloor()
	{
		for (Player p : mMember)
		{
			if (p == null) continue;
			p.setIsAutoFix(false);
			p.setIsSelectable(false);
			p.setIsRegenerate(false);
			p.setSpeed(-2.0f);
		}
	}

	public boolean checkAnnihilated()
	{
		for (Player p : mMember)
		{
			if (p != null && p.getStatus().isLive)
			{
				return false;
			}
		}
		return true;
	}

	public void resetStatus()
	{
		for (Player p : mMember)
		{
			if (p != null)
			{
				p.resetStatus();
			}
		}
		sLevelupLine = -1;
	}

	public void refreshStatus()
	{
		for (Player p : mMember)
		{
			if (p != null)
			{
				p.refreshStatus();
			}
		}
		sLevelupLine = -1;
	}
}
