/*
 * Displays a fixed informational message: a localized title, a header label and a message label,
 * plus one OK button. The button reuses the closeListener inherited from TitledPopup, so pressing
 * it dismisses the popup with no further action.
 */
package com.telrilin.bikes.screen.dialog;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;

/**
 * An Informative message to the user
 */
public final class InfoScreen extends TitledPopup {
    //region UI Components
    private CLabel headerLabel = Widgets.newLabel(this, Fonts.nulshock_24).contentAlign(CAlign.TOP).size(900, 100)
            .text((short) 429).done();
    private CLabel messageLabel = Widgets.newLabel(this, Fonts.nulshock_21).contentAlign(CAlign.TOP).size(900, 100)
            .text((short) 430).done();
    private FadingTextButton okButton = Widgets.wrapActor(this, new FadingTextButton(Region.controls.menu_button_attention_tPATCH))
            .text((short) 34).align(background2, CreateHelper.Align.CENTER_BOTTOM, 0, 40).size(340, 0).bounce()
            .captureListener(ClickSound.BTN_SOUND).done();
    //endregion

    // region Constructor
    public InfoScreen() {
        super(LocaleManager.getString((short) 420), 1000, 400);

        // The header sits 30 above and the message 40 below the centre of background2, a 70-unit
        // spread between their anchors.
        CreateHelper.alignToWithOffset(headerLabel, background2, CreateHelper.Align.CENTER, 0, 30);
        CreateHelper.alignToWithOffset(messageLabel, background2, CreateHelper.Align.CENTER, 0, -40);

        okButton.addListener(closeListener);

    }
    //endregion
}
