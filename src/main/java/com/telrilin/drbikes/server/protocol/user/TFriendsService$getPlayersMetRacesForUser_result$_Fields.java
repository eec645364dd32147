/*
 * Lists the two fields of the getPlayersMetRacesForUser result struct, success with id 0 and
 * unknownError with id 1, and finds them by wire id or by field name. Both lookups return null
 * when nothing matches, and findByThriftIdOrThrow turns that null into an
 * IllegalArgumentException.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TFriendsService$getPlayersMetRacesForUser_result$_Fields implements TFieldIdEnum {
    SUCCESS((short) 0, "success"),
    UNKNOWN_ERROR((short) 1, "unknownError");
    
    private static final Map<String, TFriendsService$getPlayersMetRacesForUser_result$_Fields> BY_NAME;
    private final String _fieldName;
    private final short _thriftId;

    static {
        // Built after the constants exist, with each name as a key; findByName("unknownError")
        // returns UNKNOWN_ERROR, and a name that differs only in case returns null.
        BY_NAME = new HashMap();
        Iterator it = EnumSet.allOf(TFriendsService$getPlayersMetRacesForUser_result$_Fields.class).iterator();
        while (it.hasNext()) {
            TFriendsService$getPlayersMetRacesForUser_result$_Fields field = (TFriendsService$getPlayersMetRacesForUser_result$_Fields) it.next();
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    private TFriendsService$getPlayersMetRacesForUser_result$_Fields(short s, String str) {
        this._thriftId = s;
        this._fieldName = str;
    }

    public static TFriendsService$getPlayersMetRacesForUser_result$_Fields findByName(String str) {
        return BY_NAME.get(str);
    }

    public static TFriendsService$getPlayersMetRacesForUser_result$_Fields findByThriftId(int i) {
        // Any id other than 0 or 1, such as 2, falls to the default and gives null.
        switch (i) {
            case (short) 0:
                return SUCCESS;
            case (short) 1:
                return UNKNOWN_ERROR;
            default:
                return null;
        }
    }

    /**
     * For i = 3 this throws with "Field 3 doesn't exist!".
     */
    public static TFriendsService$getPlayersMetRacesForUser_result$_Fields findByThriftIdOrThrow(int i) {
        TFriendsService$getPlayersMetRacesForUser_result$_Fields findByThriftId = findByThriftId(i);
        if (findByThriftId != null) {
            return findByThriftId;
        }
        throw new IllegalArgumentException(new StringBuilder("Field ").append(i).append(" doesn't exist!").toString());
    }

    public final String getFieldName() {
        return this._fieldName;
    }

    public final short getThriftFieldId() {
        return this._thriftId;
    }
}
