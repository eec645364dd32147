/*
 * A selectable row with a radio button and a label for one Distance. The radio's checked state
 * mirrors selection. The row's width is refitted to its content each time a model is linked.
 */
package com.telrilin.bikes.ui.components.race2;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region.controls;
import com.telrilin.bikes.model.Distance;

import cm.common.gdx.builder.Widgets;

public class DistanceItem extends SelectionLinkModelGroup<Distance> {
    private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(85, 40).color(0xFFFF20).disable().copyDimension().done();
    private Button radio = Widgets.newButtonOn(this, controls.radio_off, controls.radio_on)
            .align(cell, Align.CENTER_LEFT).done();
    private CLabel label = Widgets.newLabelOn(this, Fonts.nulshock_24).align(radio, Align.OUTSIDE_CENTER_RIGHT, 5, 0).done();

    /**
     * Width is recomputed from radio and label after the text is set, so this order must stay; UiHelper.copyDimension
     * then gets the resized cell.
     */
    public void setDistance(Distance model) {
        // This must call super.link, not link, because link calls setDistance and the two would
        // recurse forever.
        super.link(model);
        label.setText(model.text);
        // The new width is the row width of radio plus label, so the cell's initial 85 width
        // applies only until a model is linked.
        cell.setWidth(CreateHelper.totalRowWidth(radio, label));
        UiHelper.copyDimension(this, cell);
    }

    @Override
    public void link(Distance model) {
        setDistance(model);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        radio.setChecked(selected);
    }
}
