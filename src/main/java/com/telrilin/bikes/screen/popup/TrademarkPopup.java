/*
 * Shows a fixed trademark disclaimer in a titled popup, using a left-aligned label sized 700 by
 * 100 and placed at the center of the background, shifted 15 to the right.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Fonts;

public class TrademarkPopup extends TitledPopup {
    protected CLabel disclaimerLabel = Widgets.newLabelOn(this, Fonts.nulshock_21).contentAlign(CreateHelper.CAlign.LEFT).done();

    public TrademarkPopup() {
        super(LocaleManager.getString((short) 431));
        // The disclaimer is a string literal rather than a localized string, so it reads the same
        // in every language.
        disclaimerLabel.setText("KAWASAKI, Ninja\u00ae 650, Ninja\u00ae ZX\u2122-10R, Ninja\u00ae ZX\u2122-14R ARE TRADEMARKS LICENSED BY KAWASAKI MOTORS CORP., U.S.A., WHICH " +
                "DOES NOT MANUFACTURE OR DISTRIBUTE THIS PRODUCT. CONSUMER INQUIRIES SHOULD BE DIRECTED TO SAMPLE GAMES LTD., 1 Example Street, 00000 Example City.");
        UiHelper.setSize(disclaimerLabel, 700, 100);
        CreateHelper.alignToWithOffset(disclaimerLabel, background2, CreateHelper.Align.CENTER, 15.0F, 0.0F);
    }
}
