/*
 * Shows a selectable row with a localized name to the left of a checkbox, and keeps the selected
 * state only in the checkbox. The checkbox is created disabled, and the constructor registers an
 * inverse-selection click handler on the group itself. setDisabled dims the whole row and blocks
 * touch.
 */
package com.telrilin.bikes.ui.components.paint;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;
import cm.common.util.Selection;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public final class PaintItemSelectionGroup extends CGroup implements Selection {
    private CCell bg = Create.actor(this, new CCell())
            .color(0x30100020).sizeRel(320, 45).hide().copyDimension().done();
    /**
     * Aligned to the right edge of the background. The label is placed 5 px left of it.
     */
    private Button checkbox = Create.button(this, Region.controls.checkbox_off, Region.controls.checkbox_on)
            .align(bg, CreateHelper.Align.CENTER_RIGHT).posRel().disable().done();

    private Label label = Create.label(this, Fonts.nulshock_27)
            .align(checkbox, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -5, 0).done();

    public PaintItemSelectionGroup(short nameId) {
        label.setText(LocaleApi.get(nameId));
        Click.setInverseSelectionClick(this);
    }

    @Override
    public boolean isSelected() {
        // Selection is read back from the checkbox, so there is no separate flag to keep in step
        // with it.
        return checkbox.isChecked();
    }

    @Override
    public void setSelected(boolean selected) {
        checkbox.setChecked(selected);
    }

    public void setDisabled(boolean isDisabled) {
        // A disabled row is drawn at 70% alpha and made untouchable; passing false restores full
        // alpha and touch.
        UiHelper.setAlpha(isDisabled ? 0.7f : 1f, this);
        UiHelper.setTouchable(!isDisabled, this);
        checkbox.setDisabled(isDisabled);
    }
}
