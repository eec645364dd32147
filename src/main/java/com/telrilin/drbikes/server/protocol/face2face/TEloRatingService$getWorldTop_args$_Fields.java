/*
 * Maps the two argument fields of the world-top call between their Thrift ids, their wire names
 * and enum constants. Each constant stores its id and name; the static block indexes every
 * constant by name at class load, and the lookups resolve a field met on the wire by id or by
 * name.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TEloRatingService$getWorldTop_args$_Fields implements TFieldIdEnum
{
	PASSWORD((short) 1, "password"), RATING_TYPE((short) 2, "ratingType");

	/**
	 * Filled once from every constant at class load; an unlisted name yields null from findByName.
	 */
	private static final Map<String, TEloRatingService$getWorldTop_args$_Fields> BY_NAME = new HashMap<String, TEloRatingService$getWorldTop_args$_Fields>();
	static
	{
		for (TEloRatingService$getWorldTop_args$_Fields field : EnumSet.allOf(TEloRatingService$getWorldTop_args$_Fields.class))
		{
			BY_NAME.put(field.getFieldName(), field);
		}
	}

	/**
	 * Ids 1 and 2 give PASSWORD and RATING_TYPE; any other id, such as 3, returns null so a reader
	 * can skip it.
	 */
	public static TEloRatingService$getWorldTop_args$_Fields findByThriftId(int fieldId)
	{
		switch (fieldId)
		{
		case 1:
			return PASSWORD;
		case 2:
			return RATING_TYPE;
		default:
			return null;
		}
	}

	/**
	 * Rejects unknown ids: fieldId 3 throws IllegalArgumentException with "Field 3 doesn't
	 * exist!".
	 */
	public static TEloRatingService$getWorldTop_args$_Fields findByThriftIdOrThrow(int fieldId)
	{
		TEloRatingService$getWorldTop_args$_Fields fields = findByThriftId(fieldId);
		if (fields == null)
		{
			throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
		}
		return fields;
	}

	public static TEloRatingService$getWorldTop_args$_Fields findByName(String name)
	{
		return BY_NAME.get(name);
	}

	private final short _thriftId;
	private final String _fieldName;

	TEloRatingService$getWorldTop_args$_Fields(short thriftId, String fieldName)
	{
		_thriftId = thriftId;
		_fieldName = fieldName;
	}

	public final short getThriftFieldId()
	{
		return _thriftId;
	}

	public final String getFieldName()
	{
		return _fieldName;
	}
}
