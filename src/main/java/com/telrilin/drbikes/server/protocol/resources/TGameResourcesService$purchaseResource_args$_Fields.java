/*
 * Names the three fields of the purchaseResource arguments, with Thrift ids 1 to 3 and their wire
 * names, and looks them up by id or by name.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TGameResourcesService$purchaseResource_args$_Fields implements TFieldIdEnum {
    PASSWORD((short) 1, "password"),
    /**
     * The wire name keeps its underscore, so findByName("signed_data") matches and "signedData"
     * does not.
     */
    SIGNED_DATA((short) 2, "signed_data"),
    SIGNATURE((short) 3, "signature");

    /**
     * Built once in the static block from values(); a name not listed returns null.
     */
    private static final Map<String, TGameResourcesService$purchaseResource_args$_Fields> BY_NAME;
    private final short _thriftId;
    private final String _fieldName;

    static {
        int i = 0;
        BY_NAME = new HashMap();
        TGameResourcesService$purchaseResource_args$_Fields[] values = values();
        int length = values.length;
        while (i < length) {
            TGameResourcesService$purchaseResource_args$_Fields field = values[i];
            BY_NAME.put(field.getFieldName(), field);
            i++;
        }
    }

    private TGameResourcesService$purchaseResource_args$_Fields(short thriftId, String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    public static TGameResourcesService$purchaseResource_args$_Fields findByName(String name) {
        return BY_NAME.get(name);
    }

    public static TGameResourcesService$purchaseResource_args$_Fields findByThriftId(int i) {
        // Ids 1, 2 and 3 map in declaration order; 0, 4 or any other id yields null.
        switch (i) {
            case 1:
                return PASSWORD;
            case 2:
                return SIGNED_DATA;
            case 3:
                return SIGNATURE;
            default:
                return null;
        }
    }

    public static TGameResourcesService$purchaseResource_args$_Fields findByThriftIdOrThrow(int i) {
        TGameResourcesService$purchaseResource_args$_Fields findByThriftId = findByThriftId(i);
        if (findByThriftId != null) {
            return findByThriftId;
        }
        // For id 4 the message reads "Field 4 doesn't exist!".
        throw new IllegalArgumentException("Field " + i + " doesn't exist!");
    }

    public final String getFieldName() {
        return this._fieldName;
    }

    public final short getThriftFieldId() {
        return this._thriftId;
    }
}
