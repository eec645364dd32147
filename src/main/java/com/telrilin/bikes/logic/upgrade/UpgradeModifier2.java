/*
 * Holds one upgrade modifier, made of a type, an action and an integer amount, built either from a
 * ModSlot or from plain values and compared by those three parts.
 */
package com.telrilin.bikes.logic.upgrade;

import lorvario.util.lang.value.IntValue;

import com.telrilin.bikes.logic.model.ModSlot;

public class UpgradeModifier2 {
	public final ModType modType;
	public final ModAction action;
	public final IntValue value;

	public UpgradeModifier2(ModSlot model) {
		modType = model.getType();
		action = model.getAction();
		// Stores the same IntValue object the ModSlot holds, not a new one, so both share it.
		value = model.amount;
	}

	public UpgradeModifier2(ModType modType, ModAction action, final int value) {
		this.modType = modType;
		this.action = action;
		this.value = new IntValue(value);
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof UpgradeModifier2)) {
			return false;
		} else {
			UpgradeModifier2 up = (UpgradeModifier2) o;
			// Amounts are compared by their int values, so two modifiers with separate IntValue
			// objects holding the same number are equal.
			return modType == up.modType && action == up.action && value.getValue() == up.value.getValue();
		}
	}

	@Override
	public String toString() {
		return new StringBuilder().append("rarity: ").append(modType).append(", action: ").append(action).append(", value: ")
				.append(value.getValue()).toString();
	}
}
