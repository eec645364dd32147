/*
 * Lists every collectible bike part, seven for each of three bikes. Each part carries its bike
 * group, part kind, bike id, image region, x and y coordinates, icon and a per-bike number from 1
 * to 7. Both get methods search values() linearly: one resolves a part from a bike id and that
 * per-bike number, and the other gathers every part of one SectorItem kind across all bikes.
 */
package com.telrilin.bikes.model.collectible;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.util.array.ArrayUtils;

import com.telrilin.bikes.api.BikeApi.BikeNameId;
import com.telrilin.bikes.gen.Region.challenges;

import java.util.ArrayList;
import java.util.List;

public enum CollectibleItem {
    /**
     * Constructor arguments run orderId, sectorItem, bikeId, regionData, x, y, icon, oldId, which
     * differs from the field order below; front and rear wheels share challenges.icon_wheel.
     */
    TROPHY_FRONT_WHEEL(0, SectorItem.FRONT_WHEEL, BikeNameId.TROPHY_1949.id, challenges.trophy_front_wheel2, 345, 289, challenges.icon_wheel, 1),
    TROPHY_REAR_WHEEL(0, SectorItem.REAR_WHEEL, BikeNameId.TROPHY_1949.id, challenges.trophy_rear_wheel2, 14, 289, challenges.icon_wheel, 2),
    TROPHY_STEERING(0, SectorItem.STEERING, BikeNameId.TROPHY_1949.id, challenges.trophy_steering_assembly, 285, 225, challenges.icon_steering_assembly, 3),
    TROPHY_ENGINE(0, SectorItem.ENGINE, BikeNameId.TROPHY_1949.id, challenges.trophy_engine, 237, 189, challenges.icon_engine, 4),
    TROPHY_FUEL_TANK(0, SectorItem.TANK, BikeNameId.TROPHY_1949.id, challenges.trophy_fuel_tank, 213, 137, challenges.icon_tank, 5),
    TROPHY_EXHAUST(0, SectorItem.EXHAUST, BikeNameId.TROPHY_1949.id, challenges.trophy_exhaust, 47, 212, challenges.icon_exhaust, 6),
    TROPHY_SEAT(0, SectorItem.SEAT, BikeNameId.TROPHY_1949.id, challenges.trophy_seat, 85, 131, challenges.icon_seat, 7),

    V92SC_FRONT_WHEEL(1, SectorItem.FRONT_WHEEL, BikeNameId.V92SC.id, challenges.v92s_front_wheel, 360, 289, challenges.icon_wheel, 1),
    V92SC_REAR_WHEEL(1, SectorItem.REAR_WHEEL, BikeNameId.V92SC.id, challenges.v92s_rear_wheel, 48, 289, challenges.icon_wheel, 2),
    V92SC_STEERING(1, SectorItem.STEERING, BikeNameId.V92SC.id, challenges.v92s_steering_assembly, 266, 249, challenges.icon_steering_assembly, 3),
    V92SC_ENGINE(1, SectorItem.ENGINE, BikeNameId.V92SC.id, challenges.v92s_engine, 250, 211, challenges.icon_engine, 4),
    V92SC_FUEL_TANK(1, SectorItem.TANK, BikeNameId.V92SC.id, challenges.v92s_fuel_tank, 231, 162, challenges.icon_tank, 5),
    V92SC_EXHAUST(1, SectorItem.EXHAUST, BikeNameId.V92SC.id, challenges.v92s_exhaust, 31, 251, challenges.icon_exhaust, 6),
    V92SC_SEAT(1, SectorItem.SEAT, BikeNameId.V92SC.id, challenges.v92s_seat, 88, 182, challenges.icon_seat, 7),

    HD_XL1200_FRONT_WHEEL(2, SectorItem.FRONT_WHEEL, BikeNameId.HD_XL1200.id, challenges.hd_front_wheel, 363, 289, challenges.icon_wheel, 1),
    HD_XL1200_REAR_WHEEL(2, SectorItem.REAR_WHEEL, BikeNameId.HD_XL1200.id, challenges.hd_rear_wheel, 12, 289, challenges.icon_wheel, 2),
    HD_XL1200_STEERING(2, SectorItem.STEERING, BikeNameId.HD_XL1200.id, challenges.hd_steering_assembly, 271, 226, challenges.icon_steering_assembly, 3),
    HD_XL1200_ENGINE(2, SectorItem.ENGINE, BikeNameId.HD_XL1200.id, challenges.hd_engine, 218, 199, challenges.icon_engine, 4),
    HD_XL1200_FUEL_TANK(2, SectorItem.TANK, BikeNameId.HD_XL1200.id, challenges.hd_fuel_tank, 211, 126, challenges.icon_tank, 5),
    HD_XL1200_EXHAUST(2, SectorItem.EXHAUST, BikeNameId.HD_XL1200.id, challenges.hd_exhaust, 35, 260, challenges.icon_exhaust, 6),
    HD_XL1200_SEAT(2, SectorItem.SEAT, BikeNameId.HD_XL1200.id, challenges.hd_seat, 56, 148, challenges.icon_seat, 7);

    /**
     * Group index per bike: 0 for the TROPHY_1949 parts, 1 for V92SC and 2 for HD_XL1200, matching
     * the declaration order of CollectibleBike.
     */
    public final int orderId;
    public final int bikeId;
    public final RegionAssetDescriptor regionData;
    public final int x, y;
    public final RegionAssetDescriptor icon;
    public final SectorItem sectorItem;
    /**
     * Numbers the parts of one bike from 1 to 7 (front wheel 1, rear wheel 2, steering 3, engine
     * 4, tank 5, exhaust 6, seat 7), so together with bikeId it picks out a single item.
     */
    public final int oldId;

    CollectibleItem(int orderId, SectorItem sectorItem, int bikeId, RegionAssetDescriptor regionData, int x, int y, RegionAssetDescriptor icon, int oldId) {
        this.orderId = orderId;
        this.bikeId = bikeId;
        this.regionData = regionData;
        this.x = x;
        this.y = y;
        this.icon = icon;
        this.sectorItem = sectorItem;
        this.oldId = oldId;
    }

    /**
     * Needs both bikeId and oldId to match and returns null for an unknown pair, e.g. oldId 0 or
     * 8, since each bike uses only 1 to 7.
     */
    public static CollectibleItem get(int bikeId, int oldId) {
        for (CollectibleItem item : values()) {
            if (item.bikeId == bikeId && item.oldId == oldId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Collects matches in declaration order, so a part kind yields three items: trophy first, then
     * V92SC, then HD_XL1200. Resource kinds such as NITRO_SMALL match nothing, and an empty list
     * is converted.
     */
    public static CollectibleItem[] get(SectorItem sectorItem) {
        List<CollectibleItem> result = new ArrayList<CollectibleItem>();
        for (CollectibleItem item : values()) {
            if (item.sectorItem == sectorItem) {
                result.add(item);
            }
        }
        return ArrayUtils.toArray2(CollectibleItem.class, result);
    }
}
