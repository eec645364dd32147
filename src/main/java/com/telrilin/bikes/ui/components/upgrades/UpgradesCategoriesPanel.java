/*
 * Shows a horizontal row of tabs, one for each UpgradeCategory constant in declaration order. It
 * keeps exactly one tab selected when the user taps. A tap first notifies the optional listener
 * and then moves the selection to the tapped category. setUpgradeCategory changes the selection
 * without notifying the listener.
 */
package com.telrilin.bikes.ui.components.upgrades;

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
import com.telrilin.bikes.model.upgrades.UpgradeCategory;

public final class UpgradesCategoriesPanel extends CGroup {

    private Callable.CP<UpgradeCategory> call;
    /**
     * Invisible; it only sets the panel's size and the point the menu is centered on.
     */
    private CCell bg = Create.actor(this, new CCell()).size(ScreenHelper.SCREEN_WIDTH, 68).color(0xffff0050).visible(false).copyDimension().done();
    private ViewItemsMenu<UpgradeCategory, UpgradeCategoryButton> itemsMenu = Create.actor(this, new ViewItemsMenu(UpgradeCategoryButton.class)).align(bg, CreateHelper.Align.CENTER).done();

    public UpgradesCategoriesPanel() {
        itemsMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
        // The negative offset makes neighbouring tabs overlap, which is why the tab buttons bring
        // the selected one to the front.
        itemsMenu.setItemsOffset((int) UiHelper.getH(-40));
        itemsMenu.link(UpgradeCategory.values());
        itemsMenu.setCallback(new Callback<UpgradeCategory>() {
            @Override
            public final void call(UpgradeCategory m) {
                // The listener is optional, so a tap with none set only updates the selection.
                // When a listener is set, it runs before the new tab is selected.
                if (call != null) call.call(m);
                setUpgradeCategory(m);
            }
        });
    }

    public final void setCategoryChangedListener(Callable.CP<UpgradeCategory> call) {
        this.call = call;
    }

    public final void setUpgradeCategory(UpgradeCategory m) {
        // Hands the item for m and the full item list to Selections.selectOnly, keeping a single
        // tab selected. The listener is not called, so code can set the initial category without
        // triggering it.
        Selections.selectOnly(itemsMenu.getViewItem(m), itemsMenu.getViewItems());
    }
}
