package jp.co.evsato.dot_ranger_free.Effect;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every live effect. Effects add themselves when built; update runs each of them once per
 * frame and drops the ones whose mIsExist went false. Drawing is done by ActorTask, which takes
 * the live effects through collect.
 */
public final class EffectManager
{
	private static final ArrayList<Effect> sList = new ArrayList<Effect>();

	private EffectManager() { }

	/**
	 * An effect already registered is not added twice.
	 */
	public static synchronized void add(Effect e)
	{
		if (!sList.contains(e)) sList.add(e);
	}

	/**
	 * Effects built during this update are registered at once and first updated next frame.
	 */
	public static void update()
	{
		Effect[] list;
		synchronized (EffectManager.class) {
			list = sList.toArray(new Effect[sList.size()]);
		}
		for (Effect e : list) {
			e.update();
		}
		synchronized (EffectManager.class) {
			sList.removeIf(e -> !e.mIsExist);
		}
	}

	public static synchronized void clear()
	{
		sList.clear();
	}

	/**
	 * Appends the live effects to out (for ActorTask.draw).
	 */
	public static synchronized void collect(List<? super Effect> out)
	{
		for (Effect e : sList) {
			if (e.mIsExist) out.add(e);
		}
	}
}
