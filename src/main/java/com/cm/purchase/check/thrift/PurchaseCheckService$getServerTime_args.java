/*
 * Represents the empty argument struct of a getServerTime call. With no fields, all instances
 * compare equal, hash alike and print as getServerTime_args(). Reading and writing still go
 * through scheme factories looked up by the protocol's scheme class, and Java serialization routes
 * through the same write and read over a compact protocol.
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
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.TFieldIdEnum;

public class PurchaseCheckService$getServerTime_args
        implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("getServerTime_args");
    /**
     * Keyed by scheme class and filled in the static initializer; a protocol with an unregistered
     * scheme gets null, and read or write fail with NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

    public static final Map<PurchaseCheckService$getServerTime_args$_Fields, FieldMetaData> metaDataMap;

    /**
     * With no fields to compare, same-class instances always give 0; only differing classes,
     * possible for subclasses after the cast, are ordered by name.
     */
    public int compareTo(Object other) {
        PurchaseCheckService$getServerTime_args typed_other = (PurchaseCheckService$getServerTime_args) other;

        if (!(getClass().equals(typed_other.getClass()))) {
            return getClass().getName().compareTo(typed_other.getClass().getName());
        }

        return 0;
    }

    public PurchaseCheckService$getServerTime_args() {
    }

    /**
     * Any non-null instance of this class is equal, since there is no state that could differ.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if ((that instanceof PurchaseCheckService$getServerTime_args)) {
            return true;
        }
        return false;
    }

    /**
     * Hashes an empty list, so every instance yields 1, the List.hashCode of an empty list.
     */
    public int hashCode() {
        List list = new ArrayList();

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
        StringBuilder sb = new StringBuilder("getServerTime_args(");

        sb.append(")");
        return sb.toString();
    }

    public static void validate() {
    }

    /**
     * Serialization hook writing compact protocol onto the object stream; TException becomes
     * IOException.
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
            read(
                    new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        schemes.put(
                StandardScheme.class, new GetServerTimeArgsStandardSchemeFactory((byte) 0));
        schemes.put(
                TupleScheme.class, new GetServerTimeArgsTupleSchemeFactory((byte) 0));

        // The metadata map is empty but is still registered, so FieldMetaData.getStructMetaDataMap
        // can return it for this class.
        Map tmpMap = new EnumMap(
                PurchaseCheckService$getServerTime_args$_Fields.class);
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PurchaseCheckService$getServerTime_args.class, metaDataMap);
    }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public PurchaseCheckService$getServerTime_args(PurchaseCheckService$getServerTime_args other) {
        }

        @Override
        public TBase deepCopy() {
                return new PurchaseCheckService$getServerTime_args(this);
        }

        /**
         * There is nothing to reset because the struct holds no state.
         */
        @Override
        public void clear() {
        }

        /**
         * The field enum has no constants, so any non-null key fails the cast with
         * ClassCastException and a null key throws NullPointerException at the switch.
         */
        @Override
        public void setFieldValue(TFieldIdEnum field, Object value) {
                switch ((PurchaseCheckService$getServerTime_args$_Fields) field) {
                }
        }

        @Override
        public Object getFieldValue(TFieldIdEnum field) {
                switch ((PurchaseCheckService$getServerTime_args$_Fields) field) {
                }
                throw new IllegalStateException();
        }

        /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
        @Override
        public boolean isSet(TFieldIdEnum field) {
                // null is rejected before the cast with IllegalArgumentException.
                if (field == null) {
                        throw new IllegalArgumentException();
                }

                switch ((PurchaseCheckService$getServerTime_args$_Fields) field) {
                }
                throw new IllegalStateException();
        }

        @Override
        public TFieldIdEnum fieldForId(int fieldId) {
                return PurchaseCheckService$getServerTime_args$_Fields.findByThriftId(fieldId);
        }
}
