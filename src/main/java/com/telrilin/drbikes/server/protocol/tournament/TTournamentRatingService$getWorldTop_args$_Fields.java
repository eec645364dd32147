/*
 * Maps the two argument fields of a getWorldTop call between wire ids and names: id 1 for the
 * password and id 2 for the request. Lookups by id go through a fixed switch, and lookups by name
 * go through a map filled once when the class loads.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TTournamentRatingService$getWorldTop_args$_Fields implements TFieldIdEnum {
    PASSWORD((short) 1, "password"),
    REQUEST((short) 2, "request");
    
    /**
     * Filled by the static block after all constants exist; it is only read afterwards.
     */
    private static final Map<String, TTournamentRatingService$getWorldTop_args$_Fields> BY_NAME = new HashMap<>();
    private final String _fieldName;
    private final short _thriftId;

    static {
        for (TTournamentRatingService$getWorldTop_args$_Fields field : EnumSet.allOf(TTournamentRatingService$getWorldTop_args$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    /**
     * Ids other than 1 and 2 give null, including 3, which getRegionTop uses for country;
     * findByThriftIdOrThrow turns that null into an IllegalArgumentException.
     */
    public static TTournamentRatingService$getWorldTop_args$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return PASSWORD;
            case 2:
                return REQUEST;
            default:
                return null;
        }
    }

    public static TTournamentRatingService$getWorldTop_args$_Fields findByThriftIdOrThrow(int fieldId) {
        TTournamentRatingService$getWorldTop_args$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }
        return fields;
    }

    public static TTournamentRatingService$getWorldTop_args$_Fields findByName(String name) {
        return BY_NAME.get(name);
    }

    private TTournamentRatingService$getWorldTop_args$_Fields(short thriftId, String fieldName) {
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
