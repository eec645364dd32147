package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

/**
 * The set of fields this struct contains, along with convenience methods for finding them.
 */
public enum TResource$_Fields implements TFieldIdEnum {
	/**
	 * This id must equal the id in AMOUNT_FIELD_DESC in TResource.
	 */
	AMOUNT((short)1, "amount");
	
	/**
	 * The key is "amount", not the constant name "AMOUNT".
	 */
	private static final Map<String, TResource$_Fields> BY_NAME = new HashMap<String, TResource$_Fields>();

	static {
		for (TResource$_Fields field : EnumSet.allOf(TResource$_Fields.class))
			BY_NAME.put(field.getFieldName(), field);
	}

	private final String _fieldName;
	private final short _thriftId;
	
	TResource$_Fields(short thriftId, String fieldName) { _thriftId = thriftId; _fieldName = fieldName; }
	
	/**
	 * Find the _Fields constant that matches name, or null if its not found.
	 */
	public static TResource$_Fields findByName(String name) {
		return BY_NAME.get(name);
	}
	
	/**
	 * Find the _Fields constant that matches fieldId, or null if its not found.
	 */
	public static TResource$_Fields findByThriftId(int fieldId) {
		// Only id 1 is known, and any other id returns null.
		switch(fieldId) {
		case 1: // AMOUNT
			return AMOUNT;
		default:
			return null;
		}
	}
	
	/**
	 * Find the _Fields constant that matches fieldId, throwing an exception
	 * if it is not found.
	 */
	public static TResource$_Fields findByThriftIdOrThrow(int fieldId) {
		// Use this variant where an unknown id should fail with IllegalArgumentException instead
		// of returning null.
		TResource$_Fields fields = findByThriftId(fieldId);
		if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
		return fields;
	}
	
	public final short getThriftFieldId() {
		return _thriftId;
	}
	
	public final String getFieldName() {
		return _fieldName;
	}
}
