/*
 * Horizontal row of rank tabs for ranks 1 to 10, centred in a hidden cell as wide as the portrait
 * viewport and 68 high. A tap first notifies the optional callback, then selects that rank alone.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.Selections;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu.AlignMode;

/** Display the rank selector. */
public final class RankSelector extends com.badlogic.gdx.scenes.scene2d.CGroup {
	private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 68).color(0xFFFF0050).visible(false).copyDimension().done();
	private ViewItemsMenu<Integer, RankItem> menu = Widgets.wrapActorOn(this, new ViewItemsMenu<Integer, RankItem>(RankItem.class)).align(cell, Align.CENTER).done();
	Callback<Integer> callback;

	public RankSelector() {
		menu.setMode(AlignMode.HORIZONTAL);
		// The negative item offset, -40 scaled by screen height, makes neighbouring tabs overlap.
		// RankItem's toFront and toBack rely on this overlap.
		menu.setItemsOffset((int) com.badlogic.gdx.scenes.scene2d.UiHelper.getH(-40.0F));
		// The ten rank values are fixed here. Each becomes one RankItem through its link.
		menu.link(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
		menu.setCallback(new Callback<Integer>() {
			@Override
			public void call(Integer model) {
				if (callback != null) {
					callback.call(model);
				}
				// Unlike LeaderBoardSelector, the rank is selected even when no callback is set.
				select(model);
			}
		});
	}

	/**
	 * Unboxes the first selected item's rank, so some rank must have been selected before this is
	 * called.
	 */
	public int getSelected() {
		RankItem item = Selections.firstSelected(menu.getViewItems());
		return item.getModel();
	}

	public void setCallback(Callback<Integer> callback) {
		this.callback = callback;
	}

	public void select(Integer rank) {
		// Looks up the view item for the rank, then selects it and clears the selection on all the
		// others.
		Selections.selectOnly(menu.getViewItem(rank), menu.getViewItems());
	}
}
