/*
 * Builds the list of upgrade parameters a modifier grants, chosen from its rarity and upgrade
 * type; only the rarity constructor fills that list. NONE adds nothing, STREET and RACE each add
 * one fixed APPEND parameter, and PRO and PROTOTYPE roll CalcUtils.random once to choose among
 * three or four variants of one or two parameters. Fall-through cases let several upgrade types
 * share a branch: ENGINE, INTAKE, ECU, TURBO and EXHAUST all change TORQUE_COEF, while WEIGHT and
 * WHEELS both lower WEIGHT. equals and hashCode compare level, rarity, type and the parameter
 * list, with hashCode using only the list's size.
 */
package com.telrilin.bikes.logic.upgrade;

import java.util.ArrayList;
import java.util.List;

import lorvario.util.math.CalcUtils;

/**
 * Modifier is a set of upgrade parameters picked by rarity and upgrade type
 * 
 */
public class Modifier {

	/**
	 * Starts as NONE; the no-arg constructor leaves it so and never fills params, which then stays
	 * empty.
	 */
	public ModifierRarity rarity = ModifierRarity.NONE;
	public UpgradeType type;
	/**
	 * Stored as given and compared in equals and hashCode; it has no effect on which parameters
	 * the constructor picks.
	 */
	public int level;
	/**
	 * Entries are added in the order each branch lists them, and that order matters because equals
	 * compares entries by index.
	 */
	public List<UpgradeParam> params = new ArrayList<UpgradeParam>();

	public Modifier() {
	}

