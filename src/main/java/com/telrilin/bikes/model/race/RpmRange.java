/*
 * Stores a mutable RPM min/max pair; set() clamps both ends at zero, and the query methods assert
 * min <= max, which direct field writes can break.
 */
package com.telrilin.bikes.model.race;

import cm.common.util.MathUtils;

/**
 * Describes a range of RPM.
 */
public class RpmRange {

	public int min;
	public int max;

	@Override
	public String toString() {
		return "TZ " + min + " > " + max + "]";
	}

	public final void set(int minValue, int maxValue) {
		min = Math.max(0, minValue);
		max = Math.max(0, maxValue);
		assert min <= max : "minValue " + min + " maxValue " + max;
	}

	public final boolean contains(int rpm) {
		assert min <= max;
		return MathUtils.inRange(rpm, min, max);
	}

	public final void collapseToMax() {
		min = max;
	}

	public final boolean encloses(RpmRange other) {
		assert other.min <= other.max;
		assert min <= max;
		{
			boolean minBelongs = MathUtils.inRange(other.min, min, max);
			boolean maxBelongs = MathUtils.inRange(other.max, min, max);
			boolean minBefore = MathUtils.inRange(max, other.min, other.max);
			boolean maxAfter = MathUtils.inRange(min, other.min, other.max);
			// All four tests must pass: for this 0..100 and other 10..90, minBefore fails because
			// 100 lies outside 10..90, so the result is false.
			return minBelongs && maxBelongs && minBefore && maxAfter;
		}
	}
}
