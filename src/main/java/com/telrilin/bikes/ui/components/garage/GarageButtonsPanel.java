/*
 * Builds the garage bar: a hidden cell as wide as the screen and 80 high. A left-aligned
 * horizontal row on it holds the upgrade, tune and paint buttons. A separate race button, which
 * opens the game modes screen, is pinned 40 units in from the right edge. Every button is fixed
 * when the panel is built.
 */
package com.telrilin.bikes.ui.components.garage;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class GarageButtonsPanel extends CGroup {
    private CCell bg = Create.actor(this, new CCell()).size(ScreenHelper.SCREEN_WIDTH, 80).color(-65456).hide().copyDimension().done();
    // UPGRADE, TUNE, PAINT
    private ItemsMenu<MenuButtonType> itemsMenu = Create.actor(this, new ItemsMenu<MenuButtonType>(MenuButton.class)).align(bg, CreateHelper.Align.CENTER_LEFT, 20, 0)
            .done(new MenuButtonType[]{MenuButtonType.UPGRADE_PLAYER_BIKE_SCREEN, MenuButtonType.TUNE_PLAYER_BIKE_SCREEN, MenuButtonType.PAINT_PLAYER_BIKE_SCREEN});
    // RACE
    private MenuButton raceBtn = Create.actor(this, new MenuButton()).align(bg, CreateHelper.Align.CENTER_RIGHT, -40, 0).done(MenuButtonType.GAME_MODES_SCREEN);

    public GarageButtonsPanel() {
        itemsMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
        // The gap between the left buttons is scaled through getH with a value of 20.
        itemsMenu.setItemsOffset((int) UiHelper.getH(20));
    }
}
