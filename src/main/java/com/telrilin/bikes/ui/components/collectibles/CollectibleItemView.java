/*
 * Shows one collectible item's image, sized to fit it, and scales around its own center.
 */
package com.telrilin.bikes.ui.components.collectibles;

import cm.common.gdx.builder.ImageSetter;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.model.collectible.CollectibleItem;

public class CollectibleItemView extends LinkModelGroup<CollectibleItem> {
    private CImage itemImage;

    public CollectibleItemView() {
        itemImage = Widgets.newImageOn(this).copyDimension().done();
        // Transform is on so scale actions applied to this group take effect.
        setTransform(true);
    }

    @Override
    public void link(CollectibleItem model) {
        CollectibleItem item = model;
        super.link(item);

        UiHelper.setImage(item.regionData, new ImageSetter[]{itemImage});
        // Centering the origin on each link makes scale effects grow from the middle of the view.
        UiHelper.setCenterOrigin(this);
    }
}
