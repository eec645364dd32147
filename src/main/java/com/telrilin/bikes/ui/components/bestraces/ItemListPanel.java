/*
 * Lists best-race entries as BestRaceRow views. setEntries, which link also reaches, stores the
 * list and builds one row per entry. It then gives each row its index for the odd-row tint, makes
 * the rows click-selectable, and preselects the quarter-mile rows, falling back to the first row.
 * getSelectedEntry returns the model of the first selected row.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.builder.Widgets;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.IndexCallbacks;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.model.Distance;

import java.util.List;

public final class ItemListPanel extends LinkModelGroup {
	private CCell frame = Widgets.wrapActorOn(this, new CCell()).sizeRel(600, 340).color(0xffff0030).hide().copyDimension().done();
	private ViewItemsMenu<BestRaceEntry, BestRaceRow> menu = Widgets.wrapActorOn(this, new ViewItemsMenu<BestRaceEntry, BestRaceRow>(BestRaceRow.class)).align(frame, CreateHelper.Align.TOP_LEFT).done();

	public BestRaceEntry getSelectedEntry() {
		BestRaceRow selection = Selections.firstSelected(menu.getViewItems());
		return selection.getModel();
	}
	
	public void setEntries(List<BestRaceEntry> entries) {
		super.link(entries);
		// The menu is linked with an array, so the list is copied into a BestRaceEntry array in
		// the same order.
		BestRaceEntry[] array = ArrayUtils.toArray2(BestRaceEntry.class, entries);
		menu.link(array);
		BestRaceRow[] views = menu.getViewItems();
		// Passes each row its index through accept, which gives BestRaceRow its alternating tint.
		IndexCallbacks.forEachIndex(views);
		Click.setSelectedClick(views);
		for (BestRaceRow view : views) {
			// Every row whose distance is QUARTER is selected, so several rows can be selected at
			// once; getSelectedEntry returns the first of them.
			view.setSelected(view.getModel().distance == Distance.QUARTER);
		}
		// fall back to the first row when no quarter-mile entry was selected
		if (Selections.firstSelected(views) == null && views.length > 0) {
			Selections.selectOnly(views[0], views);
		}
	}

	@Override
	public void link(Object model) {
		setEntries((List) model);
	}
}
