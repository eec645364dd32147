/*
 * Enumerates the five fields of UserChangeRequest, each with its Thrift field id and wire name,
 * and maps an id or a name back to its constant. Id lookup uses a fixed switch, and name lookup
 * uses a map filled once when the class loads.
 */
package com.seldavan.drbikes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum UserChangeRequestFields implements TFieldIdEnum {
    PASSWORD((short) 1, "password"), NAME((short) 2, "name"), MAIL((short) 3, "mail"), PIN((short) 4, "pin"), FB_ID(
            (short) 5, "fb_id");

    private static final Map<String, UserChangeRequestFields> fieldsByName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    static {
        // Runs after all constants are constructed, so getFieldName already works here; the names
        // are distinct, so no map entry is overwritten.
        for (UserChangeRequestFields field : EnumSet
                .<UserChangeRequestFields> allOf(UserChangeRequestFields.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }

    UserChangeRequestFields(short thriftId, String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    /**
     * Gives null for an unknown name or for null.
     */
    public static UserChangeRequestFields findByName(String name) {
        return fieldsByName.get(name);
    }

    /**
     * Gives null for an unknown id such as 0 or 6, which lets UserChangeRequest.fieldForId report
     * unknown ids without throwing.
     */
    public static UserChangeRequestFields findByThriftId(int fieldId) {
        switch (fieldId) {
        case 1:
            return PASSWORD;
        case 2:
            return NAME;
        case 3:
            return MAIL;
        case 4:
            return PIN;
        case 5:
            return FB_ID;
        }
        return null;
    }

    /**
     * Turns the null from findByThriftId into an error; for example, id 6 throws
     * IllegalArgumentException with "Field 6 doesn't exist!".
     */
    public static UserChangeRequestFields findByThriftIdOrThrow(int fieldId) {
        UserChangeRequestFields fields = findByThriftId(fieldId);
        if (fields == null)
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
    }

    @Override
	public final String getFieldName() {
        return this._fieldName;
    }

    @Override
	public final short getThriftFieldId() {
        return this._thriftId;
    }
}
