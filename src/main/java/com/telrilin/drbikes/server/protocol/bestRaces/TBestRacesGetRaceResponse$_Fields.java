/*
 * Maps the single field of TBestRacesGetRaceResponse to its Thrift id and name for generic field
 * access. Lookup by id uses a switch, lookup by name uses a map filled once in the static block
 * after the constants exist.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TBestRacesGetRaceResponse$_Fields implements TFieldIdEnum {
	RESPONSE_DATA((short) 1, "responseData");

	/**
	 * Filled only by the static block below; no other code adds entries.
	 */
	private static final Map<String, TBestRacesGetRaceResponse$_Fields> byName = new HashMap();
	private final short _thriftId;
	private final String _fieldName;

	/**
	 * Only id 1 is known; every other id, including 0 and negatives, yields null.
	 */
	public static TBestRacesGetRaceResponse$_Fields findByThriftId(int fieldId) {
		TBestRacesGetRaceResponse$_Fields fields;
		switch (fieldId) {
		case 1:
			fields = RESPONSE_DATA;
			break;
		default:
			fields = null;
		}
		return fields;
	}

	/**
	 * Same lookup as findByThriftId but turns a miss into an exception; asking for 7 throws
	 * IllegalArgumentException with "Field 7 doesn't exist!".
	 */
	public static TBestRacesGetRaceResponse$_Fields findByThriftIdOrThrow(
			int fieldId) {
		TBestRacesGetRaceResponse$_Fields fields = findByThriftId(fieldId);
		if (fields == null) {
			throw new IllegalArgumentException("Field " + fieldId
					+ " doesn't exist!");
		}
		return fields;
	}

	/**
	 * Exact, case-sensitive match on the field name; "responseData" gives RESPONSE_DATA, any other
	 * string gives null.
	 */
	public static TBestRacesGetRaceResponse$_Fields findByName(String name) {
		return byName.get(name);
	}

	private TBestRacesGetRaceResponse$_Fields(short thriftId, String fieldName) {
		this._thriftId = thriftId;
		this._fieldName = fieldName;
	}

	public short getThriftFieldId() {
		return this._thriftId;
	}

	public String getFieldName() {
		return this._fieldName;
	}

	static {
		// This block runs after the enum constants and the byName map are initialized, so every
		// constant is present when it is added.
		Iterator iterator = EnumSet.allOf(
				TBestRacesGetRaceResponse$_Fields.class).iterator();

		while (iterator.hasNext()) {
			TBestRacesGetRaceResponse$_Fields field = (TBestRacesGetRaceResponse$_Fields) iterator
					.next();
			byName.put(field.getFieldName(), field);
		}
	}
}
