/*
 * Shows a greeting dialog that is built entirely in its constructor. It has a localized header and
 * text, the player's selected bike drawn with its name above it, and an OK button that hides the
 * popup. The bike is read from PlayerApi only once, at construction, so a later bike change does
 * not show in an existing instance.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.ui.bike.BikeBodyComponent;
import com.telrilin.bikes.ui.components.bikes.BikeNameComponent;

public final class WelcomePopup extends GenericPopup {

    public WelcomePopup() {
        // 1. Dialog
        super(LocaleApi.get((short) 282), 950, 650);
        // With the close button hidden, the OK button is the visible way to hide the dialog.
        UiHelper.setVisible(false, closeBtn);

        // 2. Text
        Create.label(this, Fonts.nulshock_24).align(bg, CreateHelper.Align.CENTER_TOP, 0, -100).text((short) 283)
                .contentAlign(CreateHelper.CAlign.CENTER).done();

        // 3. Bike image and its name
        BikeBodyComponent bikeBody = Create.actor(this, new BikeBodyComponent()).done();
        Bike playerBike = App.get(PlayerApi.class).getSelectedBike();
        bikeBody.link(playerBike);
        // The bike body is positioned first, because the name label below is aligned to bikeBody's
        // position at the moment align runs.
        CreateHelper.alignToWithOffset(bikeBody, this, CreateHelper.Align.CENTER, 0, -50);
        Create.actor(this, new BikeNameComponent()).align(bikeBody, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 5)
                .done(playerBike);

        // 4. Button that hides the popup
        CTextButton okBtn = Create.textButton(this, Region.controls.menu_button_attention_tPATCH, Fonts.nulshock_32)
                .size(300, 0).bounce().captureListener(ClickSound.BTN_SOUND).text((short) 34)
                .align(bg, CreateHelper.Align.CENTER_BOTTOM, 0, 40).done();
        okBtn.addListener(new Click() {
            @Override
            public void click() {
                hide();
            }
        });
    }
}
