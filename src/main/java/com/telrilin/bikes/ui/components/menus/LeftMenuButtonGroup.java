/*
 * Shows whatever array of button types it is linked to as a horizontal menu, aligned to the left
 * of a 500 by 80 cell with an inset of 20. Linking stores the array in the group's own model and
 * also hands it to the menu.
 */
package com.telrilin.bikes.ui.components.menus;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class LeftMenuButtonGroup extends LinkModelGroup<MenuButtonType[]> {
	private CCell leftCell = Widgets.wrapActorOn(this, new CCell()).size(500, 80).color(0xffff0050).visible(false).copyDimension().done();
	ItemsMenu<MenuButtonType> menu = Widgets.wrapActorOn(this, new ItemsMenu(MenuButton.class))
			.align(leftCell, CreateHelper.Align.CENTER_LEFT, 20, 0).done();

	public LeftMenuButtonGroup() {
		menu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
		menu.setItemsOffset((int) UiHelper.getW(20f));
	}

	public void linkButtons(MenuButtonType[] menuButtons) {
		// This calls super.link rather than link, because link is overridden to call back into
		// this method and would recurse without end.
		super.link(menuButtons);
		menu.link(menuButtons);
	}

	@Override
	public void link(MenuButtonType[] buttonTypes) {
		linkButtons(buttonTypes);
	}
}
