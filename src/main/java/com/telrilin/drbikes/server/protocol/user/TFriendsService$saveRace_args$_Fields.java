/*
 * Enumerates the three saveRace argument fields, each pairing a Thrift field id with its wire
 * name. Lookup by name goes through a map filled once at class load, and lookup by id goes through
 * a switch.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TFriendsService$saveRace_args$_Fields implements TFieldIdEnum {

	PASSWORD((short)1, "password"),
	RACE((short)2, "race"),
	TIME((short)3, "time");

	/**
	 * Filled in the static block from every constant, with names such as "time" as keys.
	 * findByName("time") returns TIME, and an unknown name gives null.
	 */
	private static final Map<String, TFriendsService$saveRace_args$_Fields> BY_NAME;
	private final short _thriftId;
	private final String _fieldName;

	private TFriendsService$saveRace_args$_Fields(final short thriftId, final String fieldName) {
		this._thriftId = thriftId;
		this._fieldName = fieldName;
	}

	static {
        BY_NAME = new HashMap<String, TFriendsService$saveRace_args$_Fields>();
        final Iterator<TFriendsService$saveRace_args$_Fields> iterator = EnumSet.allOf(TFriendsService$saveRace_args$_Fields.class).iterator();
        while (iterator.hasNext()) {
            final TFriendsService$saveRace_args$_Fields field = iterator.next();
            TFriendsService$saveRace_args$_Fields.BY_NAME.put(field.getFieldName(),
					field); 
        }
    }

	public static TFriendsService$saveRace_args$_Fields findByName(final String s) {
		return TFriendsService$saveRace_args$_Fields.BY_NAME.get(s);
	}

	/**
	 * Ids 1 to 3 map to PASSWORD, RACE and TIME; any other id, including 0, returns null.
	 */
	public static TFriendsService$saveRace_args$_Fields findByThriftId(final int n) {
		switch (n) {
		case 1:
			return TFriendsService$saveRace_args$_Fields.PASSWORD;
		case 2:
			return TFriendsService$saveRace_args$_Fields.RACE;
		case 3:
			return TFriendsService$saveRace_args$_Fields.TIME;
		default:
			return null;
		}
	}

	/**
	 * Same lookup but it fails loudly: id 4 throws IllegalArgumentException with the message
	 * "Field 4 doesn't exist!".
	 */
	public static TFriendsService$saveRace_args$_Fields findByThriftIdOrThrow(final int n) {
		final TFriendsService$saveRace_args$_Fields field;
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
