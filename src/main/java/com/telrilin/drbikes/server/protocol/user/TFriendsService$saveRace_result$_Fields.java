/*
 * Enumerates the two saveRace result fields, success at id 0 and dragRacingException at id 1.
 * Lookup by wire name goes through a map built at class load, and lookup by id goes through a
 * switch.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TFriendsService$saveRace_result$_Fields implements TFieldIdEnum {

	SUCCESS((short)0, "success"),
	DRAG_RACING_EXCEPTION((short)1, "dragRacingException");

	/**
	 * Enum constants are built before the static block runs, so the loop sees both and maps
	 * "success" and "dragRacingException" to them; any other name gives null.
	 */
	private static final Map<String, TFriendsService$saveRace_result$_Fields> BY_NAME;
	private final short _thriftId;
	private final String _fieldName;

	static {
		BY_NAME = new HashMap<String, TFriendsService$saveRace_result$_Fields>();
		final Iterator<TFriendsService$saveRace_result$_Fields> iterator = EnumSet.allOf(TFriendsService$saveRace_result$_Fields.class).iterator();
		while (iterator.hasNext()) {
			final TFriendsService$saveRace_result$_Fields field = iterator.next();
			BY_NAME.put(field.getFieldName(), field);
		}
	}

	private TFriendsService$saveRace_result$_Fields(final short thriftId, final String fieldName) {
		this._thriftId = thriftId;
		this._fieldName = fieldName;
	}

	public static TFriendsService$saveRace_result$_Fields findByName(final String s) {
		return TFriendsService$saveRace_result$_Fields.BY_NAME.get(s);
	}

	/**
	 * Only 0 and 1 resolve; anything else, such as 2 or -1, returns null.
	 */
	public static TFriendsService$saveRace_result$_Fields findByThriftId(final int n) {
		switch (n) {
		case 0:
			return TFriendsService$saveRace_result$_Fields.SUCCESS;
		case 1:
			return TFriendsService$saveRace_result$_Fields.DRAG_RACING_EXCEPTION;
		default:
			return null;
		}
	}

	/**
	 * Throwing variant: id 2 yields IllegalArgumentException with "Field 2 doesn't exist!".
	 */
	public static TFriendsService$saveRace_result$_Fields findByThriftIdOrThrow(final int n) {
		final TFriendsService$saveRace_result$_Fields field;
		if ((field = findByThriftId(n)) == null) {
			throw new IllegalArgumentException("Field " + n	+ " doesn't exist!");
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