	public Modifier(ModifierRarity rarity, UpgradeType upgradeType, int level) {
		this.rarity = rarity;
		this.level = level;
		this.type = upgradeType;
		// Local alias to the field, so params.add and params.addAll below write into this
		// instance's list.
		List<UpgradeParam> params = this.params;
		UpgradeParam tmpParam = null;
		List<UpgradeParam> tmpParams = null;
		switch (rarity) {
			// NONE adds no parameters, leaving params empty.
			case NONE:
				break;
			// STREET grants one APPEND parameter of magnitude 1 for the chosen upgrade type.
			case STREET:
				switch (upgradeType) {
					case ENGINE:
						// fallthrough
					case INTAKE:
						// fallthrough
					case ECU:
						// fallthrough
					case TURBO:
						// fallthrough
					case EXHAUST:
						// All five engine-related types fall through to here, so each adds the
						// same TORQUE_COEF bonus.
						tmpParam = new UpgradeParam(ModType.TORQUE_COEF, ModAction.APPEND, 1);
						break;
					case TIRES:
						tmpParam = new UpgradeParam(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 1);
						break;
					case SWING_ARM:
						tmpParam = new UpgradeParam(ModType.SWING_ARM, ModAction.APPEND, 1);
						break;
					case NITROUS:
						tmpParam = new UpgradeParam(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 1);
						break;
					case WEIGHT:
						// fallthrough
					case WHEELS:
						// WEIGHT and WHEELS share one branch and use a negative value, lowering
						// WEIGHT instead of raising it.
						tmpParam = new UpgradeParam(ModType.WEIGHT, ModAction.APPEND, -1);
						break;
					default:
						assert false : "upgrade type not found";
				}
				params.add(tmpParam);
				break;
			// RACE uses the same mapping as STREET with magnitude 2; for example RACE with TURBO
			// adds a single TORQUE_COEF APPEND of 2, and RACE with WHEELS adds WEIGHT APPEND -2.
			case RACE:

				switch (upgradeType) {
					case ENGINE:
						// fallthrough
					case INTAKE:
						// fallthrough
					case ECU:
						// fallthrough
					case TURBO:
						// fallthrough
					case EXHAUST:
						tmpParam = new UpgradeParam(ModType.TORQUE_COEF, ModAction.APPEND, 2);
						break;
					case NITROUS:
						tmpParam = new UpgradeParam(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 2);
						break;
					case TIRES:
						tmpParam = new UpgradeParam(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 2);
						break;
					case SWING_ARM:
						tmpParam = new UpgradeParam(ModType.SWING_ARM, ModAction.APPEND, 2);
						break;
					case WEIGHT:
						// fallthrough
					case WHEELS:
						tmpParam = new UpgradeParam(ModType.WEIGHT, ModAction.APPEND, -2);
						break;
					default:
						assert false : "upgrade type not found";
				}
				params.add(tmpParam);
				break;
			// PRO picks one of three variants: a single APPEND of 3, or an APPEND of 2 combined
			// with a PERCENT of 1 or -1 on the same or a related ModType.
			case PRO:
				// Rolled once before the type switch, so the same number selects the variant in
				// whichever type branch runs; a value outside 1 to 3 hits the inner default and
				// adds nothing.
				int random = CalcUtils.random(1, 3);
				// Variant entries are collected here and copied into params only after the type
				// switch finishes.
				tmpParams = new ArrayList<UpgradeParam>();
				switch (upgradeType) {
					case ENGINE:
						// fallthrough
					case INTAKE:
						// fallthrough
					case ECU:
						// fallthrough
					case TURBO:
						// fallthrough
					case EXHAUST:
						switch (random) {
							case 1:
								tmpParams.add(new UpgradeParam(ModType.TORQUE_COEF, ModAction.APPEND, 3));
								break;
							case 2:
								tmpParams.add(new UpgradeParam(ModType.TORQUE_COEF, ModAction.APPEND, 2));
								tmpParams.add(new UpgradeParam(ModType.TORQUE_COEF, ModAction.PERCENT, 1));
								break;
							case 3:
								tmpParams.add(new UpgradeParam(ModType.TORQUE_COEF, ModAction.APPEND, 2));
								// Variant 3 keeps APPEND 2 but pairs it with a -1 TORQUE_COEF
								// percent, the opposite sign of variant 2.
								tmpParams.add(new UpgradeParam(ModType.TORQUE_COEF, ModAction.PERCENT, -1));
								break;
							default:
								break;
						}
						break;
					case NITROUS:
						switch (random) {
							case 1:
								tmpParams.add(new UpgradeParam(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 3));
								break;
							case 2:
								tmpParams.add(new UpgradeParam(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 2));
								tmpParams.add(new UpgradeParam(ModType.NITRO_TORQUE_COEF, ModAction.PERCENT, 1));
								break;
							case 3:
								tmpParams.add(new UpgradeParam(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 2));
								// Nitrous variant 3 pairs its append with a WEIGHT percent rather
								// than a nitro percent; a roll of 3 gives NITRO_TORQUE_COEF APPEND
								// 2 followed by WEIGHT PERCENT -1.
								tmpParams.add(new UpgradeParam(ModType.WEIGHT, ModAction.PERCENT, -1));
								break;
							default:
								break;
						}
						break;
					case TIRES:
						switch (random) {
							case 1:
								tmpParams.add(new UpgradeParam(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 3));
								break;
							case 2:
								tmpParams.add(new UpgradeParam(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 2));
								tmpParams.add(new UpgradeParam(ModType.TIRES_EFFICIENCY, ModAction.PERCENT, 1));
								break;
							case 3:
								tmpParams.add(new UpgradeParam(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 2));
								tmpParams.add(new UpgradeParam(ModType.TIRES_EFFICIENCY, ModAction.PERCENT, -1));
								break;
							default:
								break;
						}
						break;
					case SWING_ARM:
						switch (random) {
							case 1:
								tmpParams.add(new UpgradeParam(ModType.SWING_ARM, ModAction.APPEND, 3));
								break;
							case 2:
								tmpParams.add(new UpgradeParam(ModType.SWING_ARM, ModAction.APPEND, 2));
								tmpParams.add(new UpgradeParam(ModType.SWING_ARM, ModAction.PERCENT, 1));
								break;
							case 3:
								tmpParams.add(new UpgradeParam(ModType.SWING_ARM, ModAction.APPEND, 2));
								// Swing arm variant 3 adds a SHIFT_TIME percent of 1 instead of a
								// second SWING_ARM entry.
								tmpParams.add(new UpgradeParam(ModType.SHIFT_TIME, ModAction.PERCENT, 1));
								break;
							default:
								break;
						}
						break;
					case WEIGHT:
						// fallthrough
					case WHEELS:
						switch (random) {
							case 1:
								tmpParams.add(new UpgradeParam(ModType.WEIGHT, ModAction.APPEND, -3));
								break;
							case 2:
								tmpParams.add(new UpgradeParam(ModType.WEIGHT, ModAction.APPEND, -2));
								tmpParams.add(new UpgradeParam(ModType.WEIGHT, ModAction.PERCENT, -1));
								break;
							case 3:
								tmpParams.add(new UpgradeParam(ModType.WEIGHT, ModAction.APPEND, -2));
								// For WEIGHT and WHEELS, variant 3 swaps the weight percent for a
								// TIRES_EFFICIENCY percent of 1.
								tmpParams.add(new UpgradeParam(ModType.TIRES_EFFICIENCY, ModAction.PERCENT, 1));
								break;
							default:
								break;
						}
						break;
					default:
						assert false : "upgrade type not found";
						break;
				}
				// params is still empty here, so it ends up holding exactly the chosen entries in
				// the order they were added.
				params.addAll(tmpParams);
				break;

			// PROTOTYPE widens the roll to four variants: a single APPEND of 5, or an APPEND of 4
			// or 3 joined by a PERCENT entry on the same or another ModType.
			case PROTOTYPE:
				// Reuses the local declared in the PRO case; a switch body is one scope in Java,
				// and this assignment gives it its value on this path.
				random = CalcUtils.random(1, 4);
				tmpParams = new ArrayList<UpgradeParam>();
				switch (upgradeType) {
					case ENGINE:
						// fallthrough
					case INTAKE:
						// fallthrough
					case ECU:
						// fallthrough
					case TURBO:
						// fallthrough
					case EXHAUST:
						// Engine variants trace as: 1 gives APPEND 5, 2 gives APPEND 4 with
						// PERCENT 1, 3 gives APPEND 3 with PERCENT 2, and 4 gives APPEND 4 with
						// PERCENT -1.
						switch (random) {
							case 1:
								tmpParams.add(new UpgradeParam(ModType.TORQUE_COEF, ModAction.APPEND, 5));
								break;
							case 2:
								tmpParams.add(new UpgradeParam(ModType.TORQUE_COEF, ModAction.APPEND, 4));
								tmpParams.add(new UpgradeParam(ModType.TORQUE_COEF, ModAction.PERCENT, 1));
								break;
							case 3:
								tmpParams.add(new UpgradeParam(ModType.TORQUE_COEF, ModAction.APPEND, 3));
								tmpParams.add(new UpgradeParam(ModType.TORQUE_COEF, ModAction.PERCENT, 2));
								break;
							case 4:
								tmpParams.add(new UpgradeParam(ModType.TORQUE_COEF, ModAction.APPEND, 4));
								tmpParams.add(new UpgradeParam(ModType.TORQUE_COEF, ModAction.PERCENT, -1));
								break;
							default:
								break;
						}
						break;
					case NITROUS:
						switch (random) {
							case 1:
								tmpParams.add(new UpgradeParam(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 5));
								break;
							case 2:
								tmpParams.add(new UpgradeParam(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 4));
								tmpParams.add(new UpgradeParam(ModType.NITRO_TORQUE_COEF, ModAction.PERCENT, 1));
								break;
							case 3:
								tmpParams.add(new UpgradeParam(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 3));
								tmpParams.add(new UpgradeParam(ModType.NITRO_TORQUE_COEF, ModAction.PERCENT, 2));
								break;
							case 4:
								tmpParams.add(new UpgradeParam(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 4));
								// As in PRO, the last nitrous variant, like the last tires variant
								// below, lowers WEIGHT by percent instead of adding a second entry
								// of its own type.
								tmpParams.add(new UpgradeParam(ModType.WEIGHT, ModAction.PERCENT, -1));
								break;
							default:
								break;
						}
						break;
					case TIRES:
						switch (random) {
							case 1:
								tmpParams.add(new UpgradeParam(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 5));
								break;
							case 2:
								tmpParams.add(new UpgradeParam(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 4));
								tmpParams.add(new UpgradeParam(ModType.TIRES_EFFICIENCY, ModAction.PERCENT, 1));
								break;
							case 3:
								tmpParams.add(new UpgradeParam(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 3));
								tmpParams.add(new UpgradeParam(ModType.TIRES_EFFICIENCY, ModAction.PERCENT, 2));
								break;
							case 4:
								tmpParams.add(new UpgradeParam(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 4));
								tmpParams.add(new UpgradeParam(ModType.WEIGHT, ModAction.PERCENT, -1));
								break;
							default:
								break;
						}
						break;
					case SWING_ARM:
						switch (random) {
							case 1:
								tmpParams.add(new UpgradeParam(ModType.SWING_ARM, ModAction.APPEND, 5));
								break;
							case 2:
								tmpParams.add(new UpgradeParam(ModType.SWING_ARM, ModAction.APPEND, 4));
								tmpParams.add(new UpgradeParam(ModType.SWING_ARM, ModAction.PERCENT, 1));
								break;
							case 3:
								tmpParams.add(new UpgradeParam(ModType.SWING_ARM, ModAction.APPEND, 3));
								tmpParams.add(new UpgradeParam(ModType.SWING_ARM, ModAction.PERCENT, 2));
								break;
							case 4:
								tmpParams.add(new UpgradeParam(ModType.SWING_ARM, ModAction.APPEND, 4));
								tmpParams.add(new UpgradeParam(ModType.SHIFT_TIME, ModAction.PERCENT, 1));
								break;
							default:
								break;
						}
						break;
					case WEIGHT:
						// fallthrough
					case WHEELS:
						// All WEIGHT entries in these variants carry negative values, from APPEND
						// -5 in variant 1 to APPEND -3 in variant 3.
						switch (random) {
							case 1:
								tmpParams.add(new UpgradeParam(ModType.WEIGHT, ModAction.APPEND, -5));
								break;
							case 2:
								tmpParams.add(new UpgradeParam(ModType.WEIGHT, ModAction.APPEND, -4));
								tmpParams.add(new UpgradeParam(ModType.WEIGHT, ModAction.PERCENT, -1));
								break;
							case 3:
								tmpParams.add(new UpgradeParam(ModType.WEIGHT, ModAction.APPEND, -3));
								// Variant 3 lowers WEIGHT by 2 percent more, while variant 4
								// raises TIRES_EFFICIENCY by 1 percent.
								tmpParams.add(new UpgradeParam(ModType.WEIGHT, ModAction.PERCENT, -2));
								break;
							case 4:
								tmpParams.add(new UpgradeParam(ModType.WEIGHT, ModAction.APPEND, -4));
								tmpParams.add(new UpgradeParam(ModType.TIRES_EFFICIENCY, ModAction.PERCENT, 1));
								break;
							default:
								break;
						}
						break;
					default:
						assert false : "upgrade type not found";
						break;
				}
				params.addAll(tmpParams);
				break;
			// Any rarity not listed above lands here and, like NONE, leaves params empty.
			default:
				break;
		}

	}

