package com.telrilin.drbikes.server.protocol.shields;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
public enum TShieldsService$incrementOnGooglePlay_args$_Fields implements TFieldIdEnum {
    /**
     * The wire ids 1 to 3 must stay in step with the cases in findByThriftId.
     */
    PASSWORD((short)1, "password"),
    SIGNED_DATA((short)2, "signed_data"),
    SIGNATURE((short)3, "signature");

    /**
     * Keyed by wire name, so the key is "signed_data" with an underscore, not the constant name
     * SIGNED_DATA. It is built once at class load.
     */
    private static final Map<String, TShieldsService$incrementOnGooglePlay_args$_Fields> fieldsByName = new HashMap<String, TShieldsService$incrementOnGooglePlay_args$_Fields>();
    static {
        for (TShieldsService$incrementOnGooglePlay_args$_Fields field : EnumSet.allOf(TShieldsService$incrementOnGooglePlay_args$_Fields.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }
    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static TShieldsService$incrementOnGooglePlay_args$_Fields findByThriftId(int fieldId) {
        // Unknown ids, including 0, give null. findByThriftIdOrThrow turns that into
        // IllegalArgumentException.
        switch(fieldId) {
            case 1: return PASSWORD;
            case 2: return SIGNED_DATA;
            case 3: return SIGNATURE;
            default: return null;
        }
    }
    /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
    public static TShieldsService$incrementOnGooglePlay_args$_Fields findByThriftIdOrThrow(int fieldId) {
        TShieldsService$incrementOnGooglePlay_args$_Fields fields = findByThriftId(fieldId);
        if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
    }
    /** Find the _Fields constant that matches name, or null if its not found. */
    public static TShieldsService$incrementOnGooglePlay_args$_Fields findByName(String name) {
        return fieldsByName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    /**
     * The id passed in is stored as given and returned by getThriftFieldId.
     */
    TShieldsService$incrementOnGooglePlay_args$_Fields(short thriftId, String fieldName) {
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
