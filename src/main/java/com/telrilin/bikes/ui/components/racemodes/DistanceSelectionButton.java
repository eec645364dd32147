/*
 * Radio-style item for one Distance: a radio button image followed by a text label. link sets the
 * label and resizes the background and the group to fit the button plus the text. setSelected
 * mirrors the selection state of SelectionLinkModelGroup onto the button's checked image.
 */
package com.telrilin.bikes.ui.components.racemodes;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.Distance;

public class DistanceSelectionButton extends SelectionLinkModelGroup<Distance> {

    private CCell bg = Create.actor(this, new CCell()).size(85, 40).color(0xffff20).visible(false).copyDimension().done();

    private Button button = Create.button(this, Region.controls.radio_off, Region.controls.radio_on).align(bg, CreateHelper.Align.CENTER_LEFT).done();
    private CLabel text = Create.label(this, Fonts.nulshock_24).align(button, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 5, 0).done();

    @Override
    public final void link(Distance model) {
        super.link(model);
        text.setText(model.text);
        // Measured after setText so the width fits the new text. The copied size is what the
        // horizontal menu uses to lay out its items.
        bg.setWidth(CreateHelper.totalRowWidth(new Actor[]{button, text}));
        UiHelper.copyDimension(this, bg);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The group's selection is updated first, and the button only shows it.
        button.setChecked(selected);
    }
}
