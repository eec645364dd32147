/*
 * Shows one bank category tab, sized to its localized name, with separate active and inactive tab
 * images. link sets the label from the category's name id and widens both images to match.
 * setSelected swaps the images, recolours the label and moves the tab to the front or back, so the
 * selected tab is drawn over neighbours that overlap it.
 */
package com.telrilin.bikes.ui.components.bank;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.bank.BankCategory;

public class BankCategoryButton extends SelectionLinkModelGroup<BankCategory> {
    private CImage inactiveTab = Create.image(this, Region.controls.tab_inactive_tPATCH).copyDimension().done();
    /**
     * Starts hidden, so an unselected look is shown until setSelected is called.
     */
    private CImage activeTab = Create.image(this, Region.controls.tab_active_tPATCH).visible(false).done();
    /**
     * The label is aligned to the inactive tab at creation; both tabs later get the same width, so
     * it fits either image.
     */
    private Label label = Create.label(this, Fonts.nulshock_27).align(inactiveTab, CreateHelper.Align.CENTER, 2, -10).done();

    public BankCategoryButton() {
    }

    @Override
    public void link(BankCategory model) {
        BankCategory category = model;
        super.link(category);
        label.setText(LocaleApi.get(category.nameId));
        // Both tabs get the label width plus 80, so a 120-wide name gives 200-wide tabs.
        float width = label.getWidth() + 80.0F;
        inactiveTab.setWidth(width);
        activeTab.setWidth(width);
    }

    @Override
    public void setSelected(boolean selected) {
        inactiveTab.setVisible(!selected);
        activeTab.setVisible(selected);
        label.setColor(selected ? Color.WHITE : Color.GRAY);
        // Z-order matters because the panel places tabs with a negative offset, so neighbours
        // overlap; the selected tab is drawn on top and the others are pushed behind.
        if (selected) toFront();
        else
            toBack();
    }
}
