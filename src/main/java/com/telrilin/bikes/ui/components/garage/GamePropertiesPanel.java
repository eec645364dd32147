/*
 * Builds a fixed, centred horizontal row of four menu buttons: settings popup, friends, Facebook
 * and more games. They sit inside a hidden 400 by 100 cell. The buttons are set once in the
 * constructor, and the menu is held only in a local variable, so nothing can relink it later.
 */
package com.telrilin.bikes.ui.components.garage;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class GamePropertiesPanel extends CGroup {
    private CCell bg = Create.actor(this, new CCell()).size(400, 100).color(-65456).visible(false).copyDimension().done();

    public GamePropertiesPanel() {
        ItemsMenu<MenuButtonType> itemsMenu = Create.actor(this, new ItemsMenu<MenuButtonType>(MenuButton.class)).align(bg, CreateHelper.Align.CENTER).done(
                new MenuButtonType[]{
                MenuButtonType.SETTINGS_POPUP,
                MenuButtonType.FRIENDS,
                MenuButtonType.FACEBOOK,
                MenuButtonType.MORE_GAMES}
        );
        itemsMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
        // The horizontal gap is scaled through getH, the height-based helper, with a value of 5.
        itemsMenu.setItemsOffset((int) UiHelper.getH(5));
    }
}
