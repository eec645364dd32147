package com.telrilin.dragracingtrucks;

import java.util.Comparator;

/** Class that stand for all Upgrade of a truck like ENGINE, EXHAUST..*/
public final class TruckUpgrades {
	/**
	 * transient, so serializers that honour the modifier leave it out.
	 */
	public transient int sortKey;

	lorvario.util.lang.value.IntValue exhaust = new lorvario.util.lang.value.IntValue();
	lorvario.util.lang.value.IntValue fuel = new lorvario.util.lang.value.IntValue();
	lorvario.util.lang.value.IntValue gearbox = new lorvario.util.lang.value.IntValue();
	lorvario.util.lang.value.IntValue engine = new lorvario.util.lang.value.IntValue();
	lorvario.util.lang.value.IntValue induction = new lorvario.util.lang.value.IntValue();
	lorvario.util.lang.value.IntValue nitrous = new lorvario.util.lang.value.IntValue();
	lorvario.util.lang.value.IntValue tires = new lorvario.util.lang.value.IntValue();
	lorvario.util.lang.value.IntValue weight = new lorvario.util.lang.value.IntValue();

	public final int getEngine() {
		return engine.getValue();
	}

	public final int getInduction() {
		return induction.getValue();
	}

	public final int getNitrous() {
		return nitrous.getValue();
	}

	public final int getTires() {
		return tires.getValue();
	}

	public final int getGearbox() {
		return gearbox.getValue();
	}

	public final int getExhaust() {
		return exhaust.getValue();
	}

	public final int getWeight() {
		return weight.getValue();
	}

	/** for sort */
	public static final Comparator<TruckUpgrades> COMPARATOR = new Comparator() {
		@Override
		public int compare(Object o1, Object o2) {
			// Returns 0 only when gearbox, engine, induction, nitrous, tires and weight are all
			// equal. exhaust, fuel and sortKey do not take part, so trucks differing only in
			// exhaust compare equal. Otherwise orders by the first differing of these fields;
			// a null argument gives -1.
			int result = -1;
			final TruckUpgrades first = (TruckUpgrades) o1;
			final TruckUpgrades second = (TruckUpgrades) o2;
			if (first != null && second != null) {
				int v1 = first.sortKey;
				int v2 = second.sortKey;
				result = Integer.compare(first.gearbox.getValue(), second.gearbox.getValue());
				if (result == 0) result = Integer.compare(first.engine.getValue(), second.engine.getValue());
				if (result == 0) result = Integer.compare(first.induction.getValue(), second.induction.getValue());
				if (result == 0) result = Integer.compare(first.nitrous.getValue(), second.nitrous.getValue());
				if (result == 0) result = Integer.compare(first.tires.getValue(), second.tires.getValue());
				if (result == 0) result = Integer.compare(first.weight.getValue(), second.weight.getValue());
			}
			return result;
		}
	};
}
