/*
 * Shows a biker skeleton inside a hidden sized cell, marks selection with a corner frame, and
 * turns colour set on the group into the biker's paint colour. Colour given through the four-float
 * setColor is packed into an int and sent to the biker's painted slots. startAnimation starts the
 * idle loop.
 */
package com.telrilin.bikes.ui.components.paint;

import cm.common.gdx.ColorHelper;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Region;

public final class CostumeGroup extends SelectionLinkModelGroup<Integer> {
    /**
     * The hidden cell fixes the group's relative 217 by 584 size; the biker and the corner frame
     * align to it.
     */
    private CCell bg = Create.actor(this, new CCell())
            .color(0xff000022)
            .sizeRel(217, 584)
            .hide().copyDimension().done();

    private BikerSkeletonActor biker = Create.actor(this, new BikerSkeletonActor()).align(bg, CreateHelper.Align.CENTER_RIGHT, 108, 60).done();

    /**
     * The corner frame covers the whole cell and starts hidden until the group is selected.
     */
    private CImage corners = Create.image(this, Region.controls.corners_PATCH).size(bg.getWidth(), bg.getHeight())
            .align(bg, CreateHelper.Align.CENTER).hide().done();

    public CostumeGroup() {
        setTransform(true);
    }

    public void startAnimation() {
        biker.setTimeScale();
        biker.setAnimation("idle");
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Only the corner frame toggles; the biker stays visible either way.
        UiHelper.setVisible(selected, corners);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
        // Only this float overload repaints the biker. The Color overload below just calls super,
        // so it repaints the biker only if the base implementation calls this overload.
        biker.setCostumeColor(ColorHelper.colorToIntBits(r, g, b, a));
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
    }
}
