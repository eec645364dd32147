package com.telrilin.drbikes.server.protocol.shields;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
public enum TShieldsService$getCount_result$_Fields implements TFieldIdEnum {
    /**
     * SUCCESS uses wire id 0, the id Thrift gives a call's return value. UNKNOWN_USER at id 1
     * carries the exception struct.
     */
    SUCCESS((short)0, "success"),
    UNKNOWN_USER((short)1, "unknownUser");

    /**
     * Built once at class load from all constants, for findByName.
     */
    private static final Map<String, TShieldsService$getCount_result$_Fields> BY_NAME = new HashMap<String, TShieldsService$getCount_result$_Fields>();
    static {
        for (TShieldsService$getCount_result$_Fields field : EnumSet.allOf(TShieldsService$getCount_result$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }
    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static TShieldsService$getCount_result$_Fields findByThriftId(int fieldId) {
        // Ids other than 0 and 1 give null.
        switch(fieldId) {
            case 0: return SUCCESS;
            case 1: return UNKNOWN_USER;
            default: return null;
        }
    }
    /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
    public static TShieldsService$getCount_result$_Fields findByThriftIdOrThrow(int fieldId) {
        TShieldsService$getCount_result$_Fields fields = findByThriftId(fieldId);
        if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
    }
    /** Find the _Fields constant that matches name, or null if its not found. */
    public static TShieldsService$getCount_result$_Fields findByName(String name) {
        return BY_NAME.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    /**
     * The id passed in is stored as given and returned by getThriftFieldId.
     */
    TShieldsService$getCount_result$_Fields(short thriftId, String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
    } 

    @Override
    public final short getThriftFieldId() {
        return _thriftId;
    }

    @Override
    public final String getFieldName() {
        return _fieldName;
    }
}
