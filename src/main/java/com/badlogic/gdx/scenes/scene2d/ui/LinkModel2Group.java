/*
 * Holds two model objects for a group. link stores both, passes them to the optional callback, and
 * then calls refresh, which does nothing here. The static helpers give many groups one callback.
 * The group-based variant makes linking any of them fire the given group's own callback with that
 * group's models.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.BiCallback;
import cm.common.util.Refreshable;

import com.badlogic.gdx.scenes.scene2d.CGroup;

public class LinkModel2Group<T, M> extends CGroup implements Refreshable {
	public T model1;
	public M model2;

	private BiCallback<T, M> callable;

	public static <T, M> void setCallable(BiCallback<T, M> callable, LinkModel2Group<T, M>... groups) {
		for (LinkModel2Group<T, M> t : groups) {
			t.setCallable(callable);
		}
	}

	/**
	 * Each listed group's link ends by calling group.modelRefreshCall(), whatever models it
	 * received.
	 */
	public static <T, M> void setCallable(final LinkModel2Group<?, ?> group, LinkModel2Group<T, M>... groups) {
		setCallable(new BiCallback<T, M>() {

			@Override
			public void call(T t1, M t2) {
				group.modelRefreshCall();
			}
		}, groups);
	}

	

	public T getModel1() {
		return model1;
	}

	public M getModel2() {
		return model2;
	}

	public void link(T model1, M model2) {
		this.model1 = model1;
		this.model2 = model2;
		modelRefreshCall();
		refresh();
	}

	protected final void modelRefreshCall() {
		if (callable != null)
			callable.call(model1, model2);
	}

	@Override
	public void refresh() {
		
	}

	public void setCallable(BiCallback<T, M> callable) {
		this.callable = callable;
	}
}
