/*
 * Enumerates the two fields of the removeFriend argument struct, password at id 1 and playerId at
 * id 2, with lookups by wire id and by name.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TFriendsService$removeFriend_args$_Fields implements TFieldIdEnum {
    PASSWORD((short) 1, "password"),
    PLAYER_ID((short) 2, "playerId");

    private static final Map<String, TFriendsService$removeFriend_args$_Fields> byName = new HashMap<String, TFriendsService$removeFriend_args$_Fields>();
    private final short _thriftId;
    private final String _fieldName;

    public static TFriendsService$removeFriend_args$_Fields findByThriftId(int n) {
        // Id 0 is not used here, so 0 and any id above 2 return null.
        switch (n) {
            case 1: {
                return PASSWORD;
            }
            case 2: {
                return PLAYER_ID;
            }
        }
        return null;
    }

    public static TFriendsService$removeFriend_args$_Fields findByThriftIdOrThrow(int n) {
        TFriendsService$removeFriend_args$_Fields fields = TFriendsService$removeFriend_args$_Fields.findByThriftId(n);
        if (fields == null) {
            // The message names the missing id, e.g. "Field 3 doesn't exist!".
            throw new IllegalArgumentException(new StringBuilder("Field ").append(n).append(" doesn't exist!").toString());
        }
        return fields;
    }

    public static TFriendsService$removeFriend_args$_Fields findByName(String string) {
        // Needs an exact, case-sensitive match against "password" or "playerId"; any other name
        // gives null.
        return byName.get(string);
    }

    private TFriendsService$removeFriend_args$_Fields(short s, String string) {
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
        // Fills byName during class initialisation after the constants exist, so name lookups work
        // as soon as the enum is first used.
        for (TFriendsService$removeFriend_args$_Fields fields : EnumSet.allOf(TFriendsService$removeFriend_args$_Fields.class)) {
            byName.put(fields.getFieldName(), fields);
        }
    }
}
