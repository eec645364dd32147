/*
 * Identifiers for the fields of TTickets, mapping each Thrift field id and name to a constant:
 * resource is id 1 and timeToRecover is id 2. Lookups by id use a switch, and lookups by name use
 * a map filled once when the enum is initialized.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TTickets$_Fields implements TFieldIdEnum
{
    RESOURCE((short)1, "resource"), TIME_TO_RECOVER((short)2, "timeToRecover");

    /**
     * Keyed by field name and filled by the static block below; findByName returns null for names
     * it does not hold.
     */
    private static final Map BY_NAME = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    public static TTickets$_Fields findByName(String s)
    {
        return (TTickets$_Fields)BY_NAME.get(s);
    }

    /**
     * Unknown ids, such as 3, return null instead of throwing.
     */
    public static TTickets$_Fields findByThriftId(int i)
    {
        switch (i)
        {
        default:
            return null;

        case 1:
            return RESOURCE;

        case 2:
            return TIME_TO_RECOVER;
        }
    }

    /**
     * For an unknown id such as 3, this throws IllegalArgumentException with the message "Field 3
     * doesn't exist!".
     */
    public static TTickets$_Fields findByThriftIdOrThrow(int i)
    {
        TTickets$_Fields ttickets__fields = findByThriftId(i);
        if (ttickets__fields == null)
        {
            throw new IllegalArgumentException((new StringBuilder("Field ")).append(i).append(" doesn't exist!").toString());
        } else
        {
            return ttickets__fields;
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
     * Enum constants are created before this block runs, so every constant gets registered;
     * afterwards findByName("timeToRecover") yields TIME_TO_RECOVER.
     */
    static 
    {
        TTickets$_Fields ttickets__fields;
        for (Iterator iterator = EnumSet.allOf(TTickets$_Fields.class).iterator(); iterator.hasNext(); BY_NAME.put(ttickets__fields.getFieldName(), ttickets__fields))
        {
            ttickets__fields = (TTickets$_Fields)iterator.next();
        }

    }

    private TTickets$_Fields(short word0, String s)
    {
        _thriftId = word0;
        _fieldName = s;
    }
}
