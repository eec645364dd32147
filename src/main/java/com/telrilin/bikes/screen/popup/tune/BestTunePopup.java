/*
 * Message popup with a centred label and a single button, built entirely in the constructor. Its
 * button only hides the popup through hidePopupClick, and the popup takes no open parameters.
 */
package com.telrilin.bikes.screen.popup.tune;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;

public final class BestTunePopup extends GenericPopup {
    public BestTunePopup() {
        super(LocaleApi.get((short) 307), 800, 350);
        // The button is not kept in a field; its only behaviour is the hidePopupClick listener
        // attached here.
        Create.actor(this, new TextMenuButton()).text((short) 34).align(bg, CreateHelper.Align.CENTER_BOTTOM, 0, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done().addListener(hidePopupClick);
        Create.label(this, Fonts.nulshock_24).text((short) 311).align(bg, CreateHelper.Align.CENTER, 0, 40).contentAlign(CreateHelper.CAlign.CENTER).sizeRel(520, 60).done();
    }
}
