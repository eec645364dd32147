/*
 * Tab button for one best-race category: a label over an inactive or an active tab image. link
 * sets the label and resizes both images to fit it. setSelected swaps the images, tints the label
 * and moves the tab to the front or back of its parent.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.api.BestRacesApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public class BestRacesCategoryButton extends SelectionLinkModelGroup<BestRacesApi.BestRacesCategoryType> {

    private CImage inactiveTab;
    private CImage activeTab;

    private CLabel text;

    public BestRacesCategoryButton() {
        inactiveTab = Create.image(this, Region.controls.tab_inactive_tPATCH).copyDimension().done();
        activeTab = Create.image(this, Region.controls.tab_active_tPATCH).visible(false).done();

        // Centred on the tab with a vertical offset of -8.
        text = Create.label(this, Fonts.nulshock_27).align(inactiveTab, CreateHelper.Align.CENTER, 0, -8).done();
    }

    @Override
    public void link(BestRacesApi.BestRacesCategoryType model) {
        BestRacesApi.BestRacesCategoryType bestRacesCategoryType = model;
        super.link(bestRacesCategoryType);

        text.setText(bestRacesCategoryType.text);

        // Adds 40 px on each side of the text, so a 100 px label gives 180 px tabs. Both images
        // share that width, so swapping them keeps the tab the same size.
        float newW = text.getWidth() + 80;
        inactiveTab.setWidth(newW);
        activeTab.setWidth(newW);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // The images switch on the inherited selection flag, while the label colour follows the
        // parameter.
        inactiveTab.setVisible(!selection);
        activeTab.setVisible(selection);
        UiHelper.setColor(selected ? Color.WHITE : Color.GRAY, text);

        if (selection) {
            // The selected tab is drawn over neighbouring tabs, and unselected tabs are pushed
            // behind.
            toFront();
        } else {
            toBack();
        }
    }
}
