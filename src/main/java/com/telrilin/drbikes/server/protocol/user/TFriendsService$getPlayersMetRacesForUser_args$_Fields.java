/*
 * Maps the one Thrift field of the getPlayersMetRacesForUser arguments, password with id 1,
 * between its enum constant, its wire id and its name. findByThriftId and findByName return null
 * for anything else, and findByThriftIdOrThrow turns that null into an exception.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TFriendsService$getPlayersMetRacesForUser_args$_Fields implements TFieldIdEnum {
    PASSWORD((short) 1, "password");
    
    private static final Map<String, TFriendsService$getPlayersMetRacesForUser_args$_Fields> BY_NAME;
    private final String _fieldName;
    private final short _thriftId;

    static {
        BY_NAME = new HashMap();
        Iterator it = EnumSet.allOf(TFriendsService$getPlayersMetRacesForUser_args$_Fields.class).iterator();
        while (it.hasNext()) {
            TFriendsService$getPlayersMetRacesForUser_args$_Fields field = (TFriendsService$getPlayersMetRacesForUser_args$_Fields) it.next();
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    private TFriendsService$getPlayersMetRacesForUser_args$_Fields(short s, String str) {
        this._thriftId = s;
        this._fieldName = str;
    }

    public static TFriendsService$getPlayersMetRacesForUser_args$_Fields findByName(String str) {
        return BY_NAME.get(str);
    }

    public static TFriendsService$getPlayersMetRacesForUser_args$_Fields findByThriftId(int i) {
        // Only id 1 matches; findByThriftId(2), for example, returns null.
        switch (i) {
            case (short) 1:
                return PASSWORD;
            default:
                return null;
        }
    }

    /**
     * For i = 5 the message reads "Field 5 doesn't exist!".
     */
    public static TFriendsService$getPlayersMetRacesForUser_args$_Fields findByThriftIdOrThrow(int i) {
        TFriendsService$getPlayersMetRacesForUser_args$_Fields findByThriftId = findByThriftId(i);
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
