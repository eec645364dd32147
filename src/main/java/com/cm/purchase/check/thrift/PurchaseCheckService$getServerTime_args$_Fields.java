/*
 * Field enum for the getServerTime arguments struct, which has no fields. The enum declares no
 * constants, so every lookup by id or by name finds nothing and the name map stays empty.
 */
package com.cm.purchase.check.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum PurchaseCheckService$getServerTime_args$_Fields implements TFieldIdEnum {
    ;

    private static final Map byName = new HashMap();
    private String _fieldName;
    private short _thriftId;

    public static PurchaseCheckService$getServerTime_args$_Fields findByThriftId(int fieldId) {
        return null;
    }

    /**
     * Since findByThriftId returns null for every id, this always throws, for example with "Field
     * 0 doesn't exist!".
     */
    public static PurchaseCheckService$getServerTime_args$_Fields findByThriftIdOrThrow(int fieldId) {
        PurchaseCheckService$getServerTime_args$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException(new StringBuilder().append("Field ").append(fieldId).append(" doesn't exist!").toString());
        }
        return fields;
    }

    public static PurchaseCheckService$getServerTime_args$_Fields findByName(String name) {
        return (PurchaseCheckService$getServerTime_args$_Fields) byName.get(name);
    }

    public final short getThriftFieldId() {
        return this._thriftId;
    }

    public final String getFieldName() {
        return this._fieldName;
    }

    static {
        // The loop runs zero times because EnumSet.allOf over an enum with no constants is empty.
        Iterator localIterator = EnumSet.allOf(
                PurchaseCheckService$getServerTime_args$_Fields.class).iterator();

        while (localIterator.hasNext()) {
            PurchaseCheckService$getServerTime_args$_Fields field = (PurchaseCheckService$getServerTime_args$_Fields) localIterator.next();
            byName.put(field.getFieldName(), field);
        }
    }
}
