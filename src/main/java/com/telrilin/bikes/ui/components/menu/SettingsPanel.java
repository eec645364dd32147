/*
 * Lists one SettingToggle per GameSettings value in an ItemsMenu centred in a hidden 440x490 cell.
 */
package com.telrilin.bikes.ui.components.menu;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.telrilin.bikes.api.SettingsApi.GameSettings;

public final class SettingsPanel extends CGroup {
    private CCell panel;
    {
        panel = Widgets.wrapActorOn(this, new CCell()).color(0xff00ff20).size(440, 490).hide().copyDimension().done();
        ItemsMenu items = Widgets.wrapActorOn(this, new ItemsMenu(SettingToggle.class))
            .align(panel, Align.CENTER)
            .done(GameSettings.values());
        // Item spacing is scaled from 10 through UiHelper.getH and cast to int, which drops any
        // fraction.
        items.setItemsOffset((int) UiHelper.getH(10f));
    }

}
