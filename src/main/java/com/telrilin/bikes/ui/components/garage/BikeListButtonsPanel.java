/*
 * Lays out a horizontal row of MenuButton items for an array of MenuButtonType, left-aligned 20
 * units in from a hidden 500 by 80 cell, with a scaled 20-unit gap between buttons. link hands the
 * array to the base group and then to the inner menu, which builds the buttons.
 */
package com.telrilin.bikes.ui.components.garage;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class BikeListButtonsPanel extends LinkModelGroup<MenuButtonType[]> {
    private CCell bg = Create.actor(this, new CCell()).size(500, 80).color(-65456).visible(false).copyDimension().done();

    /**
     * Package-private, unlike the other fields, so classes in this package can reach the menu
     * directly.
     */
    ItemsMenu<MenuButtonType> itemsMenu = Create.actor(this, new ItemsMenu<MenuButtonType>(MenuButton.class))
            .align(bg, CreateHelper.Align.CENTER_LEFT, 20, 0).done();

    public BikeListButtonsPanel() {
        itemsMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
        itemsMenu.setItemsOffset((int) UiHelper.getW(20));
    }

    @Override
    public final void link(MenuButtonType[] m) {
        super.link(m);
        itemsMenu.link(m);
    }
}
