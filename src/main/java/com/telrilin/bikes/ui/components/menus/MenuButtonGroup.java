/*
 * Holds a horizontal, centred menu of button types that it gets by linking, lets callers attach
 * click listeners to single buttons by type, and refreshes the menu along with the group. The
 * linked array goes both to the group's model and to the menu, so both see the same buttons.
 */
package com.telrilin.bikes.ui.components.menus;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class MenuButtonGroup extends LinkModelGroup<MenuButtonType[]> {
	private CCell topCell = Widgets.wrapActorOn(this, new CCell()).size(100, 70).color(0xffff0050).visible(false).copyDimension().done();
	private ItemsMenu<MenuButtonType> menu = Widgets.wrapActorOn(this, new ItemsMenu(MenuButton.class))
				.align(topCell, CreateHelper.Align.CENTER).done();

	public MenuButtonGroup() {
		menu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
		menu.setItemsOffset((int) UiHelper.getW(0f));
	}

	public void addButtonListener(MenuButtonType button, Click listener) {
		com.badlogic.gdx.scenes.scene2d.Actor t = menu.getViewItem(button);
		// If the menu returns no item for this type, the listener is dropped without an error.
		if (t != null) {
			((MenuButton)t).addListener(listener);
		}
	}

	public void linkButtons(MenuButtonType[] menuButtons) {
		// This uses super.link, not link, because the override of link calls this method.
		super.link(menuButtons);
		menu.link(menuButtons);
	}

	@Override
	public void link(MenuButtonType[] buttonTypes) {
		linkButtons(buttonTypes);
	}

	@Override
	public void refresh() {
		super.refresh();
		menu.refresh();
	}
}
