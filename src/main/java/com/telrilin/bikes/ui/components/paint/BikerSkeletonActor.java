/*
 * Builds a Spine skeleton actor from the garage biker skeleton data, loaded through the asset API
 * with a loader parameter of 1f, and lets callers tint its painted slots with one colour.
 */
package com.telrilin.bikes.ui.components.paint;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.app.App;

import com.telrilin.bikes.spine.SkeletonActor;
import com.telrilin.bikes.spine.SkeletonDataLoader;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Slot;

public final class BikerSkeletonActor extends SkeletonActor {

    public BikerSkeletonActor() {
        super(App.get(AssetApi.class).getWithParams("biker_garage.json", SkeletonData.class,
                new SkeletonDataLoader.SkeletonLoaderParameter(1f)));
    }

    public final void setCostumeColor(int costumeColor) {
        for (Slot slot : skeleton.getSlots()) {
            // Only slots whose data name contains "_paint" are tinted; every other slot keeps its
            // own colour, and the int is handed to Color.set as a packed colour.
            if (slot.getData().getName().contains("_paint")) {
                slot.getColor().set(costumeColor);
            }
        }
    }
}
