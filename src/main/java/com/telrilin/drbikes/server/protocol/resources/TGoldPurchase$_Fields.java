/*
 * Lists the six fields of the gold purchase struct, each pairing a Thrift field id with its wire
 * name. Name lookups go through a map that is filled once from every constant when the enum class
 * loads, while id lookups use a switch. findByThriftId returns null for an unknown id, and
 * findByThriftIdOrThrow turns that null into an IllegalArgumentException.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TGoldPurchase$_Fields implements TFieldIdEnum {
	PURCHASE_ID((short) 1, "purchaseId"), NAME((short) 2, "name"), GOLD_PRICE((short) 3, "goldPrice"), TICKETS(
			(short) 4, "tickets"), SHIELDS((short) 5, "shields"), NITRO((short) 6, "nitro");

	/**
	 * Keyed by the exact wire name, for example "goldPrice"; any name not listed gives null.
	 */
	private static final Map<String, TGoldPurchase$_Fields> BY_NAME = new HashMap();
	private final short _thriftId;
	private final String _fieldName;

	static {
		Iterator iterator = EnumSet.allOf(TGoldPurchase$_Fields.class).iterator();

		while (iterator.hasNext()) {
			TGoldPurchase$_Fields field;
			BY_NAME.put((field = (TGoldPurchase$_Fields) iterator.next()).getFieldName(), field);
		}

	}

	private TGoldPurchase$_Fields(short thriftId, String fieldName) {
		this._thriftId = thriftId;
		this._fieldName = fieldName;
	}

	public static TGoldPurchase$_Fields findByName(String name) {
		return BY_NAME.get(name);
	}

	public static TGoldPurchase$_Fields findByThriftId(int fieldId) {
		switch (fieldId) {
			case 1 :
				return PURCHASE_ID;
			case 2 :
				return NAME;
			case 3 :
				return GOLD_PRICE;
			case 4 :
				return TICKETS;
			case 5 :
				return SHIELDS;
			case 6 :
				return NITRO;
			default :
				return null;
		}
	}

	/**
	 * For example, id 7 gives the message "Field 7 doesn't exist!".
	 */
	public static TGoldPurchase$_Fields findByThriftIdOrThrow(int fieldId) {
		TGoldPurchase$_Fields field;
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
