/*
 * Shows a popup whose title is localized string 307 and whose message is localized string 308,
 * formatted with the tune name passed in as the TUNE_NAME open parameter. The message is rebuilt
 * each time the popup becomes unblocked. Its one button plays the click sound and then hides the
 * popup.
 */
package com.telrilin.bikes.screen.popup.tune;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;

public final class TuneAlreadyExistsPopup extends GenericPopup {

    /**
     * Listeners are added in this order, so the click sound fires before the inherited
     * hidePopupClick listener. The button sits at the bottom centre of bg, offset 40 upward, and
     * is 250 wide.
     */
    private TextMenuButton okBtn = Create.actor(this, new TextMenuButton())//
            .text((short) 34)//
            .align(bg, Align.CENTER_BOTTOM, 0, 40)//
            .size(250, 0)//
            .bounce()//
            .captureListener(ClickSound.BTN_SOUND)//
            .captureListener(hidePopupClick)//
            .done();

    private CLabel lbl = Create.label(this, Fonts.nulshock_24)//
            .align(bg, Align.CENTER, 0, 40)//
            .contentAlign(CAlign.CENTER)//
            .sizeRel(520, 60)//
            .done();


    public TuneAlreadyExistsPopup() {
        super(LocaleApi.get((short) 307), 830, 350);
    }

    @Override
    protected void unblocked() {
        super.unblocked();
        // The cast throws ClassCastException if the opener stored anything other than a String
        // under TUNE_NAME.
        String tuneName = (String) getOpenParam("TUNE_NAME");

        // The message is formatted on every unblock, not in the constructor, so a reused popup
        // shows the name from its latest opening.
        String text = String.format(LocaleApi.get((short) 308), tuneName);
        lbl.setText(text);
    }
}
