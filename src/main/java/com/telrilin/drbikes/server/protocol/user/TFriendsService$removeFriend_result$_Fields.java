/*
 * Enumerates the two fields of the removeFriend result struct, success at id 0 and unknownError at
 * id 1, with lookups by wire id and by field name.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TFriendsService$removeFriend_result$_Fields implements TFieldIdEnum {
    SUCCESS((short) 0, "success"),
    UNKNOWN_ERROR((short) 1, "unknownError");

    private static final Map<String, TFriendsService$removeFriend_result$_Fields> byName = new HashMap<String, TFriendsService$removeFriend_result$_Fields>();
    private final short _thriftId;
    private final String _fieldName;

    public static TFriendsService$removeFriend_result$_Fields findByThriftId(int n) {
        // Only 0 and 1 are known; every other id, including negatives, returns null.
        switch (n) {
            case 0: {
                return SUCCESS;
            }
            case 1: {
                return UNKNOWN_ERROR;
            }
        }
        return null;
    }

    public static TFriendsService$removeFriend_result$_Fields findByThriftIdOrThrow(int n) {
        TFriendsService$removeFriend_result$_Fields fields = TFriendsService$removeFriend_result$_Fields.findByThriftId(n);
        if (fields == null) {
            // For example, findByThriftIdOrThrow(2) fails with "Field 2 doesn't exist!".
            throw new IllegalArgumentException(new StringBuilder("Field ").append(n).append(" doesn't exist!").toString());
        }
        return fields;
    }

    public static TFriendsService$removeFriend_result$_Fields findByName(String string) {
        // Case-sensitive; returns null for names other than "success" and "unknownError".
        return byName.get(string);
    }

    private TFriendsService$removeFriend_result$_Fields(short s, String string) {
        this._thriftId = s;
        this._fieldName = string;
    }

    public final short getThriftFieldId() {
        return this._thriftId;
    }

    public final String getFieldName() {
        return this._fieldName;
    }

    static {
        // Populated once during class initialisation from every constant, so byName holds each
        // constant under its field name.
        for (TFriendsService$removeFriend_result$_Fields fields : EnumSet.allOf(TFriendsService$removeFriend_result$_Fields.class)) {
            byName.put(fields.getFieldName(), fields);
        }
    }
}
