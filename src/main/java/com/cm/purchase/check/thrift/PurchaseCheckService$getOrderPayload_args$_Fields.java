/*
 * Enumerates the fields of the getOrderPayload arguments struct, which has the one field order
 * with Thrift id 1, and offers lookup by id, by id with an exception on a miss, and by name. The
 * name map is filled once in the static initializer from every constant.
 */
package com.cm.purchase.check.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum PurchaseCheckService$getOrderPayload_args$_Fields implements TFieldIdEnum {

    ORDER("order");

    /**
     * Maps field name to constant, built in the static block; findByName returns null for an
     * unknown name.
     */
    private static final Map byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    public static PurchaseCheckService$getOrderPayload_args$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return ORDER;
        }
        return null;
    }

    /**
     * Turns the null from findByThriftId into IllegalArgumentException; for example id 2 gives
     * "Field 2 doesn't exist!".
     */
    public static PurchaseCheckService$getOrderPayload_args$_Fields findByThriftIdOrThrow(int fieldId) {
        PurchaseCheckService$getOrderPayload_args$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException(new StringBuilder().append("Field ").append(fieldId).append(" doesn't exist!").toString());
        }
        return fields;
    }

    public static PurchaseCheckService$getOrderPayload_args$_Fields findByName(String name) {
        return (PurchaseCheckService$getOrderPayload_args$_Fields) byName.get(name);
    }

    private PurchaseCheckService$getOrderPayload_args$_Fields(String fieldName) {
        // The id is fixed at 1 for every constant, which agrees with the case 1 mapping in
        // findByThriftId for ORDER.
        this._thriftId = 1;
        this._fieldName = fieldName;
    }

    public final short getThriftFieldId() {
        return this._thriftId;
    }

    public final String getFieldName() {
        return this._fieldName;
    }

    static {
        Iterator localIterator = EnumSet.allOf(
                PurchaseCheckService$getOrderPayload_args$_Fields.class).iterator();

        while (localIterator.hasNext()) {
            PurchaseCheckService$getOrderPayload_args$_Fields field = (PurchaseCheckService$getOrderPayload_args$_Fields) localIterator.next();
            byName.put(field.getFieldName(), field);
        }
    }
}
