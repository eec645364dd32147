/*
 * A wheel is a group that holds one image. Setting the region sizes the group to the image and
 * centres the image's origin, so spin turns it in place.
 */
package com.telrilin.bikes.ui.bike;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.assets.RegionAssetData;
import cm.common.gdx.builder.WidgetFactory;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;

public final class WheelView extends LinkModelGroup {

    public CImage wheelImage = WidgetFactory.image(this).done();   // Wheel image

    @Override
    public void link(Object image) {
        setWheelImage((RegionAssetDescriptor) image);
    }

    public WheelView() {
        setTransform(true);
    }

    public void setWheelImage(RegionAssetDescriptor wheelRegion) {
        super.link(wheelRegion);

        // Set bounds
        wheelImage.setImage(wheelRegion);
        // Copying the image's size to the group gives BikeView the wheel size it uses for the
        // rotation origin.
        UiHelper.copyDimension(this, wheelImage);
        UiHelper.setCenterOrigin(wheelImage);
    }

    /*** Spin the wheel at the given speed */
    public void spin(float speed) {
        // Scene2d rotation is counterclockwise, so negating it spins the wheel clockwise. The
        // speed is in degrees per call; for example, calling with 5 each frame turns the wheel 5
        // degrees per frame.
        wheelImage.rotateBy(-speed);
    }

}
