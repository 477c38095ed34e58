package jp.co.evsato.dot_ranger_free.Item;

import java.util.ArrayList;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;

/**
 * Keeps the items lying on the field (the dropped orbs) so that a floor clear can sweep them away
 * uncollected.
 */
public class ItemSystem {
	private static final ArrayList<Actor> sItems = new ArrayList<Actor>();

	public static synchronized void add(Actor item) {
		sItems.add(item);
	}

	public static synchronized void remove(Actor item) {
		sItems.remove(item);
	}

	/** 全アイテム消去 */
	public void allDelete() {
		synchronized (ItemSystem.class) {
			for (Actor item : sItems) ActorTask.delete(item);
			sItems.clear();
		}
	}
}
