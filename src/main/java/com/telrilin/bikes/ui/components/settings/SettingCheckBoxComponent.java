/*
 * One toggle row bound to a SettingsApi.GameSettings value. link shows the setting's text and
 * copies its enabled flag into the row, and every later setSelected writes back through
 * setEnabled, so row and setting stay in step. isSelected reads the checkbox graphic, not the
 * superclass state.
 */
package com.telrilin.bikes.ui.components.settings;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public class SettingCheckBoxComponent extends SelectionLinkModelGroup {
    private CCell backBg = Create.actor(this, new CCell()).color(0x7f).size(430, 86).copyDimension().done();
    private CCell bg = Create.actor(this, new CCell()).size(430, 86).align(backBg, CreateHelper.Align.CENTER).done();
    private Label label = (Label) Create.label(this, Fonts.nulshock_27).disable()
            .align(bg, CreateHelper.Align.CENTER_LEFT, 25, 0).done();
    private Button checkbox = Create.button(this, Region.controls.checkbox_off,
            Region.controls.checkbox_on).align(bg, CreateHelper.Align.CENTER_RIGHT).posRel().disable().done();

    public SettingCheckBoxComponent() {
        Click.setInverseSelectionClick(this);
    }

    @Override
    public void link(Object gs) {
        // Any object that is not a GameSettings throws ClassCastException here.
        SettingsApi.GameSettings settings = (SettingsApi.GameSettings) gs;
        super.link(settings);
        label.setText(settings.text);
        setSelected(settings.isEnabled());
    }

    @Override
    public boolean isSelected() {
        return checkbox.isChecked();
    }

    @Override
    public void setSelected(boolean selected) {
        // Needs a linked model: before link the model is null and the setEnabled call throws
        // NullPointerException. The bg tint also switches, one colour per state.
        super.setSelected(selected);
        checkbox.setChecked(selected);
        ((SettingsApi.GameSettings) model).setEnabled(selected);
        bg.setColor(selected ? 0xff8a007f : 0x887887ff);
    }
}
