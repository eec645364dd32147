/*
 * Enumerates the two fields of the purchaseAutoTune arguments, pairing each with its Thrift field
 * id and wire name, and offers lookups by id, by id with an exception, and by name.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TGameResourcesService$purchaseAutoTune_args$_Fields implements TFieldIdEnum {
    PASSWORD((short) 1, "password"),
    BIKE_UPGRADE_PRICE((short) 2, "bikeUpgradePrice");

    /**
     * Name index built once in the static block; enum constants are created before it runs, so
     * EnumSet.allOf sees both.
     */
    private static final Map<String, TGameResourcesService$purchaseAutoTune_args$_Fields> BY_NAME = new HashMap<>();
    private final short _thriftId;
    private final String _fieldName;

    static {
        for (TGameResourcesService$purchaseAutoTune_args$_Fields field : EnumSet
                .allOf(TGameResourcesService$purchaseAutoTune_args$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    TGameResourcesService$purchaseAutoTune_args$_Fields(short thriftId, String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    /**
     * Ids map by a fixed switch, so a new constant needs its own case here; any other id, such as
     * 0 or 3, returns null.
     */
    public static TGameResourcesService$purchaseAutoTune_args$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return PASSWORD;
            case 2:
                return BIKE_UPGRADE_PRICE;
            default:
                return null;
        }
    }

    public static TGameResourcesService$purchaseAutoTune_args$_Fields findByThriftIdOrThrow(
            int fieldId) {
        TGameResourcesService$purchaseAutoTune_args$_Fields fields = findByThriftId(fieldId);
        // An unknown id such as 7 throws IllegalArgumentException with the message "Field 7
        // doesn't exist!".
        if (fields == null)
            throw new IllegalArgumentException((new StringBuilder())
                    .append("Field ").append(fieldId).append(" doesn't exist!").toString());
        else
            return fields;
    }

    /**
     * Exact, case-sensitive match; an unknown or null name returns null.
     */
    public static TGameResourcesService$purchaseAutoTune_args$_Fields findByName(String name) {
        return BY_NAME.get(name);
    }

    public final String getFieldName() {
        return _fieldName;
    }

    public final short getThriftFieldId() {
        return _thriftId;
    }
}
