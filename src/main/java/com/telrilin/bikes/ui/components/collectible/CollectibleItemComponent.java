/*
 * Shows one collectible item's image; transform is on and the origin is centered so scale actions
 * grow the part around its middle.
 */
package com.telrilin.bikes.ui.components.collectible;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.model.collectible.CollectibleItem;

public class CollectibleItemComponent extends LinkModelGroup {
    private CImage img = Create.image(this).copyDimension().done();
    
    @Override
    public void link(Object item) {
        // The raw Object model is cast, so anything but a CollectibleItem throws
        // ClassCastException.
        CollectibleItem model = (CollectibleItem) item;
        super.link(model);

        UiHelper.setImage(model.regionData, img);
        UiHelper.setCenterOrigin(this);
    }

    public CollectibleItemComponent() {
        setTransform(true);
    }
}
