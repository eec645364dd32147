/*
 * Maps TGold's single field, "resource" with wire id 1, both ways: by numeric id through a switch,
 * and by name through a map filled when the enum class initializes.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TGold$_Fields implements TFieldIdEnum {
    RESOURCE((short) 1, "resource");

    /**
     * Filled by the static block after the constants exist; a name other than "resource" gives
     * null.
     */
    private static final Map <String, TGold$_Fields> BY_NAME = new HashMap<String, TGold$_Fields>();
    private final short _thriftId;
    private final String _fieldName;

    public static TGold$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return RESOURCE;
        }
        return null;
    }

    public static TGold$_Fields findByThriftIdOrThrow(int fieldId) {
        TGold$_Fields fields = findByThriftId(fieldId);
        // For example, id 2 finds nothing, so this throws IllegalArgumentException with "Field 2
        // doesn't exist!".
        if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
    }

    public static TGold$_Fields findByName(String name) {
        return BY_NAME.get(name);
    }

    private TGold$_Fields(short thriftId, String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
    }

    public final short getThriftFieldId() {
        return _thriftId;
    }

    public final String getFieldName() {
        return _fieldName;
    }

    static {
        for (TGold$_Fields field : EnumSet.allOf(TGold$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }
}
