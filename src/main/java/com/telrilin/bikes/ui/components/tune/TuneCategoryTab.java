/*
 * One tab of the category bar: two backgrounds, one shown when the tab is inactive and one when it
 * is active, with the category name centred on them. link sets the label and widens both
 * backgrounds to fit it. setSelected swaps the visible background, sets the text to white or grey
 * and moves the tab in front of or behind its siblings.
 */
package com.telrilin.bikes.ui.components.tune;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.tune.TuneCategory;
import cm.common.gdx.builder.Widgets;

public class TuneCategoryTab extends SelectionLinkModelGroup<TuneCategory> {
    private CImage inactiveBackground = Widgets.newImageOnWithAsset(this, Region.controls.tab_inactive_tPATCH).copyDimension().done();
    private CImage activeBackground = Widgets.newImageOnWithAsset(this, Region.controls.tab_active_tPATCH).hide().done();
    private Label titleLabel = Widgets.newLabelOn(this, Fonts.nulshock_27).align(inactiveBackground, CreateHelper.Align.CENTER, 0, -10).done();

    @Override
    public void link(TuneCategory model) {
        TuneCategory category = model;
        super.link(category);
        titleLabel.setText(category.name);
        // Both backgrounds get the same width, so the tab keeps its size when selected; a label
        // 140 wide gives backgrounds 240 wide.
        float w = titleLabel.getWidth() + 100;
        inactiveBackground.setWidth(w);
        activeBackground.setWidth(w);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        inactiveBackground.setVisible(!selection);
        activeBackground.setVisible(selection);
        titleLabel.setColor(selected ? Color.WHITE : Color.GRAY);

        // Because the menu overlaps its tabs, the selected tab is raised to the top and the others
        // are pushed beneath it.
        if (selection) {
            toFront();
        } else {
            toBack();
        }
    }
}
