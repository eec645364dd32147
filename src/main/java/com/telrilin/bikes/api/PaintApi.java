/*
 * Defines the paint notice names and the credit prices for bike and costume paint.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.app.AppHandler;

import com.telrilin.bikes.model.ResourceValue;

public class PaintApi extends AppHandler {
    public static final String NOTICE_PREFIX = getNoticePrefix(PaintApi.class);
    public static final String BIKE_COLOR_CHANGED = NOTICE_PREFIX + "BIKE_COLOR_CHANGED";
    public static final String COSTUME_COLOR_CHANGED = NOTICE_PREFIX + "COSTUME_COLOR_CHANGED";
    public static final String PAINT_APPLIED = NOTICE_PREFIX + "PAINT_APPLIED";

    /**
     * Price grows linearly with level: level 3 costs 300 credits, and level 0 costs nothing.
     */
    public static ResourceValue getPaintBikePrice(int level) {
        return new ResourceValue(ResourceValue.ResourceType.CREDITS, 100 * level);
    }

    /**
     * Costume paint costs a flat 300 credits.
     */
    public static ResourceValue getPaintCostumePrice() {
        return new ResourceValue(ResourceValue.ResourceType.CREDITS, 300);
    }
}
