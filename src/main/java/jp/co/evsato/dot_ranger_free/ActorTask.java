package jp.co.evsato.dot_ranger_free;

import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Effect.EffectManager;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;

/**
 * Registry of the actors of the current scene. add and delete may be called from inside an actor's
 * update, so both are queued and applied by listCheck at the end of the frame; a joining actor gets
 * its init() then. An actor deleted this frame is no longer updated, touched or counted as an enemy.
 * update runs the active actors in ascending mPriority. draw paints the active actors together with
 * the live effects of EffectManager, largest mPosZ first, so a smaller z is drawn in front.
 */
public final class ActorTask
{
	private static final ArrayList<Actor> sList = new ArrayList<Actor>();
	private static final ArrayList<Actor> sAddList = new ArrayList<Actor>();
	private static final ArrayList<Actor> sDeleteList = new ArrayList<Actor>();
	/** this frame's update order, made by startProc (or the first update) */
	private static ArrayList<Actor> sProcList;
	/** this frame's draw order, made by startDraw (or draw) */
	private static ArrayList<Actor> sDrawList;

	/**
	 * Starts a scene: actors queued before it (the party registered by a previous scene) join now.
	 */
	public static void init()
	{
		listCheck();
		sDrawList = null;
	}

	public static void clear()
	{
		sList.clear();
		sAddList.clear();
		sDeleteList.clear();
		sProcList = null;
		sDrawList = null;
	}

	/**
	 * An actor already registered or queued is not added again.
	 */
	public static void add(Actor a)
	{
		sDeleteList.remove(a);
		if (!sList.contains(a) && !sAddList.contains(a)) {
			sAddList.add(a);
		}
	}

	public static void delete(Actor a)
	{
		if (sAddList.remove(a)) {
			return;
		}
		if (sList.contains(a) && !sDeleteList.contains(a)) {
			sDeleteList.add(a);
		}
	}

	/**
	 * Fixes the update order for this frame; the game speed loop then runs update on it.
	 */
	public static void startProc()
	{
		sProcList = new ArrayList<Actor>(sList);
		Sort.priority(sProcList, Sort.ASC);
	}

	public static void update()
	{
		if (sProcList == null) {
			startProc();
		}
		for (Actor a : sProcList) {
			if (a.mActive && !sDeleteList.contains(a)) {
				a.update();
			}
		}
	}

	/**
	 * Applies the queued deletes and adds. Joining actors are initialised here.
	 */
	public static void listCheck()
	{
		sList.removeAll(sDeleteList);
		sDeleteList.clear();
		Actor[] joined = sAddList.toArray(new Actor[sAddList.size()]);
		sList.addAll(sAddList);
		sAddList.clear();
		sProcList = null;
		for (Actor a : joined) {
			a.init();
		}
	}

	/**
	 * Fixes the draw order at the start of the scene's drawing.
	 */
	public static void startDraw()
	{
		sDrawList = new ArrayList<Actor>(sList);
		EffectManager.collect(sDrawList);
		Sort.z(sDrawList, Sort.DESC);
	}

	public static void draw(GL10 gl, int[] textures)
	{
		if (sDrawList == null) {
			startDraw();
		}
		for (Actor a : sDrawList) {
			if (a.mActive) {
				a.draw(gl, textures);
			}
		}
		sDrawList = null;
	}

	public static void touched(MotionEvent e, float x, float y)
	{
		for (Actor a : sList) {
			if (a.mActive && !sDeleteList.contains(a)) {
				a.touched(e, x, y);
			}
		}
	}

	/**
	 * The registered enemies, queued ones included and those deleted this frame left out, as a new
	 * array.
	 */
	public static Enemy[] getEnemyArray()
	{
		ArrayList<Enemy> enemies = new ArrayList<Enemy>();
		for (Actor a : sList) {
			if (a instanceof Enemy && !sDeleteList.contains(a)) {
				enemies.add((Enemy) a);
			}
		}
		for (Actor a : sAddList) {
			if (a instanceof Enemy) {
				enemies.add((Enemy) a);
			}
		}
		return enemies.toArray(new Enemy[enemies.size()]);
	}
}
