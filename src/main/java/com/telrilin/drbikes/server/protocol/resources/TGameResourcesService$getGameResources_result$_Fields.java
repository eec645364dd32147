package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

/**
 * Field ids for the getGameResources result. Id 0 holds the returned value and id 1 holds the
 * declared service exception.
 */
public enum TGameResourcesService$getGameResources_result$_Fields implements TFieldIdEnum
{
	SUCCESS((short) 0, "success"), DRAG_RACING_EXCEPTION((short) 1, "dragRacingException");
	
	/** Find the _Fields constant that matches fieldId, or null if its not found. */
	public static TGameResourcesService$getGameResources_result$_Fields findByThriftId(final int fieldId)
	{
		TGameResourcesService$getGameResources_result$_Fields fields = null;
		// Any id other than 0 or 1 gives null.
		switch (fieldId)
		{
			// SUCCESS
			case 0:
				fields = SUCCESS;
				break;
			// DRAG_RACING_EXCEPTION
			case 1:
				fields = DRAG_RACING_EXCEPTION;
				break;
		}
		return fields;
	}
	
	/** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
	public static TGameResourcesService$getGameResources_result$_Fields findByThriftIdOrThrow(final int fieldId)
	{
		TGameResourcesService$getGameResources_result$_Fields fields = findByThriftId(fieldId);
		if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
		return fields;
	}
	
	/** Find the _Fields constant that matches name, or null if its not found. */
	public static TGameResourcesService$getGameResources_result$_Fields findByName(final String name)
	{
		return BY_NAME.get(name);
	}
	
	private final short _thriftId;
	
	private final String _fieldName;
	
	/**
	 * This must stay above the static block that fills it. Static initializers run in source
	 * order, so the map has to exist before the loop uses it.
	 */
	private static final Map<String, TGameResourcesService$getGameResources_result$_Fields> BY_NAME = new HashMap<String, TGameResourcesService$getGameResources_result$_Fields>();
	
	static
	{
		for (final TGameResourcesService$getGameResources_result$_Fields field : EnumSet.allOf(TGameResourcesService$getGameResources_result$_Fields.class))
			BY_NAME.put(field.getFieldName(), field);
	}
	
	/**
	 * Each constant supplies its own id here. The argument enums instead fix the id at 1.
	 */
	TGameResourcesService$getGameResources_result$_Fields(final short thriftId, final String fieldName)
	{
		_thriftId = thriftId;
		_fieldName = fieldName;
	}
	
	/** Get the field's thrift id */
	public short getThriftFieldId()
	{
		return _thriftId;
	}
	
	/** Get the field's name */
	public String getFieldName()
	{
		return _fieldName;
	}
	
}
