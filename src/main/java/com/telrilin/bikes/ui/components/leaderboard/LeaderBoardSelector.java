/*
 * Horizontal menu with one item for each LeaderBoardType value, sized by an invisible 380x60 cell.
 * A tap is passed to the external callback and then becomes the selection. Until setCallback is
 * given a callback, taps change nothing.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.Selections;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu.AlignMode;
import com.telrilin.bikes.api.LeaderBoardApi.LeaderBoardType;

/** Display the leaderboard type selector. */
public final class LeaderBoardSelector extends com.badlogic.gdx.scenes.scene2d.CGroup {
	/**
	 * copyDimension gives the selector group the cell's 380x60 size. The cell stays invisible and
	 * only serves as the layout anchor.
	 */
	private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(380, 60).color(0xFFFF20).visible(false).copyDimension().done();
	private ViewItemsMenu<LeaderBoardType, LeaderboardTypeItem> menu = Widgets.wrapActorOn(this, new ViewItemsMenu<LeaderBoardType, LeaderboardTypeItem>(LeaderboardTypeItem.class)).align(cell, Align.CENTER_LEFT).done(LeaderBoardType.values());
	Callback<LeaderBoardType> callback;

	public LeaderBoardSelector() {
		menu.setMode(AlignMode.HORIZONTAL);
		menu.setItemsOffset(5);
		menu.setCallback(new Callback<LeaderBoardType>() {
			@Override
			public void call(LeaderBoardType model) {
				// The selection only moves when a callback is set, so the highlighted type always
				// matches what the listener was last told.
				if (callback != null) {
					callback.call(model);
					select(model);
				}
			}
		});
	}

	/**
	 * Returns the model of the first selected view item. A type must have been selected, through
	 * select or a tap, before this is called.
	 */
	public LeaderBoardType getSelected() {
		LeaderboardTypeItem item = Selections.firstSelected(menu.getViewItems());
		return item.getModel();
	}

	public void setCallback(Callback<LeaderBoardType> callback) {
		this.callback = callback;
	}

	public void select(LeaderBoardType type) {
		Selections.selectByModel(type, menu.getViewItems());
	}
}
