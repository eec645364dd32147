package com.telrilin.dragracing.selection;

import cm.common.util.Functions;
import cm.common.util.Selectable;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.c;
import com.badlogic.gdx.scenes.scene2d.j;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.e;

/** group contain selectable items */
public final class SelectionGroup<T extends Actor & Selectable> extends c {
	protected T[] items;
	Functions.IntFunction<T[]> factory;
	protected int itemCount;
	protected int selectedCount = 0;

	/**
	 * setFactory must be called first. The items are replaced by a new array of count elements
	 * from the factory.
	 */
	public void createItems(int count) {
		itemCount = count;
		j.e(items);
		items = (T[]) factory.produce(count);
		j.a(this, items);
		e.a(clickListener, items);
		float h = CreateHelper.c(items);
		float w = CreateHelper.a(0, h * .5f, 0, -1f, items);
		j.e(this, w, h);
	}

	public void setFactory(Functions.IntFunction<T[]> factory) {
		this.factory = factory;
	}

	/**
	 * Clears every item and then selects the first count items; count must not exceed
	 * items.length.
	 */
	public void selectCount(int count) {
		Selectable.Selections.setAllSelected(false, items);
		for (int i = 0; i < count; i++) items[i].setSelected(true);
	}

	ClickListener clickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			for (Actor target = event.d(); target.getParent() != null; target = target.getParent()) {
				if (ArrayUtils.indexOf(items, target) >= 0) {
				}
			}
		}
	};
}
