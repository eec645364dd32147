/*
 * Maps the three rating struct fields, ratingData (id 1), points (id 2) and raceCount (id 3), to
 * enum constants for Thrift's generic lookups by numeric id or by wire name. Ids resolve through a
 * switch, and names through a HashMap that the static block fills once all constants exist.
 * Unknown input gives null, which findByThriftIdOrThrow turns into an IllegalArgumentException.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TEloRating$_Fields implements TFieldIdEnum
{
    RATING_DATA((short)1, "ratingData"),
    POINTS((short)2, "points"),
    RACE_COUNT((short)3, "raceCount");

    /**
     * Must be declared above the static block so that it exists when the block fills it.
     */
    private static final Map<String, TEloRating$_Fields> BY_NAME = new HashMap<>();

    TEloRating$_Fields(short thriftId, String fieldName)
    {
        _thriftId = thriftId;
        _fieldName = fieldName;
    }
    public static TEloRating$_Fields findByName(String s)
    {
        return BY_NAME.get(s);
    }
    public static TEloRating$_Fields findByThriftId(int i)
    {
        switch (i)
        {
        default:
            return null;

        case 1:
            return RATING_DATA;

        case 2:
            return POINTS;

        case 3:
            return RACE_COUNT;
        }
    }
    /**
     * For example, id 4 throws "Field 4 doesn't exist!".
     */
    public static TEloRating$_Fields findByThriftIdOrThrow(int i)
    {
        TEloRating$_Fields fields = findByThriftId(i);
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
        for (TEloRating$_Fields fields : EnumSet.allOf(TEloRating$_Fields.class))
        {
            BY_NAME.put(fields.getFieldName(), fields);
        }
    }
}
