/*
 * Lists the two fields of the getPrices reply, the return value at id 0 and the exception at id 1,
 * and resolves them by wire id or by name. The id lookup is a switch, and the name lookup uses a
 * map built once when the enum class loads.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TGameResourcesService$getPrices_result$_Fields implements TFieldIdEnum
{
	SUCCESS((short) 0, "success"), DRAG_RACING_EXCEPTION((short) 1, "dragRacingException");
	
	private static final Map<String, TGameResourcesService$getPrices_result$_Fields> BY_NAME = new HashMap<String, TGameResourcesService$getPrices_result$_Fields>();
	
	/**
	 * This block runs after the constants are constructed and after BY_NAME is initialized, so
	 * every field name is registered.
	 */
	static
	{
		for (final TGameResourcesService$getPrices_result$_Fields field : EnumSet.allOf(TGameResourcesService$getPrices_result$_Fields.class))
			BY_NAME.put(field.getFieldName(), field);
	}
	
	public static TGameResourcesService$getPrices_result$_Fields findByThriftId(final int fieldId)
	{
		TGameResourcesService$getPrices_result$_Fields fields = null;
		// Ids other than 0 and 1 fall through and return null. findByThriftIdOrThrow turns that
		// null into an IllegalArgumentException, so id 5 gives "Field 5 doesn't exist!".
		switch (fieldId)
		{
			case 0:
				fields = SUCCESS;
				break;
			case 1:
				fields = DRAG_RACING_EXCEPTION;
				break;
		}
		return fields;
	}
	
	public static TGameResourcesService$getPrices_result$_Fields findByThriftIdOrThrow(final int fieldId)
	{
		final TGameResourcesService$getPrices_result$_Fields fields = findByThriftId(fieldId);
		if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
		return fields;
	}
	
	public static TGameResourcesService$getPrices_result$_Fields findByName(final String name)
	{
		return BY_NAME.get(name);
	}
	
	private final short _thriftId;
	
	private final String _fieldName;
	
	TGameResourcesService$getPrices_result$_Fields(final short thriftId, final String fieldName)
	{
		_thriftId = thriftId;
		_fieldName = fieldName;
	}
	
	public short getThriftFieldId()
	{
		return _thriftId;
	}
	
	public String getFieldName()
	{
		return _fieldName;
	}
	
}
