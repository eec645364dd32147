/*
 * Shows a horizontal row of menu buttons built from an array of MenuButtonType, centred on a
 * hidden 100 by 70 cell. link and refresh pass the call first to the base group and then to the
 * inner items menu, which creates and updates one MenuButton per type. addButtonListener finds the
 * button made for a type and attaches a click handler to it, so it only has an effect once link
 * has supplied that type.
 */
package com.telrilin.bikes.ui.components.garage;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class BikeButtonsPanel extends LinkModelGroup<MenuButtonType[]> {
    /**
     * Hidden 100 by 70 cell that only sets the panel's size and acts as the anchor the button row
     * is centred on. Its colour never shows while it stays hidden.
     */
    private CCell bg = Create.actor(this, new CCell()).size(100, 70).color(-65456).visible(false).copyDimension()
            .done();
    private ItemsMenu<MenuButtonType> itemsMenu = Create.actor(this, new ItemsMenu<MenuButtonType>(MenuButton.class))
            .align(bg, CreateHelper.Align.CENTER).done();

    public BikeButtonsPanel() {
        itemsMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
        // The gap between buttons comes from UiHelper.getW scaling, with an argument of 0 here
        // where the list panel uses 20.
        itemsMenu.setItemsOffset((int) UiHelper.getW(0));
    }

    @Override
    public final void link(MenuButtonType[] m) {
        super.link(m);
        // The base group is linked first, and then the menu builds its buttons from the same
        // array.
        itemsMenu.link(m);
    }

    @Override
    public final void refresh() {
        super.refresh();
        itemsMenu.refresh();
    }

    /**
     * Add click listener.
     *
     * @param buttonType
     * @param click
     */
    public final void addButtonListener(MenuButtonType buttonType, Click click) {
        Actor button = itemsMenu.getViewItem(buttonType);
        // A type that was not in the linked array gives no view, and then the click handler is not
        // attached.
        if (button != null) {
            ((MenuButton) button).addListener(click);
        }
    }
}
