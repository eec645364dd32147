/*
 * Holds the reply of a getOrderPayload call as a Thrift struct: a String success at field id 0 and
 * a ThriftServerException exc at field id 1. Both fields are references, so each counts as set
 * exactly when non-null and no isset bitfield is kept. read and write pick a standard or tuple
 * scheme factory from a static map keyed by the protocol's scheme class. Java serialization reuses
 * that path over a compact protocol wrapped around the object streams.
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
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.TFieldIdEnum;

public class PurchaseCheckService$getOrderPayload_result
        implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("getOrderPayload_result");
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 11, (short) 0);
    static final TField EXC_FIELD_DESC = new TField("exc", (byte) 12, (short) 1);
    /**
     * Populated in the static initializer; a protocol reporting a scheme class not in the map gets
     * null, and read or write throw NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

    /**
     * Unmodifiable per-field metadata, also registered with FieldMetaData under this class.
     */
    public static final Map<PurchaseCheckService$getOrderPayload_result$_Fields, FieldMetaData> metaDataMap;
    public String success;
    public ThriftServerException exc;

    /**
     * After a class-name comparison for differing classes, compares success and then exc; for
     * each, an absent value sorts before a present one, and two present values go through
     * TBaseHelper.compareTo. Example: success "a" against "b" returns a negative number and exc is
     * never examined.
     */
    public int compareTo(Object other) {
        PurchaseCheckService$getOrderPayload_result typed_other = (PurchaseCheckService$getOrderPayload_result) other;

        if (!(getClass().equals(typed_other.getClass()))) {
            return getClass().getName().compareTo(typed_other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(typed_other.isSetSuccess()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSuccess()) {
            lastComparison = TBaseHelper.compareTo(this.success, typed_other.success);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isSetExc()).compareTo(Boolean.valueOf(typed_other.isSetExc()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetExc()) {
            lastComparison = TBaseHelper.compareTo(this.exc, typed_other.exc);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public PurchaseCheckService$getOrderPayload_result() {
    }

    public final boolean isSetSuccess() {
        return this.success != null;
    }

    public final boolean isSetExc() {
        return this.exc != null;
    }

    /**
     * Each field must be absent on both sides or present and equal on both; for example success
     * "x" against a null success is unequal even when exc matches.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if ((that instanceof PurchaseCheckService$getOrderPayload_result)) {
            PurchaseCheckService$getOrderPayload_result typed_that = (PurchaseCheckService$getOrderPayload_result) that;
            boolean this_present_success = isSetSuccess();
            boolean that_present_success = typed_that.isSetSuccess();
            if (this_present_success || that_present_success) {
                if (!(this_present_success && that_present_success)) {
                    return false;
                }
                if (!this.success.equals(typed_that.success)) {
                    return false;
                }
            }
            boolean this_present_exc = isSetExc();
            boolean that_present_exc = typed_that.isSetExc();
            if (this_present_exc || that_present_exc) {
                if (!(this_present_exc && that_present_exc)) {
                    return false;
                }
                if (!this.exc.equals(typed_that.exc)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Builds [present_success, success if present, present_exc, exc if present] and returns the
     * list's hash, keeping equal objects at equal hashes. Example: with both fields null the list
     * is [false, false].
     */
    public int hashCode() {
        List list = new ArrayList();

        boolean present_success = isSetSuccess();
        list.add(Boolean.valueOf(present_success));
        if (present_success) {
            list.add(this.success);
        }

        boolean present_exc = isSetExc();
        list.add(Boolean.valueOf(present_exc));
        if (present_exc) {
            list.add(this.exc);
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

    /**
     * Prints both fields, writing null for an absent one.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("getOrderPayload_result(");

        sb.append("success:");
        if (this.success == null) {
            sb.append("null");
        } else {
            sb.append(this.success);
        }
        sb.append(", ");
        sb.append("exc:");
        if (this.exc == null) {
            sb.append("null");
        } else {
            sb.append(this.exc);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * The body is empty, so neither a missing success nor a missing exc is rejected here.
     */
    public static void validate() {
    }

    /**
     * Serialization hook writing compact protocol into the object stream, with TException rethrown
     * as IOException.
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
     * Counterpart to writeObject; reads the compact-protocol bytes back into this instance.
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
                StandardScheme.class, new GetOrderPayloadResultStandardSchemeFactory((byte) 0));
        schemes.put(
                TupleScheme.class, new GetOrderPayloadResultTupleSchemeFactory((byte) 0));

        Map tmpMap = new EnumMap(
                PurchaseCheckService$getOrderPayload_result$_Fields.class);
        // The second argument records the typedef name for success; exc is described by its type
        // code with no typedef.
        tmpMap.put(PurchaseCheckService$getOrderPayload_result$_Fields.SUCCESS,
                new FieldMetaData("success", (byte) 3,
                        new FieldValueMetaData((byte) 11, "TextId")));
        tmpMap.put(PurchaseCheckService$getOrderPayload_result$_Fields.EXC,
                new FieldMetaData("exc", (byte) 3,
                        new FieldValueMetaData((byte) 12)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registration lets FieldMetaData.getStructMetaDataMap return this map for the class.
        FieldMetaData.addStructMetaDataMap(PurchaseCheckService$getOrderPayload_result.class, metaDataMap);
    }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public PurchaseCheckService$getOrderPayload_result(PurchaseCheckService$getOrderPayload_result other) {
                // success is shared by reference, which suffices because String is immutable; exc
                // is deep-copied so the two objects hold separate exceptions.
                if (other.isSetSuccess()) {
                        this.success = other.success;
                }
                if (other.isSetExc()) {
                        this.exc = (ThriftServerException) other.exc.deepCopy();
                }
        }

        @Override
        public TBase deepCopy() {
                return new PurchaseCheckService$getOrderPayload_result(this);
        }

        @Override
        public void clear() {
                // Both fields go back to null, the same state as a new instance.
                this.success = null;
                this.exc = null;
        }

        @Override
        public void setFieldValue(TFieldIdEnum field, Object value) {
                // Casts the key, so a key from another struct throws ClassCastException and a null
                // key throws NullPointerException; a null value unsets the field, and any other
                // value is cast to the field's type.
                switch ((PurchaseCheckService$getOrderPayload_result$_Fields) field) {
                case SUCCESS:
                        if (value == null) {
                                this.success = null;
                        } else {
                                this.success = (String) value;
                        }
                        break;
                case EXC:
                        if (value == null) {
                                this.exc = null;
                        } else {
                                this.exc = (ThriftServerException) value;
                        }
                        break;
                }
        }

        @Override
        public Object getFieldValue(TFieldIdEnum field) {
                // Returns the raw reference, which is null when the field is unset.
                switch ((PurchaseCheckService$getOrderPayload_result$_Fields) field) {
                case SUCCESS:
                        return this.success;
                case EXC:
                        return this.exc;
                }
                throw new IllegalStateException();
        }

        /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
        @Override
        public boolean isSet(TFieldIdEnum field) {
                // null is rejected here with IllegalArgumentException instead of failing at the
                // switch.
                if (field == null) {
                        throw new IllegalArgumentException();
                }

                switch ((PurchaseCheckService$getOrderPayload_result$_Fields) field) {
                case SUCCESS:
                        return this.isSetSuccess();
                case EXC:
                        return this.isSetExc();
                }
                throw new IllegalStateException();
        }

        @Override
        public TFieldIdEnum fieldForId(int fieldId) {
                return PurchaseCheckService$getOrderPayload_result$_Fields.findByThriftId(fieldId);
        }
}
