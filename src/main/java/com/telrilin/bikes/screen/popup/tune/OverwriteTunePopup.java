/*
 * Asks the user to confirm overwriting a tune. unblocked reads TUNE_DATA and OVERWRITE_CALL and
 * puts the tune's name into the description. Yes passes the stored tune to the callback and then
 * hides the popup. No hides it through its own Click rather than hidePopupClick.
 */
package com.telrilin.bikes.screen.popup.tune;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;

public final class OverwriteTunePopup extends GenericPopup {
    private TextMenuButton buttonYes = Create.actor(this, new TextMenuButton()).text((short) 34).align(bg, CreateHelper.Align.CENTER_BOTTOM, 140, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();
    private TextMenuButton buttonNo = Create.actor(this, new TextMenuButton(Region.controls.menu_button_cancel_tPATCH)).text((short) 35).align(bg, CreateHelper.Align.CENTER_BOTTOM, -140, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();

//	DATA
    private Callable.CP<TuneData> call;
    private TuneData tuneData;

    public OverwriteTunePopup() {
        super(LocaleApi.get((short) 301));
        // Moves the description 45 units from the background's centre.
        CreateHelper.alignToWithOffset(description, bg, CreateHelper.Align.CENTER, 0, 45);
        buttonYes.addListener(new Click() {
            @Override
            public void click() {
                // Calls the callback first and hides afterwards; a missing OVERWRITE_CALL still
                // lets the popup close.
                if (call != null) call.call(tuneData);
                hide();
            }
        });
        buttonNo.addListener(new Click() {
            @Override
            public void click() {
                hide();
            }
        });
    }

    @Override
    protected void unblocked() {
        super.unblocked();
        tuneData = (TuneData) getOpenParam("TUNE_DATA");
        call = (Callable.CP<TuneData>) getOpenParam("OVERWRITE_CALL");

        // The localized string is a String.format pattern filled with the tune name; TUNE_DATA
        // must be non-null.
        String message = String.format(LocaleApi.get((short) 302), tuneData.name);
        description.setText(message);
    }
}
