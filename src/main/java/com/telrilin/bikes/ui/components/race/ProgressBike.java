/*
 * Marker for one bike on the progress bar: a dot with a shadow centred on it.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.gen.Region;

/** Bike icon on progress component */
public final class ProgressBike extends CGroup {
    private CImage dot = Create.image(this, Region.race.player_dot).copyDimension().done();
    private CImage shadow = Create.image(this, Region.race.player_dot_shadow).align(dot, CreateHelper.Align.CENTER).done();

    /**
     * Tints the group and the dot, but leaves the shadow with its own colour.
     */
    @Override
    public final void setColor(float r,float g, float b, float a) {
        super.setColor(r,g, b, a);
        dot.setColor(r,g, b, a);
    }
}
