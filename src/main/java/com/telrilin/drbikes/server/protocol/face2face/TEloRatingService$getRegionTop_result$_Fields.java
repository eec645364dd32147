/*
 * Maps the two fields of the region-top result between their Thrift ids, their wire names and enum
 * constants. Each constant stores its id and name; the static block indexes every constant by name
 * at class load, and the lookups resolve a field met on the wire by id or by name.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TEloRatingService$getRegionTop_result$_Fields implements TFieldIdEnum
{
	SUCCESS((short) 0, "success"), DRAG_RACING_EXCEPTION((short) 1, "dragRacingException");

	/**
	 * Filled once from every constant at class load; an unlisted name yields null from findByName.
	 */
	private static final Map<String, TEloRatingService$getRegionTop_result$_Fields> BY_NAME = new HashMap<String, TEloRatingService$getRegionTop_result$_Fields>();
	static
	{
		for (TEloRatingService$getRegionTop_result$_Fields field : EnumSet.allOf(TEloRatingService$getRegionTop_result$_Fields.class))
		{
			BY_NAME.put(field.getFieldName(), field);
		}
	}

	/**
	 * Id 0 is the success slot and id 1 the exception slot; any other id, such as 2, returns null
	 * so a reader can skip it.
	 */
	public static TEloRatingService$getRegionTop_result$_Fields findByThriftId(int fieldId)
	{
		switch (fieldId)
		{
		case 0:
			return SUCCESS;
		case 1:
			return DRAG_RACING_EXCEPTION;
		default:
			return null;
		}
	}

	/**
	 * Rejects unknown ids: fieldId 2 throws IllegalArgumentException with "Field 2 doesn't
	 * exist!".
	 */
	public static TEloRatingService$getRegionTop_result$_Fields findByThriftIdOrThrow(int fieldId)
	{
		TEloRatingService$getRegionTop_result$_Fields fields = findByThriftId(fieldId);
		if (fields == null)
		{
			throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
		}
		return fields;
	}

	public static TEloRatingService$getRegionTop_result$_Fields findByName(String name)
	{
		return BY_NAME.get(name);
	}

	private final short _thriftId;
	private final String _fieldName;

	TEloRatingService$getRegionTop_result$_Fields(short thriftId, String fieldName)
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
