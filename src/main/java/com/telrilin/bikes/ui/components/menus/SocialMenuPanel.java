/*
 * Lays out a fixed row of four buttons (settings, friends, Facebook and more games), centred in a
 * 400 by 100 cell.
 */
package com.telrilin.bikes.ui.components.menus;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class SocialMenuPanel extends CGroup {
	private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(400, 100).color(0xffff0050).visible(false).copyDimension().done();

	public SocialMenuPanel() {
		// The menu is held only in this local variable, and the panel keeps no field for it.
		ItemsMenu<MenuButtonType> menu = Widgets.wrapActorOn(this, new ItemsMenu(MenuButton.class))
				.align(cell, CreateHelper.Align.CENTER).done(new MenuButtonType[] {
						MenuButtonType.SETTINGS_POPUP, MenuButtonType.FRIENDS, MenuButtonType.FACEBOOK, MenuButtonType.MORE_GAMES});
		menu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
		// Items are spaced by 5, run through UiHelper.getH and truncated to an int.
		menu.setItemsOffset((int) UiHelper.getH(5f));
	}
}
