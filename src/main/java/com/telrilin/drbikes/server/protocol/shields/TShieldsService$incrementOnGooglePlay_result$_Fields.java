/*
 * Maps the five fields of the incrementOnGooglePlay result struct to their Thrift ids and wire
 * names: id 0 for success and ids 1 to 4 for the four other outcomes named by the constants.
 * Lookups go both ways, by name through a map filled once at class load and by id through a fixed
 * switch, with a throwing variant for callers that need a known id.
 */
package com.telrilin.drbikes.server.protocol.shields;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TShieldsService$incrementOnGooglePlay_result$_Fields implements TFieldIdEnum {
    SUCCESS((short) 0, "success"),
    UNKNOWN_USER((short) 1, "unknownUser"),
    INVALID_SIGNATURE((short) 2, "invalidSignature"),
    UNKNOWN_PRODUCT((short) 3, "unknownProduct"),
    BAD_PRODUCT_DATA((short) 4, "badProductData");

    /**
     * Filled in the static block after all constants exist; the keys are wire names such as
     * "unknownUser", not the constant names.
     */
    private static final Map<String, TShieldsService$incrementOnGooglePlay_result$_Fields> byName = new HashMap<>();
    private final String _fieldName;
    private final short _thriftId;

    static {
        Iterator<TShieldsService$incrementOnGooglePlay_result$_Fields> it = EnumSet.allOf(TShieldsService$incrementOnGooglePlay_result$_Fields.class).iterator();
        while (it.hasNext()) {
            TShieldsService$incrementOnGooglePlay_result$_Fields field = it.next();
            byName.put(field.getFieldName(), field);
        }
    }

    TShieldsService$incrementOnGooglePlay_result$_Fields(short s, String str) {
        this._thriftId = s;
        this._fieldName = str;
    }

    /**
     * Exact, case-sensitive match on the wire name; an unknown or null name returns null.
     */
    public static TShieldsService$incrementOnGooglePlay_result$_Fields findByName(String str) {
        return byName.get(str);
    }

    /**
     * Ids outside 0 to 4 return null rather than throwing.
     */
    public static TShieldsService$incrementOnGooglePlay_result$_Fields findByThriftId(int i) {
        switch (i) {
            case 0:
                return SUCCESS;
            case 1:
                return UNKNOWN_USER;
            case 2:
                return INVALID_SIGNATURE;
            case 3:
                return UNKNOWN_PRODUCT;
            case 4:
                return BAD_PRODUCT_DATA;
            default:
                return null;
        }
    }

    /**
     * Example: id 7 throws IllegalArgumentException with the message "Field 7 doesn't exist!".
     */
    public static TShieldsService$incrementOnGooglePlay_result$_Fields findByThriftIdOrThrow(int i) {
        TShieldsService$incrementOnGooglePlay_result$_Fields field = findByThriftId(i);
        if (field == null) {
            throw new IllegalArgumentException("Field " + i + " doesn't exist!");
        }
        return field;
    }

    @Override // org.apache.thrift.TFieldIdEnum
    public final String getFieldName() {
        return this._fieldName;
    }

    @Override // org.apache.thrift.TFieldIdEnum
    public final short getThriftFieldId() {
        return this._thriftId;
    }
}
