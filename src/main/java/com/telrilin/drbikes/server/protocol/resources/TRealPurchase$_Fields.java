package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

/**
 * The set of fields this struct contains, along with convenience methods for finding them.
 */
public enum TRealPurchase$_Fields implements TFieldIdEnum {
	/**
	 * These ids must equal the TField ids in TRealPurchase.
	 */
	PRODUCT_ID((short)1, "productId"),
	CREDITS((short)2, "credits"),
	BONUS_CREDITS((short)3, "bonusCredits"),
	GOLD((short)4, "gold"),
	BONUS_GOLD((short)5, "bonusGold");
	
	/**
	 * The keys are the camelCase wire names, so findByName("productId") matches but
	 * findByName("PRODUCT_ID") returns null.
	 */
	private static final Map<String, TRealPurchase$_Fields> BY_NAME = new HashMap<String, TRealPurchase$_Fields>();

	static {
		for (TRealPurchase$_Fields field : EnumSet.allOf(TRealPurchase$_Fields.class))
			BY_NAME.put(field.getFieldName(), field);
	}

	private final String _fieldName;
	private final short _thriftId;
	
	TRealPurchase$_Fields(short thriftId, String fieldName) { _thriftId = thriftId; _fieldName = fieldName; }
	
	/**
	 * Find the _Fields constant that matches name, or null if its not found.
	 */
	public static TRealPurchase$_Fields findByName(String name) {
		return BY_NAME.get(name);
	}
	
	/**
	 * Find the _Fields constant that matches fieldId, or null if its not found.
	 */
	public static TRealPurchase$_Fields findByThriftId(int fieldId) {
		// Ids outside 1 to 5 return null instead of throwing.
		switch(fieldId) {
		case 1: // PRODUCT_ID
			return PRODUCT_ID;
		case 2: // CREDITS
			return CREDITS;
		case 3: // BONUS_CREDITS
			return BONUS_CREDITS;
		case 4: // GOLD
			return GOLD;
		case 5: // BONUS_GOLD
			return BONUS_GOLD;
		default:
			return null;
		}
	}
	
	/**
	 * Find the _Fields constant that matches fieldId, throwing an exception
	 * if it is not found.
	 */
	public static TRealPurchase$_Fields findByThriftIdOrThrow(int fieldId) {
		TRealPurchase$_Fields fields = findByThriftId(fieldId);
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
