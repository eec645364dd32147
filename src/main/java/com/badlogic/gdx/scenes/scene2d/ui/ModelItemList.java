/*
 * A list of actors built from model objects: each link overload clears the current items, creates
 * one linkable actor per model, links it and adds it. The class-table overload instantiates
 * LinkModelGroup subclasses by reflection and aligns them once at the end. The arrow visibility
 * overrides forward the new state to optional listeners, and setPages splits actors into pages
 * sized to this list.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.BooleanListener;
import cm.common.util.Supplier;
import cm.common.util.array.ArrayUtils;
import cm.common.util.link.Linkable;
import cm.common.util.link.Linkables;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;

public class ModelItemList extends ItemsList<Actor> {

	public BooleanListener setFirstArrowVisibleCallback;
	public BooleanListener setSecondArrowVisibleCallback;

	public ModelItemList() {
		super();
	}

	public ModelItemList(boolean horizantal) {
		super(horizantal);
	}

	protected <T extends Actor & Linkable<V>, V> T[] add (Class<T> type, Supplier<T> factory, java.util.List<V> objects) {
		T[] linkables = null;
		// With no factory, Linkables builds the instances from type alone.
		if (factory == null) {
			linkables = Linkables.newLinkedArray(type, objects);
		} else {
			linkables = Linkables.newLinkedArray(type, factory, objects);
		}
		addItems(linkables);
		return linkables;
	}

	protected <T extends Actor & Linkable<V>, V> T[] add (Class<T> type, java.util.List<V> objects) {
		return add(type, null, objects);
	}

	/**
	 * The varargs form has no factory overload.
	 */
	protected <T extends Actor & Linkable<V>, V> T[] add (Class<T> type, V... objects) {
		T[] arr = Linkables.newLinkedArray(type, objects);
		addItems(arr);
		return arr;
	}

	public void link (Class[] classes, java.util.List<?> objects) {
		clearListItems();
		for (Object object : objects) {
			Class clazz = ArrayUtils.elementAfter(object.getClass(), classes);
			LinkModelGroup group;
			try {
				// If instantiation fails, the stack trace is printed and null is passed on to
				// linkTo.
				group = (LinkModelGroup)clazz.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				group = null;
			}
			addInternal(Linkables.linkTo(group, object));
		}
		// Positions are aligned once, after every item is added.
		alignActors();
	}

	public <T extends Actor & Linkable<V>, V> T[] link (Class<T> type, Supplier<T> factory, java.util.List<V> objects) {
		clearListItems();
		return add(type, factory, objects);
	}

	public <T extends Actor & Linkable<V>, V> T[] link (Class<T> type, java.util.List<V> objects) {
		clearListItems();
		return add(type, objects);
	}

	public <T extends Actor & Linkable<V>, V> T[] link (Class<T> type, V... objects) {
		clearListItems();
		return add(type, objects);
	}

	@Override
	public void setFirstArrowVisible (boolean visible) {
		super.setFirstArrowVisible(visible);
		// The listener runs after super, so it observes the state already applied.
		if (setFirstArrowVisibleCallback != null) {
			setFirstArrowVisibleCallback.onChange(visible);
		}
	}

	@Override
	protected void setSecondArrowVisible (boolean visible) {
		super.setSecondArrowVisible(visible);
		if (setSecondArrowVisibleCallback != null) {
			setSecondArrowVisibleCallback.onChange(visible);
		}
	}

	public void setPages (int rows, int columns, int xSpacing, int ySpacing, Actor... items) {
		// Page size comes from this list's current width and height, truncated to int, so the list
		// must be sized first.
		setItems(CreateHelper.splitIntoGroups((int)getWidth(), (int)getHeight(), rows, columns, xSpacing, ySpacing, items));
	}

	public void setPages (int rows, int columns, Actor... items) {
		setPages(rows, columns, 0, 0, items);
	}

}
