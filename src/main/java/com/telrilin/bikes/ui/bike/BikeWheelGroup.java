/*
 * Holds one wheel image that spins about its own centre; rotateWheel turns it by the given amount
 * in the opposite direction.
 */
package com.telrilin.bikes.ui.bike;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;

public final class BikeWheelGroup extends LinkModelGroup {
	public CImage wheelImage = Widgets.<CImage>newImageOn(BikeWheelGroup.this).done();

	{
		setTransform(true);
	}

	public void rotateWheel(float value) {
		// Negated, so a positive value turns the image clockwise, since positive actor rotation in
		// libGDX is counterclockwise.
		wheelImage.rotateBy(-value);
	}

	public void setWheelImage(RegionAssetDescriptor image) {
        super.link(image);
		wheelImage.setImage(image);
		UiHelper.copyDimension(this, wheelImage);
		// The centred origin makes rotateWheel spin the image in place.
		UiHelper.setCenterOrigin(wheelImage);
	}

    @Override
    public void link(Object model) {
        setWheelImage((RegionAssetDescriptor) model);
    }
}
