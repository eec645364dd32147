/*
 * Moves the finish line image so that it scrolls into view as the race finish nears the right
 * screen edge. After link, the line waits at the right edge. Each frame, it estimates the race
 * distance at the right edge from the bike's front wheel. Once that reaches the finish distance,
 * the line is pulled left by the overshoot in pixels. Updates stop once the line is fully past the
 * left edge.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.PhysicsViewHelper;

public final class FinishLineComponent extends CGroup {
    /**
     * Screen width in scaled pixels; the line waits at this x.
     */
    private static final float SCREEN_W = ScreenHelper.SCREEN_WIDTH * ScreenHelper.SCREEN_SCALE_X;
    private final CImage finishLine = Create.image(this, Region.race.finish).copyDimension().done();
    private final RacingApi racingApi = App.get(RacingApi.class);
    private RaceBikeUiController bikeUiController;

    public FinishLineComponent() {
    }

    public void link(RaceBikeUiController bikeUiController) {
        this.bikeUiController = bikeUiController;
        setX(SCREEN_W);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Runs only after link, only while a race distance is set, and only while part of the line
        // is still on screen.
        if (bikeUiController != null && (racingApi.getDistance() != null && getX() >= -getWidth())) {
            //current player's bike pos
            final float distanceFromScreenEnd = SCREEN_W - (bikeUiController.getX() + bikeUiController.getFrontWheelCenterX());
            final float distanceFromBikeFrontWheel = PhysicsViewHelper.pixelsToMetersVirtual(distanceFromScreenEnd);
            final float raceDistance = bikeUiController.racingPhysics().getState().raceDistance + distanceFromBikeFrontWheel;
            //we overrun race finish
            if (raceDistance >= racingApi.getDistance().value) {
                //correct finish line pos relative to SCREEN_W
                final float lineRelativePos = PhysicsViewHelper.metersToPixelsVirtual(raceDistance - racingApi.getDistance().value);
                // For example, if the right edge is 2 m past the finish and that equals 100 px,
                // the line goes to SCREEN_W minus 100.
                setX(SCREEN_W - lineRelativePos);
            }
        }
    }
}
