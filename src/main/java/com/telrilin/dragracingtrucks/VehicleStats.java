package com.telrilin.dragracingtrucks;

import java.util.Comparator;

/**
 * Upgrade levels of one vehicle, each held in its own IntValue.
 */
public final class VehicleStats {
	/**
	 * Only tells equal from unequal: 0 when tires, engine, gearbox, induction, nitro and exhaust
	 * levels all match, otherwise -1, so it can find a match but cannot order. Weight and intake
	 * levels are not compared.
	 */
	public static final Comparator<VehicleStats> COMPARATOR = new Comparator() {
		@Override
		public final int compare(Object a, Object b) {
			VehicleStats c1 = (VehicleStats) a;
            VehicleStats c2 = (VehicleStats) b;
            // A null on either side never compares as equal.
            if (c1 == null || c2 == null)
                return -1;
            int si1 = c1.sortIndex;
            int si2 = c2.sortIndex;
            // count the upgrade levels that differ; equal only when none differ
            int d1 = 0;
            d1 += (c1.tiresLevel.getValue() == c2.tiresLevel.getValue())?0:1;
            d1 += (c1.engineLevel.getValue() == c2.engineLevel.getValue())?0:1;
            d1 += (c1.gearboxLevel.getValue() == c2.gearboxLevel.getValue())?0:1;
            d1 += (c1.inductionLevel.getValue() == c2.inductionLevel.getValue())?0:1;
            d1 += (c1.nitroLevel.getValue() == c2.nitroLevel.getValue())?0:1;
            d1 += (c1.exhaustLevel.getValue() == c2.exhaustLevel.getValue())?0:1;
            return (d1 == 0)?0:-1;
		}
	};

	/**
	 * Left out of Java serialization.
	 */
	public transient int sortIndex;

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
