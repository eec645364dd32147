/*
 * Lists the four fields of the prices response struct, pairing each Thrift field id with its wire
 * name. A map built once from all constants when the enum loads serves name lookups, and a switch
 * serves id lookups, returning null for any id other than 1 to 4. findByThriftIdOrThrow turns that
 * null into an IllegalArgumentException.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TPricesResponse$_Fields implements TFieldIdEnum {
	IS_UPDATED((short) 1, "isUpdated"), VERSION((short) 2, "version"), GOLD_PURCHASES((short) 3,
			"goldPurchases"), REAL_PURCHASES((short) 4, "realPurchases");

	/**
	 * Keyed by the exact wire name, for example "goldPurchases"; any other name gives null.
	 */
	private static final Map<String, TPricesResponse$_Fields> BY_NAME = new HashMap();
	private final short _thriftId;
	private final String _fieldName;

	static {
		Iterator iterator = EnumSet.allOf(TPricesResponse$_Fields.class).iterator();

		while (iterator.hasNext()) {
			TPricesResponse$_Fields field;
			BY_NAME.put((field = (TPricesResponse$_Fields) iterator.next()).getFieldName(), field);
		}

	}

	private TPricesResponse$_Fields(short thriftId, String fieldName) {
		this._thriftId = thriftId;
		this._fieldName = fieldName;
	}

	public static TPricesResponse$_Fields findByName(String name) {
		return BY_NAME.get(name);
	}

	public static TPricesResponse$_Fields findByThriftId(int fieldId) {
		switch (fieldId) {
			case 1 :
				return IS_UPDATED;
			case 2 :
				return VERSION;
			case 3 :
				return GOLD_PURCHASES;
			case 4 :
				return REAL_PURCHASES;
			default :
				return null;
		}
	}

	/**
	 * For example, id 0 gives "Field 0 doesn't exist!".
	 */
	public static TPricesResponse$_Fields findByThriftIdOrThrow(int fieldId) {
		TPricesResponse$_Fields field;
		if ((field = findByThriftId(fieldId)) == null) {
			throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
		} else {
			return field;
		}
	}

	public final String getFieldName() {
		return this._fieldName;
	}

	public final short getThriftFieldId() {
		return this._thriftId;
	}
}
