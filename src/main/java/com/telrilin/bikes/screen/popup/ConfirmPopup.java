/*
 * Confirmation popup whose confirm button exits the application through Gdx.app.exit, while the
 * cancel button only hides the popup.
 */
package com.telrilin.bikes.screen.popup;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;

public final class ConfirmPopup extends TitledPopup {
    /**
     * Both buttons sit 140 pixels to either side of the background's bottom center, 40 up and 250
     * wide, the same values TitledPopup keeps in buttonOffsetX, buttonOffsetY and buttonWidth.
     */
    private FadingTextButton confirmButton =
            Widgets.wrapActor(this, new FadingTextButton()).text((short) 34)
                    .align(background2, Align.CENTER_BOTTOM, 140, 40).size(250, 0).bounce()
                    .captureListener(ClickSound.BTN_SOUND).done();
    private FadingTextButton cancelButton =
            Widgets.wrapActor(this, new FadingTextButton(Region.controls.menu_button_cancel_tPATCH)).text((short) 35)
                    .align(background2, Align.CENTER_BOTTOM, -140, 40).size(250, 0).bounce()
                    .captureListener(ClickSound.BTN_SOUND).done();

    public ConfirmPopup() {
        super(LocaleManager.getString((short) 32));
        // The close cross is hidden; cancel uses the same closeListener the cross would.
        com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(false, closeButton);

        subtitleLabel.setText(LocaleManager.getString((short) 33));
        // The subtitle is positioned here, centered on the background and raised 25 pixels,
        // because TitledPopup creates it without a position.
        CreateHelper.alignToWithOffset(subtitleLabel, background2, Align.CENTER, 0.0F, 25.0F);

        cancelButton.addListener(closeListener);
        confirmButton.addListener(new Click() {
            @Override
            public final void click() {
                com.badlogic.gdx.Gdx.app.exit();
            }
        });
    }
}
