/*
 * Popup titled with locale string 307 at 830 by 350. On show, it formats locale string 308 with
 * the TUNE_NAME parameter into a centred label. Its single button, labelled with locale string 34,
 * plays the button click sound and closes the popup through closeListener.
 */
package com.telrilin.bikes.screen.tune;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;

public final class TuneNamePopup extends TitledPopup {
    private FadingTextButton tuneSelector = Widgets.wrapActorOn(this, new FadingTextButton())
            .text((short) 34).align(background2, CreateHelper.Align.CENTER_BOTTOM, 0, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND)
            .captureListener(closeListener)
            .done();
    private CLabel messageLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(background2, CreateHelper.Align.CENTER, 0, 40).contentAlign(CreateHelper.CAlign.CENTER).sizeRel(520, 60).done();

    public TuneNamePopup() {
        super(LocaleManager.getString((short) 307), 830, 350);
    }

    @Override
    protected final void onShow() {
        super.onShow();
        String bikeName = (String) getParameter("TUNE_NAME");
        String formattedMessage = String.format(LocaleManager.getString((short) 308), bikeName);
        messageLabel.setText(formattedMessage);
    }

}
