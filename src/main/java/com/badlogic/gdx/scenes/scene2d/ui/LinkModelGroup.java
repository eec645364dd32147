/*
 * A scene2d group bound to one model object: link stores the model, fires an optional callback
 * with it, then calls refresh, which is empty here and left to subclasses. Static helpers find a
 * group by model identity, build and link one group per list element, and share a callback across
 * several groups. The two factories create groups either by reflection or from the per-class pool
 * of the ClassRegistry service, and returnToPool puts an actor back into its class's pool.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.common.ClassRegistry;
import cm.common.gdx.app.AppCore;
import cm.common.util.Callback;
import cm.common.util.Mapper;
import cm.common.util.Refreshable;
import cm.common.util.array.ArrayUtils;
import cm.common.util.impl.PoolImpl;
import cm.common.util.link.LinkableModel;
import cm.common.util.link.Linkables;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;

public class LinkModelGroup<T> extends CGroup implements LinkableModel<T>, Refreshable {

	public T model;

	private Callback<T> callable;

	@Override
	public T getModel () {
		return this.model;
	}

	@Override
	public void link (T model) {
		// The model is assigned before the callback and refresh run, so both see the new value.
		this.model = model;
		modelRefreshCall();
		refresh();
	}

	protected final void modelRefreshCall () {
		if (this.callable != null) {
			this.callable.call(this.model);
		}
	}

	@Override
	public void refresh () {}

	public void setCallable (Callback<T> callable) {
		this.callable = callable;
	}

	@Override
	public String toString () {
		return super.toString() + " [model=" + this.model + "]";
	}

	///////////////////////////// static ///////////////////////////////////

	public static <T, M extends LinkModelGroup<T>> M getGroupWithModel (T model, M... groups) {
		for (M gr : groups) {
			// Matches by reference, not equals; returns null when no group holds this exact
			// object.
			if (gr.model == model) {
				return gr;
			}
		}
		return null;
	}

	public static LinkModelGroup[] link (Class[] classes, java.util.List<?> objects) {
		return link(classes, objects, factory);
	}

	public static LinkModelGroup[] link (Class[] classes, java.util.List<?> objects, Mapper<LinkModelGroup<?>, Class<LinkModelGroup<?>>> factory) {
		// One group per list element, kept in list order.
		LinkModelGroup[] linkables = ArrayUtils.newArray2(LinkModelGroup.class, objects.size());
		int c = 0;
		for (Object object : objects) {
			// The group class for each element is the entry ArrayUtils.elementAfter picks from
			// classes for the element's runtime class.
			Class clazz = ArrayUtils.elementAfter(object.getClass(), classes);
			linkables[c] = Linkables.linkTo(factory.call(clazz), object);
			c++;
		}
		return linkables;
	}

	public static <T> void setCallable (Callback<T> callable, LinkModelGroup<T>... groups) {
		for (LinkModelGroup<T> gr : groups) {
			gr.setCallable(callable);
		}
	}

	/**
	 * The built callback ignores its argument and re-fires group's own callback with group's
	 * model, so linking any of grous notifies group's listener.
	 */
	public static <T> void setCallable (final LinkModelGroup<?> group, LinkModelGroup<T>... grous) {
		setCallable(new Callback() {

			@Override
			public void call (Object t) {
				group.modelRefreshCall();
			}
		}, grous);
	}

	public static final Mapper<LinkModelGroup<?>, Class<LinkModelGroup<?>>> factory = new Mapper<LinkModelGroup<?>, Class<LinkModelGroup<?>>>() {

		@Override
		public LinkModelGroup<?> call (Class<LinkModelGroup<?>> from) {
			try {
				// Needs an accessible no-argument constructor; on any failure the stack trace is
				// printed and null is returned.
				return from.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	};

	public static final Mapper<LinkModelGroup<?>, Class<LinkModelGroup<?>>> poolFactory = new Mapper<LinkModelGroup<?>, Class<LinkModelGroup<?>>>() {

		@Override
		public LinkModelGroup<?> call (Class<LinkModelGroup<?>> from) {
			// Takes an instance from the registry's pool for the class, creating the pool on first
			// use.
			return AppCore.getService(ClassRegistry.class).getOrCreate(from).get();
		}
	};

	/**
	 * Casts the registry entry to PoolImpl and puts the actor back into the pool for its runtime
	 * class.
	 */
	public static final Callback<Actor> returnToPool = new Callback<Actor>() {

		@Override
		public void call (Actor t) {
			((PoolImpl) AppCore.getService(ClassRegistry.class).getOrCreate(t.getClass())).put(t);
		}
	};

}
