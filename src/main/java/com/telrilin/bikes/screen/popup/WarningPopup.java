/*
 * Warning popup with a localized message whose confirm button hides it and opens BikeGarageScreen,
 * while cancel only hides it.
 */
package com.telrilin.bikes.screen.popup;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.screen.BikeGarageScreen;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

public final class WarningPopup extends TitledPopup {
    private FadingTextButton confirmButton =
            Widgets.wrapActor(this, new FadingTextButton()).text((short) 180)
                    .align(background2, Align.CENTER_BOTTOM, 140, 40).size(250, 0).bounce()
                    .captureListener(ClickSound.BTN_SOUND).done();
    private FadingTextButton cancelButton =
            Widgets.wrapActor(this, new FadingTextButton(Region.controls.menu_button_cancel_tPATCH)).text((short) 181)
                    .align(background2, Align.CENTER_BOTTOM, -140, 40).size(250, 0).bounce()
                    .captureListener(ClickSound.BTN_SOUND).done();

    public WarningPopup() {
        super(LocaleManager.getString((short) 32));
        // Only the fade-out is zeroed, so the popup still fades in over 0.2 seconds but closes at
        // once.
        fadeOutDuration = 0f;
        com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(false, closeButton);

        subtitleLabel.setText(LocaleManager.getString((short) 178));
        // The subtitle is sized 600 by 100 before being centered on the background and raised 25
        // pixels.
        com.badlogic.gdx.scenes.scene2d.UiHelper.setSize(subtitleLabel, 600, 100);
        CreateHelper.alignToWithOffset(subtitleLabel, background2, Align.CENTER, 0.0F, 25.0F);

        cancelButton.addListener(closeListener);
        // Confirm carries two listeners: closeListener, added first, hides the popup, then the
        // second asks ScreenApi for the garage screen, since scene2d fires listeners in the order
        // they were added.
        confirmButton.addListener(closeListener);
        confirmButton.addListener(new Click() {
            @Override
            public final void click() {
                AppCore.getService(ScreenApi.class).showScreen(BikeGarageScreen.class);
            }
        });
    }
}
