/*
 * Keeps the finish-line image parked at a fixed screen x until the race distance visible at that x
 * reaches the race length, then slides it left by the overshoot converted to pixels. bindBike
 * supplies the bike view whose position and physics state drive this each frame; until it is
 * called, or while RacingApi has no distance, act does nothing. Once the group has moved a full
 * width past the left edge, updates stop.
 */
package com.telrilin.bikes.ui.components.race2;

import cm.common.gdx.api.screen.ViewportSize;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.WidgetFactory;

import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.ui.components.race.CarRaceView;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.UnitConverter;

/**
 * Draws the finish image and animates the motion of it inline with the current race dynamics
 */
public final class FinishLineComponent extends com.badlogic.gdx.scenes.scene2d.CGroup {

	/**
	 * finishX is both the resting x of the image and the screen point whose race distance is
	 * measured against the race length.
	 */
	private static final float finishX = ViewportSize.landscapeWidth * ViewportSize.widthRatio;
	private final CImage finishImage = WidgetFactory.image(this, Region.race.finish)
			.copyDimension()
			.done();
	private final RacingApi racingApi = AppCore.getService(RacingApi.class);
	private CarRaceView bikeController;

	public void bindBike(CarRaceView others) {
        bikeController = others;

		setX(finishX);
    }

	@Override
	public void act(float delta) {
        super.act(delta);

        if (bikeController == null || (racingApi.getDistance() == null))
            return;

        if (getX() < -getWidth())
            return;

		// The front wheel is the bike's x plus its getSpeed offset; the pixel gap from there to
		// finishX is converted with UnitConverter.toScreenHeight and added to the physics
		// raceDistance, giving the distance shown at finishX.
		float carFrontWheelPosX = bikeController.getX() + bikeController.getSpeed();
		float metersToScreenEnd = UnitConverter.toScreenHeight(finishX - carFrontWheelPosX);
		float distanceAtScreenEnd = bikeController.getPhysics().getState().raceDistance + metersToScreenEnd;
		// Example: race length 402 and 410 shown at finishX moves the image left by
		// toScreenWidth(8); below 402 it stays put.
		if (distanceAtScreenEnd >= racingApi.getDistance().value) {
			float pixelsElapsedAfterFinish = UnitConverter.toScreenWidth(distanceAtScreenEnd - racingApi.getDistance().value);
			setX(finishX - pixelsElapsedAfterFinish);
		}
	}

}
