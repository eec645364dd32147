/*
 * Announces a successful data transfer and ends the application from its OK button. Field
 * initializers build the labels and button, and the constructor places the labels. The OK listener
 * calls Gdx.app.exit() instead of closing the popup, and the inherited close button is hidden.
 */
package com.telrilin.bikes.screen.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;

/**
 * Shown once the data transfer has succeeded.
 */
public final class SuccessScreen extends TitledPopup {
    //region UI Components
    private CLabel headerLabel = Widgets.newLabel(this, Fonts.nulshock_24).contentAlign(CAlign.TOP).text("Success!")
            .size(900, 100).done();
    private CLabel messageLabel = Widgets.newLabel(this, Fonts.nulshock_21).contentAlign(CAlign.TOP).text((short) 422)
            .size(900, 100).done();
    private FadingTextButton okButton = Widgets.wrapActor(this, new FadingTextButton(Region.controls.menu_button_attention_tPATCH))
            .text((short) 423).align(background2, CreateHelper.Align.CENTER_BOTTOM, 0, 40).size(340, 0).bounce()
            .done();
    //endregion

    // region constructor
    public SuccessScreen() {
        super(LocaleManager.getString((short) 420), 1000, 400);

        // UI components customisations
        CreateHelper.alignToWithOffset(headerLabel, background2, CreateHelper.Align.CENTER, 0, 40);
        // With the header placed 40 above centre, this message 30 below centre leaves a 70-unit
        // spread between the two anchors.
        CreateHelper.alignToWithOffset(messageLabel, background2, CreateHelper.Align.CENTER, 0, -30);

        okButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.Click() {
            @Override
            public void click() {
                // Asks the libGDX application to exit. Nothing here hides the popup or saves state
                // first, so any cleanup belongs to the application's own lifecycle handling.
                Gdx.app.exit();
            }
        });

        // Hiding closeButton removes that way of dismissing the popup, which leaves the OK button
        // and its exit as the visible action.
        UiHelper.setVisible(false, closeButton); // close button off
    }
    //endregion

}
