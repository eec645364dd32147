/*
 * Shows a list of best-race entries as selectable rows under a header, laid out on a hidden
 * fixed-size cell. Giving it a list builds one row per entry, numbers the rows for striping, makes
 * clicks select a row and pass its entry to the selection listener, and selects the first row at
 * once. The listener is called while rows are linked, so it must be set before linking.
 */
package com.telrilin.bikes.ui.components.bestraces;

import static cm.common.gdx.builder.Widgets.wrapActorOn;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.util.Callback;
import cm.common.util.Callable;
import cm.common.util.Selectable;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.IndexCallbacks;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

import java.util.List;

import lombok.Setter;

public final class BestRaceList extends LinkModelGroup<List<BestRaceEntry>> {
	private CCell topCell;
	private LeaderboardRowHeader header;
	private ViewItemsMenu<BestRaceEntry, BestRaceRow2> menu;
	@Setter
	Callback<BestRaceEntry> selectionListener;

	public BestRaceList() {
		// Invisible background cell of portrait width and 500 high; the header is aligned to its
		// top centre, and the rows hang below the header.
		topCell = wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 500).color(0xff000020).hide().copyDimension().done();
		header = wrapActorOn(this, new LeaderboardRowHeader()).align(topCell, Align.CENTER_TOP).done();
		
		menu = wrapActorOn(this, new ViewItemsMenu<BestRaceEntry, BestRaceRow2>(BestRaceRow2.class)).align(header, Align.OUTSIDE_CENTER_BOTTOM).done();
	}

	/**
	 * Returns the entry of the first selected row, or null when no row is selected.
	 */
	public BestRaceEntry getSelectedRace() {
		BestRaceRow2 row = Selections.firstSelected(menu.getViewItems());
		return row == null ? null : row.getModel();
	}
	
	/**
	 * Order matters: the menu must create its rows from the array before the index, selection and
	 * click callbacks are attached to those rows.
	 */
	public void setRaces(List<BestRaceEntry> list) {
		super.link(list);
		BestRaceEntry[] mod = ArrayUtils.toArray2(BestRaceEntry.class, list);
		menu.link(mod);
		// Passes each row its index so the rows can alternate their colours.
		IndexCallbacks.forEachIndex(menu.getViewItems());
		Click.setSelectedClick(menu.getViewItems());
		Click.setCallableClick(new Callable.CP<BestRaceEntry>() {
			@Override
			public void call(BestRaceEntry entry) {
				selectionListener.call(entry);
			}
		}, menu.getViewItems());
		BestRaceRow2[] items = menu.getViewItems();
		// the first row starts selected and is reported to the listener
		if (items != null && items.length > 0) {
			// The first row is selected and its entry sent to the listener right away, so a
			// non-empty list never starts with nothing selected; an empty list selects nothing and
			// calls no listener.
			Selections.setAll(true, new Selectable[] {items[0]});
			selectionListener.call(items[0].getModel());
		}
	}

	@Override
	public void link(List<BestRaceEntry> model) {
		setRaces(model);
	}
}
