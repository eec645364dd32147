/*
 * Maps the three argument fields of a getRegionTop call between their wire ids (1, 2, 3) and their
 * names, so the argument struct can find a field by either key when reading, writing or reflecting
 * on it. Each constant carries its id and name. Lookups by id go through a fixed switch, and
 * lookups by name go through a map filled once when the class loads.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TTournamentRatingService$getRegionTop_args$_Fields implements TFieldIdEnum {
    PASSWORD((short) 1, "password"),
    REQUEST((short) 2, "request"),
    COUNTRY((short) 3, "country");
    
    /**
     * Filled by the static block below, which runs after every constant has been constructed;
     * after that it is only read.
     */
    private static final Map<String, TTournamentRatingService$getRegionTop_args$_Fields> BY_NAME = new HashMap<>();
    private final String _fieldName;
    private final short _thriftId;

    static {
        for (TTournamentRatingService$getRegionTop_args$_Fields field : EnumSet.allOf(TTournamentRatingService$getRegionTop_args$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    /**
     * Unknown ids, such as 0 or 4, give null, so a reader can skip fields it does not know.
     */
    public static TTournamentRatingService$getRegionTop_args$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return PASSWORD;
            case 2:
                return REQUEST;
            case 3:
                return COUNTRY;
            default:
                return null;
        }
    }

    public static TTournamentRatingService$getRegionTop_args$_Fields findByThriftIdOrThrow(int fieldId) {
        TTournamentRatingService$getRegionTop_args$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }
        return fields;
    }

    public static TTournamentRatingService$getRegionTop_args$_Fields findByName(String name) {
        return BY_NAME.get(name);
    }

    private TTournamentRatingService$getRegionTop_args$_Fields(short thriftId, String fieldName) {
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
