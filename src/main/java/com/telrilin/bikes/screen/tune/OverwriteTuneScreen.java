/*
 * Confirmation popup asked for before a saved tune is replaced. Shown with a tune and an overwrite
 * callback as parameters, it puts the tune's name into the subtitle. The confirm button invokes
 * the callback with that tune and then closes the popup, and the cancel button closes it without
 * calling anything.
 */
package com.telrilin.bikes.screen.tune;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.creation.Create;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;

public final class OverwriteTuneScreen extends TitledPopup {
    // parameters
    TuneData tuneData;
    Callback<TuneData> overwriteCall;

    private FadingTextButton confirmButton = Widgets.wrapActorOn(this, new FadingTextButton()).text((short) 34)
            .align(background2, Align.CENTER_BOTTOM, 140, 40).size(250, 0)
            .bounce()
            .captureListener(ClickSound.BTN_SOUND)
            .done();
    private FadingTextButton cancelButton = Widgets.wrapActorOn(this,
            new FadingTextButton(Region.controls.menu_button_cancel_tPATCH)).text((short) 35)
            .align(background2, Align.CENTER_BOTTOM, -140, 40).size(250, 0)
            .bounce()
            .captureListener(ClickSound.BTN_SOUND)
            .done();

    public OverwriteTuneScreen() {
        super(LocaleManager.getString((short) 301));
        // Uses the same subtitle placement as the delete popup: 45 on the y axis from the centre
        // of background2.
        CreateHelper.alignToWithOffset(subtitleLabel, background2, Align.CENTER, 0.0F, 45.0F);

        cancelButton.addListener(closeListener);
        confirmButton.addListener(new Click() {
            @Override
            public void click() {
                // The listener reads overwriteCall when clicked, so it uses whatever the last
                // onShow stored; a null value skips straight to hide().
                if (overwriteCall != null) {
                    overwriteCall.call(tuneData);
                }
                hide();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();

        tuneData = getParameter("TUNE_DATA");
        overwriteCall = getParameter("OVERWRITE_CALL");

        String overwriteLabelTemplate = LocaleManager.getString((short) 302);
        // String.format substitutes tuneData.name into the localized template, so a template with
        // no specifier leaves the name out of the subtitle.
        String overwriteLabel = String.format(overwriteLabelTemplate, tuneData.name);
        subtitleLabel.setText(overwriteLabel);
    }

}
