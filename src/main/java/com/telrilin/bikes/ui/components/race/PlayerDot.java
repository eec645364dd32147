/*
 * Progress-bar marker made of a dot image with a shadow image centered on it.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.builder.Widgets;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.gen.Region.race;

public final class PlayerDot extends CGroup {
    private CImage dot = Widgets.newImageOnWithAsset(this, race.player_dot)
            .copyDimension()
            .done();
    private CImage shadow = Widgets.newImageOnWithAsset(this, race.player_dot_shadow)
            .align(dot, CreateHelper.Align.CENTER)
            .done();

    /**
     * The tint is passed to the dot only, so the shadow keeps its own color.
     */
    @Override
    public void setColor(final float r, final float g, final float b, final float a) {
        super.setColor(r, g, b, a);
        dot.setColor(r, g, b, a);
    }
}
