/*
 * Lays out one SettingCheckBoxComponent for each SettingsApi.GameSettings value in an ItemsMenu
 * centred on a hidden frame cell.
 */
package com.telrilin.bikes.ui.components.settings;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.telrilin.bikes.api.SettingsApi;

public final class SettingsCheckBoxPanel extends CGroup {
    private CCell bg = Create.actor(this, new CCell()).color(0xff00ff20).sizeRel(440, 490).hide().copyDimension().done();

    {
        ItemsMenu menu = Create.actor(this, new ItemsMenu(SettingCheckBoxComponent.class))
                .align(bg, CreateHelper.Align.CENTER).done(SettingsApi.GameSettings.values());
        // Row spacing is 10 units converted by UiHelper.getH, then truncated to int.
        menu.setItemsOffset((int) UiHelper.getH(10));
    }
}
