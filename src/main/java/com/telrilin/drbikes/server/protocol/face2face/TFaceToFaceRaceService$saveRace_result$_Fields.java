/*
 * Maps the two fields of the saveRace result struct, success with id 0 and dragRacingException
 * with id 1, between wire ids, names and enum constants. fieldsByName is created at its
 * declaration and filled by the static block, while id lookup is a switch. The result struct's
 * fieldForId and reflective methods rely on these constants.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TFaceToFaceRaceService$saveRace_result$_Fields implements TFieldIdEnum {
    SUCCESS((short) 0, "success"),
    DRAG_RACING_EXCEPTION((short) 1, "dragRacingException");

    /**
     * Created here, before the static block runs, since static initializers in an enum run in
     * textual order after the constants.
     */
    private static final Map<String, TFaceToFaceRaceService$saveRace_result$_Fields> fieldsByName = new HashMap<String, TFaceToFaceRaceService$saveRace_result$_Fields>();

    static {
        // Sized to the two constants, so toArray fills the array in declaration order and both
        // names are entered.
        TFaceToFaceRaceService$saveRace_result$_Fields[] allFields = EnumSet.allOf(TFaceToFaceRaceService$saveRace_result$_Fields.class).toArray(new TFaceToFaceRaceService$saveRace_result$_Fields[2]);
        int i = allFields.length;
        for (int j = 0; j < i; j++) {
            TFaceToFaceRaceService$saveRace_result$_Fields errLocEntry = allFields[j];
            fieldsByName.put(errLocEntry.getFieldName(), errLocEntry);
        }
    }

    private final short _thriftId;

    private final String _fieldName;

    TFaceToFaceRaceService$saveRace_result$_Fields(short thriftId, String fieldName)
    {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    public static TFaceToFaceRaceService$saveRace_result$_Fields findByName(String name) {
        return fieldsByName.get(name);
    }

    /**
     * Any id besides 0 and 1, such as 2, returns null instead of throwing.
     */
    public static TFaceToFaceRaceService$saveRace_result$_Fields findByThriftId(int thriftId) {
        switch (thriftId) {
            case 0:
                return SUCCESS;
            case 1:
                return DRAG_RACING_EXCEPTION;
        }
        return null;
    }

    /**
     * Turns a null lookup into IllegalArgumentException; for example, id 3 gives "Field 3 doesn't
     * exist!".
     */
    public static TFaceToFaceRaceService$saveRace_result$_Fields findByThriftIdOrThrow(int thriftId) {
        TFaceToFaceRaceService$saveRace_result$_Fields errLoc = findByThriftId(thriftId);
        if (errLoc == null)
            throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
        return errLoc;
    }

    public final String getFieldName()
    {
        return this._fieldName;
    }

    public final short getThriftFieldId() {
        return this._thriftId;
    }

}
