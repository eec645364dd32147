/*
 * Maps the single argument field of a getReward call, the password, between its wire id 1 and its
 * name. Lookups by id go through a switch with one case, and lookups by name go through a map
 * built when the class loads.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TTournamentRatingService$getReward_args$_Fields implements TFieldIdEnum {
    PASSWORD("password");
    
    private static final Map<String, TTournamentRatingService$getReward_args$_Fields> BY_NAME = new HashMap<>();
    private final String _fieldName;
    private final short _thriftId;

    static {
        for (TTournamentRatingService$getReward_args$_Fields field : EnumSet.allOf(TTournamentRatingService$getReward_args$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    /**
     * Only id 1 resolves; every other id gives null, which findByThriftIdOrThrow turns into an
     * IllegalArgumentException.
     */
    public static TTournamentRatingService$getReward_args$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return PASSWORD;
            default:
                return null;
        }
    }

    public static TTournamentRatingService$getReward_args$_Fields findByThriftIdOrThrow(int fieldId) {
        TTournamentRatingService$getReward_args$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }
        return fields;
    }

    public static TTournamentRatingService$getReward_args$_Fields findByName(String name) {
        return BY_NAME.get(name);
    }

    /**
     * The wire id is fixed at 1 for every constant rather than passed in, which matches
     * findByThriftId only while PASSWORD is the sole constant.
     */
    private TTournamentRatingService$getReward_args$_Fields(String fieldName) {
        this._thriftId = (short) 1;
        this._fieldName = fieldName;
    }

    public final short getThriftFieldId() {
        return this._thriftId;
    }

    public final String getFieldName() {
        return this._fieldName;
    }
}
