/*
 * Identifies TSaveRaceResponse's single field, RESULT, with Thrift id 1 and name "result". Lookups
 * by id use a switch, and lookups by name use a map filled once in the static block.
 */
package com.telrilin.drbikes.server.protocol.race;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TSaveRaceResponse$_Fields implements TFieldIdEnum {
	RESULT((short) 1, "result");

	private static final Map<String, TSaveRaceResponse$_Fields> byName;

	private final short _thriftId;
	private final String _fieldName;

	/**
	 * Any id other than 1 falls through to null.
	 */
	public static TSaveRaceResponse$_Fields findByThriftId(int fieldId) {
		switch (fieldId) {
		case 1:
			return RESULT;
		}
		return null;
	}

	/**
	 * For example, id 2 raises "Field 2 doesn't exist!".
	 */
	public static TSaveRaceResponse$_Fields findByThriftIdOrThrow(int fieldId) {
		TSaveRaceResponse$_Fields fields = findByThriftId(fieldId);
		if (fields == null) {
			throw new IllegalArgumentException((new StringBuilder("Field "))
					.append(fieldId).append(" doesn't exist!").toString());
		} else {
			return fields;
		}
	}

	public static TSaveRaceResponse$_Fields findByName(String name) {
		return byName.get(name);
	}

	public final short getThriftFieldId() {
		return _thriftId;
	}

	public final String getFieldName() {
		return _fieldName;
	}

	private TSaveRaceResponse$_Fields(short thriftId, String fieldName) {
		_thriftId = thriftId;
		_fieldName = fieldName;
	}

	static {
		// Copies all constants into an array and walks it with an index until the end, putting
		// each constant under its field name.
		byName = new HashMap<>();
		TSaveRaceResponse$_Fields fields[] = EnumSet
				.allOf(TSaveRaceResponse$_Fields.class)
				.toArray(new TSaveRaceResponse$_Fields[0]);
		int i = 0;
		do {
			if (i >= fields.length) {
				break;
			}
			TSaveRaceResponse$_Fields field = fields[i];
			byName.put(field.getFieldName(), field);
			i++;
		} while (true);
	}
}
