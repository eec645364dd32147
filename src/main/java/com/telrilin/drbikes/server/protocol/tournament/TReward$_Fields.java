/*
 * Enumerates the two fields of TReward with their Thrift field ids and names, so protocol code can
 * map a wire id or a field name back to a constant. The name index is built once when the enum
 * class loads. Id lookup is a switch that returns null for unknown ids, and the OrThrow variant
 * turns that null into an exception.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TReward$_Fields implements TFieldIdEnum {

	WEEK((short) 1, "week"),
	TOP_INFO((short) 2, "topInfo");

	/**
	 * Filled by the static block from every constant; unknown names give null.
	 */
	private static final Map<String, TReward$_Fields> BY_NAME = new HashMap<>();
	private final short _thriftId;
	private final String _fieldName;

	static {
		for (Iterator iterator = EnumSet
				.allOf(TReward$_Fields.class)
				.iterator(); iterator.hasNext();) {
			TReward$_Fields field;
			BY_NAME.put((field = (TReward$_Fields) iterator.next())
					.getFieldName(), field);
		}

	}

	private TReward$_Fields(short thriftId, String fieldName) {
		_thriftId = thriftId;
		_fieldName = fieldName;
	}

	public static TReward$_Fields findByName(String s) {
		return BY_NAME.get(s);
	}

	public static TReward$_Fields findByThriftId(int i) {
		TReward$_Fields field = null;
		switch (i) {
		case 1:
			field = WEEK;
			break;
		case 2:
			field = TOP_INFO;
			break;
		}
		return field;
	}

	/**
	 * Example: id 3 has no case in findByThriftId, so this throws with the message "Field 3
	 * doesn't exist!".
	 */
	public static TReward$_Fields findByThriftIdOrThrow(int i) {
		TReward$_Fields field;
		if ((field = findByThriftId(i)) == null)
			throw new IllegalArgumentException((new StringBuilder())
					.append("Field ").append(i).append(" doesn't exist!")
					.toString());
		else
			return field;
	}

	public final String getFieldName() {
		return _fieldName;
	}

	public final short getThriftFieldId() {
		return _thriftId;
	}

}
