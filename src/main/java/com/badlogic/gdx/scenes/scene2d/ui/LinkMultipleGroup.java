/*
 * A group linked to an array of models instead of one: link stores the varargs array, passes it to
 * the optional callback, then calls refresh, which subclasses override.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.Callback;
import cm.common.util.Refreshable;
import cm.common.util.link.VarargsLinkable;

import com.badlogic.gdx.scenes.scene2d.CGroup;

public class LinkMultipleGroup<T> extends CGroup implements VarargsLinkable<T>, Refreshable {

	protected T[] model;

	private Callback<T[]> callable;

	public T[] getLinked () {
		return this.model;
	}

	@Override
	public void link (T... model) {
		this.model = model;
		modelRefreshCall();
		refresh();
	}

	/**
	 * Subclasses can call this to re-notify the listener without relinking.
	 */
	protected final void modelRefreshCall () {
		if (this.callable != null) {
			this.callable.call(this.model);
		}
	}

	@Override
	public void refresh () {}

	public void setCallable (Callback<T[]> callable) {
		this.callable = callable;
	}

}
