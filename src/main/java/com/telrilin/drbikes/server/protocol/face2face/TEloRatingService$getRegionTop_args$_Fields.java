/*
 * Maps the three argument fields of the region-top call between their Thrift ids, their wire names
 * and enum constants. Each constant stores its id and name; the static block indexes every
 * constant by name at class load, and the lookup methods let a reader resolve a field met on the
 * wire either by id or by name.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TEloRatingService$getRegionTop_args$_Fields implements TFieldIdEnum
{
	PASSWORD((short) 1, "password"), RATING_TYPE((short) 2, "ratingType"), COUNTRY((short) 3, "country");

	/**
	 * Filled once from every constant at class load; any name not listed, including a different
	 * letter case, yields null from findByName.
	 */
	private static final Map<String, TEloRatingService$getRegionTop_args$_Fields> BY_NAME = new HashMap<String, TEloRatingService$getRegionTop_args$_Fields>();
	static
	{
		for (TEloRatingService$getRegionTop_args$_Fields field : EnumSet.allOf(TEloRatingService$getRegionTop_args$_Fields.class))
		{
			BY_NAME.put(field.getFieldName(), field);
		}
	}

	/**
	 * Ids 1, 2 and 3 give PASSWORD, RATING_TYPE and COUNTRY; any other id, such as 0 or 4, returns
	 * null so a reader can skip the field.
	 */
	public static TEloRatingService$getRegionTop_args$_Fields findByThriftId(int fieldId)
	{
		switch (fieldId)
		{
		case 1:
			return PASSWORD;
		case 2:
			return RATING_TYPE;
		case 3:
			return COUNTRY;
		default:
			return null;
		}
	}

	/**
	 * Like findByThriftId but rejects unknown ids: fieldId 4 throws IllegalArgumentException with
	 * the message "Field 4 doesn't exist!".
	 */
	public static TEloRatingService$getRegionTop_args$_Fields findByThriftIdOrThrow(int fieldId)
	{
		TEloRatingService$getRegionTop_args$_Fields fields = findByThriftId(fieldId);
		if (fields == null)
		{
			throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
		}
		return fields;
	}

	public static TEloRatingService$getRegionTop_args$_Fields findByName(String name)
	{
		return BY_NAME.get(name);
	}

	private final short _thriftId;
	private final String _fieldName;

	TEloRatingService$getRegionTop_args$_Fields(short thriftId, String fieldName)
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
