package com.telrilin.bikes.model.race;

public final class RaceProgress {
    public float elapsedTime;
    public int shiftCount;
    public int tickCount;

    /** 60 mph in meters per second. */
    public static final float speed60Mph = 26.822401F;
    /** 100 mph in meters per second. */
    public static final float speed100Mph = 44.704002F;

    /**
     * Clears the per-race counters so one instance can serve the next race.
     */
    public final void reset() {
		elapsedTime = 0.0f;
		shiftCount = 0;
		tickCount = 0;
	}
}
