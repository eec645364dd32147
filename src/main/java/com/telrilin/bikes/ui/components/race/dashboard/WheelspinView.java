/*
 * Fades a wheelspin overlay over its background each frame to show lost traction: act reads
 * efficiency from the player physics state through RacingApi and sets the overlay alpha to one
 * minus that value.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Region;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

/** Wheelspin view. */
public final class WheelspinView extends com.badlogic.gdx.scenes.scene2d.CGroup {
	private CImage wheelspinBackground = Widgets.newImageOnWithAsset(this, Region.race.wheelspin_bg).copyDimension().done();
	private CImage wheelspinImage = Widgets.newImageOnWithAsset(this, Region.race.wheelspin).disable().done();

	private RacingApi racingApi = AppCore.getService(RacingApi.class);

	@Override
	public void act(float delta) {
		super.act(delta);

		// With efficiency 0.25 the overlay alpha becomes 0.75; with efficiency 1 it becomes 0.
		float fullSpinPos = 1f - racingApi.getPlayerPhysics().getState().efficiency;
		UiHelper.setAlpha(fullSpinPos, this.wheelspinImage);
	}
}
