package com.seldavan.drbikes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Maps each field to its wire id and name. The ids must stay equal to those in the FIELD_DESC
 * constants of TourneyInfoResponse.
 */
public enum TourneyInfoResponse$_Fields implements TFieldIdEnum {
    ID((short)1, "id"),
    LEVEL((short)2, "level"),
    START_TIME((short)3, "startTime"),
    VEHICLE((short)4, "vehicle"),
    UPGRADES((short)5, "upgrades"),
    NEXT_LEVEL((short)6, "nextLevel");

    /**
     * Filled once from every constant when the class loads, so findByName matches exact field
     * names only.
     */
    private static final Map<String, TourneyInfoResponse$_Fields> byName = 
            new HashMap<>();

    static {
        for (TourneyInfoResponse$_Fields field: EnumSet.allOf(
                TourneyInfoResponse$_Fields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if 
     * its not found.
     */
    public static TourneyInfoResponse$_Fields findByThriftId(int fieldId) {
        // Returns null for an id not in 1 to 6, which leaves the handling of unknown ids to the
        // caller.
        switch(fieldId) {
            case 1: // ID
                return ID;
            case 2: // LEVEL
                return LEVEL;
            case 3: // START_TIME
                return START_TIME;
            case 4: // VEHICLE
                return VEHICLE;
            case 5: // UPGRADES
                return UPGRADES;
            case 6: // NEXT_LEVEL
                return NEXT_LEVEL;
            default:
                return null;
        }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an 
     * exception if it is not found.
     */
    public static TourneyInfoResponse$_Fields findByThriftIdOrThrow(
            int fieldId) {
        // Same lookup as findByThriftId, but an unknown id becomes an IllegalArgumentException
        // naming that id.
        TourneyInfoResponse$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException(
                    "Field " + fieldId + " doesn't exist!");
        }
        return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if 
     * its not found.
     */
    public static TourneyInfoResponse$_Fields findByName(String name) {
        return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    TourneyInfoResponse$_Fields(short thriftId, String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
    }

    @Override
    public final short getThriftFieldId() {
        return _thriftId;
    }

    @Override
    public final String getFieldName() {
        return _fieldName;
    }
}
