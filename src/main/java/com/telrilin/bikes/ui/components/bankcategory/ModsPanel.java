/*
 * Lets the player pick a bike from a horizontal menu of ten entries below the content area and
 * shows four mod packs built for that choice. The menu callback and onItemSelected both lead to
 * buildItems, which replaces the shown items. onItemSelected also marks the matching menu entry as
 * the only selected one. The constructor adds no bank items itself; they appear once a selection
 * is made.
 */
package com.telrilin.bikes.ui.components.bankcategory;

import cm.common.util.Callback;
import cm.common.util.Selectable;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu.AlignMode;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.model.bank.ModsBankItem;
import com.telrilin.bikes.model.bank.ModsBankItem.ModsPack;
import com.telrilin.bikes.ui.components.garage.BookmarkItem;
import cm.common.gdx.builder.Widgets;

import java.util.ArrayList;
import java.util.List;

public final class ModsPanel extends BankCategoryPanel {
	private ItemsMenu<Integer> itemsMenu = Widgets.wrapActorOn(this, new ItemsMenu<Integer>(BookmarkItem.class))
			.align(contentCell, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -15).done();

	public ModsPanel() {
		itemsMenu.setItemsOffset((int) UiHelper.getH(0));
		itemsMenu.setMode(AlignMode.HORIZONTAL);
		itemsMenu.setCallback(new Callback<Integer>() {
			@Override
			public void call(Integer performerId) {
				onItemSelected(performerId);
				buildItems(performerId);
			}
		});
		itemsMenu.link(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
		setTitle("Mods will help you to get better race results");
	}

	/**
	 * Each call rebuilds the row through setItems, which discards the previous bike's views, and
	 * then returns the new list.
	 */
	final List<BankItem> buildItems(int bikeIndex) {
		List<BankItem> items = new ArrayList<BankItem>();

		// show items
		items.add(new ModsBankItem(ModsPack.PACK_MODS_1, bikeIndex));
		items.add(new ModsBankItem(ModsPack.PACK_MODS_2, bikeIndex));
		items.add(new ModsBankItem(ModsPack.PACK_MODS_3, bikeIndex));
		items.add(new ModsBankItem(ModsPack.PACK_MODS_4, bikeIndex));
		setItems(items);
		return items;
	}

	@Override public final void onItemSelected(int index) {
		buildItems(index);
		BookmarkItem viewItem = (BookmarkItem) itemsMenu.getViewItem(index);
		Selections.selectOnly(viewItem, (Selectable[]) itemsMenu.getViewItems());
		// Brings the chosen entry above neighbouring entries in draw order.
		viewItem.toFront();
	}
}
