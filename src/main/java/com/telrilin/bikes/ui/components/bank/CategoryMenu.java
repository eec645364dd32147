/*
 * A horizontal strip of tabs, one per entry of BankScreen.BANK_CATEGORIES, that keeps exactly one
 * tab highlighted and passes tab picks on to an optional listener. The menu reports clicks to
 * call, which notifies the listener first and then moves the highlight. selectCategory changes
 * only the highlight and never notifies the listener, so the GOLD selection made in the
 * constructor is not reported.
 */
package com.telrilin.bikes.ui.components.bank;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.model.bank.BankCategory;
import com.telrilin.bikes.screen.BankScreen;

public final class CategoryMenu extends com.badlogic.gdx.scenes.scene2d.CGroup implements Callback<BankCategory> {

    /**
     * Hidden strip of full portrait width and 68 high that serves as the anchor: the menu is
     * centered on it and bottomCell sits just below it.
     */
    private CCell topCell;
    private CCell bottomCell;
    private ViewItemsMenu<BankCategory, CategoryTab> menu;
    private Callback<BankCategory> callback;

    @Override
    public void call(BankCategory bankCategory) {
        // With no listener set, a click only moves the highlight.
        if (callback != null) callback.call(bankCategory);
        selectCategory(bankCategory);
    }

    public void setCallback(Callback<BankCategory> callback) {
        this.callback = callback;
    }

    public CategoryMenu() {
        topCell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 68).color(-65456).visible(false).copyDimension().done();
        bottomCell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 3).align(topCell, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).color(-7732993).done();
        menu = Widgets.wrapActorOn(this, new ViewItemsMenu<BankCategory, CategoryTab>(CategoryTab.class)).align(topCell, CreateHelper.Align.CENTER).done();

        menu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
        menu.setItemsOffset((int) UiHelper.getH(-40.0F));
        menu.link(BankScreen.BANK_CATEGORIES);

        // Item clicks come back through call on this object.
        menu.setCallback(this);
        selectCategory(BankCategory.GOLD);
    }

    public void selectCategory(BankCategory bankCategory) {
        // selectOnly marks this category's tab as selected and every other tab as unselected;
        // CategoryTab.setSelected then swaps backgrounds and draw order.
        CategoryTab button = menu.getViewItem(bankCategory);
        Selections.selectOnly(button, menu.getViewItems());
    }
}
