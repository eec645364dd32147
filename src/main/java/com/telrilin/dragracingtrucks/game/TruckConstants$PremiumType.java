package com.telrilin.dragracingtrucks.game;

/**
 * Perk attached to each TruckNameId; most ids use NONE.
 */
public enum TruckConstants$PremiumType {
	NONE, FREE_NITRO, EXTRA_CREDITS, NEVER_BREAKS, RANDOM_NUTS
}
