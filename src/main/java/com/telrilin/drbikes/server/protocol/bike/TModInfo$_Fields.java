/*
 * Maps the three mod-entry struct fields (action, type, value) to their wire ids 1 to 3 and to
 * their names, for lookup by id while reading and by name otherwise.
 */
package com.telrilin.drbikes.server.protocol.bike;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TModInfo$_Fields implements TFieldIdEnum {
    ACTION((short)1, "action"),
    TYPE((short)2, "type"),
    VALUE((short)3, "value");

    private static final Map<String, TModInfo$_Fields> byName;
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Any id other than 1, 2 or 3 returns null, letting a reader skip unknown fields.
     */
    public static TModInfo$_Fields findByThriftId(int fieldId) {
        switch(fieldId) {
        case 1:
            return ACTION;

        case 2:
            return TYPE;

        case 3:
            return VALUE;
        }
        return null;
    }

    /**
     * Throws IllegalArgumentException instead of returning null, for callers that require a known
     * id.
     */
    public static TModInfo$_Fields findByThriftIdOrThrow(int fieldId) {
        TModInfo$_Fields fields = findByThriftId(fieldId);
        if(fields == null)
            throw new IllegalArgumentException((new StringBuilder()).append("Field ").append(fieldId).append(" doesn\'t exist!").toString());
        else
            return fields;
    }

    public static TModInfo$_Fields findByName(String name) {
        return byName.get(name);
    }

    public final short getThriftFieldId() {
        return _thriftId;
    }

    public final String getFieldName() {
        return _fieldName;
    }

    static {
        // Filled after the constants exist. Lookups use the exact case-sensitive names and return
        // null for anything else.
        byName = new HashMap<>();
    	for (TModInfo$_Fields field : EnumSet.allOf(TModInfo$_Fields.class)) {
    		byName.put(field.getFieldName(), field);
    	}
    }
    
    private TModInfo$_Fields(short thriftId, String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
    }
}
