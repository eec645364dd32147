/*
 * Shows one upgrade category as a tab with a caption and an arrow icon next to it. Linking sets
 * the caption, lays the caption and arrow out in a row, and sizes both tab images to fit.
 * Selection swaps the active and inactive tab images, dims the caption and arrow when unselected,
 * and brings the selected tab to the front.
 */
package com.telrilin.bikes.ui.components.upgrades;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.upgrades.UpgradeCategory;

/** Upgrade category tab with an improvement arrow icon. */
public class UpgradeCategoryButton extends SelectionLinkModelGroup<UpgradeCategory> {

    private CImage inactiveTab = Create.image(this, Region.controls.tab_inactive_tPATCH).copyDimension().done();
    private CImage activeTab = Create.image(this, Region.controls.tab_active_tPATCH).hide().done();
    private Label label = Create.label(this, Fonts.nulshock_27).align(inactiveTab, CreateHelper.Align.CENTER, 0, -10).done();
    private CImage improve = Create.image(this, Region.upgrades.upgrade_arrow_white).align(label, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 5, 0).hide().scale(0.7f).done();

    @Override
    public void link(UpgradeCategory value) {
        UpgradeCategory category = value;
        super.link(category);
        label.setText(category.name);

        // Lays the label and arrow in a row with a 5 unit gap and adds 55 units of padding to the
        // returned width. A 100 unit row, for example, gives tabs 155 units wide.
        int itemsTotalW = (int) (CreateHelper.arrangeRowCentered(0, 0, 5, 0, label, improve) + 55);

        // Both tab images get the same width, so swapping them on selection does not change the
        // button's size.
        inactiveTab.setWidth(itemsTotalW);
        activeTab.setWidth(itemsTotalW);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        inactiveTab.setVisible(!selection);
        activeTab.setVisible(selection);
        label.setColor(selected ? Color.WHITE : Color.GRAY);
        UiHelper.setAlpha(selected ? 1f : .5f, improve);
        // Tabs can overlap their neighbours, so the selected tab is drawn over them and unselected
        // tabs are pushed behind.
        if (selection)
            toFront();
        else
            toBack();
    }
}
