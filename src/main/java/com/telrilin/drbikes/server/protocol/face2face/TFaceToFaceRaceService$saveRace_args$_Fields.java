/*
 * Maps the three fields of the saveRace argument struct, password id 1, race id 2 and time id 3,
 * between wire ids, names and enum constants. The name table is filled at class initialization,
 * and id lookup is a switch. The argument struct's isSet, getFieldValue, setFieldValue and
 * fieldForId all dispatch on these constants.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TFaceToFaceRaceService$saveRace_args$_Fields implements TFieldIdEnum {
    PASSWORD((short) 1, "password"),
    RACE((short) 2, "race"),
    TIME((short) 3, "time");

    /**
     * Filled by the static block with every constant keyed by its field name. findByName returns
     * null for unknown names.
     */
    private static final Map<String, TFaceToFaceRaceService$saveRace_args$_Fields> fieldsByName;

   static {
        fieldsByName = new HashMap();
        // Sized for the three constants, so toArray fills this array in declaration order and
        // every name lands in fieldsByName.
        TFaceToFaceRaceService$saveRace_args$_Fields[] allFields = EnumSet.allOf(TFaceToFaceRaceService$saveRace_args$_Fields.class).toArray(new TFaceToFaceRaceService$saveRace_args$_Fields[3]);
        int i = allFields.length;
        for (int j = 0; j < i; j++)
        {
            TFaceToFaceRaceService$saveRace_args$_Fields errLocEntry = allFields[j];
            fieldsByName.put(errLocEntry.getFieldName(), errLocEntry);
        }
    }

    TFaceToFaceRaceService$saveRace_args$_Fields(short thriftId, String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    public static TFaceToFaceRaceService$saveRace_args$_Fields findByName(String name) {
        return fieldsByName.get(name);
    }

    /**
     * Ids 1 to 3 map to constants; 0, 4 or any other id yields null.
     */
    public static TFaceToFaceRaceService$saveRace_args$_Fields findByThriftId(int thriftId) {
        switch (thriftId) {
            case 1:
                return PASSWORD;
            case 2:
                return RACE;
            case 3:
                return TIME;
        }
        return null;
    }

    /**
     * Wraps findByThriftId and turns a null into IllegalArgumentException naming the id; for
     * example, 4 gives "Field 4 doesn't exist!".
     */
    public static TFaceToFaceRaceService$saveRace_args$_Fields findByThriftIdOrThrow(int thriftId) {
        TFaceToFaceRaceService$saveRace_args$_Fields errLoc = findByThriftId(thriftId);
        if (errLoc == null)
            throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
        return errLoc;
    }

    public final String getFieldName() {
        return this._fieldName;
    }

    public final short getThriftFieldId()
    {
        return this._thriftId;
    }

    private final short _thriftId;
    private final String _fieldName;
}
