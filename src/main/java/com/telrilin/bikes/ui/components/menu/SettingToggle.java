/*
 * A tappable row for one GameSettings entry, with a title on the left and a checkbox image on the
 * right over a tinted background. link fills in the title and copies the setting's enabled flag.
 * From then on setSelected keeps the checkbox, the setting and the tint in step. isSelected reads
 * the checkbox, so the checkbox holds the row's selection state.
 */
package com.telrilin.bikes.ui.components.menu;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.SettingsApi.GameSettings;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public class SettingToggle extends SelectionLinkModelGroup {
    private Label titleLabel;
    private Button checkBox;

    private CCell background;
    private CCell content;

    {
        background = Widgets.wrapActorOn(this, new CCell()).color(0x7f).size(430, 86).copyDimension().done();
        content = Widgets.wrapActorOn(this, new CCell()).size(430, 86).align(background, Align.CENTER).done();
        titleLabel = Widgets.newLabelOn(this, Fonts.nulshock_27).disable().align(content, Align.CENTER_LEFT, 25, 0).done();
        checkBox = Widgets.newImageButtonOn(this, Region.controls.checkbox_off, Region.controls.checkbox_on).align(content, Align.CENTER_RIGHT).posRel().disable().done();

        Click.setInverseSelectionClick(this);
    }

    @Override
    public boolean isSelected() {
        return checkBox.isChecked();
    }

    @Override
    public void link(Object model) {
        GameSettings settings = (GameSettings) model;
        super.link(settings);
        titleLabel.setText(settings.text);
        setSelected(settings.isEnabled());
    }

    /**
     * Expects a linked GameSettings model, since it writes the new state straight into it. link
     * meets this by calling super.link before setSelected.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        checkBox.setChecked(selected);
        ((GameSettings) model).setEnabled(selected);

        // The content cell's tint is the only visual change beyond the checkbox image.
        content.setColor(selected ? 0xff8a007f : 0x888787ff);
    }
}
