package com.telrilin.bikes.model.race;

import com.telrilin.dragracingtrucks.game.PhysicsHelper;

public final class RaceStatistics {
    /**
     * 60 mph as km/h (60 × 1.609344 ≈ 96.56), converted to m/s; SPEED_160 likewise is 100 mph,
     * about 160.93 km/h.
     */
    public static final float SPEED_100 = PhysicsHelper.kmphToMetersPerSecond(60 * 1.609344f);
    public static final float SPEED_160 = PhysicsHelper.kmphToMetersPerSecond(100 * 1.609344f);

    /** in meters per second */
    public float maxSpeedMetersPerSecond;
    /** time to reach SPEED_100 */
    public int timeTo60InMs;
    /** time to reach SPEED_160 */
    public int timeTo100InMs;

    public final void reset() {
        maxSpeedMetersPerSecond = 0;
        timeTo60InMs = 0;
        timeTo100InMs = 0;
    }
}
