/*
 * Holds the reply of a checkPurchase call as a Thrift struct: a boolean success at field id 0 and
 * a ThriftServerException exc at field id 1. Reads and writes go through a static map from scheme
 * class to factory, filled in the static initializer, so read and write pick the standard or tuple
 * scheme from the protocol. Because success is a primitive, whether it is set lives in bit 0 of
 * __isset_bitfield, while exc counts as set when non-null. Java serialization reuses the same path
 * by wrapping the object streams in a compact protocol.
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

import org.apache.thrift.EncodingUtils;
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

public class PurchaseCheckService$checkPurchase_result
        implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("checkPurchase_result");
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 2, (short) 0);
    static final TField EXC_FIELD_DESC = new TField("exc", (byte) 12, (short) 1);
    /**
     * Keyed by the class the protocol reports from getScheme(); read and write look up here, so a
     * protocol whose scheme is neither registered class gets null and the call fails with
     * NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

    /**
     * Field metadata by field enum, made unmodifiable and also registered with FieldMetaData under
     * this class in the static initializer.
     */
    public static final Map<PurchaseCheckService$checkPurchase_result$_Fields, FieldMetaData> metaDataMap;

    /**
     * Bit 0 records whether success was assigned, since a primitive boolean has no null to mark
     * absence. Assigning the public field directly does not touch this bit.
     */
    private byte __isset_bitfield = 0;
    public boolean success;
    public ThriftServerException exc;

    /**
     * Orders first by class name when classes differ, then field by field in id order: presence
     * before value, with unset sorting before set because Boolean false compares below true.
     * Example: this with success set and other without gives 1 at the first step, and exc is never
     * looked at. Casts other first, so an argument of an unrelated type throws ClassCastException.
     */
    public int compareTo(Object other) {
        PurchaseCheckService$checkPurchase_result typed_other = (PurchaseCheckService$checkPurchase_result) other;

        if (!(getClass().equals(typed_other.getClass()))) {
            return getClass().getName().compareTo(typed_other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(typed_other.isSetSuccess()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when both sides are set, since the presence check above has
        // already returned on a mismatch.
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

    public PurchaseCheckService$checkPurchase_result() {
    }

    /**
     * Reads bit 0 of __isset_bitfield, not the value of success, so a false value can still count
     * as set.
     */
    public final boolean isSetSuccess() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Clears only the bit; the stored boolean keeps its value.
     */
    public final void unsetSuccess() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public final boolean isSetExc() {
        return this.exc != null;
    }

    /**
     * success is compared by value alone, without its isset bit, while exc must be absent on both
     * sides or present and equal on both.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if ((that instanceof PurchaseCheckService$checkPurchase_result)) {
            PurchaseCheckService$checkPurchase_result typed_that = (PurchaseCheckService$checkPurchase_result) that;
            if (this.success != typed_that.success) {
                return false;
            }
            boolean this_present_exc = isSetExc();
            boolean that_present_exc = typed_that.isSetExc();
            // Entered only if at least one side has exc; the inner check then rejects the case
            // where just one side has it.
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
     * Builds a list of presence flags followed by the present values and returns its
     * List.hashCode, so objects equal under equals produce the same list. success is always
     * treated as present, in line with equals comparing it by value.
     */
    public int hashCode() {
        List list = new ArrayList();

        boolean present_success = true;
        list.add(Boolean.valueOf(present_success));
        if (present_success) {
            list.add(Boolean.valueOf(this.success));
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
     * Prints success by value whether or not its bit is set, and prints exc through its toString
     * or as the word null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("checkPurchase_result(");

        sb.append("success:");
        sb.append(this.success);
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

    public static void validate() {
    }

    /**
     * Java serialization hook: writes the struct in compact protocol straight into the object
     * stream and wraps any TException in IOException to fit the serialization contract.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(
                    new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            // Deserialization does not run the constructor, so the bit is cleared first and the
            // read starts from an unset state.
            this.__isset_bitfield = 0;
            read(
                    new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // Both factories must be in place before any read or write; the static initializer runs on
        // class load, ahead of any use of an instance.
        schemes.put(
                StandardScheme.class, new CheckPurchaseResultStandardSchemeFactory((byte) 0));
        schemes.put(
                TupleScheme.class, new CheckPurchaseResultTupleSchemeFactory((byte) 0));

        Map tmpMap = new EnumMap(
                PurchaseCheckService$checkPurchase_result$_Fields.class);
        // The string argument records the typedef name of the field's type; exc carries none.
        tmpMap.put(PurchaseCheckService$checkPurchase_result$_Fields.SUCCESS,
                new FieldMetaData("success", (byte) 3,
                        new FieldValueMetaData((byte) 2, "OperationCode")));
        tmpMap.put(PurchaseCheckService$checkPurchase_result$_Fields.EXC,
                new FieldMetaData("exc", (byte) 3,
                        new FieldValueMetaData((byte) 12)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map globally so FieldMetaData.getStructMetaDataMap can look up this
        // struct's fields by class.
        FieldMetaData.addStructMetaDataMap(PurchaseCheckService$checkPurchase_result.class, metaDataMap);
    }

        /**
         * Sets or clears bit 0; setFieldValue and clear use it to keep the bit in step with
         * success.
         */
        public final void setSuccessIsSet(boolean value) {
                this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
        }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public PurchaseCheckService$checkPurchase_result(PurchaseCheckService$checkPurchase_result other) {
                // Copying the whole bitfield carries over whether success was set, not just its
                // value.
                this.__isset_bitfield = other.__isset_bitfield;
                this.success = other.success;
                if (other.isSetExc()) {
                        // exc is deep-copied and cast back, so the copy and the original share no
                        // exception instance; a null exc stays null.
                        this.exc = (ThriftServerException) other.exc.deepCopy();
                }
        }

        @Override
        public TBase deepCopy() {
                return new PurchaseCheckService$checkPurchase_result(this);
        }

        @Override
        public void clear() {
                // Resets both the bit and the value so the object matches a freshly constructed
                // one.
                this.setSuccessIsSet(false);
                this.success = false;
                this.exc = null;
        }

        /**
         * The key is cast to this struct's enum, so a key from another struct throws
         * ClassCastException and a null key throws NullPointerException at the switch. For
         * SUCCESS, a null value only clears the bit and leaves the stored boolean as it was; a
         * non-null value must be a Boolean and is unboxed.
         */
        @Override
        public void setFieldValue(TFieldIdEnum field, Object value) {
                switch ((PurchaseCheckService$checkPurchase_result$_Fields) field) {
                case SUCCESS:
                        if (value == null) {
                                this.setSuccessIsSet(false);
                        } else {
                                this.success = (Boolean) value;
                                this.setSuccessIsSet(true);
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

        /**
         * SUCCESS is boxed from the primitive even when its bit is clear, so callers cannot tell
         * unset from false here; isSet gives that answer.
         */
        @Override
        public Object getFieldValue(TFieldIdEnum field) {
                switch ((PurchaseCheckService$checkPurchase_result$_Fields) field) {
                case SUCCESS:
                        return Boolean.valueOf(this.success);
                case EXC:
                        return this.exc;
                }
                throw new IllegalStateException();
        }

        /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
        @Override
        public boolean isSet(TFieldIdEnum field) {
                // null is rejected explicitly here, unlike in setFieldValue and getFieldValue.
                if (field == null) {
                        throw new IllegalArgumentException();
                }

                switch ((PurchaseCheckService$checkPurchase_result$_Fields) field) {
                case SUCCESS:
                        return this.isSetSuccess();
                case EXC:
                        return this.isSetExc();
                }
                throw new IllegalStateException();
        }

        @Override
        public TFieldIdEnum fieldForId(int fieldId) {
                return PurchaseCheckService$checkPurchase_result$_Fields.findByThriftId(fieldId);
        }
}
