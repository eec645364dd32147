/*
 * Stats screen with category tabs above a thin divider. Under the divider, a general stats panel
 * and a bike upgrades menu share one position, and only the panel of the chosen category is
 * visible. Each show resets the screen to the general tab and refreshes it. Picking the bikes tab
 * reloads the player's bikes into the upgrade menu. getButtons returns whichever of the share
 * button and resource bar are visible.
 */
package com.telrilin.bikes.screen;

import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.BOTTOM_RIGHT;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER_TOP;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_CENTER_BOTTOM;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.model.stats.StatsCategory;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.stats.GeneralStatsPanel;
import com.telrilin.bikes.ui.components.stats.StatsCategoryMenu;
import com.telrilin.bikes.ui.components.stats.UpgradeMenu;

public class StatsScreen extends BaseMenuScreen implements ButtonProvider {
	protected MenuButton shareButton = Widgets.wrapActor(this, new MenuButton()).align(background, BOTTOM_RIGHT, -15, 15).done(MenuButtonType.SHARE);
	
	/**
	 * Placed 90 units below the top center; the divider cell below it is the anchor for both stats
	 * panels.
	 */
	protected StatsCategoryMenu categoryTabs = Widgets.wrapActor(this, new StatsCategoryMenu()).align(CENTER_TOP, 0, -90).done();
	private CCell categoryCell = Widgets.wrapActor(this, new CCell())
			.align(categoryTabs, OUTSIDE_CENTER_BOTTOM).size(ViewportConfig.portraitWidth, 3).color(-7732993).done();
	
	private GeneralStatsPanel generalStats = Widgets.wrapActor(this, new GeneralStatsPanel()).align(categoryCell, OUTSIDE_CENTER_BOTTOM).done();
	private UpgradeMenu bikeStats = Widgets.wrapActor(this, new UpgradeMenu()).align(categoryCell, OUTSIDE_CENTER_BOTTOM).done();
	
	public StatsScreen() {
		// Each tab choice goes to showCategory.
		categoryTabs.setCallback(new Callback<StatsCategory>() {
			@Override public void call(StatsCategory category) { showCategory(category); }
		});
	}
	
	private void showCategory(StatsCategory category) {
		// Visibility is set by comparing with each category, so a category other than GENERAL or
		// BIKES hides both panels.
		UiHelper.setVisible(category == StatsCategory.GENERAL, generalStats);
		UiHelper.setVisible(category == StatsCategory.BIKES, bikeStats);
		if (category == StatsCategory.BIKES) {
			// Relinked on every switch to the bikes tab, so the menu reflects PlayerApi's current
			// bike list.
			bikeStats.linkUpgrades(AppCore.getService(PlayerApi.class).getBikes());
		}
	}
	
	@Override
	public final void show() {
		super.show();
		categoryTabs.select(StatsCategory.GENERAL);
		// showCategory is also called directly, so the panels match the general tab whatever
		// select does with the callback.
		showCategory(StatsCategory.GENERAL);
		generalStats.refresh();
	}
	
	@Override
	public final Actor[] getButtons() {
		// Only the share button and resource bar that are visible at call time are returned.
		return CreateHelper.filterVisible(shareButton, topBar);
	}
	
}
