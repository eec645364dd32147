/*
 * Shows the player's name on a name plate, with a profile button placed just off the plate's right
 * side. The name is read from the PlayerApi that App.get supplies when the component is built.
 * refresh writes it into the label; the constructor calls refresh once, and later name changes
 * only show after another refresh.
 */
package com.telrilin.bikes.ui.components.garage;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Refresh;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class PlayerNameComponent extends CGroup implements Refresh {
    private final PlayerApi playerApi = App.get(PlayerApi.class);

    private CCell bg = Create.actor(this, new CCell()).size(420, 80).color(8396832).hide().copyDimension().done();
    private Image nameBg = Create.image(this, Region.controls.name_bg).align(bg, CreateHelper.Align.CENTER_LEFT).done();
    private CLabel playerName = Create.label(this, Fonts.leaguespartan_24).align(nameBg, CreateHelper.Align.CENTER, 25, 0).done();
    private MenuButton profile = Create.actor(this, new MenuButton()).align(nameBg, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, -15, 0)
            .done(MenuButtonType.PROFILE_SCREEN);

    public PlayerNameComponent() {
        // Safe to call here because field initialisers run before the constructor body, so
        // playerApi and the label already exist.
        refresh();

        addListener(new Click() {
            @Override
            public void click() {
            }
        });
    }

    @Override
    public final void refresh() {
        String name = playerApi.getPlayerName();
        // A null name leaves whatever text the label already had.
        if (name != null) {
            // The name is cropped to the scaled width of 250 so that a long name stays inside the
            // plate.
            UiHelper.setCropText(playerName, name, (int) UiHelper.getW(250));
        }
    }
}
