/*
 * Maps the two fields of the purchaseResource result struct to their Thrift field IDs and wire
 * names, so serialization code can resolve a field either by the short ID read from the wire or by
 * its name. SUCCESS carries ID 0 and DRAG_RACING_EXCEPTION carries ID 1. Lookups by ID go through
 * a fixed switch. Lookups by name go through a map filled once when the enum class loads.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TGameResourcesService$purchaseResource_result$_Fields implements TFieldIdEnum
{
    SUCCESS((short)0, "success"),
    DRAG_RACING_EXCEPTION((short)1, "dragRacingException");

    /**
     * Written only by the static block below and only read afterward, so after class loading it is
     * a fixed table.
     */
    private static final Map<String, TGameResourcesService$purchaseResource_result$_Fields> fieldsByName = new HashMap<String, TGameResourcesService$purchaseResource_result$_Fields>();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Static initialisers run in textual order after the constants exist, so fieldsByName is
     * already allocated here. Each constant is keyed by its wire name, e.g. "dragRacingException"
     * maps to DRAG_RACING_EXCEPTION, and an unknown or null name later returns null.
     */
    static 
    {
        TGameResourcesService$purchaseResource_result$_Fields allFields[] = values();
        int count = allFields.length;
        for(int index = 0; index < count; index++)
        {
            TGameResourcesService$purchaseResource_result$_Fields field = allFields[index];
            fieldsByName.put(field.getFieldName(), field);
        }

    }

    private TGameResourcesService$purchaseResource_result$_Fields(short thriftId, String fieldName)
    {
        _thriftId = thriftId;
        _fieldName = fieldName;
    }

    public static TGameResourcesService$purchaseResource_result$_Fields findByName(String name)
    {
        return fieldsByName.get(name);
    }

    /**
     * An unknown ID yields null rather than an error, e.g. ID 2 returns null, so callers must
     * handle a null result.
     */
    public static TGameResourcesService$purchaseResource_result$_Fields findByThriftId(int fieldId)
    {
        TGameResourcesService$purchaseResource_result$_Fields field;
        switch(fieldId)
        {
        case 0:
            field = SUCCESS;
            break;

        case 1:
            field = DRAG_RACING_EXCEPTION;
            break;

        default:
            field = null;
            break;
        }
        return field;
    }

    /**
     * Strict variant of findByThriftId: ID 5 throws IllegalArgumentException with the message
     * "Field 5 doesn't exist!".
     */
    public static TGameResourcesService$purchaseResource_result$_Fields findByThriftIdOrThrow(int fieldId)
    {
        TGameResourcesService$purchaseResource_result$_Fields field = findByThriftId(fieldId);
        if(field == null)
            throw new IllegalArgumentException((new StringBuilder()).append("Field ").append(fieldId).append(" doesn't exist!").toString());
        else
            return field;
    }

    public final String getFieldName()
    {
        return _fieldName;
    }

    public final short getThriftFieldId()
    {
        return _thriftId;
    }
}
