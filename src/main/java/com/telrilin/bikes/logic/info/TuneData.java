/*
 * Keeps a bike's adjustable tuning: gear ratios, sprocket sizes, and nitro duration and power. It
 * is seeded from PhysicsInfo or copied from another TuneData.
 */
package com.telrilin.bikes.logic.info;

import cm.common.util.array.ArrayUtils;

import java.util.Arrays;

/** contain some information about bike tuning */
public class TuneData {
	
	public String name = "";
	/** key is number of transmission */
	public float[] transmissions;
	public float rearSprocket;
	public float frontSprocket;
	public float nitroDuration;
	public float nitroPowerCoef;
	
	public TuneData() {
	}

	public TuneData(final PhysicsInfo physicsInfo) {
		// The array itself is taken from physicsInfo, so in-place changes to it also show in the
		// PhysicsInfo. Nitro starts at 3 and 1.
		transmissions = physicsInfo.transmission;
		rearSprocket = physicsInfo.rearSprocket;
		frontSprocket = physicsInfo.frontSprocket;
		nitroDuration = 3f;
		nitroPowerCoef = 1f;
	}

	public TuneData(final TuneData from) {
		name = from.name;
		transmissions = ArrayUtils.copyOf(from.transmissions);
		rearSprocket = from.rearSprocket;
		frontSprocket = from.frontSprocket;
		nitroDuration = from.nitroDuration;
		nitroPowerCoef = from.nitroPowerCoef;
	}

	@Override
	public String toString() {
		// Needs at least one gear ratio, or this throws.
		return String.format("name:%s; 1-%s", name, transmissions[0]);
	}

	@Override
	public boolean equals(final Object obj) {
		// name is left out, so two tunings that differ only by name are equal. Floats are compared
		// with ==, so a NaN field never matches.
		if (obj == null || !(obj instanceof TuneData)) {
			return false;
		}
		final TuneData tuneData = (TuneData) obj;
		boolean equal = tuneData.rearSprocket == rearSprocket && tuneData.frontSprocket == frontSprocket;
		equal = equal && tuneData.nitroDuration == nitroDuration && tuneData.nitroPowerCoef == nitroPowerCoef;
		equal = equal && Arrays.equals(transmissions, tuneData.transmissions);
		return equal;
	}
}
