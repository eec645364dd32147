/*
 * Tab bar for best-race categories, with one tab for each BestRacesCategoryType value laid out
 * horizontally. A tab click goes through setCategory, which selects only that tab and then
 * notifies the listener. getCategory reads the category of the first selected tab.
 */
package com.telrilin.bikes.ui.components.bestraces;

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
import com.telrilin.bikes.api.BestRacesApi;

/**
 * panel with the best races category tabs
 */
public final class BestRacesCategoriesPanel extends CGroup {

    private CCell bg;
    private ViewItemsMenu<BestRacesApi.BestRacesCategoryType, BestRacesCategoryButton> itemsMenu;
    private Callable.CP<BestRacesApi.BestRacesCategoryType> cp;

    public BestRacesCategoriesPanel() {
        // This hidden background, 68 px tall across the screen, only gives the bar its size and
        // anchors the tabs.
        bg = Create.actor(this, new CCell()).size(ScreenHelper.SCREEN_WIDTH, 68).color(-65456).hide().copyDimension().done();
        itemsMenu = Create.actor(this, new ViewItemsMenu<BestRacesApi.BestRacesCategoryType, BestRacesCategoryButton>(BestRacesCategoryButton.class)).align(bg, CreateHelper.Align.CENTER_LEFT, 20, 0).done(BestRacesApi.BestRacesCategoryType.values());
        itemsMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
        itemsMenu.setItemsOffset((int) UiHelper.getH(-40));

        itemsMenu.setCallback(new Callback<BestRacesApi.BestRacesCategoryType>() {
            @Override
            public void call(BestRacesApi.BestRacesCategoryType bestRacesCategoryType) {
                BestRacesCategoriesPanel.this.setCategory(bestRacesCategoryType);
            }
        });

        // OVERALL is selected directly rather than through setCategory, so no listener is notified
        // during construction.
        Selections.selectByModel(BestRacesApi.BestRacesCategoryType.OVERALL, itemsMenu.getViewItems());
    }

    public void setCategoryChangedListener(Callable.CP<BestRacesApi.BestRacesCategoryType> cp) {
        this.cp = cp;
    }

    public BestRacesApi.BestRacesCategoryType getCategory() {
        // Relies on a tab being selected, which the constructor and setCategory keep true.
        return Selections.firstSelected(itemsMenu.getViewItems()).getModel();
    }

    public void setCategory(BestRacesApi.BestRacesCategoryType bestRacesCategoryType) {
        BestRacesCategoryButton button = itemsMenu.getViewItem(bestRacesCategoryType);
        // The tab is selected and the others deselected before the listener runs, so a listener
        // calling getCategory sees the new category.
        Selections.selectOnly(button, itemsMenu.getViewItems());

        if (cp != null) {
            // The listener is optional; with none set, only the tabs change.
            cp.call(bestRacesCategoryType);
        }
    }
}
