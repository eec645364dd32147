/*
 * Shows four mods packs for one bike level, with a horizontal row of ten level buttons below the
 * frame for switching the level. Picking a button rebuilds the four items for that level, relinks
 * them, and marks that button as the only one selected.
 */
package com.telrilin.bikes.ui.components.bank.pages;

import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.Callback;
import cm.common.util.Selection;
import cm.common.util.Selectable;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.model.bank.ModsBankItem;
import com.telrilin.bikes.ui.components.bikes.BikeLevelButtonComponent;

import java.util.ArrayList;
import java.util.List;

public final class ModsBankItemsPage extends BankItemsPage {

	private ItemsMenu<Integer> levelSelection;
	
	public ModsBankItemsPage() {
		levelSelection = Create.actor(this, new ItemsMenu<Integer>(BikeLevelButtonComponent.class)).
				align(bg, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -15).done();
		levelSelection.setItemsOffset((int) UiHelper.getH(0));
		levelSelection.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
		// Each choice runs setLevel, which relinks the items and updates the selection, then
		// rebuilds the items for the same level once more.
		levelSelection.setCallback(new Callback<Integer>() {
			
			@Override
			public void call(Integer value) {
				setLevel(value);
				initItems(value);
			}
		});
		// Levels 1 to 10, one button each.
		levelSelection.link(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
		
		setDescription("Mods will help you to get better race results");	
	}
	
	private List<BankItem> initItems(int level) {
		List<BankItem> itemsList = new ArrayList<BankItem>();
		itemsList.add(new ModsBankItem(ModsBankItem.ModsPack.PACK_MODS_1, level));
		itemsList.add(new ModsBankItem(ModsBankItem.ModsPack.PACK_MODS_2, level));
		itemsList.add(new ModsBankItem(ModsBankItem.ModsPack.PACK_MODS_3, level));
		itemsList.add(new ModsBankItem(ModsBankItem.ModsPack.PACK_MODS_4, level));

		link(itemsList);
		return itemsList;
	}

	@Override
	public final void setLevel(int level) {
		initItems(level);
		// Fetches the button for this level and makes it the only selected one among all buttons;
		// toFront draws it above its neighbours.
		BikeLevelButtonComponent component = (BikeLevelButtonComponent) levelSelection.getViewItem(level);
		Selections.selectOnly(component, (Selectable[]) levelSelection.getViewItems());
		component.toFront();
	}
}
