/*
 * Polls getGear2 from the player's physics every frame and shows it on one small seven-segment
 * digit.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.telrilin.bikes.api.RacingApi;

/** Display that shows the player's current gear */
public final class GearDisplay extends CGroup {
    private RacingApi api;
    private DigitSegment display;

    public GearDisplay() {
        display = Widgets.wrapActorOn(this, new DigitSegment(true)).copyDimension().done();

        // services
        api = AppCore.getService(RacingApi.class);
    }

    /** Display the currently selected gear */
    @Override
    public final void act(float delta) {
        super.act(delta);
        // A value outside 0..9 is ignored by showDigit, so the last valid gear stays on screen.
        display.showDigit(api.getPlayerPhysics().getGear2());
    }
}
