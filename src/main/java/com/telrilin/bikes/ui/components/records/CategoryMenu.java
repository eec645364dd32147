/*
 * Shows a horizontal row of tabs, one for each FriendsCategoryType value, and tracks which
 * category is selected. A tap on a tab goes through the menu's own callback into selectCategory,
 * which selects only that tab and then notifies the callback set with setCallback. The constructor
 * starts with FRIENDS selected without notifying anyone, so getSelected has a value before any
 * tap.
 */
package com.telrilin.bikes.ui.components.records;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.api.FriendsApi;

public final class CategoryMenu extends CGroup {
	private CCell cell;
	private ViewItemsMenu<FriendsApi.FriendsCategoryType, CategoryTab> categoryMenu;
	private Callback<FriendsApi.FriendsCategoryType> callback;

	{
		// The hidden cell, portrait width by 68, gives the group its size and is the anchor the
		// tab menu is aligned to.
		cell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 68).color(0xffff0050).hide().copyDimension().done();
		categoryMenu = Widgets.wrapActorOn(this, new ViewItemsMenu(CategoryTab.class)).align(cell, CreateHelper.Align.CENTER_RIGHT, -20, 0)
				.done(FriendsApi.FriendsCategoryType.values());
	}

	public CategoryMenu() {
		categoryMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
		// A negative offset of 40 layout units draws neighbouring tabs together; CategoryTab's
		// toFront/toBack decides which one is drawn on top.
		categoryMenu.setItemsOffset((int) UiHelper.getH(-40f));
		categoryMenu.setCallback(new Callback<FriendsApi.FriendsCategoryType>() {
			@Override
			public void call(FriendsApi.FriendsCategoryType value) {
				selectCategory(value);
			}
		});
		Selections.selectByModel(FriendsApi.FriendsCategoryType.FRIENDS, categoryMenu.getViewItems());
	}

	public FriendsApi.FriendsCategoryType getSelected() {
		// Relies on a tab being selected, which the constructor sets up and selectCategory keeps.
		return Selections.<CategoryTab>firstSelected(categoryMenu.getViewItems()).getModel();
	}

	public void setCallback(Callback<FriendsApi.FriendsCategoryType> callback) {
		this.callback = callback;
	}

	public void selectCategory(FriendsApi.FriendsCategoryType value) {
		Selections.selectOnly(categoryMenu.getViewItem(value), categoryMenu.getViewItems());
		if (callback != null) {
			callback.call(value);
		}
	}
}
