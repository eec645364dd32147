/*
 * Maps the two fields of the addFriend request struct to their Thrift ids and names: password at
 * id 1 and playerName at id 2. findByThriftId resolves an id with a switch. findByName uses a name
 * map filled once at class load. findByThriftIdOrThrow wraps the id lookup and throws on a miss.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TFriendsService$addFriend_args$_Fields implements TFieldIdEnum {
    /**
     * These ids must match the ids in the struct's TField descriptors; if they differ, fieldForId
     * resolves an incoming id to the wrong constant or to null.
     */
    PASSWORD((short) 1, "password"), PLAYER_NAME((short) 2, "playerName");

    private static final Map<String, TFriendsService$addFriend_args$_Fields> byName;

    static {
        // Filled in a static block, not in the constructor, because an enum's static fields are
        // not yet initialised while its constants are being built.
        byName = new HashMap();
        for (final TFriendsService$addFriend_args$_Fields field : EnumSet.allOf(TFriendsService$addFriend_args$_Fields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }


    private final short thriftId;
    private final String fieldName;

    private TFriendsService$addFriend_args$_Fields(final short thriftId, final String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Example: findByThriftIdOrThrow(3) gets null from findByThriftId and throws
     * IllegalArgumentException with the message "Field 3 doesn't exist!".
     */
    public static TFriendsService$addFriend_args$_Fields findByThriftIdOrThrow(final int fieldId) {
        final TFriendsService$addFriend_args$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
        } else {
            return fields;
        }
    }

    /**
     * The match is case-sensitive, so any name other than exactly "password" or "playerName",
     * including null, returns null.
     */
    public static TFriendsService$addFriend_args$_Fields findByName(final String name) {
        return byName.get(name);
    }

    /**
     * Unknown ids such as 0 or 3 return null rather than throwing, which leaves the handling of an
     * unknown field to the caller.
     */
    public static TFriendsService$addFriend_args$_Fields findByThriftId(final int fieldId) {
        switch (fieldId) {
            case 1:
                return PASSWORD;
            case 2:
                return PLAYER_NAME;
            default:
                return null;
        }
    }

    public final short getThriftFieldId() {
        return this.thriftId;
    }

    public final String getFieldName() {
        return this.fieldName;
    }
}
