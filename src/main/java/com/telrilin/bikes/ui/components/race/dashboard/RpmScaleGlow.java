/*
 * Holds a glow image sized to the group; the setColor override forwards tints to that image, so a
 * color given through the builder reaches the texture.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.gen.Region;

/** RPM scale highlight */
public final class RpmScaleGlow extends CGroup {
    /** the scale glow texture */
    private CImage image;

    public RpmScaleGlow() {
        // cache
        image = Widgets.newImageOnWithAsset(this, Region.race.scale_glow).copyDimension().done();
    }

    @Override
    public final void setColor(float r, float g, float b, float a) {
        image.setColor(r, g, b, a);
    }
}
