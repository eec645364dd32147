/*
 * Fixed table of game events, each with an ID, a label, three integer bounds and a special rider
 * costume. Static lookups map an ID to its event or find the event with the highest ID.
 */
package com.telrilin.dragracingbe.model;

public enum Event {
	NO_EVENT(0, "No Event", 0, 0, 0, RiderCostumeType.RIDER_DEFAULT),
	INDEPENDENCE(1, "July 4th 2012", 0, 0, 0, RiderCostumeType.RIDER_AMERICA),
	HALLOWEEN(2, "Halloween 2012", 0, 20121104, 20121111, RiderCostumeType.RIDER_HALLOWEEN),
	CHRISTMAS(3, "Christmas 2012", 20121216, 20130108, 20130108, RiderCostumeType.RIDER_SANTA),
	INDEPENDENCE_DAY_2013(4, "July 4th 2013", 20130628, 20130707, 20130714, RiderCostumeType.RIDER_AMERICA);

	private final int ID;
	private final String description;
	private final int eventStart;
	private final int eventEnd;
	private final int topEnd;
	private final RiderCostumeType specialCostume;

	private Event(int id, String descrip, int start, int end, int top, RiderCostumeType costume) {
		ID = id;
		description = descrip;
		eventStart = start;
		eventEnd = end;
		topEnd = top;
		specialCostume = costume;
	}

	public static Event getEventByID(int eventID) {
		// Scans every constant in turn; an unknown ID yields NO_EVENT rather than null, so callers
		// always get a usable constant.
		for (Event e : Event.values()) {
			if (e.getID() == eventID) {
				return e;
			}
		}
		return NO_EVENT;
	}

	public static Event getLastEvent() {
		// Starts from NO_EVENT (ID 0) and keeps only a strictly greater ID, so the table as shown
		// gives INDEPENDENCE_DAY_2013 (ID 4); adding a constant with a higher ID changes the
		// result.
		Event lastEvent = Event.NO_EVENT;
		for (Event e : Event.values()) {
			if (e.getID() > lastEvent.getID()) {
				lastEvent = e;
			}
		}
		return lastEvent;
	}

	/* Getters */
	public final String getDescription() {
		return description;
	}

	public final int getEventEnd() {
		return eventEnd;
	}

	public final int getEventStart() {
		return eventStart;
	}

	public final int getID() {
		return ID;
	}

	public final RiderCostumeType getSpecialCostume() {
		return specialCostume;
	}

	public final int getTopEnd() {
		return topEnd;
	}
}
