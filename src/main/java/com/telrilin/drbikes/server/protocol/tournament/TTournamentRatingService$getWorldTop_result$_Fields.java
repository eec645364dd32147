/*
 * Maps the two result fields of getWorldTop between wire ids and names, with id 0 for the success
 * response and id 1 for the declared exception. Lookups by id go through a fixed switch, and
 * lookups by name go through a map built once when the class loads.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TTournamentRatingService$getWorldTop_result$_Fields implements TFieldIdEnum {
    SUCCESS((short) 0, "success"),
    DRAG_RACING_EXCEPTION((short) 1, "dragRacingException");
    
    /**
     * Filled in the static block once every constant exists; findByName returns null for unknown
     * names.
     */
    private static final Map<String, TTournamentRatingService$getWorldTop_result$_Fields> BY_NAME = new HashMap<>();
    private final String _fieldName;
    private final short _thriftId;

    static {
        for (TTournamentRatingService$getWorldTop_result$_Fields field : EnumSet.allOf(TTournamentRatingService$getWorldTop_result$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    /**
     * Ids other than 0 and 1 give null, so unknown fields can be skipped; findByThriftIdOrThrow
     * turns that null into an IllegalArgumentException.
     */
    public static TTournamentRatingService$getWorldTop_result$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 0:
                return SUCCESS;
            case 1:
                return DRAG_RACING_EXCEPTION;
            default:
                return null;
        }
    }

    public static TTournamentRatingService$getWorldTop_result$_Fields findByThriftIdOrThrow(int fieldId) {
        TTournamentRatingService$getWorldTop_result$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }
        return fields;
    }

    public static TTournamentRatingService$getWorldTop_result$_Fields findByName(String name) {
        return BY_NAME.get(name);
    }

    private TTournamentRatingService$getWorldTop_result$_Fields(short thriftId, String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    public final short getThriftFieldId() {
        return this._thriftId;
    }

    public final String getFieldName() {
        return this._fieldName;
    }
}
