/*
 * Shows a horizontal row of tabs, one per TuneCategory constant, over a hidden background as wide
 * as the screen. A click in the menu first notifies the optional category listener and then
 * selects only the clicked tab. setTuneCategory selects a tab from code without notifying the
 * listener, and getCategory reads the model of the first selected tab.
 */
package com.telrilin.bikes.ui.components.tune;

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
import com.telrilin.bikes.model.tune.TuneCategory;

/**
 * The panel with tune categories menu.
 */
public final class TuneCategoryPanel extends CGroup {

    private CCell bg = Create.actor(this, new CCell())
            .size(ScreenHelper.SCREEN_WIDTH, 68)
            .color(0xFFFF0050)
            .visible(false)
            .copyDimension()
            .done();
    private ViewItemsMenu<TuneCategory, TuneCategoryButton> itemsMenu = Create.actor(this, new ViewItemsMenu<TuneCategory, TuneCategoryButton>(TuneCategoryButton.class))
            .align(bg, CreateHelper.Align.CENTER_LEFT, 20, 0)
            .done();
    private Callable.CP<TuneCategory> call;

    public TuneCategoryPanel() {
        itemsMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
        // The negative offset, scaled to screen height, pulls the tabs together so they overlap.
        itemsMenu.setItemsOffset((int) UiHelper.getH(-40));
        // Every constant is linked, so the tab order is the enum's declaration order.
        itemsMenu.link(TuneCategory.values());
        itemsMenu.setCallback(new Callback<TuneCategory>() {
            @Override
            public final void call(TuneCategory category) {
                // The listener is optional and is called before this panel changes the selection.
                if (TuneCategoryPanel.this.call != null) {
                    TuneCategoryPanel.this.call.call(category);
                }
                TuneCategoryPanel.this.setTuneCategory(category);
            }
        });
    }

    public final void setCategoryChangedListener(Callable.CP<TuneCategory> call) {
        this.call = call;
    }

    /**
     * Select the given category.
     */
    public final void setTuneCategory(TuneCategory category) {
        // Selects the tab for the given category and deselects every other tab; the listener is
        // not called.
        Selections.selectOnly(itemsMenu.getViewItem(category), itemsMenu.getViewItems());
    }

    public final TuneCategory getCategory() {
        // Requires a selected tab, set by a click or by setTuneCategory, because the first
        // selected item's model is read directly.
        return Selections.firstSelected(itemsMenu.getViewItems()).getModel();
    }
}
