/*
 * Lets the user browse best races by upgrade level and then by bike. setEntries stores every entry
 * as the model, builds a bookmark menu from the distinct levels in ascending order and shows the
 * lowest level. showLevel fills the BikeShowcase with one bike per id at that level and lists the
 * first bike's entries. Picking another bike filters the entries again, refills the list and
 * passes the preselected entry to the selection callback. filterEntries and showLevel iterate the
 * stored model, so setEntries or link must run before any level is shown.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.util.Callback;
import cm.common.util.Selectable;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.PairPredicate;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu.AlignMode;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.gen.Region.controls_unscaled;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.ui.components.garage.BikeShowcase;
import com.telrilin.bikes.ui.components.garage.BookmarkItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class UpgradeSelectorPanel extends LinkModelGroup {

	/**
	 * Full-width frame, 400 high, that the other children align to; it is declared first so it
	 * exists when they are initialized.
	 */
	private CCell frame = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 400).color(127).copyDimension().done();

	/**
	 * Vertical divider as tall as the frame, aligned to the frame's top centre with a -5 x offset;
	 * the header is placed right of it and the entry list under the header.
	 */
	private CImage divider = Widgets.newImageOnWithAsset(this, controls_unscaled.table_divider_PATCH).size(0, frame.getHeight())
			.align(frame, Align.CENTER_TOP, -5, 0).done();

	private BestRacesHeader header = Widgets.wrapActorOn(this, new BestRacesHeader()).align(divider, Align.OUTSIDE_RIGHT_TOP).done();

	private CCell separator = Widgets.wrapActorOn(this, new CCell()).align(frame, Align.CENTER_TOP)
			.size(ViewportConfig.portraitWidth, 3).color(0xff8a00ff).done();

	private BikeShowcase infoPanel = Widgets.wrapActorOn(this, new BikeShowcase((byte) 0)).align(frame, Align.CENTER_BOTTOM, -320, -80)
			.scale(0.9f).done();

	ItemListPanel entryPanel = Widgets.wrapActorOn(this, new ItemListPanel()).align(header, Align.OUTSIDE_BOTTOM_LEFT).done();

	ItemsMenu<Integer> levelMenu = Widgets.wrapActorOn(this, new ItemsMenu<Integer>(BookmarkItem.class)).align(frame, Align.OUTSIDE_CENTER_BOTTOM, 0, -20).done();

	/**
	 * Must be set before the user picks a bike in the showcase, since the selection listener calls
	 * it directly.
	 */
	Callback<BestRaceEntry> selectionCallback;

	public UpgradeSelectorPanel() {
		levelMenu.setItemsOffset((int) UiHelper.getH(0));
		levelMenu.setMode(AlignMode.HORIZONTAL);
	}

	// entries of the bike at its current upgrade level, ordered by distance
	private List<BestRaceEntry> filterEntries(final Bike bike) {
		List<BestRaceEntry> datasource = new ArrayList<BestRaceEntry>();
		for (BestRaceEntry entry : (List<BestRaceEntry>) model) {
			// Matches the bike's current upgrade level, not the level being shown; in showLevel
			// the two agree because only bikes whose resulting level equals the shown level are
			// kept.
			if (entry.level == UpgradeHelper.getInstance().getUpgradeLevel(bike) && entry.bikeId == bike.bikeInfo.id) {
				datasource.add(entry);
			}
		}
		Collections.sort(datasource, new Comparator<BestRaceEntry>() {
			@Override
			public int compare(BestRaceEntry left, BestRaceEntry right) {
				// Sorts ascending by distance value; for example, values 2 and 5 give -3, so the
				// entry with 2 comes first.
				return left.distance.value - right.distance.value;
			}
		});
		return datasource;
	}
	
	/**
	 * Builds one Bike per bike id that has entries at this level. Each one gets a random
	 * upgrade set valued at the level. The code assumes at least one bike is kept; if none is,
	 * bikes.get(0) throws IndexOutOfBoundsException.
	 */
	private void showLevel(int level) {
		// The bookmark is selected here as well as in the menu callback, so the first call from
		// setEntries also marks the lowest level.
		Selections.selectOnly((BookmarkItem) levelMenu.getViewItem(level), (Selectable[]) levelMenu.getViewItems());
		List<Bike> bikes = new ArrayList<Bike>();
		for (BestRaceEntry entry : (List<BestRaceEntry>) model) {
			if (entry.level == level) {
				// A new Bike is built for each matching entry, even when its id is already in the
				// list; the check below drops the repeats.
				final Bike bikeInstance = new Bike(AppCore.getService(BikeApi.class).findInfo(entry.bikeId));
				// one instance per bike id
				if (!ArrayUtils.anyMatch(bikes, bikeInstance, new PairPredicate() {
					@Override
					public boolean test(Object book, Object row) {
						return ((Bike) book).bikeInfo.id == ((Bike) row).bikeInfo.id;
					}
				})) {
					UpgradeHelper.getInstance().enableUpgrade(bikeInstance, level);
					// The bike is kept only when the level it has after enableUpgrade equals the
					// requested one; otherwise it is left out of the showcase.
					if (UpgradeHelper.getInstance().getUpgradeLevel(bikeInstance) == level) {
						bikes.add(bikeInstance);
					}
				}
			}
		}
		infoPanel.setModel(bikes);
		infoPanel.hidePodium();
		infoPanel.select(bikes.get(0));
		// The first bike's list is filled directly at the end of this method; this listener
		// handles the bikes picked after that.
		infoPanel.setSelectionListener(new Callback<Bike>() {
			@Override
			public void call(Bike bike) {
				List<BestRaceEntry> datasource = filterEntries(bike);
				entryPanel.setEntries(datasource);
				// Reports the row that ItemListPanel preselected: the first quarter-mile entry, or
				// else the first row.
				selectionCallback.call(entryPanel.getSelectedEntry());
			}
		});
		entryPanel.setEntries(filterEntries(bikes.get(0)));
	}

	public BestRaceEntry getSelectedEntry() {
		return entryPanel.getSelectedEntry();
	}
	
	public void setSelectionCallback(Callback<BestRaceEntry> selectionCallback) {
		this.selectionCallback = selectionCallback;
	}
	
	public void setEntries(List<BestRaceEntry> entries) {
		super.link(entries);
		// distinct levels, ascending
		List<Integer> levels = new ArrayList<Integer>();
		for (BestRaceEntry entry : entries) {
			// Drops repeated levels by comparing int values; for example, entries at levels 2, 1,
			// 2, 3 give [2, 1, 3].
			if (!ArrayUtils.anyMatch(levels, entry.level, new PairPredicate() {
				@Override
				public boolean test(Object book, Object row) {
					return ((Integer) book).intValue() == ((Integer) row).intValue();
				}
			})) {
				levels.add(entry.level);
			}
		}
		// Sorts the levels ascending, so [2, 1, 3] becomes [1, 2, 3]; the bookmarks then run from
		// low to high and index 0 is the lowest level.
		ArrayUtils.bubbleSortList(levels, new Comparator<Integer>() {
			@Override
			public int compare(Integer left, Integer right) {
				return left - right;
			}
		});
		levelMenu.link(ArrayUtils.toArray2(Integer.class, levels));
		levelMenu.setCallback(new Callback<Integer>() {
			@Override
			public void call(Integer level) {
				BookmarkItem item = (BookmarkItem) levelMenu.getViewItem(level);
				Selections.selectOnly(item, (Selectable[]) levelMenu.getViewItems());
				// The chosen bookmark is drawn above its neighbours.
				item.toFront();
				showLevel(level);
			}
		});
		// With no entries, no level is shown, and the showcase and entry list keep whatever they
		// showed before.
		if (levels.size() > 0) {
			showLevel(levels.get(0));
		}
	}

	@Override
	public void link(Object model) {
		setEntries((List) model);
	}
}
