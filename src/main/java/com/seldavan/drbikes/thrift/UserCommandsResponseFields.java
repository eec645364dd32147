/*
 * Enumerates the three fields of UserCommandsResponse with their Thrift ids and wire names, and
 * maps an id or a name back to its constant. UserCommandsResponse.fieldForId uses the id lookup,
 * which is a fixed switch, while names go through a map filled once when the class loads.
 */
package com.seldavan.drbikes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum UserCommandsResponseFields implements TFieldIdEnum {
    ADD_MONEY((short) 1, "add_money"), ADD_VP((short) 2, "add_vp"), UPDATE_USER((short) 3, "update_user");

    private static final Map<String, UserCommandsResponseFields> fieldsByName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    static {
        // Runs after the constants exist, so each getFieldName call returns the name given to the
        // constructor.
        for (UserCommandsResponseFields field : EnumSet
                .<UserCommandsResponseFields> allOf(UserCommandsResponseFields.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }

    UserCommandsResponseFields(short thriftId, String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    /**
     * Gives null for an unknown name or for null.
     */
    public static UserCommandsResponseFields findByName(String name) {
        return fieldsByName.get(name);
    }

    /**
     * Any id outside 1 to 3 gives null instead of throwing.
     */
    public static UserCommandsResponseFields findByThriftId(int fieldId) {
        switch (fieldId) {
        case 1:
            return ADD_MONEY;
        case 2:
            return ADD_VP;
        case 3:
            return UPDATE_USER;
        }
        return null;
    }

    /**
     * For example, id 4 throws IllegalArgumentException with "Field 4 doesn't exist!".
     */
    public static UserCommandsResponseFields findByThriftIdOrThrow(int fieldId) {
        UserCommandsResponseFields fields = findByThriftId(fieldId);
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
