package com.telrilin.drbikes.server.protocol.shields;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
public enum TShieldsService$getCount_args$_Fields implements TFieldIdEnum {
    /**
     * This is the only field of getCount_args. Its wire id is 1, matching PASSWORD_FIELD_DESC and
     * the case in findByThriftId.
     */
    PASSWORD(0, (short) 1, "password");

    /**
     * This map is filled once at class load from every constant. Field names must be unique, or a
     * later constant replaces an earlier one.
     */
    private static final Map<String, TShieldsService$getCount_args$_Fields> BY_NAME = new HashMap<String, TShieldsService$getCount_args$_Fields>();
    static {
        for (TShieldsService$getCount_args$_Fields field : EnumSet.allOf(TShieldsService$getCount_args$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }
    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static TShieldsService$getCount_args$_Fields findByThriftId(int fieldId) {
        // Any id other than 1 gives null rather than an exception. findByThriftIdOrThrow is the
        // variant that fails.
        switch(fieldId) {
            case 1: return PASSWORD;
            default: return null;
        }
    }
    /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
    public static TShieldsService$getCount_args$_Fields findByThriftIdOrThrow(int fieldId) {
        TShieldsService$getCount_args$_Fields fields = findByThriftId(fieldId);
        if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
    }
    /** Find the _Fields constant that matches name, or null if its not found. */
    public static TShieldsService$getCount_args$_Fields findByName(String name) {
        // The lookup is case-sensitive and uses the wire name. An unknown or null name gives null.
        return BY_NAME.get(name);
    }

    private final short _thriftId;

    private final String _fieldName;

    // The thrift id is always stored as 1, whatever is passed in.
    TShieldsService$getCount_args$_Fields(int index, short thriftId, String fieldName) {
        this._thriftId = (short)1;
        this._fieldName = fieldName;
    }
    /** {@inheritDoc} */
    @Override
    public final short getThriftFieldId() {
        return _thriftId;
    }
    /** {@inheritDoc} */
    @Override
    public final String getFieldName() {
        return _fieldName;
    }
}
