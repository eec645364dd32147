/*
 * Lists the three race lengths, each with a display fraction, a price coefficient, the matching
 * protocol TDistance and its length in miles, and maps a protocol value back to its constant.
 */
package com.telrilin.bikes.model;

import com.telrilin.drbikes.server.protocol.race.TDistance;

public enum Distance {
	FURLONG(201, "1/8", 0.75f, TDistance.FURLONG, 0.125f),
	QUARTER(402, "1/4", 1f, TDistance.QUARTER, 0.25f),
	HALF(805, "1/2", 1.25f, TDistance.HALF, 0.5f);

	public final int value;
	public final String text;
	public final float priceCoeff;
	public final TDistance tDistance;
	//Length of race in miles
	public final float mile;

	Distance(final int value, final String text, final float priceCoeff, final TDistance distance, final float mile) {
		this.value = value;
		this.text = text;
		this.priceCoeff = priceCoeff;
		this.tDistance = distance;
		this.mile = mile;
	}

	/**
	 * Linear search over the three constants by reference equality on the protocol enum.
	 */
	public static Distance findByTDistance(TDistance distance) {
		for (Distance d : values()) {
			if (d.tDistance == distance) {
				return d;
			}
		}
		// Reached when no constant carries the given TDistance, including for a null argument, so
		// callers must handle null.
		return null;
	}
}
