/*
 * A small row that shows a points value. Its label is pinned near the right edge of a hidden
 * 150x30 cell, with the points icon just to the left of the label.
 */
package com.telrilin.bikes.screen.race;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import cm.common.gdx.builder.Widgets;

public final class RacePointsRow extends LinkModelGroup {
    //Widgets
    private CCell pointsCell = Widgets.wrapActor(this, new CCell())
            .size(150, 30).copyDimension().color(-16711904).hide()
            .done();
    private CLabel pointsLabel = Widgets.newLabel(this, Fonts.nulshock_21)
            .align(pointsCell, Align.CENTER_RIGHT, -5, 0)
            .done();
    private CImage pointsIcon = Widgets.newImageWithAsset(this, Region.controls.icon_points)
            .align(pointsLabel, Align.OUTSIDE_CENTER_LEFT, -3, 0)
            .done();

    /**
     * Calls super.link rather than link, because link is overridden to call back into this method
     * and would recurse. A null value fails at intValue().
     */
    public final void setPoints(Integer points) {
        super.link(points);
        pointsLabel.setText(points.intValue());
    }

    @Override
    public final void link(Object data) {
        setPoints((Integer) data);
    }
}
