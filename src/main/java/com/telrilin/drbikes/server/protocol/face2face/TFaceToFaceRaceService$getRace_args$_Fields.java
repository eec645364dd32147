/*
 * Maps the two fields of the getRace argument struct, password with id 1 and ratingType with id 2,
 * between their wire ids, their names and their enum constants. A name table is filled once when
 * the enum initializes, and id lookup is a fixed switch. The argument struct's reflective methods
 * and fieldForId go through these constants.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TFaceToFaceRaceService$getRace_args$_Fields implements TFieldIdEnum {
    PASSWORD((short) 1, "password"),
    RATING_TYPE((short) 2, "ratingType");

    /**
     * Filled by the static block below with each constant keyed by its field name. findByName
     * returns null for any name not in it, including null.
     */
    private static final Map<String, TFaceToFaceRaceService$getRace_args$_Fields> fieldsByName;

    static {
        fieldsByName = new HashMap();
        // The array is sized to the two constants, so toArray fills it directly in declaration
        // order.
        TFaceToFaceRaceService$getRace_args$_Fields[] allFields = EnumSet.allOf(TFaceToFaceRaceService$getRace_args$_Fields.class).toArray(new TFaceToFaceRaceService$getRace_args$_Fields[2]);
        int i = allFields.length;
        for (int j = 0; j < i; j++)
        {
            TFaceToFaceRaceService$getRace_args$_Fields field = allFields[j];
            fieldsByName.put(field.getFieldName(), field);
        }
    }

    private TFaceToFaceRaceService$getRace_args$_Fields(short thriftId, String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    public static TFaceToFaceRaceService$getRace_args$_Fields findByName(String name) {
        return fieldsByName.get(name);
    }

    /**
     * Returns null for any id other than 1 or 2, such as 0 or 3, rather than throwing. Callers
     * that need a field use findByThriftIdOrThrow.
     */
    public static TFaceToFaceRaceService$getRace_args$_Fields findByThriftId(int thriftId)
    {
        switch (thriftId)
        {
            case 1:
                return PASSWORD;
            case 2:
                return RATING_TYPE;
        }
        return null;
    }

    public static TFaceToFaceRaceService$getRace_args$_Fields findByThriftIdOrThrow(int thriftId)
    {
        TFaceToFaceRaceService$getRace_args$_Fields field = findByThriftId(thriftId);
        if (field == null) throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
        return field;
    }

    public final String getFieldName()
    {
        return this._fieldName;
    }

    public final short getThriftFieldId()
    {
        return this._thriftId;
    }

    private final short _thriftId;
    private final String _fieldName;
}
