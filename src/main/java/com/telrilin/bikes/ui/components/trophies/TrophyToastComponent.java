/*
 * Builds a pop-up message for an obtained trophy, showing its icon, title and reward in a row on a
 * stretched toast background. The constructor fills every part from the trophy, widens the
 * background to fit them, and makes a click anywhere on the toast open the trophies screen.
 */
package com.telrilin.bikes.ui.components.trophies;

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
import com.telrilin.bikes.model.trophy.Trophy;
import com.telrilin.bikes.screen.TrophiesScreen;
import com.telrilin.bikes.ui.components.ResourceValueComponent;

/**
 * The component of message when it obtains trophy.
 */
public final class TrophyToastComponent extends LinkModelGroup<Trophy> {

    /**
     * The starting width of 100 is replaced in the constructor once the content widths are known.
     */
    private final CImage bg = Create.image(this, Region.controls.toast_tPATCH)
            .size(100, 130)
            .copyDimension()
            .done();
    private final CImage icon = Create.image(this)
            .align(bg, CreateHelper.Align.CENTER_LEFT, 30, 0)
            .done();
    private final Label label = Create.label(this, Fonts.nulshock_24)
            .color(0xFF8A00FF)
            .align(icon, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 30, 0)
            .done();
    private final ResourceValueComponent resourceValueComponent = Create.actor(this, new ResourceValueComponent())
            .align(label, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 30, 0)
            .done();

    public TrophyToastComponent(Trophy item) {
        // The trophy text becomes the actor's name; it is not displayed.
        setName(item.text);
        icon.setImage(item.icon);
        label.setText(item.title);
        resourceValueComponent.link(item.reward);

        // The width is the sum of the icon, title and reward widths plus a scaled 120. The aligns
        // already place three 30-unit gaps (left edge to icon, icon to label, label to reward),
        // and the remainder is left as a right margin. The height is kept. This step must follow
        // the setImage, setText and link calls so that the measured widths are current.
        bg.setSize((int) (icon.getWidth() + resourceValueComponent.getWidth() + label.getWidth() + UiHelper.getW(120)), bg.getHeight());

        this.addListener(new Click() {
            @Override
            public final void click() {
                // Clicking the toast switches to the trophies screen through the app's screen
                // service.
                App.get(ScreenApi.class).showScreen(TrophiesScreen.class);
            }
        });
    }
}
