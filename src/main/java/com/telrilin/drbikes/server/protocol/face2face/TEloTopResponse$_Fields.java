/*
 * Maps the two wire fields of TEloTopResponse, top (id 1) and userIndex (id 2), to enum constants
 * so Thrift code can find a field by its numeric id or by its name. The name table is filled from
 * every constant when the enum loads, and the id lookup is a fixed switch.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TEloTopResponse$_Fields implements TFieldIdEnum
{
    TOP((short)1, "top"), 
    USER_INDEX((short)2, "userIndex");
    
    private static final Map<String, TEloTopResponse$_Fields> BY_NAME;
    private final String _fieldName;
    private final short _thriftId;
    
    static {
        // Filled after all constants exist, so every constant's field name becomes a key, and an
        // unknown name gives null from findByName.
        BY_NAME = new HashMap<String, TEloTopResponse$_Fields>();
        for (final TEloTopResponse$_Fields fields : EnumSet.allOf(TEloTopResponse$_Fields.class)) {
            BY_NAME.put(fields.getFieldName(), fields);
        }
    }
    
    private TEloTopResponse$_Fields(final short thriftId, final String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
    }
    
    public static TEloTopResponse$_Fields findByName(final String s) {
        return TEloTopResponse$_Fields.BY_NAME.get(s);
    }
    
    /**
     * Any id other than 1 or 2 gives null, so a reader can skip unknown fields, while
     * findByThriftIdOrThrow turns that null into an exception.
     */
    public static TEloTopResponse$_Fields findByThriftId(final int n) {
        switch (n) {
            case 1: {
                return TEloTopResponse$_Fields.TOP;
            }
            case 2: {
                return TEloTopResponse$_Fields.USER_INDEX;
            }
            default: {
                return null;
            }
        }
    }
    
    public static TEloTopResponse$_Fields findByThriftIdOrThrow(final int n) {
        final TEloTopResponse$_Fields byThriftId = findByThriftId(n);
        if (byThriftId == null) {
            throw new IllegalArgumentException("Field " + n + " doesn't exist!");
        }
        return byThriftId;
    }
    
    public final String getFieldName() {
        return _fieldName;
    }
    
    public final short getThriftFieldId() {
        return _thriftId;
    }
}
