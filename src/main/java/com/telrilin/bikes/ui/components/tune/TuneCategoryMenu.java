/*
 * Horizontal bar of tabs, one per TuneCategory value, built once in the constructor. A tap on a
 * tab first calls the external callback, if one is set, and then marks that tab as the only
 * selected one. getSelectedCategory returns the category of the first tab flagged as selected.
 * selectCategory lets outside code set that flag without going through the callback.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.util.Callback;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.model.tune.TuneCategory;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;

public final class TuneCategoryMenu extends CGroup {
    private CCell barCell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 68)
            .color(0xFFFF0050).disable().copyDimension().done();
    private ViewItemsMenu<TuneCategory, TuneCategoryTab> categoryMenu = Widgets.wrapActorOn(this, new ViewItemsMenu<TuneCategory, TuneCategoryTab>(TuneCategoryTab.class))
            .align(barCell, CreateHelper.Align.CENTER_LEFT, 20, 0).done();
    Callback<TuneCategory> callback;

    public TuneCategoryMenu() {
        categoryMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
        // The negative offset makes neighbouring tabs overlap; TuneCategoryTab raises the selected
        // tab so it is drawn over its neighbours.
        categoryMenu.setItemsOffset((int) UiHelper.getH(-40));
        categoryMenu.link(TuneCategory.values());

        categoryMenu.setCallback(new Callback<TuneCategory>() {
            @Override
            public void call(TuneCategory category) {
                // The listener runs before selectCategory below, so while it runs, this menu's own
                // selection step has not yet marked the tapped tab.
                if (callback != null) {
                    callback.call(category);
                }
                // update ui
                selectCategory(category);
            }
        });
    }

    public TuneCategory getSelectedCategory() {
        return Selections.firstSelected(categoryMenu.getViewItems()).getModel();
    }

    public void setCallback(Callback<TuneCategory> callback) {
        this.callback = callback;
    }

    public void selectCategory(TuneCategory category) {
        // Leaves only the given category's tab selected and clears the flag on all the others.
        Selections.selectOnly(categoryMenu.getViewItem(category), categoryMenu.getViewItems());
    }
}
