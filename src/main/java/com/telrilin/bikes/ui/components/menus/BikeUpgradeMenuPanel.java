/*
 * Builds a fixed bar with a horizontal menu of three bike screen buttons (upgrade, tune and paint)
 * on its left side and a game modes button on its right side, all placed against one sizing cell.
 * Everything is set up at construction, and the class has no methods to change the buttons
 * afterward.
 */
package com.telrilin.bikes.ui.components.menus;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class BikeUpgradeMenuPanel extends CGroup {
	/**
	 * Declared first because the next two initializers align against it, and Java runs field
	 * initializers in declaration order.
	 */
	private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 80).color(0xffff0050).disable().copyDimension().done();
	private ItemsMenu<MenuButtonType> upgradeMenu = Widgets.wrapActorOn(this, new ItemsMenu(MenuButton.class))
			.align(cell, CreateHelper.Align.CENTER_LEFT, 20, 0).done(new MenuButtonType[] {
				MenuButtonType.UPGRADE_PLAYER_BIKE_SCREEN,
				MenuButtonType.TUNE_PLAYER_BIKE_SCREEN,
				MenuButtonType.PAINT_PLAYER_BIKE_SCREEN,
			});
	private MenuButton gameModesButton = Widgets.wrapActorOn(this, new MenuButton())
			.align(cell, CreateHelper.Align.CENTER_RIGHT, -40, 0).done(MenuButtonType.GAME_MODES_SCREEN);

	public BikeUpgradeMenuPanel() {
		upgradeMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
		upgradeMenu.setItemsOffset((int) UiHelper.getH(20f));
	}
}
