/*
 * Renders one tuning-category tab whose width follows its text. link sets the category name and
 * stretches both tab images to the label width plus 100. setSelected switches between the inactive
 * and active images, colours the label white or grey, and moves the tab in front of or behind its
 * siblings.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.tune.TuneCategory;

/**
 * The component of tuning category button. Panel has inactive tab image, active tab image and text.
 */
public class TuneCategoryButton extends SelectionLinkModelGroup<TuneCategory> {

    private CImage inactiveTab = Create.image(this, Region.controls.tab_inactive_tPATCH).copyDimension().done();
    /**
     * Hidden until the tab is selected; it gets the same width as the inactive tab, set in link.
     */
    private CImage activeTab = Create.image(this, Region.controls.tab_active_tPATCH).hide().done();
    private Label label = Create.label(this, Fonts.nulshock_27).align(inactiveTab, CreateHelper.Align.CENTER, 0, -10).done();

    /**
     * Updates tab with new model.
     */
    @Override
    public void link(TuneCategory item) {
        TuneCategory category = item;
        super.link(category);

        label.setText(category.name);
        // Example: a label 140 units wide gives tabs 240 units wide.
        float width = label.getWidth() + 100F;
        inactiveTab.setWidth(width);
        activeTab.setWidth(width);
    }

    /**
     * Change displayed tab.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Tab visibility and z-order follow the inherited selection field after super.setSelected,
        // while the label colour follows the argument.
        inactiveTab.setVisible(!selection);
        activeTab.setVisible(selection);
        label.setColor(selected ? Color.WHITE: Color.GRAY);

        // TuneCategoryPanel lays the tabs out with a negative offset so neighbours overlap; this
        // ordering decides which overlapping tab is drawn on top.
        if (selection) {
            toFront();
        } else {
            toBack();
        }
    }
}
