/*
 * Builds a clickable toast: a stretchable background with a centered label on top, widened to fit
 * its text, that opens the challenges screen when tapped. One constructor shows a given message,
 * the other a completion notice for a challenge; both build the same widgets and differ only in
 * name and text.
 */
package com.telrilin.bikes.ui.components.challenge;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.challenges.Challenge;
import com.telrilin.bikes.screen.ChallengesScreen;

public final class ChallengeToast extends LinkModelGroup<Challenge> {
    private final CImage background;
    private final Label messageLabel;

    public ChallengeToast(String message) {
        // The background is placed at (100, 100) and first takes the asset's own size; its width
        // is replaced below once the text is known.
        background = Widgets.newImageOnWithAsset(this, Region.controls.toast_tPATCH).pos(100, 100).copyDimension().done();
        messageLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).color(-7732993).align(background, CreateHelper.Align.CENTER).done();

        setName(message);
        messageLabel.setText(message);
        // Width is the label's measured width plus a scaled 80-unit margin, so a 300-wide label
        // gives 300 + getW(80); the height stays the asset's.
        background.setSize((int) (messageLabel.getWidth() + UiHelper.getW(80.0F)), background.getHeight());
        this.addListener(new Click() {
            @Override
            public void click() {
                AppCore.getService(ScreenApi.class).showScreen(ChallengesScreen.class);
            }
        });
    }

    public ChallengeToast(Challenge challenge) {
        background = Widgets.newImageOnWithAsset(this, Region.controls.toast_tPATCH).pos(100, 100).copyDimension().done();
        messageLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).color(-7732993).align(background, CreateHelper.Align.CENTER).done();

        setName(challenge.title);
        // The title is wrapped in a color tag and the rest is switched back to white, so only the
        // title is tinted.
        messageLabel.setText("[#ff8a00]" + challenge.title + "[#ffffff] challenge completed");
        background.setSize((int) (messageLabel.getWidth() + UiHelper.getW(80.0F)), background.getHeight());
        this.addListener(new Click() {
            @Override
            public void click() {
                AppCore.getService(ScreenApi.class).showScreen(ChallengesScreen.class);
            }
        });
    }
}
