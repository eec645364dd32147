/*
 * Scrollable vertical list of friends built from FriendRowData. setFriends reduces the given list
 * to unique players through FriendsApi, builds one FriendRow per entry, selects the first and
 * reports it, and then forwards every later row click to the callback. The rows sit inside a
 * ModelItemList whose height follows the row count up to the cell's 500, with arrow images for
 * scrolling. setCallback must be called before setFriends for the first selection to be reported.
 */
package com.telrilin.bikes.ui.components.records;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.Callable;
import cm.common.util.MathUtils;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.IndexCallbacks;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.FriendsApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.friends.FriendRowData;

import java.util.List;

/**
 * A scrollable friend list. The selected friend's FriendRowData is passed to the callback.
 */
public final class FriendList extends LinkModelGroup {
	Callback<FriendRowData> callback;
	private CCell cell;
	private ViewItemsMenu<FriendRowData, FriendRow> menu;
	private ModelItemList itemList;
	private Image arrowTop, arrowBottom;

	{
		// The hidden cell, half the portrait width by 500, sets the group size and anchors the
		// list, the arrows and the menu.
		cell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth / 2, 500).color(0x0000ff20).copyDimension().hide().done();
		itemList = Widgets.wrapActorOn(this, new ModelItemList()).size((int) cell.getWidth(), (int) cell.getHeight())
				.align(cell, CreateHelper.Align.CENTER_TOP, 0, -5).done();
		arrowTop = Widgets.newImageOnWithAsset(this, Region.controls.arrow_top).align(cell, CreateHelper.Align.CENTER_TOP).done();
		arrowBottom = Widgets.newImageOnWithAsset(this, Region.controls.arrow_bottom).align(cell, CreateHelper.Align.CENTER_BOTTOM).done();
		menu = Widgets.wrapActorOn(this, new ViewItemsMenu<FriendRowData, FriendRow>(FriendRow.class))
				.align(cell, CreateHelper.Align.TOP_LEFT, 0, -5).done();
	}

	public FriendList() {
		itemList.setPageScroll(false);
		itemList.setSmoothScroll(true);
		itemList.setHorisontalMode(false);
		itemList.setArrows(0, 0, arrowBottom, arrowTop);
	}

	public FriendRowData getSelected() {
		// Reads the first selected row; a row is only selected after setFriends has run with a
		// non-empty list.
		return Selections.<FriendRow>firstSelected(menu.getViewItems()).getModel();
	}

	public void setCallback(Callback<FriendRowData> callback) {
		this.callback = callback;
	}

	public void setFriends(List<FriendRowData> friends) {
		super.link(friends);
		// Rows follow the order from getUniquePlayersList, not the order of the given list.
		menu.link(ArrayUtils.toArray2(FriendRowData.class, AppCore.getService(FriendsApi.class).getUniquePlayersList(friends)));
		// Passes each row its index, which FriendRow uses to shade every second row.
		IndexCallbacks.forEachIndex(menu.getViewItems());
		Click.setSelectedClick(menu.getViewItems());
		// The check is on the given list, not on the de-duplicated one.
		if (!friends.isEmpty()) {
			Selections.selectAt(0, menu.getViewItems());
			if (callback != null) {
				callback.call(Selections.<FriendRow>firstSelected(menu.getViewItems()).getModel());
			}
		}
		Click.setCallableClick(new Callable.CP<FriendRowData>() {
			@Override
			public void call(FriendRowData value) {
				if (callback != null) {
					callback.call(value);
				}
			}
		}, menu.getViewItems());
		// Each FriendRow is 60 high: 3 rows give 180, while 12 rows give 720, so the list is
		// capped at 500 and scrolls.
		int height = menu.getViewItems().length * 60;
		itemList.setHeight(MathUtils.min(height, cell.getHeight()));
		itemList.addItems(menu);
	}

	@Override
	public void link(Object model) {
		// Generic link entry point; the model must be a List of FriendRowData.
		setFriends((List<FriendRowData>) model);
	}

}
