/*
 * Maps each of the five bike struct fields to its numeric wire id and its name. Code that reads or
 * writes a bike can then look a field up either by the id found in the data or by its textual
 * name.
 */
package com.telrilin.drbikes.server.protocol.bike;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TBike$_Fields implements TFieldIdEnum {
    BIKE_ID((short)1, "bikeId"), MODS((short)2, "mods"), BIKE_LEVEL((short)3, "bikeLevel"), COLOR((short)4, "color"), BIKER_COLOR((short)5, "bikerColor");

    private static final Map<String, TBike$_Fields> byName;
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Unknown ids, such as 0 or 6, fall out of the switch and give null, so a reader can skip
     * fields it does not know.
     */
    public static TBike$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return BIKE_ID;
            case 2:
                return MODS;
            case 3:
                return BIKE_LEVEL;
            case 4:
                return COLOR;
            case 5:
                return BIKER_COLOR;
        }
        return null;
    }

    /**
     * Same lookup, but for callers that treat an unknown id as an error: an id of 7 raises an
     * IllegalArgumentException naming field 7.
     */
    public static TBike$_Fields findByThriftIdOrThrow(int fieldId) {
        TBike$_Fields fields = findByThriftId(fieldId);
        if (fields == null)
            throw new IllegalArgumentException((new StringBuilder()).append("Field ").append(fieldId).append(" doesn't exist!").toString());
        else
            return fields;
    }

    public static TBike$_Fields findByName(String name) {
        return byName.get(name);
    }

    public final short getThriftFieldId() {
        return _thriftId;
    }

    public final String getFieldName() {
        return _fieldName;
    }

    static  {
        // Runs after all constants are built, so getFieldName is ready. The keys are the exact
        // case-sensitive field names, and findByName returns null for any other string.
        byName = new HashMap<>();
        for (TBike$_Fields field : EnumSet.allOf(TBike$_Fields.class))
            byName.put(field.getFieldName(), field);
    }

    private TBike$_Fields(short thriftId, String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
    }
}
