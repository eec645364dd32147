package com.telrilin.drbikes.server.protocol.face2face;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** 
 * The set of fields this struct contains, along with convenience methods for finding them. 
 */
public enum TFaceToFaceSaveRaceResponse$_Fields implements TFieldIdEnum {
    /**
     * Ids must match the *_FIELD_DESC constants in TFaceToFaceSaveRaceResponse and the cases in
     * findByThriftId.
     */
    RESULT((short)1, "result"),

    RATING((short)2, "rating"),

    OPPONENT_POINTS((short)3, "opponentPoints");

    /**
     * Filled once when the class loads, from every constant, keyed by its field name. Names must
     * stay unique or a later constant replaces an earlier one.
     */
    private static final Map<String, TFaceToFaceSaveRaceResponse$_Fields> fieldsByName = new HashMap<String, TFaceToFaceSaveRaceResponse$_Fields>();
    static {
        for (TFaceToFaceSaveRaceResponse$_Fields field : EnumSet.allOf(TFaceToFaceSaveRaceResponse$_Fields.class))
            fieldsByName.put(field.getFieldName(), field);
    }
    private final short _thriftId;
    private final String _fieldName;

    private TFaceToFaceSaveRaceResponse$_Fields(short thriftId, String fieldName)
    {
        _thriftId = thriftId;
        _fieldName = fieldName;
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static TFaceToFaceSaveRaceResponse$_Fields findByThriftId(int fieldId) {
        // Ids not listed here, such as fields sent by a newer peer, return null so that callers
        // can skip them.
        switch (fieldId) {
            case 1: // RESULT
                return RESULT;
            case 2: // RATING
                return RATING;
            case 3: // OPPONENT_POINTS
                return OPPONENT_POINTS;
        }
        return null;
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static TFaceToFaceSaveRaceResponse$_Fields findByThriftIdOrThrow(int fieldId) {
        TFaceToFaceSaveRaceResponse$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException((new StringBuilder("Field ")).append(fieldId).append(" doesn't exist!").toString());
        }
        return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static TFaceToFaceSaveRaceResponse$_Fields findByName(String name) {
        // A null or unknown name yields null.
        return fieldsByName.get(name);
    }

    public final short getThriftFieldId() {
        return _thriftId;
    }

    public final String getFieldName() {
        return _fieldName;
    }
}
