/*
 * Maps the single field of the getFriendsForUser request, password, to Thrift id 1 and to its
 * name. The constructor takes only the name and sets the id to 1 for every constant, so
 * getThriftFieldId and findByThriftId agree only while PASSWORD is the sole constant. Lookups go
 * by id through a switch and by name through a map filled at class load.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TFriendsService$getFriendsForUser_args$_Fields implements TFieldIdEnum {
    PASSWORD("password");

    private static final Map<String, TFriendsService$getFriendsForUser_args$_Fields> byName;

    static {
        // Filled here because static fields are still unset while the enum constants are being
        // constructed.
        byName = new HashMap();
        for (final TFriendsService$getFriendsForUser_args$_Fields field : EnumSet.allOf(TFriendsService$getFriendsForUser_args$_Fields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }


    private final short thriftId;
    private final String fieldName;

    private TFriendsService$getFriendsForUser_args$_Fields(final String fieldName) {
        // Every constant gets id 1. Adding a second constant needs its own id here and a new case
        // in findByThriftId.
        this.thriftId = 1;
        this.fieldName = fieldName;
    }

    /**
     * Example: findByThriftIdOrThrow(2) throws with the message "Field 2 doesn't exist!".
     */
    public static TFriendsService$getFriendsForUser_args$_Fields findByThriftIdOrThrow(final int fieldId) {
        final TFriendsService$getFriendsForUser_args$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
        } else {
            return fields;
        }
    }

    /**
     * Case-sensitive lookup; any name but "password", including null, gives null.
     */
    public static TFriendsService$getFriendsForUser_args$_Fields findByName(final String name) {
        return byName.get(name);
    }

    /**
     * Only id 1 resolves; 0 and every other id give null.
     */
    public static TFriendsService$getFriendsForUser_args$_Fields findByThriftId(final int fieldId) {
        switch (fieldId) {
            case 1:
                return PASSWORD;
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
