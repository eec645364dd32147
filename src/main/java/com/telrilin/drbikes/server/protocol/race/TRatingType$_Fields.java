/*
 * Identifies the fields of TRatingType by Thrift id and by name: DISTANCE is id 1 and BIKE_LEVEL
 * is id 2. Lookups by id go through a switch. Lookups by name go through a map filled once in the
 * static block from all constants.
 */
package com.telrilin.drbikes.server.protocol.race;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TRatingType$_Fields implements TFieldIdEnum {
    DISTANCE((short) 1, "distance"),
    BIKE_LEVEL((short) 2, "bikeLevel");

    private static final Map<String, TRatingType$_Fields> byName;

    private final short _thriftId;
    private final String _fieldName;

    /**
     * Returns null for any id other than 1 or 2; for example, findByThriftId(3) is null.
     */
    public static TRatingType$_Fields findByThriftId(final int fieldId) {
        switch (fieldId) {
            case 1: {
                return TRatingType$_Fields.DISTANCE;
            }
            case 2: {
                return TRatingType$_Fields.BIKE_LEVEL;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Turns the null from findByThriftId into an exception; for example, id 3 raises "Field 3
     * doesn't exist!".
     */
    public static TRatingType$_Fields findByThriftIdOrThrow(final int fieldId) {
        final TRatingType$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException(new StringBuilder("Field ").append(fieldId).append(" doesn't exist!").toString());
        }
        return fields;
    }

    /**
     * Matches the exact field name, such as "bikeLevel". Unknown names, including ones in a
     * different case, give null.
     */
    public static TRatingType$_Fields findByName(final String name) {
        return byName.get(name);
    }

    private TRatingType$_Fields(final short thriftId, final String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    public final short getThriftFieldId() {
        return this._thriftId;
    }

    public final String getFieldName() {
        return this._fieldName;
    }

    static {
        // Runs after all constants exist, so every field name is in the map before any lookup by
        // name.
        byName = new HashMap<>();
        for (final TRatingType$_Fields field : EnumSet.allOf(TRatingType$_Fields.class)) {
            TRatingType$_Fields.byName.put(field.getFieldName(), field);
        }
    }
}
