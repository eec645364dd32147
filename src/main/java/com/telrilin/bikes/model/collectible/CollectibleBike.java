/*
 * Describes each bike that can be assembled from collected parts. Each constant binds a BikeNameId
 * to a scheme image region and its seven CollectibleItem parts, and get finds the constant for a
 * BikeNameId by scanning values().
 */
package com.telrilin.bikes.model.collectible;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.telrilin.bikes.api.BikeApi.BikeNameId;
import com.telrilin.bikes.gen.Region.challenges;

public enum CollectibleBike {
    TROPHY_1949(BikeNameId.TROPHY_1949, challenges.trophy_scheme, CollectibleItem.TROPHY_REAR_WHEEL, CollectibleItem.TROPHY_FRONT_WHEEL, CollectibleItem.TROPHY_ENGINE, CollectibleItem.TROPHY_EXHAUST, CollectibleItem.TROPHY_FUEL_TANK, CollectibleItem.TROPHY_STEERING, CollectibleItem.TROPHY_SEAT),
    V92SC(BikeNameId.V92SC, challenges.v92s_scheme, CollectibleItem.V92SC_REAR_WHEEL, CollectibleItem.V92SC_FRONT_WHEEL, CollectibleItem.V92SC_ENGINE, CollectibleItem.V92SC_EXHAUST, CollectibleItem.V92SC_FUEL_TANK, CollectibleItem.V92SC_STEERING, CollectibleItem.V92SC_SEAT),
    HD_XL1200(BikeNameId.HD_XL1200, challenges.hd_scheme, CollectibleItem.HD_XL1200_REAR_WHEEL, CollectibleItem.HD_XL1200_FRONT_WHEEL, CollectibleItem.HD_XL1200_ENGINE, CollectibleItem.HD_XL1200_EXHAUST, CollectibleItem.HD_XL1200_FUEL_TANK, CollectibleItem.HD_XL1200_STEERING, CollectibleItem.HD_XL1200_SEAT);

    public final BikeNameId bike;
    public final RegionAssetDescriptor scheme;
    /**
     * Holds the constructor's varargs array in the order rear wheel, front wheel, engine, exhaust,
     * tank, steering, seat, which is not the declaration order used in CollectibleItem.
     */
    public final CollectibleItem[] items;

    CollectibleBike(BikeNameId bike, RegionAssetDescriptor scheme, CollectibleItem... items) {
        this.bike = bike;
        this.scheme = scheme;
        this.items = items;
    }

    /**
     * Compares by reference and returns the first match, or null when no constant uses that id, so
     * callers must handle null.
     */
    public static CollectibleBike get(BikeNameId bike) {
        for (CollectibleBike button : values()) {
            if (button.bike == bike) {
                return button;
            }
        }
        return null;
    }
}
