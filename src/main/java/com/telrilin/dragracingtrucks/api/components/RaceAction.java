package com.telrilin.dragracingtrucks.api.components;

import lorvario.util.enums.Pair;

/**
 * One race action of a given type at a given time.
 */
public class RaceAction {
	public static final Pair<RaceAction, RaceAction$RaceActionsTypes> serializer = new RaceAction$1();
	public RaceAction$RaceActionsTypes type;
	public int time;
	
	@Override
	public String toString() {
		// actionPerformed is always printed as false.
		return "RaceAction [action=" + type + ", time=" +  time + ", actionPerformed=" + false + "]";
	}
}
