/*
 * A horizontal strip of category tabs, one BestRacesTab per BestRacesCategoryType value, with
 * OVERALL selected when the strip is built. Clicking a tab reaches selectCategory through the menu
 * callback. selectCategory makes that tab the only selected one and passes the category on to the
 * owner's callback, if one was set. getSelectedCategory reads the model of the first selected tab.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu.AlignMode;
import com.telrilin.bikes.api.BestRacesApi;
import cm.common.gdx.api.screen.ViewportConfig;

public final class BestRacesCategoryMenu extends CGroup {
	/**
	 * Hidden sizing frame, the full portrait width and 68 high; the menu aligns to its left
	 * centre, 20 in from the left.
	 */
	private CCell frame = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 68).color(0xffff0050).hide().copyDimension().done();
	private ViewItemsMenu<BestRacesApi.BestRacesCategoryType, BestRacesTab> menu
		= Widgets.wrapActorOn(this, new ViewItemsMenu<BestRacesApi.BestRacesCategoryType, BestRacesTab>(BestRacesTab.class))
			.align(frame, Align.CENTER_LEFT, 20, 0).done(BestRacesApi.BestRacesCategoryType.values());
	{
		menu.setMode(AlignMode.HORIZONTAL);
		menu.setItemsOffset((int) UiHelper.getH(-40));
		menu.setCallback(new Callback<BestRacesApi.BestRacesCategoryType>() {
			@Override
			public void call(BestRacesApi.BestRacesCategoryType category) {
				selectCategory(category);
			}
		});
		// The initial selection goes straight through Selections rather than through
		// selectCategory, and the callback field is still unset here, so no owner is told about
		// the starting OVERALL choice.
		Selections.selectByModel(BestRacesApi.BestRacesCategoryType.OVERALL, menu.getViewItems());
	}
	private Callback<BestRacesApi.BestRacesCategoryType> callback;
	
	public BestRacesApi.BestRacesCategoryType getSelectedCategory() {
		return Selections.firstSelected(menu.getViewItems()).getModel();
	}
	
	public void selectCategory(BestRacesApi.BestRacesCategoryType category) {
		// selectOnly clears every other tab, so firstSelected in getSelectedCategory returns this
		// tab.
		Selections.selectOnly(menu.getViewItem(category), menu.getViewItems());
		if (callback != null) {
			callback.call(category);
		}
	}
	
	public void setCallback(Callback<BestRacesApi.BestRacesCategoryType> callback) {
		this.callback = callback;
	}
}
