/*
 * Maps the four argument fields of the watchAdd call to Thrift field IDs 1 to 4 and their wire
 * names. A field is resolved from the ID read off the wire through a switch, or from its name
 * through a map built when the enum class loads. The generic accessors of the argument struct use
 * these constants as keys.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TGameResourcesService$watchAdd_args$_Fields implements TFieldIdEnum
{
    PASSWORD((short)1, "password"),
    WATCH_TYPE((short)2, "watchType"),
    OFFER_ID((short)3, "offerId"),
    SIGNATURE((short)4, "signature");

    /**
     * Written only during class initialisation, then only read.
     */
    private static final Map<String, TGameResourcesService$watchAdd_args$_Fields> fieldsByName = new HashMap<String, TGameResourcesService$watchAdd_args$_Fields>();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Runs once the constants exist. Keys are the wire names, so findByName("offerId") returns
     * OFFER_ID, and an unknown name returns null.
     */
    static 
    {
        TGameResourcesService$watchAdd_args$_Fields allFields[] = values();
        int count = allFields.length;
        for(int index = 0; index < count; index++)
        {
            TGameResourcesService$watchAdd_args$_Fields field = allFields[index];
            fieldsByName.put(field.getFieldName(), field);
        }

    }

    private TGameResourcesService$watchAdd_args$_Fields(short thriftId, String fieldName)
    {
        _thriftId = thriftId;
        _fieldName = fieldName;
    }

    public static TGameResourcesService$watchAdd_args$_Fields findByName(String name)
    {
        return fieldsByName.get(name);
    }

    /**
     * IDs start at 1 here, so 0 and anything above 4 give null, e.g. findByThriftId(0) returns
     * null.
     */
    public static TGameResourcesService$watchAdd_args$_Fields findByThriftId(int fieldId)
    {
        TGameResourcesService$watchAdd_args$_Fields field;
        switch(fieldId)
        {
        case 1:
            field = PASSWORD;
            break;

        case 2:
            field = WATCH_TYPE;
            break;

        case 3:
            field = OFFER_ID;
            break;

        case 4:
            field = SIGNATURE;
            break;

        default:
            field = null;
            break;
        }
        return field;
    }

    /**
     * Throws IllegalArgumentException for an unknown ID, e.g. "Field 7 doesn't exist!" for 7.
     */
    public static TGameResourcesService$watchAdd_args$_Fields findByThriftIdOrThrow(int fieldId)
    {
        TGameResourcesService$watchAdd_args$_Fields field = findByThriftId(fieldId);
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
