package com.telrilin.bikes.ui.components.tournament;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.SelectionGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;

/**
* Selectable tick with one image for the on state and one for the off state.
*/
public class TickToggle extends SelectionGroup {

    /** Icon for the on state*/
    RegionAssetDescriptor onImage;
    /** Icon for the off state*/
    RegionAssetDescriptor offImage;
    /** Icon actor widget */
    CImage icon = Widgets.newImageOn(this).copyDimension().done();

    public TickToggle(RegionAssetDescriptor onImage, RegionAssetDescriptor offImage) {
        this.onImage = onImage;
        this.offImage = offImage;
        // Both images are assigned before this call, so the initial off image is never null.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        icon.setImage(selected ? onImage : offImage);
        // Realigns after every switch, in case the on and off images differ in size.
        realign();
    }
}
