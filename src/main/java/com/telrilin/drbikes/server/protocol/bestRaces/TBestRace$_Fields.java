/*
 * Maps each TBestRace field to its Thrift field id and name so the struct's code can look a field
 * up either way: ids 1, 2 and 3 go through a switch, and names go through a map filled once when
 * the enum class loads.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TBestRace$_Fields implements TFieldIdEnum {
    RATING_DATA((short) 1, "ratingData"),
    TIME((short) 2, "time"),
    BIKE_ID((short) 3, "bikeId");
    
    private static final Map<String, TBestRace$_Fields> BY_NAME;
    private final short _thriftId;
    private final String _fieldName;

    static {
        // Runs after the constants exist, so EnumSet.allOf sees all three and each name from
        // getFieldName becomes a key.
        BY_NAME = new HashMap<>();
        for (TBestRace$_Fields field : EnumSet.allOf(TBestRace$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    public static TBestRace$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return RATING_DATA;
            case 2:
                return TIME;
            case 3:
                return BIKE_ID;
            // Unknown ids give null, for example findByThriftId(4); findByThriftIdOrThrow turns
            // that null into an IllegalArgumentException.
            default:
                return null;
        }
    }

    public static TBestRace$_Fields findByThriftIdOrThrow(int fieldId) {
        TBestRace$_Fields fields = findByThriftId(fieldId);
        if (fields != null) {
            return fields;
        }
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    }

    public static TBestRace$_Fields findByName(String name) {
        // An unknown name returns null from the map.
        return BY_NAME.get(name);
    }

    private TBestRace$_Fields(short thriftId, String fieldName) {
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
