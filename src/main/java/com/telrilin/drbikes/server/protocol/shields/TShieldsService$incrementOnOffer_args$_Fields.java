/*
 * Names the four argument fields of an incrementOnOffer call and maps them both ways. Each
 * constant pairs a Thrift field id from 1 to 4 with its field name. findByThriftId and
 * findByThriftIdOrThrow look up by id, while findByName uses a name table filled once when the
 * enum class initializes.
 */
package com.telrilin.drbikes.server.protocol.shields;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TShieldsService$incrementOnOffer_args$_Fields implements TFieldIdEnum {
    PASSWORD((short) 1, "password"),
    OFFER_TYPE((short) 2, "offerType"),
    OFFER_ID((short) 3, "offerId"),
    SIGNATURE((short) 4, "signature");

    /**
     * Filled by the static block below from every constant; a name not in it makes findByName
     * return null.
     */
    private static final Map<String, TShieldsService$incrementOnOffer_args$_Fields> BY_NAME = new HashMap();
    private final String _fieldName;
    private final short _thriftId;

    static {
        for (TShieldsService$incrementOnOffer_args$_Fields field : EnumSet.allOf(TShieldsService$incrementOnOffer_args$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    private TShieldsService$incrementOnOffer_args$_Fields(short s, String str) {
        _thriftId = s;
        _fieldName = str;
    }

    public static TShieldsService$incrementOnOffer_args$_Fields findByName(String str) {
        return BY_NAME.get(str);
    }

    public static TShieldsService$incrementOnOffer_args$_Fields findByThriftId(int i) {
        // Any id other than 1 to 4 returns null; for example 5 gives null, which
        // findByThriftIdOrThrow turns into an IllegalArgumentException reading Field 5 doesn't
        // exist!
        switch (i) {
            case 1:
                return PASSWORD;
            case 2:
                return OFFER_TYPE;
            case 3:
                return OFFER_ID;
            case 4:
                return SIGNATURE;
            default:
                return null;
        }
    }

    public static TShieldsService$incrementOnOffer_args$_Fields findByThriftIdOrThrow(int i) {
        TShieldsService$incrementOnOffer_args$_Fields field = findByThriftId(i);
        if (field != null) {
            return field;
        }
        throw new IllegalArgumentException("Field " + i + " doesn't exist!");
    }

    @Override
    public final String getFieldName() {
        return _fieldName;
    }

    @Override
    public final short getThriftFieldId() {
        return _thriftId;
    }
}
