/*
 * Enumerates the two fields of the getRace result struct, success at id 0 and dragRacingException
 * at id 1, and lets callers find a constant by wire id or by field name.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TFriendsService$getRace_result$_Fields implements TFieldIdEnum {
    SUCCESS((short) 0, "success"),
    DRAG_RACING_EXCEPTION((short) 1, "dragRacingException");

    private static final Map<String, TFriendsService$getRace_result$_Fields> byName = new HashMap<String, TFriendsService$getRace_result$_Fields>();
    private final short _thriftId;
    private final String _fieldName;

    public static TFriendsService$getRace_result$_Fields findByThriftId(int n) {
        // Unknown ids such as 2 or -1 fall through the switch and return null rather than
        // throwing.
        switch (n) {
            case 0: {
                return SUCCESS;
            }
            case 1: {
                return DRAG_RACING_EXCEPTION;
            }
        }
        return null;
    }

    public static TFriendsService$getRace_result$_Fields findByThriftIdOrThrow(int n) {
        TFriendsService$getRace_result$_Fields fields = TFriendsService$getRace_result$_Fields.findByThriftId(n);
        if (fields == null) {
            // For id 5 the message reads "Field 5 doesn't exist!".
            throw new IllegalArgumentException(new StringBuilder("Field ").append(n).append(" doesn't exist!").toString());
        }
        return fields;
    }

    public static TFriendsService$getRace_result$_Fields findByName(String string) {
        // Returns null for a name not in the map; the match is exact and case-sensitive.
        return byName.get(string);
    }

    private TFriendsService$getRace_result$_Fields(short s, String string) {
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
        // Runs after all constants are constructed, so byName holds both names once class
        // initialisation finishes.
        for (TFriendsService$getRace_result$_Fields fields : EnumSet.allOf(TFriendsService$getRace_result$_Fields.class)) {
            byName.put(fields.getFieldName(), fields);
        }
    }
}
