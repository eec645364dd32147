/*
 * Carries the arguments of a getOrderPayload call as a Thrift struct with one field, order, a
 * SecureOrderInfo at field id 1. read and write dispatch to a standard or tuple scheme factory
 * picked from a static map by the protocol's scheme class, and Java serialization routes through
 * the same write and read over a compact protocol. order counts as set when non-null, so no isset
 * bitfield is kept.
 */
package com.cm.purchase.check.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

public class PurchaseCheckService$getOrderPayload_args
        implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("getOrderPayload_args");
    static final TField ORDER_FIELD_DESC = new TField("order", (byte) 12, (short) 1);
    /**
     * Filled in the static initializer; a protocol whose scheme class is not a key yields null
     * here, and read or write then throw NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

    public static final Map<PurchaseCheckService$getOrderPayload_args$_Fields, FieldMetaData> metaDataMap;
    /**
     * Set means non-null; compareTo, equals, hashCode and the copy constructor all test presence
     * that way.
     */
    public SecureOrderInfo order;

    /**
     * Sorts a missing order before a present one, then compares two present orders through
     * TBaseHelper.compareTo. Differing classes, possible only for subclasses after the cast, are
     * ordered by class name.
     */
    public int compareTo(Object other) {
        PurchaseCheckService$getOrderPayload_args typed_other = (PurchaseCheckService$getOrderPayload_args) other;

        if (!(getClass().equals(typed_other.getClass()))) {
            return getClass().getName().compareTo(typed_other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetOrder()).compareTo(Boolean.valueOf(typed_other.isSetOrder()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrder()) {
            lastComparison = TBaseHelper.compareTo(this.order, typed_other.order);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public PurchaseCheckService$getOrderPayload_args() {
    }

    public final boolean isSetOrder() {
        return this.order != null;
    }

    /**
     * Two instances are equal when both lack order or both have equal orders; one present and one
     * absent is unequal.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if ((that instanceof PurchaseCheckService$getOrderPayload_args)) {
            PurchaseCheckService$getOrderPayload_args typed_that = (PurchaseCheckService$getOrderPayload_args) that;
            boolean this_present_order = isSetOrder();
            boolean that_present_order = typed_that.isSetOrder();
            if (this_present_order || that_present_order) {
                if (!(this_present_order && that_present_order)) {
                    return false;
                }
                if (!this.order.equals(typed_that.order)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Hashes a list of the presence flag and, when present, the order itself, so equal objects
     * give equal lists. Example: with no order the list is [false].
     */
    public int hashCode() {
        List list = new ArrayList();

        boolean present_order = isSetOrder();
        list.add(Boolean.valueOf(present_order));
        if (present_order) {
            list.add(this.order);
        }

        return list.hashCode();
    }

    // Reads this struct from the protocol with the scheme registered for it.
    @Override
    public final void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    // Writes this struct to the protocol with the scheme registered for it.
    @Override
    public final void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("getOrderPayload_args(");

        sb.append("order:");
        if (this.order == null) {
            sb.append("null");
        } else {
            sb.append(this.order);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Calls SecureOrderInfo's static validate only when an order is present; a null order passes
     * without any check.
     */
    public final void validate() {
        if (this.order != null) {
            SecureOrderInfo.validate();
        }
    }

    /**
     * Serialization hook: writes in compact protocol onto the object stream and rethrows
     * TException as IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(
                    new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Reads the struct back from the stream in compact protocol; the constructor is not run during
     * deserialization, so order starts null and holds only what the read assigns.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            read(
                    new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        schemes.put(
                StandardScheme.class, new GetOrderPayloadArgsStandardSchemeFactory((byte) 0));
        schemes.put(
                TupleScheme.class, new GetOrderPayloadArgsTupleSchemeFactory((byte) 0));

        Map tmpMap = new EnumMap(
                PurchaseCheckService$getOrderPayload_args$_Fields.class);
        // order is described as a struct of type SecureOrderInfo, which lets metadata consumers
        // reach that class's own field map.
        tmpMap.put(PurchaseCheckService$getOrderPayload_args$_Fields.ORDER,
                new FieldMetaData("order", (byte) 3,
                        new StructMetaData(TType.STRUCT, SecureOrderInfo.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this map so FieldMetaData.getStructMetaDataMap can find it by class.
        FieldMetaData.addStructMetaDataMap(PurchaseCheckService$getOrderPayload_args.class, metaDataMap);
    }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public PurchaseCheckService$getOrderPayload_args(PurchaseCheckService$getOrderPayload_args other) {
                // A null order is left null; otherwise its deepCopy is taken so the copy owns a
                // separate SecureOrderInfo.
                if (other.isSetOrder()) {
                        this.order = (SecureOrderInfo) other.order.deepCopy();
                }
        }

        @Override
        public TBase deepCopy() {
                return new PurchaseCheckService$getOrderPayload_args(this);
        }

        @Override
        public void clear() {
                this.order = null;
        }

        @Override
        public void setFieldValue(TFieldIdEnum field, Object value) {
                // A key from another struct throws ClassCastException and a null key
                // NullPointerException; a non-null value that is not a SecureOrderInfo also throws
                // ClassCastException.
                switch ((PurchaseCheckService$getOrderPayload_args$_Fields) field) {
                case ORDER:
                        if (value == null) {
                                this.order = null;
                        } else {
                                this.order = (SecureOrderInfo) value;
                        }
                        break;
                }
        }

        @Override
        public Object getFieldValue(TFieldIdEnum field) {
                switch ((PurchaseCheckService$getOrderPayload_args$_Fields) field) {
                case ORDER:
                        return this.order;
                }
                throw new IllegalStateException();
        }

        /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
        @Override
        public boolean isSet(TFieldIdEnum field) {
                // A null field is rejected with IllegalArgumentException before the cast.
                if (field == null) {
                        throw new IllegalArgumentException();
                }

                switch ((PurchaseCheckService$getOrderPayload_args$_Fields) field) {
                case ORDER:
                        return this.isSetOrder();
                }
                throw new IllegalStateException();
        }

        @Override
        public TFieldIdEnum fieldForId(int fieldId) {
                return PurchaseCheckService$getOrderPayload_args$_Fields.findByThriftId(fieldId);
        }
}
