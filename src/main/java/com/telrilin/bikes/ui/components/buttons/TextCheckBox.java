/*
 * Pairs a checkbox button with a text label placed 10 units to its right, and keeps the group's
 * selection state and the button's checked state in step; the label text comes from the linked
 * model, which must be a String.
 */
package com.telrilin.bikes.ui.components.buttons;

import cm.common.gdx.api.assets.AssetData;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public final class TextCheckBox extends SelectionLinkModelGroup {
    private Button checkbox = Create.button(this, Region.controls.checkbox_off, Region.controls.checkbox_on).copyDimension().done();
    private CLabel label = Create.label(this, Fonts.nulshock_27).align(checkbox, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 10, 0).done();

    public TextCheckBox() {
    }

    public TextCheckBox(AssetData fontData) {
        // fontData must be an AssetDescriptor, or this cast throws ClassCastException.
        label.setStyle((AssetDescriptor) fontData);
    }

    @Override
    public final void link(Object model) {
        String text = (String) model;
        super.link(text);
        label.setText(text);
    }

    @Override
    public final void setSelected(boolean selected) {
        super.setSelected(selected);
        checkbox.setChecked(selected);
    }

    @Override
    public final boolean isSelected() {
        // Reads the button rather than the superclass, so the result is the button's own checked
        // state.
        return checkbox.isChecked();
    }
}
