/*
 * Groups the string keys for texture atlas assets as public constants, so callers all name an
 * atlas the same way; most sit under the bikes folder.
 */
package com.telrilin.dragracingbe.engine;

public class AtlasFactory {
    // bikes
    public static final String SMALL_BIKES = "bikes/SmallBikes";
    public static final String BIKE_SHADOW = "bikes/Shadow";
    public static final String COLOR_ATLAS = "colorAtlas";
    /**
     * Ends with a slash, so it is a folder prefix that a file name is appended to, not a full
     * atlas key.
     */
    public static final String RACE_TRACK_SKY = "bikes/trackSkys/";

    // race game
    public static final String RACE_TRACK_ATLAS = "bikes/trackAtlas";
    public static final String RACE_TRACK_SMALL_ATLAS = "bikes/small/trackAtlas";
    public static final String RACE_START_ATLAS = "bikes/startAtlas";
    public static final String RACE_SIGNS = "bikes/perfectSigns";
    public static final String RACE_ITERFACE_ATLAS = "bikes/raceInterfaseAtlas";
    public static final String RACE_RIDER = "animations/rider";
    public static final String BIKE_EFFECTS_ATLAS = "bikes/effectsAtlas";
}
