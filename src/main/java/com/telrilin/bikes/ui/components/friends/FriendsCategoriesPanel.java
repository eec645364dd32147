/*
 * Provides a horizontal tab strip with one FriendsCategoryButton per FriendsCategoryType. Clicks
 * go through the menu callback into setCategory, which selects only that tab and then notifies the
 * listener. The constructor preselects FRIENDS without notifying, and getCategory reads the
 * current tab back from the selected view item.
 */
package com.telrilin.bikes.ui.components.friends;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.Callback;
import cm.common.util.Selection;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.api.FriendsApi;

/**Component (menu) which contains selectable categories FriendsCategoryButton elements.*/
public final class FriendsCategoriesPanel extends CGroup {
	private CCell bg = Create.actor(this, new CCell()).sizeRel(ScreenHelper.SCREEN_WIDTH, 68).color(0xffff0050).hide().copyDimension().done();
	/**
	 * Passing every FriendsCategoryType value to done creates one tab per category, aligned to the
	 * right edge.
	 */
	private ViewItemsMenu<FriendsApi.FriendsCategoryType, FriendsCategoryButton> itemsMenu = Create.actor(this, new ViewItemsMenu<FriendsApi.FriendsCategoryType, FriendsCategoryButton>(FriendsCategoryButton.class)).align(bg, CreateHelper.Align.CENTER_RIGHT, -20, 0).done(FriendsApi.FriendsCategoryType.values());

	public FriendsCategoriesPanel() {
		itemsMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
		// The offset passed to setItemsOffset is negative, so neighbouring tabs overlap.
		// FriendsCategoryButton raises the selected tab to draw over the others.
		itemsMenu.setItemsOffset((int) UiHelper.getH(-40));
		itemsMenu.setCallback(new Callback<FriendsApi.FriendsCategoryType>() {
			@Override
			public final void call(FriendsApi.FriendsCategoryType model) {
				setCategory(model);
			}
		});

		// select initial value per default
		Selections.selectByModel(FriendsApi.FriendsCategoryType.FRIENDS, itemsMenu.getViewItems());
	}

	/**
	 * Notified by setCategory, both on clicks and on direct calls, but not by the initial FRIENDS
	 * selection.
	 */
	private Callable.CP<FriendsApi.FriendsCategoryType> cp;

	public final void setCategoryChangedListener(Callable.CP<FriendsApi.FriendsCategoryType> cp) {
		this.cp = cp;
	}

	public final FriendsApi.FriendsCategoryType getCategory() {
		// Relies on exactly one tab being selected, which the constructor and selectOnly keep.
		return Selections.firstSelected(itemsMenu.getViewItems()).getModel();
	}

	public final void setCategory(FriendsApi.FriendsCategoryType category) {
		// selectOnly clears the other tabs, so exactly one tab stays selected.
		Selections.selectOnly(itemsMenu.getViewItem(category), itemsMenu.getViewItems());
		if (cp != null) {
			cp.call(category);
		}
	}
}
