package com.telrilin.dragracingtrucks.api.components;

import lorvario.util.enums.EnumUtil;

/**
 * Declaration order sets each ordinal, which valueOf(byte) uses as the index, so inserting or
 * reordering constants changes what an index decodes to.
 */
public enum RaceAction$RaceActionsTypes {
	ACTION_TYPE_NITRO,
	ACTION_TYPE_SHIFT_DOWN,
	ACTION_TYPE_SHIFT_UP,
	ACTION_BURN_OUT,
	ACTION_TYPE_ENGINE_BROKEN,
	ACTION_TYPE_NITRO_BROKEN,
	ACTION_TYPE_FORSED_INDUCTION_BROKEN,
	ACTION_TYPE_GEARBOX_BROKEN,
	ACTION_TYPE_INTAKE_EXHAUST_BROKEN,
	ACTION_TYPE_TIRES_BROKEN,
	ACTION_TYPE_WEIGHT_BROKEN,
	ACTION_NONE,
	ACTION_NEUTRAL_GEAR,
	ACTION_START;

	/** Out-of-range indexes map to ACTION_NONE. */
	public static RaceAction$RaceActionsTypes valueOf(byte index) {
		return EnumUtil.isInBounds(values(), index) ? values()[index] : ACTION_NONE;
	}
}
