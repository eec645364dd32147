/*
 * Holds a vehicle's eight upgrade levels in mutable IntValue holders and exposes them as plain
 * ints. Its comparator only tests equality. It returns 0 when the tires, engine, gearbox,
 * induction, nitro and exhaust levels all match, and -1 otherwise, whatever the argument order.
 * Weight and intake levels never affect the result.
 */
package com.telrilin.dragracingtrucks;

import java.util.Comparator;

public final class VehicleStats {
	/**
	 * Raw Comparator whose compare casts both arguments to VehicleStats; a null on either side
	 * yields -1.
	 */
	public static final Comparator<VehicleStats> COMPARATOR = new Comparator() {
		@Override
		public final int compare(Object a, Object b) {
			VehicleStats first = (VehicleStats) a;
            VehicleStats second = (VehicleStats) b;
            if (first == null || second == null)
                return -1;
            int si1 = first.sortIndex;
            int si2 = second.sortIndex;
            // count the upgrade levels that differ; equal only when none differ
            int differences = 0;
            // Example: tires 2 vs 2 adds 0 and engine 3 vs 4 adds 1, so that single difference
            // makes the result -1.
            differences += (first.tiresLevel.getValue() == second.tiresLevel.getValue())?0:1;
            differences += (first.engineLevel.getValue() == second.engineLevel.getValue())?0:1;
            differences += (first.gearboxLevel.getValue() == second.gearboxLevel.getValue())?0:1;
            differences += (first.inductionLevel.getValue() == second.inductionLevel.getValue())?0:1;
            differences += (first.nitroLevel.getValue() == second.nitroLevel.getValue())?0:1;
            differences += (first.exhaustLevel.getValue() == second.exhaustLevel.getValue())?0:1;
            return (differences == 0)?0:-1;
		}
	};

	/**
	 * Transient, so default Java serialization skips it and it reads back as 0.
	 */
	public transient int sortIndex;

    /**
     * Package-private holders, so code in this package can change levels in place; each getter
     * reads the current value on every call.
     */
    lorvario.util.lang.value.IntValue weightLevel = new lorvario.util.lang.value.IntValue();
    lorvario.util.lang.value.IntValue intakeLevel = new lorvario.util.lang.value.IntValue();
    lorvario.util.lang.value.IntValue tiresLevel = new lorvario.util.lang.value.IntValue();
    lorvario.util.lang.value.IntValue engineLevel = new lorvario.util.lang.value.IntValue();
    lorvario.util.lang.value.IntValue gearboxLevel = new lorvario.util.lang.value.IntValue();
    lorvario.util.lang.value.IntValue inductionLevel = new lorvario.util.lang.value.IntValue();
    lorvario.util.lang.value.IntValue nitroLevel = new lorvario.util.lang.value.IntValue();
    lorvario.util.lang.value.IntValue exhaustLevel = new lorvario.util.lang.value.IntValue();

    public final int getEngineLevel() {
        return engineLevel.getValue();
    }

    public final int getGearboxLevel() {
        return gearboxLevel.getValue();
    }

    public final int getInductionLevel() {
        return inductionLevel.getValue();
    }

    public final int getNitroLevel() {
        return nitroLevel.getValue();
    }

    public final int getTiresLevel() {
        return tiresLevel.getValue();
    }

    public final int getWeightLevel() {
        return weightLevel.getValue();
    }

    public final int getExhaustLevel() {
        return exhaustLevel.getValue();
    }
}
