/*
 * Fixed informational popup. The constructor adds one button that closes it through closeListener
 * and one centred label, and keeps neither in a field, because nothing is refreshed when the popup
 * is shown.
 */
package com.telrilin.bikes.screen.tune;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;

public final class TuneInfoScreen extends TitledPopup {

    public TuneInfoScreen() {
        super(LocaleManager.getString((short) 307), 800, 350);

        // closeListener is attached to the button returned by done(), after its bounce and click
        // sound are set.
        Widgets.wrapActorOn(this, new FadingTextButton()).text((short) 34)
                .align(background2, Align.CENTER_BOTTOM, 0, 40).size(250, 0)
                .bounce()
                .captureListener(ClickSound.BTN_SOUND)
                .done().addListener(closeListener);
        Widgets.newLabelOn(this, Fonts.nulshock_24).text((short) 311)
                .align(background2, Align.CENTER, 0, 40).contentAlign(CAlign.CENTER).sizeRel(520, 60)
                .done();
    }

}
