/*
 * Wraps the tachometer scale image and forwards setColor to it, so tint and alpha given to this
 * group colour the image while the group's own colour stays unchanged.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.gen.Region;

public final class TachoRpm extends CGroup {
    private CImage scale = Create.image(this, Region.race.scale).copyDimension().done();

    @Override
    public final void setColor(float r, float g, float b, float a) {
        scale.setColor(r, g, b, a);
    }
}
