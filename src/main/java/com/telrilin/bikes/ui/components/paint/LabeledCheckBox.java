/*
 * Makes a selectable row: a localised label sits to the left of a checkbox button, inside a hidden
 * 320 by 45 cell that sets the group size. The selected state is read from and written to the
 * checkbox's checked flag. Clicks are handled on the whole group through
 * Click.setInverseSelectionClick.
 */
package com.telrilin.bikes.ui.components.paint;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.util.Selectable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region.controls;

import cm.common.gdx.builder.Widgets;

public final class LabeledCheckBox extends CGroup implements Selectable {
    private CCell cell = Widgets.wrapActorOn(this, new CCell()).color(0x30100020).size(320, 45).hide().copyDimension().done();
    /**
     * The button is created disabled, so it does not take input on its own.
     */
    private Button checkbox = Widgets.newButtonOn(this, controls.checkbox_off, controls.checkbox_on)
            .align(cell, Align.CENTER_RIGHT).posRel().disable().done();
    private Label label = Widgets.newLabelOn(this, Fonts.nulshock_27).align(checkbox, Align.OUTSIDE_CENTER_LEFT, -5, 0).done();

    /**
     * labelKey is a LocaleManager string key, and the text is read once here.
     */
    public LabeledCheckBox(short labelKey) {
        label.setText(LocaleManager.getString(labelKey));
        Click.setInverseSelectionClick(this);
    }

    /**
     * Dimming sets alpha to 0.7 and blocks touch on the group. Undimming restores alpha 1 and
     * touch, and also calls setDisabled(false), which enables the checkbox that was created
     * disabled.
     */
    public void setDimmed(boolean dimmed) {
        UiHelper.setAlpha(dimmed ? 0.7F : 1.0F, this);
        UiHelper.setTouchable(!dimmed, new com.badlogic.gdx.scenes.scene2d.Actor[]{this});
        checkbox.setDisabled(dimmed);
    }

    @Override
    public boolean isSelected() {
        return checkbox.isChecked();
    }

    @Override
    public void setSelected(boolean value) {
        checkbox.setChecked(value);
    }
}
