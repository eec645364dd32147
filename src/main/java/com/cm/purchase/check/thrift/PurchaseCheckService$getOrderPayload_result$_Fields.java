/*
 * Enumerates the two fields of the getOrderPayload result struct, success with Thrift id 0 and exc
 * with id 1, and resolves them by id, by id with an exception on a miss, or by name. The name map
 * is built once from all constants in the static initializer.
 */
package com.cm.purchase.check.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum PurchaseCheckService$getOrderPayload_result$_Fields implements TFieldIdEnum {

    SUCCESS((short) 0, "success"),
    EXC((short) 1, "exc");

    /**
     * Maps field name to constant; an unknown name gives null from findByName.
     */
    private static final Map byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    public static PurchaseCheckService$getOrderPayload_result$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 0:
                return SUCCESS;
            case 1:
                return EXC;
        }
        return null;
    }

    /**
     * Example: id 0 returns SUCCESS, while id 5 makes findByThriftId return null, so this throws
     * IllegalArgumentException with "Field 5 doesn't exist!".
     */
    public static PurchaseCheckService$getOrderPayload_result$_Fields findByThriftIdOrThrow(int fieldId) {
        PurchaseCheckService$getOrderPayload_result$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException(new StringBuilder().append("Field ").append(fieldId).append(" doesn't exist!").toString());
        }
        return fields;
    }

    public static PurchaseCheckService$getOrderPayload_result$_Fields findByName(String name) {
        return (PurchaseCheckService$getOrderPayload_result$_Fields) byName.get(name);
    }

    private PurchaseCheckService$getOrderPayload_result$_Fields(short thriftId, String fieldName) {
        this._thriftId = thriftId;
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
                PurchaseCheckService$getOrderPayload_result$_Fields.class).iterator();

        while (localIterator.hasNext()) {
            PurchaseCheckService$getOrderPayload_result$_Fields field = (PurchaseCheckService$getOrderPayload_result$_Fields) localIterator.next();
            byName.put(field.getFieldName(), field);
        }
    }
}
