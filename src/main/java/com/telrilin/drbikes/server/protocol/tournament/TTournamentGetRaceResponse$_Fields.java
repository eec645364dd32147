/*
 * Names the three fields of TTournamentGetRaceResponse with their Thrift ids, letting protocol
 * code map a wire id or field name back to a constant. The ids are 1, 3 and 4; no field uses id 2,
 * so findByThriftId(2) returns null like any other unknown id, and findByThriftIdOrThrow turns
 * that null into an IllegalArgumentException. The name index is filled once at class load from
 * every constant.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TTournamentGetRaceResponse$_Fields implements TFieldIdEnum {

	RESPONSE_DATA((short) 1, "responseData"),
	TICKETS((short) 3, "tickets"),
	TIME_TO_RECOVER((short) 4, "timeToRecover");

	/**
	 * Keyed by field name, so "tickets" maps to TICKETS and "timeToRecover" to TIME_TO_RECOVER;
	 * unknown names yield null.
	 */
	private static final Map<String, TTournamentGetRaceResponse$_Fields> BY_NAME = new HashMap<>();
	private final short _thriftId;
	private final String _fieldName;

	static {
		for (Iterator iterator = EnumSet
				.allOf(TTournamentGetRaceResponse$_Fields.class)
				.iterator(); iterator.hasNext();) {
			TTournamentGetRaceResponse$_Fields field;
			BY_NAME.put(
					(field = (TTournamentGetRaceResponse$_Fields) iterator
							.next()).getFieldName(),
					field);
		}

	}

	private TTournamentGetRaceResponse$_Fields(short thriftId, String fieldName) {
		_thriftId = thriftId;
		_fieldName = fieldName;
	}

	public static TTournamentGetRaceResponse$_Fields findByName(String s) {
		return BY_NAME
				.get(s);
	}

	public static TTournamentGetRaceResponse$_Fields findByThriftId(
			int i) {
		TTournamentGetRaceResponse$_Fields field = null;
		switch (i) {
		case 1:
			field = RESPONSE_DATA;
			break;
		case 3:
			field = TICKETS;
			break;
		case 4:
			field = TIME_TO_RECOVER;
			break;
		}
		return field;
	}

	public static TTournamentGetRaceResponse$_Fields findByThriftIdOrThrow(
			int i) {
		TTournamentGetRaceResponse$_Fields field;
		if ((field = findByThriftId(i)) == null)
			throw new IllegalArgumentException((new StringBuilder())
					.append("Field ").append(i).append(" doesn't exist!")
					.toString());
		else
			return field;
	}

	public final String getFieldName() {
		return _fieldName;
	}

	/**
	 * Returned as a short, the width Thrift uses for field ids.
	 */
	public final short getThriftFieldId() {
		return _thriftId;
	}

}
