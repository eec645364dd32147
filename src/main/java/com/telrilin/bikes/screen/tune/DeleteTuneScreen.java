/*
 * Confirmation popup for deleting a saved tune. onShow reads the tune and the delete callback from
 * its parameters and fills the subtitle with the tune's name. Confirm calls the callback and then
 * hides the popup, while cancel only closes it through closeListener.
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

public final class DeleteTuneScreen extends TitledPopup {
    // parameters
    TuneData tuneData;
    Callback<TuneData> deleteCall;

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

    public DeleteTuneScreen() {
        super(LocaleManager.getString((short) 304));
        // The subtitle is offset 45 on the y axis from the centre of background2, whose bottom
        // edge holds the two buttons.
        CreateHelper.alignToWithOffset(subtitleLabel, background2, Align.CENTER, 0.0F, 45.0F);

        cancelButton.addListener(closeListener);
        confirmButton.addListener(new Click() {
            @Override
            public void click() {
                // The callback runs before hide(), with the tune this popup was last shown with. A
                // null callback just closes the popup.
                if (deleteCall != null) {
                    deleteCall.call(tuneData);
                }
                hide();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();

        tuneData = getParameter("TUNE_DATA");
        deleteCall = getParameter("DELETE_CALL");

        String deleteLabelTemplate = LocaleManager.getString((short) 299);
        // String.format fills the template's format specifiers with tuneData.name, so a TUNE_DATA
        // parameter is required whenever the popup is shown.
        String deleteLabel = String.format(deleteLabelTemplate, tuneData.name);
        subtitleLabel.setText(deleteLabel);
    }

}
