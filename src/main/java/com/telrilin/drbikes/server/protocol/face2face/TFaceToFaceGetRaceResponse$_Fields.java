/*
 * Names the two wire fields of TFaceToFaceGetRaceResponse, responseData (id 1) and
 * userReducedPoints (id 2), as enum constants that Thrift code resolves by id or by name. The name
 * map is built from every constant when the enum loads. The id lookup is a switch that returns
 * null for unknown ids, and findByThriftIdOrThrow wraps that lookup and throws
 * IllegalArgumentException instead.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TFaceToFaceGetRaceResponse$_Fields implements TFieldIdEnum
{
    RESPONSE_DATA((short)1, "responseData"), 
    USER_REDUCED_POINTS((short)2, "userReducedPoints");
    
    private static final Map<String, TFaceToFaceGetRaceResponse$_Fields> BY_NAME;
    private final String _fieldName;
    private final short _thriftId;
    
    static {
        // Built in the static block, after the constants exist, so each field name maps to its
        // constant, and findByName returns null for any other string.
        BY_NAME = new HashMap<String, TFaceToFaceGetRaceResponse$_Fields>();
        for (final TFaceToFaceGetRaceResponse$_Fields fields : EnumSet.allOf(TFaceToFaceGetRaceResponse$_Fields.class)) {
            BY_NAME.put(fields.getFieldName(), fields);
        }
    }
    
    /**
     * The id and name match the TField descriptors declared in TFaceToFaceGetRaceResponse.
     */
    private TFaceToFaceGetRaceResponse$_Fields(final short thriftId, final String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
    }
    
    public static TFaceToFaceGetRaceResponse$_Fields findByName(final String s) {
        return TFaceToFaceGetRaceResponse$_Fields.BY_NAME.get(s);
    }
    
    public static TFaceToFaceGetRaceResponse$_Fields findByThriftId(final int n) {
        switch (n) {
            case 1: {
                return TFaceToFaceGetRaceResponse$_Fields.RESPONSE_DATA;
            }
            case 2: {
                return TFaceToFaceGetRaceResponse$_Fields.USER_REDUCED_POINTS;
            }
            default: {
                return null;
            }
        }
    }
    
    /**
     * For example, id 3 throws IllegalArgumentException with the message "Field 3 doesn't exist!".
     */
    public static TFaceToFaceGetRaceResponse$_Fields findByThriftIdOrThrow(final int n) {
        final TFaceToFaceGetRaceResponse$_Fields byThriftId = findByThriftId(n);
        if (byThriftId == null) {
            throw new IllegalArgumentException("Field " + n + " doesn't exist!");
        }
        return byThriftId;
    }
    
    public final String getFieldName() {
        return _fieldName;
    }
    
    public final short getThriftFieldId() {
        return _thriftId;
    }
}
