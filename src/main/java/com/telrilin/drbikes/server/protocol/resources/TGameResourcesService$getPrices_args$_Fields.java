package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

/**
 * Field ids and names for the getPrices arguments. The only field is version, which is wire field
 * 1.
 */
public enum TGameResourcesService$getPrices_args$_Fields implements TFieldIdEnum
{
	VERSION("version");
	
	private static final Map<String, TGameResourcesService$getPrices_args$_Fields> BY_NAME = new HashMap<String, TGameResourcesService$getPrices_args$_Fields>();
	
	/**
	 * Runs once when the class loads and indexes every constant by its wire name, so findByName
	 * only has to do a map lookup.
	 */
	static
	{
		for (final TGameResourcesService$getPrices_args$_Fields field : EnumSet.allOf(TGameResourcesService$getPrices_args$_Fields.class))
			BY_NAME.put(field.getFieldName(), field);
	}
	
	/**
	 * Find the _Fields constant that matches fieldId, or null if its not found.
	 */
	public static TGameResourcesService$getPrices_args$_Fields findByThriftId(final int fieldId)
	{
		TGameResourcesService$getPrices_args$_Fields fields = null;
		switch (fieldId)
		{
			case 1: // VERSION
				fields = VERSION;
				break;
			// Every id other than 1 resolves to null.
			default:
				fields = null;
		}
		return fields;
	}
	
	/** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
	public static TGameResourcesService$getPrices_args$_Fields findByThriftIdOrThrow(final int fieldId)
	{
		final TGameResourcesService$getPrices_args$_Fields fields = findByThriftId(fieldId);
		if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
		return fields;
	}
	
	/** Find the _Fields constant that matches name, or null if its not found. */
	public static TGameResourcesService$getPrices_args$_Fields findByName(final String name)
	{
		// Matching is exact and case-sensitive on the wire name. An unknown name returns null.
		return BY_NAME.get(name);
	}
	
	private final short _thriftId;
	
	private final String _fieldName;
	
	/**
	 * The id is fixed at 1 for every constant, to match VERSION_FIELD_DESC. Any other constant
	 * added here would also get id 1.
	 */
	TGameResourcesService$getPrices_args$_Fields(final String fieldName)
	{
		this._thriftId = (short) 1;
		this._fieldName = fieldName;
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
