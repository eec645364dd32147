/*
 * Draws one leaderboard tab for a single bike level: an inactive and an active tab image behind a
 * level label. link sizes both images to the label's width plus 65. setSelected swaps which image
 * is visible, passes the state on to the label, and moves the tab in front of or behind its
 * overlapping siblings.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.bikes.BikeLevelLabelComponent;

/** A tab for leaderboards. */
public class BikeLevelCategoryButton extends SelectionLinkModelGroup<Integer> {
    private CImage inactiveTab = Create.image(this, Region.controls.tab_inactive_tPATCH).copyDimension().done();
    private CImage activeTab = Create.image(this, Region.controls.tab_active_tPATCH).visible(false).done();
    private BikeLevelLabelComponent levelLabelComponent = Create.actor(this, new BikeLevelLabelComponent()).align(
            inactiveTab, CreateHelper.Align.CENTER, 0, -10).done();

    @Override
    public void link(Integer level) {
        super.link(level);
        levelLabelComponent.link(level);

        // The label is linked first so its width reflects the level text; a label 40 wide gives
        // tabs 105 wide.
        float width = levelLabelComponent.getWidth() + 65;
        inactiveTab.setWidth(width);
        activeTab.setWidth(width);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // This reads the inherited selection field, not the parameter, so it depends on
        // super.setSelected having updated the field on the line above.
        inactiveTab.setVisible(!selection);
        activeTab.setVisible(selection);
        levelLabelComponent.setSelected(selected);
        if (selection) {
            // The selected tab is raised so the overlapping neighbours cannot cover it; unselected
            // tabs drop behind.
            toFront();
        } else {
            toBack();
        }
    }
}
