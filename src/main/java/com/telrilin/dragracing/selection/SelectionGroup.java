/*
 * Holds a row of selectable actors made by a factory and lets a count of them be marked selected.
 * setFactory must come before createItems, and createItems before selectCount.
 */
package com.telrilin.dragracing.selection;

import cm.common.util.Functions;
import cm.common.util.Selectable;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

/** group contain selectable items */
public final class SelectionGroup<T extends Actor & Selectable> extends CGroup {
	protected T[] items;
	Functions.IntFunction<T[]> factory;
	protected int itemCount;
	protected int selectedCount = 0;

	public void createItems(int count) {
		itemCount = count;
		// Removes the old items before the factory makes the new batch, so recreating replaces
		// rather than appends.
		UiHelper.removeActors(items);
		items = factory.produce(count);
		UiHelper.addActor(this, items);
		// One shared listener is attached to every item.
		Click.setListener(clickListener, items);
		float h = CreateHelper.maxHeightOf(items);
		// The items are arranged in a centered row at half the tallest item's height, and the
		// returned width sizes the group.
		float w = CreateHelper.arrangeRowCentered(0, h * .5f, 0, -1f, items);
		UiHelper.setSize(this, w, h);
	}

	public void setFactory(Functions.IntFunction<T[]> factory) {
		this.factory = factory;
	}

	public void selectCount(int count) {
		Selections.setAll(false, items);
		// The first count items are selected after all are cleared; count must not exceed
		// items.length.
		for (int i = 0; i < count; i++) items[i].setSelected(true);
	}

	ClickListener clickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Walks up from the clicked actor through its parents, comparing each against the
			// items by identity.
			for (Actor target = event.getTarget(); target.getParent() != null; target = target.getParent()) {
				if (ArrayUtils.indexOfByIdentity(items, target) >= 0) {
				}
			}
		}
	};
}
