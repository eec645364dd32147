/*
 * Presents a two-way choice: a localized title, a message and a note, and two side-by-side
 * buttons. Field initializers build the widgets after the TitledPopup constructor has created
 * background2, and the constructor then places the labels and wires the buttons. Each button shows
 * its next popup through the ScreenApi service and then hides this one.
 */
package com.telrilin.bikes.screen.dialog;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.screen.popup.transfer.TransferRestoreDataPopup;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;

/**
 * Offers the user two options. The left button leads to the transfer confirmation.
 */
public final class ChoiceScreen extends TitledPopup {
    // region UI components
    private CLabel noteLabel = Widgets.newLabel(this, Fonts.nulshock_24).text((short) 411).done();
    /**
     * Uses a fixed 900 by 100 box with top-aligned content, and its text is set in the constructor
     * rather than here.
     */
    protected CLabel messageLabel = Widgets.newLabel(this, Fonts.nulshock_21).contentAlign(CAlign.TOP).size(900, 100).done();
    /**
     * The two buttons mirror each other at x offsets -190 and +190 from the bottom centre of
     * background2. If those offsets shift the 350-wide buttons' centres, the centres sit 380 apart
     * and leave a 30-unit gap.
     */
    private FadingTextButton leftButton = Widgets.wrapActor(this, new FadingTextButton(Region.controls.menu_button_attention_tPATCH))
            .text((short) 412).align(background2, CreateHelper.Align.CENTER_BOTTOM, -190, 40).size(350, 0).bounce()
            .captureListener(ClickSound.BTN_SOUND).done();
    private FadingTextButton rightButton = Widgets.wrapActor(this, new FadingTextButton(Region.controls.menu_button_attention_tPATCH))
            .text((short) 413).align(background2, CreateHelper.Align.CENTER_BOTTOM, 190, 40).size(350, 0).bounce()
            .captureListener(ClickSound.BTN_SOUND).done();
    // endregion

    // region constructor
    public ChoiceScreen() {
        super(LocaleManager.getString((short) 409), 1000, 400);

        // region Set message and note label
        messageLabel.setText(LocaleManager.getString((short) 410));
        // The message is placed 40 above the centre of background2 and the note 40 below, so the
        // pair straddles the middle.
        CreateHelper.alignToWithOffset(messageLabel, background2, CreateHelper.Align.CENTER, 0, 40);
        CreateHelper.alignToWithOffset(noteLabel, background2, CreateHelper.Align.CENTER, 0, -40);
        // endregion

        // region Transfer data button handling
        leftButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.Click() {
            @Override
            public void click() {
                // The next popup is shown before hide() is called, so this popup closes only after
                // the hand-off has been requested.
                ConfirmTransferScreen confirmScreen = new ConfirmTransferScreen();
                AppCore.getService(ScreenApi.class).showPopup(confirmScreen);
                hide();
            }
        });
        // endregion

        // region Second option button handling
        rightButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.Click() {
            @Override
            public void click() {
                // This is the same hand-off as the left button, but it opens a
                // TransferRestoreDataPopup.
                TransferRestoreDataPopup confirmScreen = new TransferRestoreDataPopup();
                AppCore.getService(ScreenApi.class).showPopup(confirmScreen);
                hide();
            }
        });
        // endregion

    }
    // endregion
}
