package com.telrilin.bikes.screen.dialog;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.lang.Dumper;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.api.DataTransferApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.screen.popup.TextInputPopup;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;

/**
 * Asks the user to type the confirmation word before the data transfer is started.
 */
public final class ConfirmTransferScreen extends TextInputPopup {
    // UI Components
    private CLabel heading = Widgets.newLabel(this, Fonts.nulshock_21).color(0xef040fff).text((short) 426)
            .size(950, 100).contentAlign(CAlign.TOP).done();
    private CLabel messageLabel = Widgets.newLabel(this, Fonts.nulshock_21).contentAlign(CAlign.TOP)
            .size(900, 100).done();
    private FadingTextButton confirmButton = Widgets.wrapActor(this, new FadingTextButton(Region.controls.menu_button_attention_tPATCH))
            .text((short) 34).align(background2, CreateHelper.Align.CENTER_BOTTOM, 0, 40).size(250, 0).bounce()
            .captureListener(ClickSound.BTN_SOUND).done();

    // region Constructor
    public ConfirmTransferScreen() {
        super(LocaleManager.getString((short) 424), 1050, 400);

        messageLabel.setText(LocaleManager.getString((short) 425));

        CreateHelper.alignToWithOffset(messageLabel, background2, CreateHelper.Align.CENTER, 0, 60);

        CreateHelper.alignToWithOffset(heading, background2, CreateHelper.Align.CENTER, 0, -65);

        // Word "TRANSFER" is needed to validate the action. Once typed correctly, then we enable the button
        textField.changeListener = new Callback<String>() {
            public void call(String text) {
                // This runs on every text change. The input is lowercased before the check, so the
                // literal must stay lowercase. The button's disabled flag is the negated match, so
                // editing away from the word disables it again.
                setOkDisabled(!Dumper.matches(text.toLowerCase(), "transfer"));
            }
        };

        confirmButton.setDisabled(true); // Doesn't allow clicking until the word "transfer" is validly typed
        confirmButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.Click() {
            @Override
            public void click() {
                // This only fires EVENT_START_DATA_TRANSFER through DataTransferApi and closes; this popup
                // does no transfer work itself.
                AppCore.getService(DataTransferApi.class).fireNotice(DataTransferApi.EVENT_START_DATA_TRANSFER);
                hide();
            }
        });

    }
    //endregion

    @Override
    public void setOkDisabled(boolean value) {
        // The argument goes straight to setDisabled: true disables confirmButton, false enables
        // it.
        confirmButton.setDisabled(value);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Focuses the input each time the popup is shown so typing can start at once.
        textField.requestFocus();
    }
}
