/*
 * Shows one bank category as a centered row of purchase item views under a title label.
 * createForCategory picks a subclass for the category, and each subclass builds its item list in
 * its constructor and passes it to setItems. setItems replaces any earlier views with one
 * BankItemView per item and links each view to its item. Calling link with a list takes the same
 * path, so the views always match the last list given.
 */
package com.telrilin.bikes.ui.components.bankcategory;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.bank.BankCategory;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.ui.components.bank.items.BankItemView;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;
import cm.common.util.reflect.ReflectionUtil;
import cm.common.util.link.Linkables;

import java.util.List;

public class BankCategoryPanel extends LinkModelGroup {
	/**
	 * Hidden cell that fixes the 1200 by 440 content area; the title and the subclass widgets are
	 * positioned against it.
	 */
	protected CCell contentCell = Widgets.wrapActorOn(this, new CCell()).size(1200, 440).color(127).hide().copyDimension().done();
	private CLabel titleLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(contentCell, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 17).done();
	private BankItemView[] itemViews;

	/**
	 * Returns null for any category not listed in the switch.
	 */
	public static BankCategoryPanel createForCategory(BankCategory category) {
		BankCategoryPanel panel = null;
		switch (category) {
			case GOLD: panel = new GoldPanel(); break;
			case CREDITS: panel = new CreditsPanel(); break;
			case MODS: panel = new ModsPanel(); break;
			case NITRO: panel = new NitroPanel(); break;
			case SHIELDS: panel = new ShieldsPanel(); break;
			case TICKETS: panel = new TicketsPanel(); break;
			case OFFERS: panel = new OffersPanel(); break;
		}
		return panel;
	}

	public final void showHint() {
		setTitle(LocaleManager.getString((short) 254));
	}

	public void onItemSelected(int index) {

	}

	public final void setTitle(String text) {
		titleLabel.setText(text);
	}

	public final void setItems(List<BankItem> items) {
		// Old views are removed before the array is replaced, so repeated calls do not stack rows
		// of views.
		super.link(items);
		UiHelper.removeActors(this.itemViews);
		this.itemViews = Linkables.newEmptyArray(BankItemView.class, items.size());
		for (int i = 0; i < items.size(); i++) {
			BankItem bankItem = items.get(i);
			// each item's view class comes from its category
			itemViews[i] = Widgets.wrapActorOn(this, (BankItemView) ReflectionUtil.newInstance(bankItem.category.clazz)).done();
			itemViews[i].link(bankItem);
		}
		CreateHelper.arrangeRowCentered(0, UiHelper.getRelY(220), 15, UiHelper.getW(1200), itemViews);
	}

	@Override
	public void link(Object model) {
		setItems((List<BankItem>) model);
	}
}
