/*
 * Maps the single races field of TBestRacesList to its Thrift id and name for generic field
 * access. Id lookup uses a switch; name lookup uses a map filled by the static block once all
 * constants exist.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TBestRacesList$_Fields implements TFieldIdEnum {
	RACES((short) 1, "races");

	/**
	 * Populated only in the static block, which runs after this map is created.
	 */
	private static final Map<String, TBestRacesList$_Fields> byName = new HashMap();
	private final short _thriftId;
	private final String _fieldName;

	/**
	 * Only id 1 maps to RACES; every other id returns null.
	 */
	public static TBestRacesList$_Fields findByThriftId(int fieldId) {
		TBestRacesList$_Fields fields;
		switch (fieldId) {
		case 1:
			fields = RACES;
			break;
		default:
			fields = null;
		}
		return fields;
	}

	/**
	 * Asking for id 2 throws IllegalArgumentException with "Field 2 doesn't exist!" instead of
	 * returning null.
	 */
	public static TBestRacesList$_Fields findByThriftIdOrThrow(int fieldId) {
		TBestRacesList$_Fields fields = findByThriftId(fieldId);
		if (fields == null) {
			throw new IllegalArgumentException("Field " + fieldId
					+ " doesn't exist!");
		}
		return fields;
	}

	/**
	 * Exact match on "races"; any other name returns null.
	 */
	public static TBestRacesList$_Fields findByName(String name) {
		return byName.get(name);
	}

	private TBestRacesList$_Fields(short thriftId, String fieldName) {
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
		// Runs after the constants and byName exist, so each constant is registered under its
		// field name.
		Iterator iterator = EnumSet.allOf(TBestRacesList$_Fields.class)
				.iterator();

		while (iterator.hasNext()) {
			TBestRacesList$_Fields field = (TBestRacesList$_Fields) iterator
					.next();
			byName.put(field.getFieldName(), field);
		}
	}
}
