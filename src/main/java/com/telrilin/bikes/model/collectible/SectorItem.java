/*
 * Enumerates what a sector can hold. Four resource rewards carry a nitro or credits amount and no
 * image, and seven bike part kinds carry an icon and a NONE value of 0; CollectibleItem uses the
 * part kinds to classify its parts.
 */
package com.telrilin.bikes.model.collectible;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.telrilin.bikes.gen.Region.challenges;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;

public enum SectorItem {
    NITRO_SMALL(null, new ResourceValue(ResourceType.NITRO, 50)),
    NITRO_LARGE(null, new ResourceValue(ResourceType.NITRO, 100)),
    CREDITS_SMALL(null, new ResourceValue(ResourceType.CREDITS, 10000)),
    CREDITS_LARGE(null, new ResourceValue(ResourceType.CREDITS, 20000)),

    ENGINE(challenges.icon_engine, new ResourceValue(ResourceType.NONE, 0)),
    EXHAUST(challenges.icon_exhaust, new ResourceValue(ResourceType.NONE, 0)),
    SEAT(challenges.icon_seat, new ResourceValue(ResourceType.NONE, 0)),
    REAR_WHEEL(challenges.icon_wheel, new ResourceValue(ResourceType.NONE, 0)),
    FRONT_WHEEL(challenges.icon_wheel, new ResourceValue(ResourceType.NONE, 0)),
    TANK(challenges.icon_tank, new ResourceValue(ResourceType.NONE, 0)),
    STEERING(challenges.icon_steering_assembly, new ResourceValue(ResourceType.NONE, 0)),;

    /**
     * Null for the four nitro and credits entries, so only part kinds have an icon; FRONT_WHEEL
     * and REAR_WHEEL share the same one.
     */
    public final RegionAssetDescriptor regionData;
    public final ResourceValue resourceValue;

    SectorItem(RegionAssetDescriptor regionData, ResourceValue resourceValue) {
        this.regionData = regionData;
        this.resourceValue = resourceValue;
    }
}
