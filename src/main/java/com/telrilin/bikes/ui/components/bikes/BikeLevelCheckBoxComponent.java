/*
 * Shows one bike level as a checkbox option: the label prints the Integer model, and the inherited
 * selection state is mirrored into the TextCheckBox.
 */
package com.telrilin.bikes.ui.components.bikes;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.ui.components.buttons.TextCheckBox;

public class BikeLevelCheckBoxComponent extends SelectionLinkModelGroup<Integer> {
    /**
     * This hidden 80×40 cell sets the component's size.
     */
    private CCell bg = Create.actor(this, new CCell()).size(80, 40).copyDimension().hide().color(16711712).done();
    private TextCheckBox checkbox = Create.actor(this, new TextCheckBox()).align(bg, CreateHelper.Align.CENTER_LEFT).done();
    private Label level = Create.label(this, Fonts.nulshock_24).align(checkbox, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 5, 0).done();

    @Override
    public void link(Integer m) {
        super.link(m);
        // A null model prints as "null".
        level.setText(String.valueOf(m));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selection flows from the group into the checkbox; this class does not handle clicks on
        // the checkbox.
        checkbox.setSelected(selected);
    }
}
