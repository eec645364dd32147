/*
 * Popup with a fixed title, a fixed message and two buttons. Both buttons close it through
 * closeListener, and OK also asks ScreenApi to show the bike garage screen. The popup's own close
 * button is hidden, so these two buttons are its only controls for dismissing it.
 */
package com.telrilin.bikes.screen.tune;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.screen.BikeGarageScreen;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.creation.Create;

/**
 * Warning dialog whose OK button opens the {@link BikeGarageScreen}.
 */
public final class TuneMessageScreen extends TitledPopup {

    private FadingTextButton okButton = Widgets.wrapActorOn(this, new FadingTextButton()).text((short) 180)
            .align(background2, Align.CENTER_BOTTOM, 140, 40).size(250, 0)
            .bounce()
            .captureListener(ClickSound.BTN_SOUND)
            .done();
    private FadingTextButton cancelButton = Widgets.wrapActorOn(this,
            new FadingTextButton(Region.controls.menu_button_cancel_tPATCH)).text((short) 181)
            .align(background2, Align.CENTER_BOTTOM, -140, 40).size(250, 0)
            .bounce()
            .captureListener(ClickSound.BTN_SOUND)
            .done();

    public TuneMessageScreen() {
        super(LocaleManager.getString((short) 32));

        fadeOutDuration = 0;
        UiHelper.setVisible(false, closeButton);
        subtitleLabel.setText(LocaleManager.getString((short) 381));
        // The subtitle is resized to 600 by 100 and placed 25 on the y axis from the centre of
        // background2, clear of the buttons on its bottom edge.
        UiHelper.setSize(subtitleLabel, 600, 100);
        CreateHelper.alignToWithOffset(subtitleLabel, background2, Align.CENTER, 0.0F, 25.0F);

        cancelButton.addListener(closeListener);

        okButton.addListener(closeListener);
        // Added after closeListener, so on a press libGDX notifies closeListener first and then
        // this listener, which switches to the garage screen.
        okButton.addListener(new Click() {
            @Override
            public void click() {
                AppCore.getService(ScreenApi.class).showScreen(BikeGarageScreen.class);
            }
        });
    }

}
