/*
 * Asks whether to leave tuning. The close button is hidden and fade-out is zero, so the popup ends
 * only through its two buttons, and it closes at once. No just hides it. Yes hides it and then
 * switches to GarageScreen.
 */
package com.telrilin.bikes.screen.popup.tune;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.screen.GarageScreen;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;

public final class ExitTunePopup extends GenericPopup {
    private TextMenuButton buttonYes = Create.actor(this, new TextMenuButton()).text((short) 180).align(bg, CreateHelper.Align.CENTER_BOTTOM, 140, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();
    private TextMenuButton buttonNo = Create.actor(this, new TextMenuButton(Region.controls.menu_button_cancel_tPATCH)).text((short) 181).align(bg, CreateHelper.Align.CENTER_BOTTOM, -140, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();

    public ExitTunePopup() {
        super(LocaleApi.get((short) 32));
        // Zero fade-out, so the popup disappears at once when hidden.
        fadeOutDuration = 0;
        UiHelper.setVisible(false, closeBtn);
        description.setText(LocaleApi.get((short) 381));
        UiHelper.setSize(description, 600, 100);
        CreateHelper.alignToWithOffset(description, bg, CreateHelper.Align.CENTER, 0, 25);

        buttonNo.addListener(hidePopupClick);
        // Listeners are added in order, so hidePopupClick is attached before the screen switch
        // below.
        buttonYes.addListener(hidePopupClick);
        buttonYes.addListener(new Click() {
            @Override public void click() {
                // Switches screens through ScreenApi; the popup has already been hidden by the
                // listener added above.
                App.get(ScreenApi.class).showScreen(GarageScreen.class);
            }
        });
    }
}
