/*
 * Generates the bonus effects a modifier of a given rarity adds to an upgrade. The constructor
 * switches on rarity, then on upgrade type, and appends UpgradeModifier2 entries to effects: NONE
 * adds nothing, STREET and RACE add one fixed append effect, and PRO and PROTOTYPE pick a random
 * variant, either a single append or an append paired with a percent effect. Engine-side types
 * target torque, nitrous targets nitro torque, weight and wheels lower weight, and tires and swing
 * arm raise their own stat. Equality compares rarity, type, level and effect values by position,
 * and hashCode uses matching fields.
 */
package com.telrilin.bikes.logic.upgrade;

import java.util.ArrayList;
import java.util.List;
import lorvario.util.math.MathUtils;

public class UpgradeModifier {
	/**
	 * The no-argument constructor leaves rarity NONE, type null, level 0 and effects empty, the
	 * same state the generating constructor produces for NONE apart from type and level.
	 */
	public ModifierRarity rarity = ModifierRarity.NONE;
	public UpgradeType type;
	public int level;
	/**
	 * Filled only by the generating constructor, in the order the chosen case adds them; equals
	 * relies on that order.
	 */
	public List<UpgradeModifier2> effects = new ArrayList<UpgradeModifier2>();

	public UpgradeModifier() {
	}
	/**
	 * We generate modifier effects. 
	 * The set of modifier parameters is chosen from a probabilistic table depending on rarity level and upgrade kind.  
	 * @param rarity rarity level
	 * @param type	upgrade type
	 * @param level upgrade level
	 */
	public UpgradeModifier(ModifierRarity rarity, UpgradeType type, int level) {
		this.rarity = rarity;
		// Level is only stored; the generated values depend on rarity, type and the random variant
		// alone.
		this.level = level;
		this.type = type;
		UpgradeModifier2 param;
		List<UpgradeModifier2> list;
		int index;
		// The outer switch picks the magnitude tier; NONE leaves effects empty, so such modifiers
		// add nothing.
		switch (rarity) {
			case NONE:
				break;
			// STREET adds exactly one append effect of magnitude 1, e.g. TURBO gives TORQUE_COEF
			// +1 and WHEELS gives WEIGHT -1.
			case STREET:
				// append upgrade
				switch (type) {
					case ENGINE:
					case ECU:
					case EXHAUST:
					case TURBO:
					case INTAKE:
						param = new UpgradeModifier2(ModType.TORQUE_COEF, ModAction.APPEND, 1);
						break;
					case NITROUS:
						param = new UpgradeModifier2(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 1);
						break;
					case WEIGHT:
					case WHEELS:
						// Weight effects carry negative values, so a higher tier removes more
						// weight.
						param = new UpgradeModifier2(ModType.WEIGHT, ModAction.APPEND, -1);
						break;
					case TIRES:
						param = new UpgradeModifier2(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 1);
						break;
					case SWING_ARM:
						param = new UpgradeModifier2(ModType.SWING_ARM, ModAction.APPEND, 1);
						break;
					// With assertions disabled, an unlisted type leaves param null, and that null
					// is still added to effects.
					default:
						assert false : "upgrade type not found";
						param = null;
				}
				effects.add(param);
				break;
			// RACE mirrors STREET with magnitude 2, e.g. EXHAUST gives TORQUE_COEF +2 and WEIGHT
			// gives WEIGHT -2.
			case RACE:
				switch (type) {
					case ENGINE:
					case ECU:
					case EXHAUST:
					case TURBO:
					case INTAKE:
						param = new UpgradeModifier2(ModType.TORQUE_COEF, ModAction.APPEND, 2);
						break;
					case NITROUS:
						param = new UpgradeModifier2(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 2);
						break;
					case WEIGHT:
					case WHEELS:
						param = new UpgradeModifier2(ModType.WEIGHT, ModAction.APPEND, -2);
						break;
					case TIRES:
						param = new UpgradeModifier2(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 2);
						break;
					case SWING_ARM:
						param = new UpgradeModifier2(ModType.SWING_ARM, ModAction.APPEND, 2);
						break;
					default:
						assert false : "upgrade type not found";
						param = null;
				}
				effects.add(param);
				break;
			// PRO builds into a temporary list so each variant can add one or two effects before
			// they join effects together.
			case PRO:
				// append +/- upgrade
				list = new ArrayList<UpgradeModifier2>();
				// The switches below handle index values 1 to 3; any other value matches no case,
				// leaving list empty and adding no effects.
				index = MathUtils.randomIndex(3);
				switch (type) {
					case ENGINE:
					case ECU:
					case EXHAUST:
					case TURBO:
					case INTAKE:
						// Variant 1 is a single append of 3; variants 2 and 3 pair an append of 2
						// with a percent of +1 or -1 on torque.
						switch (index) {
								// append
								case 1:
									list.add(new UpgradeModifier2(ModType.TORQUE_COEF, ModAction.APPEND, 3));
									break;
								// append + / -
								case 2:
									list.add(new UpgradeModifier2(ModType.TORQUE_COEF, ModAction.APPEND, 2));
									list.add(new UpgradeModifier2(ModType.TORQUE_COEF, ModAction.PERCENT, 1));
									break;
								case 3:
									list.add(new UpgradeModifier2(ModType.TORQUE_COEF, ModAction.APPEND, 2));
									list.add(new UpgradeModifier2(ModType.TORQUE_COEF, ModAction.PERCENT, -1));
									break;
						}
						break;
					case NITROUS:
						switch (index) {
							case 1:
								list.add(new UpgradeModifier2(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 3));
								break;
							case 2:
								list.add(new UpgradeModifier2(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 2));
								list.add(new UpgradeModifier2(ModType.NITRO_TORQUE_COEF, ModAction.PERCENT, 1));
								break;
							case 3:
								list.add(new UpgradeModifier2(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 2));
								// Nitrous variant 3 takes its percent effect as a 1 percent weight
								// reduction instead of nitro torque.
								list.add(new UpgradeModifier2(ModType.WEIGHT, ModAction.PERCENT, -1));
								break;
						}
						break;
					case WEIGHT:
					case WHEELS:
						// Here variant 2 adds a further 1 percent weight cut, while variant 3 adds
						// 1 percent tire efficiency.
						switch (index) {
							case 1:
								list.add(new UpgradeModifier2(ModType.WEIGHT, ModAction.APPEND, -3));
								break;
							case 2:
								list.add(new UpgradeModifier2(ModType.WEIGHT, ModAction.APPEND, -2));
								list.add(new UpgradeModifier2(ModType.WEIGHT, ModAction.PERCENT, -1));
								break;
							case 3:
								list.add(new UpgradeModifier2(ModType.WEIGHT, ModAction.APPEND, -2));
								list.add(new UpgradeModifier2(ModType.TIRES_EFFICIENCY, ModAction.PERCENT, 1));
								break;
						}
						break;
					case TIRES:
						switch (index) {
							case 1:
								list.add(new UpgradeModifier2(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 3));
								break;
							case 2:
								list.add(new UpgradeModifier2(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 2));
								list.add(new UpgradeModifier2(ModType.TIRES_EFFICIENCY, ModAction.PERCENT, 1));
								break;
							case 3:
								list.add(new UpgradeModifier2(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 2));
								list.add(new UpgradeModifier2(ModType.TIRES_EFFICIENCY, ModAction.PERCENT, -1));
								break;
						}
						break;
					case SWING_ARM:
						switch (index) {
							case 1:
								list.add(new UpgradeModifier2(ModType.SWING_ARM, ModAction.APPEND, 3));
								break;
							case 2:
								list.add(new UpgradeModifier2(ModType.SWING_ARM, ModAction.APPEND, 2));
								list.add(new UpgradeModifier2(ModType.SWING_ARM, ModAction.PERCENT, 1));
								break;
							case 3:
								list.add(new UpgradeModifier2(ModType.SWING_ARM, ModAction.APPEND, 2));
								// Swing arm variant 3 adds a +1 percent shift time effect
								// alongside the append.
								list.add(new UpgradeModifier2(ModType.SHIFT_TIME, ModAction.PERCENT, 1));
								break;
						}
						break;
					default:
						assert false : "upgrade type not found";
				}
				// Effects are added only after the variant is chosen, so they keep the order the
				// case listed them.
				effects.addAll(list);
				break;
			// PROTOTYPE offers four variants: a single append of 5, append 4 plus percent 1,
			// append 3 plus percent 2, or append 4 with a percent effect that is -1 on torque or a
			// 1 percent change on another stat; weight types use negated values.
			case PROTOTYPE:
				// append +/- upgrade
				list = new ArrayList<UpgradeModifier2>();
				// Cases cover index values 1 to 4; any other value leaves list empty.
				index = MathUtils.randomIndex(4);
				switch (type) {
					case ENGINE:
					case ECU:
					case EXHAUST:
					case TURBO:
					case INTAKE:
						switch (index) {
								// append
								case 1:
									list.add(new UpgradeModifier2(ModType.TORQUE_COEF, ModAction.APPEND, 5));
									break;
								// append + / -
								case 2:
									list.add(new UpgradeModifier2(ModType.TORQUE_COEF, ModAction.APPEND, 4));
									list.add(new UpgradeModifier2(ModType.TORQUE_COEF, ModAction.PERCENT, 1));
									break;
								case 3:
									list.add(new UpgradeModifier2(ModType.TORQUE_COEF, ModAction.APPEND, 3));
									list.add(new UpgradeModifier2(ModType.TORQUE_COEF, ModAction.PERCENT, 2));
									break;
								case 4:
									list.add(new UpgradeModifier2(ModType.TORQUE_COEF, ModAction.APPEND, 4));
									list.add(new UpgradeModifier2(ModType.TORQUE_COEF, ModAction.PERCENT, -1));
									break;
						}
						break;
					case NITROUS:
						switch (index) {
							case 1:
								list.add(new UpgradeModifier2(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 5));
								break;
							case 2:
								list.add(new UpgradeModifier2(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 4));
								list.add(new UpgradeModifier2(ModType.NITRO_TORQUE_COEF, ModAction.PERCENT, 1));
								break;
							case 3:
								list.add(new UpgradeModifier2(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 3));
								list.add(new UpgradeModifier2(ModType.NITRO_TORQUE_COEF, ModAction.PERCENT, 2));
								break;
							case 4:
								list.add(new UpgradeModifier2(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, 4));
								list.add(new UpgradeModifier2(ModType.WEIGHT, ModAction.PERCENT, -1));
								break;
						}
						break;
					case WEIGHT:
					case WHEELS:
						switch (index) {
							case 1:
								list.add(new UpgradeModifier2(ModType.WEIGHT, ModAction.APPEND, -5));
								break;
							case 2:
								list.add(new UpgradeModifier2(ModType.WEIGHT, ModAction.APPEND, -4));
								list.add(new UpgradeModifier2(ModType.WEIGHT, ModAction.PERCENT, -1));
								break;
							case 3:
								list.add(new UpgradeModifier2(ModType.WEIGHT, ModAction.APPEND, -3));
								// Like the other types, WEIGHT/WHEELS variant 3 pairs the append
								// with -2 percent on the same stat, a second weight
								// effect.
								list.add(new UpgradeModifier2(ModType.WEIGHT, ModAction.PERCENT, -2));
								break;
							case 4:
								list.add(new UpgradeModifier2(ModType.WEIGHT, ModAction.APPEND, -4));
								// Weight and wheels variant 4 cross over to a 1 percent tire
								// efficiency gain.
								list.add(new UpgradeModifier2(ModType.TIRES_EFFICIENCY, ModAction.PERCENT, 1));
								break;
						}
						break;
					case TIRES:
						switch (index) {
							case 1:
								list.add(new UpgradeModifier2(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 5));
								break;
							case 2:
								list.add(new UpgradeModifier2(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 4));
								list.add(new UpgradeModifier2(ModType.TIRES_EFFICIENCY, ModAction.PERCENT, 1));
								break;
							case 3:
								list.add(new UpgradeModifier2(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 3));
								list.add(new UpgradeModifier2(ModType.TIRES_EFFICIENCY, ModAction.PERCENT, 2));
								break;
							case 4:
								list.add(new UpgradeModifier2(ModType.TIRES_EFFICIENCY, ModAction.APPEND, 4));
								// Tires variant 4 instead cuts weight by 1 percent.
								list.add(new UpgradeModifier2(ModType.WEIGHT, ModAction.PERCENT, -1));
								break;
						}
						break;
					case SWING_ARM:
						switch (index) {
							case 1:
								list.add(new UpgradeModifier2(ModType.SWING_ARM, ModAction.APPEND, 5));
								break;
							case 2:
								list.add(new UpgradeModifier2(ModType.SWING_ARM, ModAction.APPEND, 4));
								list.add(new UpgradeModifier2(ModType.SWING_ARM, ModAction.PERCENT, 1));
								break;
							case 3:
								list.add(new UpgradeModifier2(ModType.SWING_ARM, ModAction.APPEND, 3));
								list.add(new UpgradeModifier2(ModType.SWING_ARM, ModAction.PERCENT, 2));
								break;
							case 4:
								list.add(new UpgradeModifier2(ModType.SWING_ARM, ModAction.APPEND, 4));
								list.add(new UpgradeModifier2(ModType.SHIFT_TIME, ModAction.PERCENT, 1));
								break;
						}
						break;
					default:
						assert false : "upgrade type not found";
				}
				effects.addAll(list);
				break;
		}
	}

