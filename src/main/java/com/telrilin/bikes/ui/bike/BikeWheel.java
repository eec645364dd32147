/*
 * Shows one wheel image in a group sized to that image, and spins the image about its own centre.
 */
package com.telrilin.bikes.ui.bike;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.assets.RegionData;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;

public final class BikeWheel extends LinkModelGroup<RegionData> {
	public CImage wheel;

	public BikeWheel() {
		wheel = Create.image(this).done();
		setTransform(true);
	}

	@Override
	public final void link(RegionData model) {
		super.link(model);

		wheel.setImage((RegionAssetDescriptor) model);
		// The group takes the image's size and the image rotates about its centre, so
		// rotateBySpeed spins it in place.
		UiHelper.copyDimension(this, wheel);
		UiHelper.setCenterOrigin(wheel);
	}

	public final void rotateBySpeed(float speed) {
		// A positive speed turns the wheel clockwise, because scene2d angles grow
		// counter-clockwise.
		wheel.rotateBy(-speed);
	}

}
