/*
 * Maps the three fields of the incrementOnOffer result to their Thrift ids 0 to 2 and names, with
 * lookups in both directions. Lookup by name uses a map filled once from every constant when the
 * enum class loads, and lookup by id uses a switch.
 */
package com.telrilin.drbikes.server.protocol.shields;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
public enum TShieldsService$incrementOnOffer_result$_Fields implements TFieldIdEnum {
    SUCCESS((short) 0, "success"), UNKNOWN_USER((short) 1, "unknownUser"), INVALID_SIGNATURE((short) 2, "invalidSignature");

    private static final Map<String, TShieldsService$incrementOnOffer_result$_Fields> BY_NAME = new HashMap<>();

    static {
        for (TShieldsService$incrementOnOffer_result$_Fields fields : EnumSet.allOf(TShieldsService$incrementOnOffer_result$_Fields.class)) {
            BY_NAME.put(fields.getFieldName(), fields);
        }
    }

    private final short _thriftId;
    private final String _fieldName;

    TShieldsService$incrementOnOffer_result$_Fields(short thriftId, String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
    }

    /**
     * Returns null for a name no constant carries; the match is exact and case-sensitive.
     */
    public static TShieldsService$incrementOnOffer_result$_Fields findByName(String name) {
        return BY_NAME.get(name);
    }

    /**
     * Any id other than 0, 1 or 2 gives null. findByThriftIdOrThrow turns that null into an
     * IllegalArgumentException naming the id, e.g. 5 gives "Field 5 doesn't exist!".
     */
    public static TShieldsService$incrementOnOffer_result$_Fields findByThriftId(int thriftId) {
        switch (thriftId) {
            case 0:
                return SUCCESS;
            case 1:
                return UNKNOWN_USER;
            case 2:
                return INVALID_SIGNATURE;
            default:
                return null;
        }
    }

    public static TShieldsService$incrementOnOffer_result$_Fields findByThriftIdOrThrow(int thriftId) {
        TShieldsService$incrementOnOffer_result$_Fields fields = findByThriftId(thriftId);
        if (fields == null) throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
        return fields;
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
