/*
 * Shows a points icon followed by a number label. The hidden cell's width, and the group's size,
 * are refitted to the icon and label each time a value is linked.
 */
package com.telrilin.bikes.ui.components.race2;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region.controls;

import cm.common.gdx.builder.Widgets;

public final class EloPointsItem extends LinkModelGroup {
    private CCell cell = Widgets.wrapActorOn(this, new CCell()).color(0xFF000020).size(250, 40).hide().copyDimension().done();
    private CImage icon = Widgets.newImageOnWithAsset(this, controls.icon_points).align(cell, Align.CENTER_LEFT).done();
    private CLabel label = Widgets.newLabelOn(this, Fonts.nulshock_21).align(icon, Align.OUTSIDE_CENTER_RIGHT).done();

    public void setPoints(Integer model) {
        super.link(model);
        // String.valueOf receives the Integer as an Object, so a null model shows the text "null".
        label.setText(String.valueOf(model));
        cell.setWidth(CreateHelper.totalRowWidth(icon, label));
        UiHelper.copyDimension(this, cell);
    }

    @Override
    public void link(Object model) {
        // Any model that is not an Integer throws ClassCastException here.
        setPoints((Integer) model);
    }
}
