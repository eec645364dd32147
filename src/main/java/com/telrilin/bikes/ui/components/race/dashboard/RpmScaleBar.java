package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.gen.Region;

/** A single color bar in the RPM scale */
public final class RpmScaleBar extends CGroup {
    // the scale texture
    private CImage image;

    public RpmScaleBar() {
        // cache
        image = Widgets.newImageOnWithAsset(this, Region.race.scale).copyDimension().done();
    }

    /**
     * Forwards the tint to the scale texture, which is how each bar in RpmBar gets its zone color.
     */
    @Override
    public final void setColor(float r, float g, float b, float a) {
        image.setColor(r, g, b, a);
    }
}
