/*
 * Runs an item through a fixed pool of 20 ItemInjector objects: acquire picks an injector and
 * raises its use count, the caller then applies all entries or realigns up to three actors, and
 * release lowers the count again so the injector can be handed out later.
 */
package com.telrilin.reflection;

import com.badlogic.gdx.scenes.scene2d.Actor;

import lorvario.util.array.ArrayUtils;
import lorvario.util.time.TimeLog;

public final class WidgetPool {

	private static final ItemInjector[] pool = ArrayUtils.newArray(ItemInjector.class, 20);

	public static void instantiate(Object item) {
		if (TimeLog.enabled()) TimeLog.begin("instantiate " + item.getClass().getSimpleName());
		ItemInjector itemInjector = acquire(item);
		itemInjector.applyAll();
		release(itemInjector);
		if (TimeLog.enabled()) TimeLog.end();
	}

	public static void instantiate(Object item, Actor actor0, Actor actor1, Actor actor2) {
		ItemInjector itemInjector = acquire(item);
		itemInjector.realignActor(actor0);
		itemInjector.realignActor(actor1);
		itemInjector.realignActor(actor2);
		release(itemInjector);
	}

	private static void release(ItemInjector notifier) {
		notifier.itemCount--;
	}

	/**
	 * Search order is an injector already bound to this item, then for a null item the first slot,
	 * then a free one whose target is not a stage, then any free one; null comes back when every
	 * injector is in use.
	 */
	private static ItemInjector acquire(Object item) {
		// reuse the injector already bound to this item
		for (ItemInjector i: pool) {
			if (item == i.target) {
				i.itemCount++;
				return i;
			}
		}
		// a null item takes the first injector
		if (item == null) {
			for (ItemInjector i: pool) {
				i.itemCount++;
				i.inject(item);
				return i;
			}
		}
		for (ItemInjector i: pool) {
			if (!i.targetIsStage && i.itemCount == 0) {
				i.itemCount++;
				i.inject(item);
				return i;
			}
		}
		// any unused injector
		for (ItemInjector i: pool) {
			if (i.itemCount == 0) {
				i.itemCount++;
				i.inject(item);
				return i;
			}
		}
		return null;
	}

}
