package com.telrilin.bikes.ui.components.stats;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.stats.StatsCategory;

/**
 * Tab of a stats category: the localized category name on an active or inactive background.
 */
public class StatsTab extends SelectionLinkModelGroup<StatsCategory> {

    /** Background shown while the tab is not selected. */
    private CImage inactiveBackground = Widgets.newImageOnWithAsset(this, Region.controls.tab_inactive_tPATCH).copyDimension().done();
    /** Background shown while the tab is selected. */
    private CImage activeBackground = Widgets.newImageOnWithAsset(this, Region.controls.tab_active_tPATCH).hide().done();
    /** Tab title. */
    private Label title = Widgets.newLabelOn(this, Fonts.nulshock_27).align(inactiveBackground, CreateHelper.Align.CENTER, 0, -10).done();

    @Override
    public void link(StatsCategory model) {
        StatsCategory category = model;
        super.link(category);

        // The text is set before the width is read, so the backgrounds follow the new title.
        title.setText(LocaleManager.getString(category.name));
        // The tab is 100 wider than its title, so a 180 wide title gives 280. Both backgrounds get
        // the same width, so switching state never resizes the tab.
        float width = title.getWidth() + 100f;
        inactiveBackground.setWidth(width);
        activeBackground.setWidth(width);
    }

    /** Switches the tab between the active and inactive look. */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        inactiveBackground.setVisible(!selection);
        activeBackground.setVisible(selection);

        title.setColor(selected ? Color.WHITE : Color.GRAY);

        // The selected tab is raised above its siblings and unselected ones are pushed back, so
        // the selected one is drawn on top.
        if (selection) {
            toFront();
        } else {
            toBack();
        }
    }
}
