/*
 * Builds the horizontal row of bank category tabs and tracks which one is selected. The
 * constructor links the menu to BankScreen.BANK_CATEGORIES, registers the panel as the menu's
 * callback and selects GOLD. When a tab is clicked, call first notifies the optional tab listener
 * and then moves the selection. setSelected can also be called directly to change the highlighted
 * tab without notifying anyone.
 */
package com.telrilin.bikes.ui.components.bank;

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
import com.telrilin.bikes.model.bank.BankCategory;
import com.telrilin.bikes.screen.BankScreen;

/**
 * Tab panel of bank categories.
 */
public final class BankCategoryPanel extends CGroup implements Callback<BankCategory> {
    /**
     * Outside listener for tab clicks, set through setTabSelectionListener; null means clicks only
     * change the selection.
     */
    private Callable.CP<BankCategory> call;
    /**
     * Hidden full-width strip that gives the group its size and anchors the divider and the tab
     * row.
     */
    private CCell bg = Create.actor(this, new CCell()).size(ScreenHelper.SCREEN_WIDTH, 68).color(-65456).visible(false).copyDimension().done();
    private CCell divider = Create.actor(this, new CCell()).size(ScreenHelper.SCREEN_WIDTH, 3).align(bg, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).color(-7732993).done();
    @SuppressWarnings("unchecked")
    private ViewItemsMenu<BankCategory, BankCategoryButton> itemsMenu = Create.actor(this, new ViewItemsMenu<BankCategory, BankCategoryButton>(BankCategoryButton.class)).align(bg, CreateHelper.Align.CENTER).done();

    public BankCategoryPanel() {
        itemsMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
        // A negative offset makes tabs overlap, which is why BankCategoryButton changes z-order on
        // selection.
        itemsMenu.setItemsOffset((int) UiHelper.getH(-40));
        itemsMenu.link(BankScreen.BANK_CATEGORIES);
        itemsMenu.setCallback(this);
        // The first selection is made directly, not through call, so no listener is told about it;
        // the listener is unset at this point anyway.
        setSelected(BankCategory.GOLD);
    }

    @Override
    public final void call(BankCategory value) {
        // The listener runs before the selection changes, so during the callback the previous tab
        // is still shown as selected.
        if (call != null) call.call(value);
        setSelected(value);
    }

    public final void setTabSelectionListener(Callable.CP<BankCategory> call) {
        this.call = call;
    }

    public final void setSelected(BankCategory value) {
        // Selects the value's tab and deselects the rest, so at most one tab looks active.
        Selections.selectOnly(itemsMenu.getViewItem(value), itemsMenu.getViewItems());
    }
}
