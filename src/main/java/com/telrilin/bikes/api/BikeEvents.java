/*
 * Defines notice ids for bike and costume color changes and paint application, all sharing one
 * class prefix, plus helpers that build credit rewards.
 */
package com.telrilin.bikes.api;

import com.telrilin.bikes.model.ResourceValue;

import cm.common.gdx.app.DebugApp;

public class BikeEvents extends DebugApp {
    /**
     * Static fields initialize in order, so the prefix is set before the ids below concatenate it.
     */
    public final static String PREFIX = getNoticePrefix(BikeEvents.class);

    public final static String BIKE_COLOR_CHANGED = PREFIX + "BIKE_COLOR_CHANGED";
    public final static String COSTUME_COLOR_CHANGED = PREFIX + "COSTUME_COLOR_CHANGED";
    public final static String PAINT_APPLIED = PREFIX + "PAINT_APPLIED";

    /**
     * 300 credits
     */
    public static ResourceValue defaultCreditsReward() {
        return new ResourceValue(ResourceValue.ResourceType.CREDITS, 300);
    }

    /**
     * 100 credits per unit of timer
     */
    public static ResourceValue creditsReward(final int timer) {
        return new ResourceValue(ResourceValue.ResourceType.CREDITS, timer * 100);
    }
}
