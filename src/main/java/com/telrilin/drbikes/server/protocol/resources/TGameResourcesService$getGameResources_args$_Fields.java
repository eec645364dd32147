/*
 * Maps the single argument field of the getGameResources call between its wire id, its name and an
 * enum constant. Lookups by id go through a switch, and lookups by name go through a map that is
 * filled once when the class loads.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TGameResourcesService$getGameResources_args$_Fields implements TFieldIdEnum
{
	PASSWORD("password");
	
	/**
	 * BY_NAME has to be declared above the static block so the map exists when the loop fills it.
	 * Enum constants are built before either runs, so getFieldName already returns their names.
	 */
	private static final Map<String, TGameResourcesService$getGameResources_args$_Fields> BY_NAME = new HashMap<String, TGameResourcesService$getGameResources_args$_Fields>();
	
	static
	{
		for (final TGameResourcesService$getGameResources_args$_Fields field : EnumSet.allOf(TGameResourcesService$getGameResources_args$_Fields.class))
			BY_NAME.put(field.getFieldName(), field);
	}
	
	public static TGameResourcesService$getGameResources_args$_Fields findByThriftId(final int fieldId)
	{
		TGameResourcesService$getGameResources_args$_Fields fields = null;
		// Any id other than 1 leaves the result null. For example, id 2 gives null.
		switch (fieldId)
		{
			case 1:
				fields = PASSWORD;
				break;
			
		}
		return fields;
	}
	
	public static TGameResourcesService$getGameResources_args$_Fields findByThriftIdOrThrow(final int fieldId)
	{
		final TGameResourcesService$getGameResources_args$_Fields fields = findByThriftId(fieldId);
		if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
		return fields;
	}
	
	public static TGameResourcesService$getGameResources_args$_Fields findByName(final String name)
	{
		return BY_NAME.get(name);
	}
	
	private final short _thriftId;
	
	private final String _fieldName;
	
	TGameResourcesService$getGameResources_args$_Fields(final String fieldName)
	{
		// The id is fixed at 1 for every constant. With PASSWORD as the only constant, this
		// matches case 1 above and the struct's field descriptor.
		_thriftId = (short) 1;
		_fieldName = fieldName;
	}
	
	public String getFieldName()
	{
		return _fieldName;
	}
	
	public short getThriftFieldId()
	{
		return _thriftId;
	}
	
}
