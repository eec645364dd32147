/*
 * Terms-of-use popup whose OK button records acceptance with TermsApi before hiding. The static
 * openPolicyPopup decides whether to show it: TutorialApi must report enabled and TermsApi must
 * report the terms as loaded. If both hold, it calls resetLoaded first and then asks ScreenApi to
 * show the popup with BikeGarageScreen.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.api.TermsApi;
import com.telrilin.bikes.api.TutorialApi;
import com.telrilin.bikes.screen.BikeGarageScreen;
import com.telrilin.bikes.ui.components.DescriptionPanel;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;

public final class PolicyPopup extends TitledPopup {
    protected DescriptionPanel content = Widgets.<DescriptionPanel>wrapActorOn(this, new DescriptionPanel()).align(background2, CreateHelper.Align.TOP_LEFT, 50, -90).done();
    private FadingTextButton okButton = Widgets.<FadingTextButton>wrapActorOn(this, new FadingTextButton()).text((short) 34).align(background2, CreateHelper.Align.BOTTOM_RIGHT, -50, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();

    public PolicyPopup() {
        super(LocaleManager.getString((short) 384), 1199, 700);
        // With the close button hidden, OK is the only exit the popup itself offers, and it calls
        // acceptTerms.
        UiHelper.setVisible(false, closeButton);
        okButton.addListener(new Click() {
            @Override
            public void click() {
                AppCore.getService(TermsApi.class).acceptTerms();
                hide();
            }
        });

    }

    public static void openPolicyPopup() {
        boolean tutorFinished = AppCore.getService(TutorialApi.class).isEnabled();
        Logger.log("openPolicyPopup tutorFinished=" + tutorFinished);
        // resetLoaded runs before the popup is built, so a second call sees isTermsLoaded again
        // only if something marks the terms as loaded anew.
        if (tutorFinished && AppCore.getService(TermsApi.class).isTermsLoaded()) {
            AppCore.getService(TermsApi.class).resetLoaded();
            PolicyPopup policyPopup = new PolicyPopup();
            AppCore.getService(ScreenApi.class).showPopup(policyPopup, BikeGarageScreen.class);
        }
    }
}
