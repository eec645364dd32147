/*
 * Wraps the scale image and sends setColor to that image, so builder colour and alpha calls tint
 * the image rather than the group.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.builder.WidgetFactory;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.gen.Region;

public final class RpmScale extends CGroup {

    private CImage scaleImage = WidgetFactory.image(this, Region.race.scale).copyDimension().done();

    @Override
    public final void setColor(float r, float g, float b, float a) {
        scaleImage.setColor(r, g, b, a);
    }
}
