/*
 * Maps the two fields of the exception struct, code with Thrift id 1 and message with id 2, to
 * enum constants so Thrift's generic code can look them up by numeric id or by wire name. Ids
 * resolve through a switch, while names resolve through a HashMap that the static block fills from
 * every constant when the class initializes. An unknown id or name gives null, and
 * findByThriftIdOrThrow turns that null into an IllegalArgumentException.
 */
package com.telrilin.drbikes.server.protocol.common;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TDragRacingBEException$_Fields implements TFieldIdEnum
{
    CODE((short)1, "code"),
    MESSAGE((short)2, "message");

    /**
     * Declared above the static block, so the map already exists when the block runs and fills it
     * with keys such as "code" and "message".
     */
    private static final Map<String, TDragRacingBEException$_Fields> BY_NAME = new HashMap<>();

    TDragRacingBEException$_Fields(short thriftId, String fieldName)
    {
        _thriftId = thriftId;
        _fieldName = fieldName;
    }
    public static TDragRacingBEException$_Fields findByName(String s)
    {
        return BY_NAME.get(s);
    }
    public static TDragRacingBEException$_Fields findByThriftId(int i)
    {
        switch (i)
        {
        default:
            return null;

        case 1:
            return CODE;

        case 2:
            return MESSAGE;
        }
    }
    /**
     * For example, id 3 throws with the text "Field 3 doesn't exist!".
     */
    public static TDragRacingBEException$_Fields findByThriftIdOrThrow(int i)
    {
        TDragRacingBEException$_Fields fields = findByThriftId(i);
        if (fields == null)
        {
            throw new IllegalArgumentException((new StringBuilder("Field ")).append(i).append(" doesn't exist!").toString());
        } else
        {
            return fields;
        }
    }
    public final String getFieldName()
    {
        return _fieldName;
    }
    public final short getThriftFieldId()
    {
        return _thriftId;
    }
    private final String _fieldName;
    private final short _thriftId;
    static 
    {
        for (TDragRacingBEException$_Fields fields : EnumSet.allOf(TDragRacingBEException$_Fields.class))
        {
            BY_NAME.put(fields.getFieldName(), fields);
        }
    }
}
