/*
 * Orders modifier rarities from NONE to PROTOTYPE, each carrying a price coefficient that rises by
 * 0.5 from 1.0.
 */
package com.telrilin.bikes.logic.upgrade;

/** Modifier rarity levels */
public enum ModifierRarity {
//	@formatter:off
	NONE(		1.00f), 
	STREET(		1.50f), 
	RACE(		2.00f), 
	PRO(		2.50f), 	
	PROTOTYPE(	3.00f);
//	@formatter:on

	public final float priceCoeff;

	ModifierRarity(float priceCoeff) {
		this.priceCoeff = priceCoeff;
	}

	/**
	 * Looks up by ordinal, e.g. 2 gives RACE; anything outside 0 to 4 returns null.
	 */
	public static ModifierRarity get(int level) {
		for (ModifierRarity modifierRarity : values()) {
			if (modifierRarity.ordinal() == level) return modifierRarity;
		}
		return null;
	}

}
