/*
 * Holds per-race elapsed time, gear and shift count, which reset() zeroes, plus constant speed
 * thresholds in metres per second.
 */
package com.telrilin.bikes.model.race;

public final class RaceStats {
	public float elapsedTime;
	public int gear;
	public int shiftCount;

	// 60 mph and 100 mph in m/s
	public static final float speed60Mph = 26.822401F;
	public static final float speed100Mph = 44.704002F;

	public final void reset() {
		elapsedTime = 0;
		gear = 0;
		shiftCount = 0;
	}
}
