/*
 * A toast for a completed challenge or for a free-form message. In both cases a nine-patch
 * background is widened to fit the text, and a click opens ChallengesScreen. Each constructor sets
 * the actor name to the displayed title or message.
 */
package com.telrilin.bikes.ui.components.challenges;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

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

/** Challenge toast: challenge complete */
public final class ChallengesToastComponent extends LinkModelGroup<Challenge> {
    private final CImage bg = Create.image(this, Region.controls.toast_tPATCH).size(100, 100).copyDimension().done();
    private final Label label = Create.label(this, Fonts.nulshock_24).color(-7732993).align(bg, CreateHelper.Align.CENTER).done();

    public ChallengesToastComponent(final Challenge challenge) {
        // The actor name is the bare challenge title, not the full message.
        setName(challenge.title);
        // The title is shown in orange markup and the rest in white, so a title X reads "X
        // challenge completed".
        label.setText("[#ff8a00]" + challenge.title + "[#ffffff] challenge completed");
        // The width is the label width plus UiHelper.getW(80) of padding, truncated to int; the
        // height stays at the value set when the background was created at 100x100.
        bg.setSize((int) (label.getWidth() + UiHelper.getW(80)), bg.getHeight());
        addListener(new Click() {
            // goto challenge screen
            @Override
            public void click() {
                App.get(ScreenApi.class).showScreen(ChallengesScreen.class);
            }
        });
    }

    public ChallengesToastComponent(final String message) {
        setName(message);
        // The message is shown as given, with no added color markup.
        label.setText(message);
        bg.setSize((int) (label.getWidth() + UiHelper.getW(80)), bg.getHeight());
        addListener(new Click() {
            // goto challenge screen
            @Override
            public void click() {
                App.get(ScreenApi.class).showScreen(ChallengesScreen.class);
            }
        });
    }
}
