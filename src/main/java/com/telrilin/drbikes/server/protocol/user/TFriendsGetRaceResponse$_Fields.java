/*
 * Maps the single field of TFriendsGetRaceResponse between its Thrift id, its name and an enum
 * constant, so the struct's generic accessors can look a field up either way. The static block
 * fills a name index from every constant, and the lookups return null for unknown keys unless the
 * throwing variant is used.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TFriendsGetRaceResponse$_Fields implements TFieldIdEnum
{
    RACE_RESPONSE("raceResponse");
    
    private static final Map<String, TFriendsGetRaceResponse$_Fields> BY_NAME;
    private final short _thriftId;
    private final String _fieldName;
    
    private TFriendsGetRaceResponse$_Fields(final String fieldName) {
        // The id is fixed at 1 for every constant, matching the only case findByThriftId accepts.
        this._thriftId = 1;
        this._fieldName = fieldName;
    }
    
    public static TFriendsGetRaceResponse$_Fields findByName(final String name) {
        return TFriendsGetRaceResponse$_Fields.BY_NAME.get(name);
    }
    
    /**
     * Id 1 yields RACE_RESPONSE; any other id, such as 2 or 0, yields null.
     */
    public static TFriendsGetRaceResponse$_Fields findByThriftId(final int fieldId) {
        TFriendsGetRaceResponse$_Fields fields = null;
        switch (fieldId) {
            default: {
                fields = null;
                break;
            }
            case 1: {
                fields = TFriendsGetRaceResponse$_Fields.RACE_RESPONSE;
                break;
            }
        }
        return fields;
    }
    
    public static TFriendsGetRaceResponse$_Fields findByThriftIdOrThrow(final int fieldId) {
        final TFriendsGetRaceResponse$_Fields byThriftId = findByThriftId(fieldId);
        if (byThriftId == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }
        return byThriftId;
    }
    
    public final String getFieldName() {
        return this._fieldName;
    }
    
    public final short getThriftFieldId() {
        return this._thriftId;
    }
    
    static {
        // This runs after the constants exist, so getFieldName is available; the map ends up with
        // the one key "raceResponse".
        BY_NAME = new HashMap<String, TFriendsGetRaceResponse$_Fields>();
        for (final TFriendsGetRaceResponse$_Fields tFriendsGetRaceResponse$_Fields : EnumSet.allOf(TFriendsGetRaceResponse$_Fields.class)) {
            TFriendsGetRaceResponse$_Fields.BY_NAME.put(tFriendsGetRaceResponse$_Fields.getFieldName(), tFriendsGetRaceResponse$_Fields);
        }
    }
}
