package com.telrilin.bikes.ui.components.stats;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.Selectable;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.PairPredicate;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.ui.components.garage.BikeShowcase;
import com.telrilin.bikes.ui.components.garage.BookmarkItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Groups the linked bikes by upgrade level: one tab per level, and a showcase
 * with a detail panel for the bikes of the selected level.
 */
public final class UpgradeMenu extends LinkModelGroup {
	/** Background cell of the menu.*/
	private CCell anchorCell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 400).color(127).copyDimension().done();
	/** Divider image along the cell.*/
	private CImage divider = Widgets.newImageOnWithAsset(this, Region.controls_unscaled.table_divider_PATCH).size(0.0f, anchorCell.getHeight()).
			align(anchorCell, CreateHelper.Align.CENTER_TOP, -5, 0).done();
	/** Details of the selected bike.
	 * @see BikeStatsPanel*/
	BikeStatsPanel detailPanel = Widgets.wrapActorOn(this, new BikeStatsPanel()).align(divider, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 25, 0).done();
	/** Showcase of the bikes of the selected level.*/
	private BikeShowcase levelDetails = Widgets.wrapActorOn(this, new BikeShowcase())
			.align(anchorCell, CreateHelper.Align.CENTER_BOTTOM, -320, -80).scale(0.9f).done();
	/** Upgrade level tabs.*/
	ItemsMenu<Integer> levelMenu = Widgets.wrapActorOn(this,
			new ItemsMenu(BookmarkItem.class)).align(anchorCell, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -20).done();

	/**
	 * Setting the tabs to a single horizontal row and hiding the podium here applies before any
	 * model is linked.
	 */
	public UpgradeMenu() {
		// all level tabs in one row
		levelMenu.setItemsOffset((int) UiHelper.getH(0.0f));
		levelMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
		levelDetails.hidePodium();
	}

	/**
	 * Selects the level's tab and fills the showcase with the bikes of that level. The level must
	 * match at least one linked bike, otherwise get(0) throws IndexOutOfBoundsException.
	 */
	private void selectLevel(final int level) {
		Selections.selectOnly((BookmarkItem) levelMenu.getViewItem(level), (Selectable[]) levelMenu.getViewItems());

		// find all bikes whose upgrade level equals the selected level
		List<Bike> levelModel = new ArrayList<>();
		// model is the list stored by super.link in linkUpgrades, so it must be a
		// List<BikeInstance>.
		for (Bike bike : (List<Bike>) model) {
			if (UpgradeHelper.getInstance().getUpgradeLevel(bike) == level) {
				levelModel.add(bike);
			}
		}

		// set bike model for the bike showcase
		levelDetails.setModel(levelModel);
		// Keeps the podium hidden for every level shown, not only at construction.
		levelDetails.hidePodium();
		// select first bike
		levelDetails.select(levelModel.get(0));
		// The panel starts on the same bike the showcase selects.
		detailPanel.showBike(levelModel.get(0));

		// show the details of the bike selected in the showcase
		levelDetails.setSelectionListener(new Callback<Bike>() {
			@Override
			public void call(Bike value) {
				detailPanel.showBike(value);
			}
		});
	}

	public final void linkUpgrades(List<Bike> upLevelModel) {
		// The model is stored first because selectLevel reads it back at the end of this method.
		super.link(upLevelModel);
		// collect the distinct upgrade levels of the bikes
		List<Integer> levelModel = new ArrayList<>();
		for (Bike bike : upLevelModel) {
			// Levels are compared by intValue, so equal levels count as duplicates even when they
			// are different Integer objects. For bikes at levels 3, 1, 3 this collects [3, 1].
			if (!ArrayUtils.anyMatch(levelModel, UpgradeHelper.getInstance().getUpgradeLevel(bike), new PairPredicate<Integer, Integer>() {
				@Override public boolean test(Integer o1, Integer o2) {
					return o1.intValue() == o2.intValue();
				}
			})) {
				levelModel.add(UpgradeHelper.getInstance().getUpgradeLevel(bike));
			}
		}
		// sort levels ascending
		ArrayUtils.bubbleSortList(levelModel, new Comparator<Integer>() {
			@Override
			public int compare(Integer o1, Integer o2) {
				// Gives ascending order, so [3, 1] becomes [1, 3] and the first tab holds the
				// lowest level.
				return o1.intValue() - o2.intValue();
			}
		});

		// show level items
		levelMenu.link(ArrayUtils.toArray2(Integer.class,levelModel));
		levelMenu.setCallback(new Callback<Integer>() {
			@Override
			public void call(Integer level) {
				// select level
				BookmarkItem pin = (BookmarkItem) levelMenu.getViewItem(level);
				Selections.selectOnly(pin, (Selectable[]) levelMenu.getViewItems());
				// Draws the chosen tab above its neighbours.
				pin.toFront();
				selectLevel(level);
			}
		});
		// Opens on the lowest level. An empty bike list makes get(0) throw
		// IndexOutOfBoundsException.
		selectLevel(levelModel.get(0));
	}

	@Override
	public final void link(Object model) {
		// Any model that is not a List of bikes fails in the cast or the loops.
		linkUpgrades((List<Bike>) model);
	}
}
