/*
 * Names the two fields of the purchaseResourceForGold result and pairs each with its Thrift id and
 * wire name. Id 0 holds the success value and id 1 the exception, and lookup works by either id or
 * name.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TGameResourcesService$purchaseResourceForGold_result$_Fields implements TFieldIdEnum {
    SUCCESS((short) 0, "success"),
    DRAG_RACING_EXCEPTION((short) 1, "dragRacingException");

    /**
     * Filled once in the static block from values(), so every constant can be found by its wire
     * name; an unknown name returns null.
     */
    private static final Map<String, TGameResourcesService$purchaseResourceForGold_result$_Fields> BY_NAME;
    private final short _thriftId;
    private final String _fieldName;

    static {
        int i = 0;
        BY_NAME = new HashMap();
        TGameResourcesService$purchaseResourceForGold_result$_Fields[] values = values();
        int length = values.length;
        while (i < length) {
            TGameResourcesService$purchaseResourceForGold_result$_Fields field = values[i];
            BY_NAME.put(field.getFieldName(), field);
            i++;
        }
    }

    private TGameResourcesService$purchaseResourceForGold_result$_Fields(short thriftId, String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    public static TGameResourcesService$purchaseResourceForGold_result$_Fields findByName(String name) {
        return BY_NAME.get(name);
    }

    public static TGameResourcesService$purchaseResourceForGold_result$_Fields findByThriftId(int i) {
        // Ids follow the wire numbers: 0 maps to SUCCESS and 1 to DRAG_RACING_EXCEPTION; any other
        // id yields null.
        switch (i) {
            case 0:
                return SUCCESS;
            case 1:
                return DRAG_RACING_EXCEPTION;
            default:
                return null;
        }
    }

    public static TGameResourcesService$purchaseResourceForGold_result$_Fields findByThriftIdOrThrow(int i) {
        TGameResourcesService$purchaseResourceForGold_result$_Fields findByThriftId = findByThriftId(i);
        if (findByThriftId != null) {
            return findByThriftId;
        }
        // For id 5 the message reads "Field 5 doesn't exist!".
        throw new IllegalArgumentException("Field " + i + " doesn't exist!");
    }

    public final String getFieldName() {
        return this._fieldName;
    }

    public final short getThriftFieldId() {
        return this._thriftId;
    }
}
