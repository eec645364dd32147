/*
 * Shows the garage bike inside a hidden 217 by 584 cell. Colour given to the panel through the
 * four-float setColor is packed into one int and applied to the bike's paint slots. A corners
 * frame of the same size is shown only while the panel is selected, and reset restarts the bike's
 * idle animation.
 */
package com.telrilin.bikes.ui.components.paint;

import cm.common.gdx.ColorUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Region;

import cm.common.gdx.builder.Widgets;

public final class TintedPanel extends SelectionLinkModelGroup<Integer> {

    private CCell cell = Widgets.wrapActorOn(this, new CCell()).color(0xFF000022).size(217, 584).hide().copyDimension().done();
    /**
     * The bike is anchored 108 right and 60 up from the cell's centre-right point.
     */
    private PaintedBike paint = Widgets.wrapActorOn(this, new PaintedBike()).align(cell, Align.CENTER_RIGHT, 108, 60).done();
    private CImage frame = Widgets.newImageOnWithAsset(this, Region.controls.corners_PATCH)
            .size(cell.getWidth(), cell.getHeight()).align(cell, Align.CENTER).hide().done();
    {
        // Turns on the group's transform, so its scale and rotation apply to its children.
        setTransform(true);
    }

    public void reset() {
        // Clears the animation before setting "idle", so the bike goes back to that animation.
        paint.clearAnimation();
        paint.setAnimation("idle");
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
        // Only this overload repaints the bike; the packed value goes to PaintedBike.applyPaint.
        paint.applyPaint(ColorUtils.packRgba(r, g, b, a));
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        UiHelper.setVisible(selected, frame);
    }
}
