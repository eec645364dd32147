/*
 * Pairs a two-state checkbox button with a text label to its right, linking a string as both the
 * model and the label text.
 */
package com.telrilin.bikes.ui.components.selector;

import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

/** a checkbox ui element with label attached */
public final class CheckboxItem extends SelectionLinkModelGroup {
    private Button checkBox = Widgets.newButtonOn(this, Region.controls.checkbox_off, Region.controls.checkbox_on).copyDimension().done();
    private CLabel label = Widgets.newLabelOn(this, Fonts.nulshock_27)
            .align(checkBox, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 10, 0).done();

    public CheckboxItem() {
    }

    /**
     * Only this constructor restyles the label; the no-argument one keeps the default font.
     */
    public CheckboxItem(AssetDescriptor asset) {
        label.setStyle(asset);
    }

    @Override public void link(Object model) {
        // The model must be a String; anything else throws ClassCastException before linking.
        String labelText = (String) model;
        super.link(labelText);
        label.setText(labelText);
    }

    /**
     * Reads the button itself rather than the inherited flag, so a user toggling the checkbox is
     * reflected here.
     */
    @Override public boolean isSelected() {
        return checkBox.isChecked();
    }

    @Override public void setSelected(boolean selected) {
        super.setSelected(selected);
        checkBox.setChecked(selected);
    }
}
