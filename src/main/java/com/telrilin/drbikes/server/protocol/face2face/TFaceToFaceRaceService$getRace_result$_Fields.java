/*
 * Maps the two fields of the getRace result struct, success with id 0 and dragRacingException with
 * id 1, between wire ids, names and enum constants. The name table is built once at class
 * initialization, and id lookup is a switch. The result struct's fieldForId and reflective methods
 * rely on these constants.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TFaceToFaceRaceService$getRace_result$_Fields implements TFieldIdEnum {
    SUCCESS((short) 0, "success"),
    DRAG_RACING_EXCEPTION((short) 1, "dragRacingException");

    /**
     * Filled once by the static block with each constant keyed by its field name. Lookups for
     * unknown names, or for null, return null.
     */
    private static final Map<String, TFaceToFaceRaceService$getRace_result$_Fields> fieldsByName;

    static {
        fieldsByName = new HashMap();
        // Sized to the two constants, so toArray fills this array in declaration order.
        TFaceToFaceRaceService$getRace_result$_Fields[] allFields = EnumSet.allOf(TFaceToFaceRaceService$getRace_result$_Fields.class).toArray(new TFaceToFaceRaceService$getRace_result$_Fields[2]);
        int i = allFields.length;
        for (int j = 0; j < i; j++)
        {
            TFaceToFaceRaceService$getRace_result$_Fields errLocEntry = allFields[j];
            fieldsByName.put(errLocEntry.getFieldName(), errLocEntry);
        }
    }

    private TFaceToFaceRaceService$getRace_result$_Fields(short thriftId, String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    public static TFaceToFaceRaceService$getRace_result$_Fields findByName(String name) {
        return fieldsByName.get(name);
    }

    /**
     * Any other id, such as 2 or -1, yields null instead of an exception.
     */
    public static TFaceToFaceRaceService$getRace_result$_Fields findByThriftId(int thriftId)
    {
        switch (thriftId)
        {
            case 0:
                return SUCCESS;
            case 1:
                return DRAG_RACING_EXCEPTION;
        }
        return null;
    }

    /**
     * Turns the null from findByThriftId into IllegalArgumentException; for example, id 5 gives
     * the message "Field 5 doesn't exist!".
     */
    public static TFaceToFaceRaceService$getRace_result$_Fields findByThriftIdOrThrow(int thriftId)
    {
        TFaceToFaceRaceService$getRace_result$_Fields errLoc = findByThriftId(thriftId);
        if (errLoc == null) throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
        return errLoc;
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
