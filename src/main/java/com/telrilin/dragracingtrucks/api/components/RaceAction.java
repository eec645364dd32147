/*
 * A race action pairs an action type with an integer time; its nested enum lists the action kinds
 * and maps a byte index back to one of them.
 */
package com.telrilin.dragracingtrucks.api.components;

import lorvario.util.enums.Pair;
import lorvario.util.enums.EnumUtil;

public class RaceAction {
	public static final Pair<RaceAction, RaceActionsTypes> serializer = new Pair<RaceAction, RaceActionsTypes>() {
	};
	public RaceActionsTypes type;
	public int time;
	
	@Override
	public String toString() {
		// actionPerformed is printed as a fixed false, not read from any field.
		return "RaceAction [action=" + type + ", time=" +  time + ", actionPerformed=" + false + "]";
	}

    public enum RaceActionsTypes {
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
    	public static RaceActionsTypes valueOf(byte index) {
    		// Indexes follow declaration order, so 2 gives ACTION_TYPE_SHIFT_UP, and reordering
    		// the constants changes what each byte means.
    		return EnumUtil.isInBounds(values(), index) ? values()[index] : ACTION_NONE;
    	}
    }
}
