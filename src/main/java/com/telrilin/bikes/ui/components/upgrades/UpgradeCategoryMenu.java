/*
 * Lays out one UpgradeCategoryTab per UpgradeCategory value in a horizontal row centred on an
 * invisible strip. When a tab is picked, the menu first passes the category to the callback from
 * setSelectionCallback, if one is set, then marks that tab selected with Selections.selectOnly
 * over all tabs.
 */
package com.telrilin.bikes.ui.components.upgrades;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.util.Callback;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu.AlignMode;
import com.telrilin.bikes.model.upgrades.UpgradeCategory;
import cm.common.gdx.builder.Widgets;

/** Menu to switch between upgrade categories. */
public final class UpgradeCategoryMenu extends com.badlogic.gdx.scenes.scene2d.CGroup {
	private CCell menuCell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 68).color(0xffff0050).visible(false).copyDimension().done();
	private ViewItemsMenu<UpgradeCategory, UpgradeCategoryTab> categoryMenu = Widgets.wrapActorOn(this, new ViewItemsMenu(UpgradeCategoryTab.class))
			.align(menuCell, Align.CENTER).done();
	Callback<UpgradeCategory> callback;

	public UpgradeCategoryMenu() {
		categoryMenu.setMode(AlignMode.HORIZONTAL);
		// The spacing between tabs is negative: the UiHelper.getH value for -40, truncated to int.
		categoryMenu.setItemsOffset((int)UiHelper.getH(-40));
		categoryMenu.link(UpgradeCategory.values());

		categoryMenu.setCallback(new Callback<UpgradeCategory>() {
			@Override
			public void call(UpgradeCategory category) {
				// Until setSelectionCallback is called the callback is null; a pick is then not
				// forwarded, but the tab is still selected.
				if (callback != null) {
					callback.call(category);
				}
				selectCategory(category);
			}
		});
	}

	public void setSelectionCallback(Callback<UpgradeCategory> callback) {
		this.callback = callback;
	}

	/**
	 * Calling this directly changes the highlight without invoking the callback.
	 */
	public void selectCategory(UpgradeCategory category) {
		Selections.selectOnly(categoryMenu.<UpgradeCategoryTab>getViewItem(category), categoryMenu.getViewItems());
	}
}
