/*
 * A tab button for one stats category. link shows the category's localized name and sizes both tab
 * images to fit it. setSelected swaps the inactive and active images, recolours the label and
 * moves the tab in front of or behind its siblings.
 */
package com.telrilin.bikes.ui.components.stats;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.stats.StatsCategory;

public class StatsCategoryButton extends SelectionLinkModelGroup<StatsCategory> {
    private CImage inactiveTab = Create.image(this, Region.controls.tab_inactive_tPATCH).copyDimension().done();
    private CImage activeTab = Create.image(this, Region.controls.tab_active_tPATCH).hide().done();
    private Label label = Create.label(this, Fonts.nulshock_27).align(inactiveTab, CreateHelper.Align.CENTER, 0, -10).done();

    @Override
    public void link(StatsCategory m) {
        super.link(m);

        label.setText(LocaleApi.get(m.name));

        // resize tab button depending on the label size
        float width = label.getWidth() + 100;
        inactiveTab.setWidth(width);
        activeTab.setWidth(width);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Image visibility and draw order use the inherited selection field, while the label
        // colour uses the argument.
        inactiveTab.setVisible(!selection);
        activeTab.setVisible(selection);
        label.setColor(selected ? Color.WHITE : Color.GRAY);

        // make active tab buttons on a top.
        if (selection) {
            toFront();
        } else {
            toBack();
        }
    }
}
