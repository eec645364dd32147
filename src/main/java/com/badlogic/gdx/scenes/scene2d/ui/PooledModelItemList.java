/*
 * A ModelItemList whose item actors come from, and go back to, per-class pools held by the
 * ClassRegistry service. Every link first clears the list, which puts each current child back into
 * its class's pool, then takes actors from the pools for the new models. The factory add overload,
 * the public addItem and addItems methods and setPages all just call Exceptions.unsupported.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.common.ClassRegistry;
import cm.common.gdx.app.AppCore;
import cm.common.util.Supplier;
import cm.common.util.array.ArrayUtils;
import cm.common.util.impl.PoolImpl;
import cm.common.util.lang.Exceptions;
import cm.common.util.link.Linkable;
import cm.common.util.link.Linkables;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class PooledModelItemList extends ModelItemList {

	@SuppressWarnings("rawtypes")
	ClassRegistry poolApi;

	public PooledModelItemList() {
		super();
		// The registry is fetched once, so the AppCore service must exist when the list is
		// constructed.
		this.poolApi = AppCore.getService(ClassRegistry.class);
	}

	private <T> T getFromPool (Class<T> clazz) {
		return this.poolApi.getOrCreate(clazz).get();
	}

	/**
	 * The pool is picked by the actor's runtime class and cast to PoolImpl to accept it back.
	 */
	private void returnToPool (Actor actor) {
		((PoolImpl) this.poolApi.getOrCreate(actor.getClass())).put(actor);
	}

	@Override
	@Deprecated
	protected <T extends Actor & Linkable<V>, V> T[] add (Class<T> type, Supplier<T> factory, java.util.List<V> objects) {
		Exceptions.unsupported();
		return null;
	}

	@Override
	protected <T extends Actor & Linkable<V>, V> T[] add (Class<T> type, java.util.List<V> objects) {
		// The pool's call method serves as the supplier, so instances are reused instead of
		// constructed.
		T[] linkables = Linkables.newLinkedArray(type, this.poolApi.getOrCreate(type)::call, objects);
		// Goes to the inherited addItems, since this class's own addItems is overridden to call
		// Exceptions.unsupported.
		super.addItems(linkables);
		return linkables;
	}

	@Override
	protected <T extends Actor & Linkable<V>, V> T[] add (Class<T> type, V... objects) {
		T[] linkables = Linkables.newLinkedArray(type, this.poolApi.getOrCreate(type)::call, objects);
		super.addItems(linkables);
		return linkables;
	}

	@Override
	@Deprecated
	public void addItem (Actor item) {
		Exceptions.unsupported();
	}

	@Override
	@Deprecated
	public void addItem (java.util.List<Actor> items) {
		Exceptions.unsupported();
	}

	@Override
	@Deprecated
	public void addItems (Actor... actors) {
		Exceptions.unsupported();
	}

	@Override
	public void clearListItems () {
		// Children are returned to their pools before super removes them from the group.
		for (Actor act : this.group.getChildren()) {
			returnToPool(act);
		}
		super.clearListItems();
	}

	@Override
	public void link (Class[] classes, java.util.List<?> objects) {
		clearListItems();
		for (Object object : objects) {
			Class clazz = ArrayUtils.elementAfter(object.getClass(), classes);
			// The pooled instance is cast to LinkModelGroup before linking; alignment runs once
			// after the loop.
			addInternal(Linkables.linkTo((LinkModelGroup)getFromPool(clazz), object));
		}
		alignActors();
	}

	@Override
	public void setPages (int rows, int columns, int xSpacing, int ySpacing, Actor... items) {
		Exceptions.unsupported();
	}

	@Override
	public void setPages (int rows, int columns, Actor... items) {
		Exceptions.unsupported();
	}

}
