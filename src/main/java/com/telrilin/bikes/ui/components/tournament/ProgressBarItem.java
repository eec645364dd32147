/*
 * One segment of a progress bar that shows one of two regions, depending on whether it is
 * selected. The constructor stores both regions before calling setSelected(false), so the
 * unselected image shows from the start. realign runs after each image swap.
 */
package com.telrilin.bikes.ui.components.tournament;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.assets.RegionData;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.SelectionGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;

public class ProgressBarItem extends SelectionGroup {
    CImage image = Create.image(this).copyDimension().done();
    RegionData selected;
    RegionData unselected;

    public ProgressBarItem(RegionData selected, RegionData unselected) {
        this.selected = selected;
        this.unselected = unselected;
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        image.setImage((RegionAssetDescriptor) (selected ? this.selected : this.unselected));
        realign();
    }
}
