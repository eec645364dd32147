/*
 * Maps the single field of TRidersBattleGetRaceResponse, responseData, to its Thrift id and name,
 * so generic code can look it up either way. Name lookups use a map filled once in the static
 * initializer; id lookups use a switch.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TRidersBattleGetRaceResponse$_Fields implements TFieldIdEnum
{
    RESPONSE_DATA("responseData");

    private static final Map<String, TRidersBattleGetRaceResponse$_Fields> byName = new HashMap<>();
    private final short _thriftId;
    private final String _fieldName;

    public static TRidersBattleGetRaceResponse$_Fields findByName(String name)
    {
        return byName.get(name);
    }

    /**
     * Only id 1 resolves; any other id, including 0 or a negative one, returns null.
     */
    public static TRidersBattleGetRaceResponse$_Fields findByThriftId(int i)
    {
        switch (i)
        {
        default:
            return null;

        case 1:
            return RESPONSE_DATA;
        }
    }

    /**
     * Does the same lookup as findByThriftId but turns an unknown id into an
     * IllegalArgumentException, for example "Field 7 doesn't exist!".
     */
    public static TRidersBattleGetRaceResponse$_Fields findByThriftIdOrThrow(int i)
    {
        TRidersBattleGetRaceResponse$_Fields field = findByThriftId(i);
        if (field == null)
        {
            throw new IllegalArgumentException((new StringBuilder()).append("Field ").append(i).append(" doesn't exist!").toString());
        } else
        {
            return field;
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

    /**
     * Runs after the constants exist, so getFieldName already returns each name.
     */
    static
    {
        Iterator<TRidersBattleGetRaceResponse$_Fields> iterator = EnumSet.allOf(TRidersBattleGetRaceResponse$_Fields.class).iterator();
        do
        {
            if (!iterator.hasNext())
                break;
            TRidersBattleGetRaceResponse$_Fields field = iterator.next();
            byName.put(field.getFieldName(), field);
        } while (true);
    }

    private TRidersBattleGetRaceResponse$_Fields(String fieldName)
    {
        // Every constant receives id 1 whatever its name; this matches because RESPONSE_DATA is
        // the only constant, and RESPONSE_DATA_FIELD_DESC uses id 1.
        _thriftId = 1;
        _fieldName = fieldName;
    }
}