	/** 
	 * Modifiers with same params are equals when: <br>
	 *  	 - they has same rarity, type and level <br>
	 *   	 - they has same effect values.
	 */
	@Override
	public boolean equals(Object object) {
		// Starts false so every mismatch, null or foreign type simply falls through to the return.
		boolean result = false;
		if (object == null)
			return result;
		if (object instanceof UpgradeModifier) {
			UpgradeModifier mod = (UpgradeModifier) object;
			// Effect counts must match first, which also keeps the index loop below within both
			// lists.
			if (mod.effects.size() == effects.size()) {
				boolean equalsEffect = true;
				// Equal sizes mean both lists are empty or both are not; when empty, equalsEffect
				// stays true and only the scalar fields decide.
				if (!mod.effects.isEmpty() && !effects.isEmpty()) {
					loop: for (int i = 0; i < mod.effects.size(); i++) {
						// Only each effect's value.getValue() is compared, position by position,
						// so equal values listed in a different order make the modifiers unequal.
						if (mod.effects.get(i).value.getValue() != effects.get(i).value.getValue()) {
							equalsEffect = false;
							break loop;
						}
					}
				}
				// Level, rarity and type must also match; rarity and type are enum constants, so
				// == suffices.
				if (mod.level == level && mod.rarity == rarity && mod.type == type && equalsEffect)
					result = true;
			}

		}
		return result;
	}
	@Override
	public int hashCode() {
		// Combines level, rarity, type and effect count, all fields equals also requires to match,
		// so equal modifiers always share a hash; effect values are left out.
		int result = level;
		result = 31 * result + (rarity == null ? 0 : rarity.hashCode());
		result = 31 * result + (type == null ? 0 : type.hashCode());
		result = 31 * result + effects.size();
		return result;
	}
	@Override
	public String toString() {
		// Prints type, rarity and level only, e.g. ENGINE RACE, lvl: 2; effects are not shown.
		return String.format("%s %s, lvl: %d", type, rarity, level);
	}
}
