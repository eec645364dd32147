/*
 * Pairs each of the four GetUserRequest fields with its Thrift field id and wire name, and looks
 * fields up in both directions. Id lookups use a fixed switch, while name lookups use a map filled
 * once when the enum is initialized. Unknown input gives null, except in findByThriftIdOrThrow,
 * which throws.
 */
package com.seldavan.drbikes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum GetUserRequest$_Fields implements TFieldIdEnum {
    PASSWORD((short)1, "password"),
    UID((short)2, "uid"),
    NAME((short)3, "name"),
    FB_ID((short)4, "fb_id");

    /**
     * Keys are the exact, case-sensitive wire names, so findByName("fb_id") returns FB_ID but
     * findByName("FB_ID") returns null.
     */
    private static final Map<String, GetUserRequest$_Fields> BY_NAME = new HashMap<String, GetUserRequest$_Fields>();

    static {
        // The map is filled here rather than in the constructor because enum constants are built
        // before this static field is assigned, so BY_NAME would still be null inside the
        // constructor.
        for (GetUserRequest$_Fields field : EnumSet.allOf(GetUserRequest$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    public static GetUserRequest$_Fields findByThriftId(int fieldId) {
        switch(fieldId) {
            case 1: // PASSWORD
                return PASSWORD;
            case 2: // UID
                return UID;
            case 3: // NAME
                return NAME;
            case 4: // FB_ID
                return FB_ID;
            default:
                return null;
        }
    }

    public static GetUserRequest$_Fields findByThriftIdOrThrow(int fieldId) {
        GetUserRequest$_Fields fields = findByThriftId(fieldId);
        if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
    }

    public static GetUserRequest$_Fields findByName(String name) {
        return BY_NAME.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    GetUserRequest$_Fields(short thriftId, String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
    }

    public final short getThriftFieldId() {
        return _thriftId;
    }

    public final String getFieldName() {
        return _fieldName;
    }
}