	/**
	 * Equal only when level, rarity and type match and both lists have the same size with matching
	 * values at each index.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null || (!(obj instanceof Modifier))) {
			return false;
		}
		Modifier mod = (Modifier) obj;
		boolean paramEq = true;
		// A size mismatch ends the check early, so the per-index loop below never reads past
		// either list.
		if(mod.params.size() != params.size()){
			return false;
		} else if (!mod.params.isEmpty() && !params.isEmpty()) {
			for (int i = 0; i < mod.params.size(); i++) {
				// Only the value of each entry is compared, not its ModType or ModAction, so
				// TORQUE_COEF APPEND 1 and TIRES_EFFICIENCY APPEND 1 match at this step.
				if (mod.params.get(i).value.getValue() != params.get(i).value.getValue()) {
					paramEq = false;
					break;
				}
			}
		}
		// paramEq stays true when both lists are empty, so two NONE modifiers with the same level
		// and type are equal.
		return mod.level == level && mod.rarity == rarity && mod.type == type && paramEq;
	}

	@Override
	public int hashCode() {
		// Uses the same fields equals checks, except that params adds only its size; equal
		// modifiers always have equal sizes, so they get equal hash codes.
		int result = level;
		result = 31 * result + (rarity == null ? 0 : rarity.hashCode());
		result = 31 * result + (type == null ? 0 : type.hashCode());
		result = 31 * result + params.size();
		return result;
	}

	/**
	 * Prints type and rarity separated by a space, then ", lvl: " and the level; params are not
	 * included.
	 */
	@Override
	public String toString() {
		return String.format("%s %s, lvl: %d", type, rarity, level);
	}
	
}
