package com.telrilin.bikes.screen.popup;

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
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;

public final class ExitPaintPopup extends GenericPopup {
    private TextMenuButton buttonYes = Create.actor(this, new TextMenuButton()).text((short) 180)
            .align(bg, CreateHelper.Align.CENTER_BOTTOM, 140, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();
    private TextMenuButton buttonNo = Create.actor(this, new TextMenuButton(Region.controls.menu_button_cancel_tPATCH))
            .text((short) 181).align(bg, CreateHelper.Align.CENTER_BOTTOM, -140, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();

    /**
     * Same layout as the exit-game popup, but the confirming button both hides the popup and asks
     * ScreenApi to show GarageScreen.
     */
    public ExitPaintPopup() {
        super(LocaleApi.get((short) 32));
        // Replaces the 0.2 second fade-out set by GenericPopup with 0, so hiding is immediate.
        fadeOutDuration = 0;
        UiHelper.setVisible(false, closeBtn);
        description.setText(LocaleApi.get((short) 178));
        // Resizing before the alignment below lets the centring use the 600x100 box.
        UiHelper.setSize(description, 600, 100);
        CreateHelper.alignToWithOffset(description, bg, CreateHelper.Align.CENTER, 0, 25);

        buttonNo.addListener(hidePopupClick);
        // hidePopupClick is added to buttonYes before the screen-change Click, so one click both
        // hides the popup and switches screen.
        buttonYes.addListener(hidePopupClick);

        buttonYes.addListener(new Click() {
            @Override
            public void click() {
                App.get(ScreenApi.class).showScreen(GarageScreen.class);
            }
        });
    }
}
