/*
 * Assigns each upgrade kind a numeric id; get maps a node id by its value divided by 100, e.g. 901
 * to SWING_ARM, returning null when no id matches.
 */
package com.telrilin.bikes.logic.upgrade;

public enum UpgradeType {
	ENGINE(1),
	ECU(2),
	EXHAUST(11),
	NITROUS(5),
	TURBO(3),
	INTAKE(4),
	
	WEIGHT(6),
	WHEELS(7),
	TIRES(8),

	SWING_ARM(9);

	public final int id;

	private UpgradeType(int id) {
		this.id = id;
	}

	public final static UpgradeType get(int nodeId) {
		for (UpgradeType t: values()) {
			if (t.id == nodeId / 100) return t;
		}
		return null;
	}
}
