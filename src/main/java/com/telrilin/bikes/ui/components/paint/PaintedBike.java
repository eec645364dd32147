package com.telrilin.bikes.ui.components.paint;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.app.AppCore;

import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Slot;

import com.telrilin.bikes.spine.SkeletonDataLoader.SkeletonLoaderParameter;
import com.telrilin.bikes.rider.SpineActor;

/**
 * Garage bike actor loaded from "biker_garage.json" through AssetApi with a SkeletonLoaderParameter of
 * 1.
 */
public final class PaintedBike extends SpineActor {
    public PaintedBike() {
        super(AppCore.getService(AssetApi.class).getWithParams(
                "biker_garage.json", SkeletonData.class, new SkeletonLoaderParameter(1.f)));
    }

    /**
     * Sets rgba only on slots whose getData().getName() text contains "_paint"; all other slots keep their
     * colour, and with no match nothing changes.
     */
    public final void applyPaint(int rgba) {
        for (Slot slot : skeleton.getSlots()) {
            if (slot.getData().getName().contains("_paint")) {
                slot.getColor().set(rgba);
            }
        }
    }
}
