/*
 * Shows a countdown popup that names the user, counts down 24 hours from the moment it is
 * constructed, and offers a button to continue. Field initializers run after TitledPopup's
 * constructor has created background2 and subtitleLabel. The constructor then stacks the labels
 * around background2's centre and starts the countdown. The transfer button opens a ConfirmPopup
 * on top without hiding this screen, and both the close button and the back button are turned off.
 */
package com.telrilin.bikes.screen.dialog;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.Deadline;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.screen.popup.ConfirmPopup;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.components.CountdownView;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;

/**
 * This screen shows a 24-hour countdown for the data transfer.
 */
public final class TransferTimeScreen extends TitledPopup {
    //region UI Components
    private FadingTextButton transferButton = Widgets.wrapActor(this, new FadingTextButton(Region.controls.menu_button_attention_tPATCH))
            .text((short) 427).align(background2, Align.CENTER_BOTTOM, 0, 40).size(340, 0).bounce()
            .captureListener(ClickSound.BTN_SOUND).done();
    private CLabel heading = Widgets.newLabel(this, Fonts.nulshock_21).text((short) 416).done();
    private CLabel messageLabel = Widgets.newLabel(this, Fonts.consola_35).color(0xff8a00ff).done();
    private CLabel timeTitleLabel = Widgets.newLabel(this, Fonts.nulshock_21).text((short) 428).done();
    /**
     * This alignment runs during field initialization, before the constructor moves
     * timeTitleLabel, so it uses the title's initial position. The constructor aligns timeLabel
     * again once the title has been placed.
     */
    private CountdownView timeLabel = Widgets.wrapActor(this, new CountdownView())
            .align(timeTitleLabel, Align.OUTSIDE_CENTER_RIGHT, 10, 0).done();
    private CLabel footerLabel = Widgets.newLabel(this, Fonts.nulshock_24).color(0xef040fff).text((short) 417)
            .size(800, 100).contentAlign(CAlign.TOP).done();
    //endregion

    // region Constructor
    public TransferTimeScreen(final String userName) {
        super(LocaleManager.getString((short) 414), 900, 600);

        // UI Customisations
        UiHelper.setVisible(false, closeButton); // close button off

        // region Handling countdown
        messageLabel.setText(userName);
        // The vertical stack is relative to background2's centre: subtitle at +150, heading at
        // +70, user name at +20, and footer at -120.
        subtitleLabel.setSize(800, 100);
        subtitleLabel.setText(LocaleManager.getString((short) 415));
        CreateHelper.alignToWithOffset(subtitleLabel, background2, Align.CENTER, 0, 150);
        CreateHelper.alignToWithOffset(heading, background2, Align.CENTER, 0, 70);
        CreateHelper.alignToWithOffset(messageLabel, background2, Align.CENTER, 0, 20);

        // Countdown time and title
        CreateHelper
                .alignToWithOffset(timeTitleLabel, messageLabel, Align.OUTSIDE_CENTER_BOTTOM, -60, -15);
        // 24 * 60 * 60 * 1000 = 86,400,000, which is 24 hours in milliseconds. The deadline is
        // taken at construction, so each new screen starts a fresh full countdown.
        timeLabel.setTimeModel(Deadline.fromNow(24 * 60 * 60 * 1000L));
        CreateHelper.alignTo(timeLabel, timeTitleLabel, Align.OUTSIDE_CENTER_RIGHT);
        CreateHelper.alignToWithOffset(footerLabel, background2, Align.CENTER, 0, -120);

        // Transfer button handling
        transferButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.Click() {
            @Override
            public void click() {
                // hide() is not called here, so this screen stays open beneath the ConfirmPopup.
                ConfirmPopup confirmPopup = new ConfirmPopup();
                AppCore.getService(ScreenApi.class).showPopup(confirmPopup);
            }
        });
        // endregion

        this.backButtonDisabled = true;
    }
    //endregion
}
