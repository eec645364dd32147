/*
 * Lists the three UnsecureOrderInfo fields with their Thrift ids 1 to 3 and their wire names. A
 * field can be found by name through a map built once at class load, or by id through a switch.
 * findByName and findByThriftId return null for an unknown key, and findByThriftIdOrThrow throws
 * IllegalArgumentException instead.
 */
package com.cm.purchase.check.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum UnsecureOrderInfo$_Fields implements TFieldIdEnum {
	ADVERTISING_ID((short) 1, "advertisingId"),
	ORIGINAL_JSON((short) 2, "originalJson"), SIGNATURE((short) 3,
			"signature");
	private static final Map NAME_TO_FIELD;
	private final short _thriftId;
	private final String _fieldName;

	public static UnsecureOrderInfo$_Fields findByName(String s) {
		return (UnsecureOrderInfo$_Fields) NAME_TO_FIELD.get(s);
	}

	public static UnsecureOrderInfo$_Fields findByThriftId(int i) {
		switch (i) {
		case 1:
			return ADVERTISING_ID;

		case 2:
			return ORIGINAL_JSON;

		case 3:
			return SIGNATURE;
		}
		// Any id outside 1 to 3, including 0 and negative values, ends here.
		return null;
	}

	public static UnsecureOrderInfo$_Fields findByThriftIdOrThrow(int i) {
		UnsecureOrderInfo$_Fields field = findByThriftId(i);
		if (field == null)
			throw new IllegalArgumentException("Field " + i
					+ " doesn't exist!");
		else
			return field;
	}

	public final short getThriftFieldId() {
		return _thriftId;
	}

	public final String getFieldName() {
		return _fieldName;
	}

	static {
		// The enum constants are built before this block runs, so every name is available; for
		// example "signature" maps to SIGNATURE.
		NAME_TO_FIELD = new HashMap();
		for (UnsecureOrderInfo$_Fields field : EnumSet
				.allOf(UnsecureOrderInfo$_Fields.class))
			NAME_TO_FIELD.put(field.getFieldName(), field);
	}

	private UnsecureOrderInfo$_Fields(short thriftId, String fieldName) {
		_thriftId = thriftId;
		_fieldName = fieldName;
	}
}
