/*
 * Names the two fields of the purchaseAutoTune reply with their Thrift ids, 0 for the returned
 * value and 1 for the exception, and maps ids and names back to constants.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TGameResourcesService$purchaseAutoTune_result$_Fields implements TFieldIdEnum {
    SUCCESS((short) 0, "success"),
    DRAG_RACING_EXCEPTION((short) 1, "dragRacingException");

    /**
     * Filled in the static block after both constants exist, keyed by wire name.
     */
    private static final Map<String, TGameResourcesService$purchaseAutoTune_result$_Fields> BY_NAME = new HashMap<>();
    private final short _thriftId;
    private final String _fieldName;

    static {
        for (TGameResourcesService$purchaseAutoTune_result$_Fields field : EnumSet
                .allOf(TGameResourcesService$purchaseAutoTune_result$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    TGameResourcesService$purchaseAutoTune_result$_Fields(short thriftId, String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    /**
     * The default label comes first, but switch matching ignores label order, so 0 and 1 still
     * find their constants; any other id, such as -1 or 2, gives null.
     */
    public static TGameResourcesService$purchaseAutoTune_result$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            default:
                return null;
            case 0:
                return SUCCESS;
            case 1:
                return DRAG_RACING_EXCEPTION;
        }
    }

    public static TGameResourcesService$purchaseAutoTune_result$_Fields findByThriftIdOrThrow(
            int fieldId) {
        // Turns a null lookup into IllegalArgumentException, for example "Field 2 doesn't exist!"
        // for id 2.
        TGameResourcesService$purchaseAutoTune_result$_Fields fields = findByThriftId(fieldId);
        if (fields == null)
            throw new IllegalArgumentException((new StringBuilder())
                    .append("Field ").append(fieldId).append(" doesn't exist!").toString());
        else
            return fields;
    }

    /**
     * Case-sensitive; an unknown or null name returns null.
     */
    public static TGameResourcesService$purchaseAutoTune_result$_Fields findByName(String name) {
        return BY_NAME.get(name);
    }

    public final String getFieldName() {
        return _fieldName;
    }

    public final short getThriftFieldId() {
        return _thriftId;
    }
}
