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

	public static void add(Effect e)
	{
		sList.add(e);
	}

	/**
	 * Effects built during this update are registered at once and first updated next frame.
	 */
	public static void update()
	{
		for (Effect e : sList.toArray(new Effect[sList.size()])) {
			e.update();
		}
		sList.removeIf(e -> !e.mIsExist);
	}

	public static void clear()
	{
		sList.clear();
	}

	/**
	 * Appends the live effects to out (for ActorTask.draw).
	 */
	public static void collect(List<? super Effect> out)
	{
		for (Effect e : sList) {
			if (e.mIsExist) out.add(e);
		}
	}
}
