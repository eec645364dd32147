/*
 * Maps the two fields of the addFriend result struct to their Thrift ids and names: success at id
 * 0 and unknownError at id 1. Id 0 follows the Thrift result layout, where it carries the call's
 * return value, and id 1 carries a TDragRacingBEException. Lookups go by id through a switch or by
 * name through a map filled once at class load. The OrThrow variant turns a miss into
 * IllegalArgumentException.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TFriendsService$addFriend_result$_Fields implements TFieldIdEnum {
    SUCCESS((short) 0, "success"), UNKNOWN_ERROR((short) 1, "unknownError");

    private static final Map<String, TFriendsService$addFriend_result$_Fields> byName;

    static {
        // Built in a static block, which runs only after every enum constant has been constructed,
        // so each constant's name is available here.
        byName = new HashMap();
        for (final TFriendsService$addFriend_result$_Fields field : EnumSet.allOf(TFriendsService$addFriend_result$_Fields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }


    private final short thriftId;
    private final String fieldName;

    private TFriendsService$addFriend_result$_Fields(final short thriftId, final String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Example: findByThriftIdOrThrow(2) throws with the message "Field 2 doesn't exist!", while an
     * id of 0 returns SUCCESS.
     */
    public static TFriendsService$addFriend_result$_Fields findByThriftIdOrThrow(final int fieldId) {
        final TFriendsService$addFriend_result$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
        } else {
            return fields;
        }
    }

    /**
     * Case-sensitive: "Success" or null both return null.
     */
    public static TFriendsService$addFriend_result$_Fields findByName(final String name) {
        return byName.get(name);
    }

    /**
     * Id 0 is a valid field here, unlike in the args enums, whose ids start at 1.
     */
    public static TFriendsService$addFriend_result$_Fields findByThriftId(final int fieldId) {
        switch (fieldId) {
            case 0:
                return SUCCESS;
            case 1:
                return UNKNOWN_ERROR;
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
