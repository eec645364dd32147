/*
 * Holds the reply of a purchaseAutoTune call: a TResourceContainer under field id 0, or a
 * TDragRacingBEException under id 1, with null meaning unset. read and write pass the object to a
 * scheme chosen from SCHEME_FACTORIES by the protocol's scheme class. Java serialization reuses
 * that path with the compact protocol. The static block fills the scheme table and registers field
 * metadata when the class loads. Ordering, equality and hashing check success before
 * dragRacingException and presence before value.
 */
package com.telrilin.drbikes.server.protocol.resources;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

public class TGameResourcesService$purchaseAutoTune_result implements Serializable,
        Cloneable, Comparable, TBase {
    /**
     * Descriptors with type code 12, TType.STRUCT, for both fields; id 0 is the slot Thrift uses
     * for a return value.
     */
    static final TStruct STRUCT_DESC = new TStruct("purchaseAutoTune_result");
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
    static final TField DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException",
            (byte) 12, (short) 1);
    /**
     * Scheme table read by read and write; its initializer creates it before the static block
     * fills it, since it appears earlier.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();
    public static final Map<TGameResourcesService$purchaseAutoTune_result$_Fields, FieldMetaData> META_DATA_MAP;
    /**
     * Null in either field means unset; nothing in this class keeps both from being set at once.
     */
    TResourceContainer success;
    TDragRacingBEException dragRacingException;

    /**
     * Deserialization hook that decodes through read with the compact protocol; a TException is
     * rethrown as an IOException keeping only the message.
     */
    private void readObject(ObjectInputStream objectinputstream)
            throws IOException {
        try {
            read(new TCompactProtocol(
                    new TIOStreamTransport(objectinputstream)));
        } catch (TException texception) {
            throw new IOException(texception.getMessage());
        }
    }

    /**
     * Writes through the same protocol that readObject expects, so a round trip matches.
     */
    private void writeObject(ObjectOutputStream objectoutputstream)
            throws IOException {
        try {
            write(new TCompactProtocol(
                    new TIOStreamTransport(objectoutputstream)));
        } catch (TException texception) {
            throw new IOException(texception.getMessage());
        }
    }

    @Override
    public final void read(TProtocol tprotocol) throws TException {
        // Dispatches on the class that tprotocol.getScheme() returns. An unregistered class gives null
        // from get() and a NullPointerException here.
        SCHEME_FACTORIES.get(tprotocol.getScheme()).getScheme().read(tprotocol, this);
    }

    public final boolean isSetSuccess() {
        return success != null;
    }

    /**
     * Same lookup as read, so one factory supplies both the reader and the writer.
     */
    @Override
    public final void write(TProtocol tprotocol) throws TException {
        SCHEME_FACTORIES.get(tprotocol.getScheme()).getScheme()
                .write(tprotocol, this);
    }

    public final boolean isSetDragRacingException() {
        return dragRacingException != null;
    }

    /**
     * Only a set success is validated, through its own validate; dragRacingException is not
     * checked here.
     */
    public final void validate() throws TProtocolException {
        if (success != null)
            success.validate();
    }

    @Override
    public int compareTo(Object obj) {
        // Compares presence and then value of success, then of dragRacingException, using
        // TBaseHelper.compareTo. Unset sorts before set: if only obj has success, k is -1 and is
        // returned. Different runtime classes compare by class name, and an unrelated type fails
        // the cast with ClassCastException.
        TGameResourcesService$purchaseAutoTune_result bikeupgrade = (TGameResourcesService$purchaseAutoTune_result) obj;
        if (getClass().equals(bikeupgrade.getClass())) {
            int k = Boolean.valueOf(isSetSuccess()).compareTo(
                    Boolean.valueOf(bikeupgrade.isSetSuccess()));
            // A presence mismatch returns the nonzero k without looking further.
            if (k == 0) {
                if (isSetSuccess()) {
                    k = TBaseHelper.compareTo(success, bikeupgrade.success);
                    if (k != 0)
                        return k;
                }
                k = Boolean.valueOf(isSetDragRacingException())
                        .compareTo(
                                Boolean.valueOf(bikeupgrade
                                        .isSetDragRacingException()));
                if (k == 0) {
                    if (isSetDragRacingException()) {
                        k = TBaseHelper.compareTo(dragRacingException,
                                bikeupgrade.dragRacingException);
                        if (k != 0)
                            return k;
                    }
                    // Both fields tied, so the result is zero.
                    k = 0;
                }
            }
            return k;
        } else {
            return getClass().getName().compareTo(
                    bikeupgrade.getClass().getName());
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null
                || !(obj instanceof TGameResourcesService$purchaseAutoTune_result))
            return false;
        TGameResourcesService$purchaseAutoTune_result bikeupgrade = (TGameResourcesService$purchaseAutoTune_result) obj;
        if (bikeupgrade == null)
            return false;
        // Per field, both unset match, exactly one set differs, and both set defer to the field
        // type's own method, isEqualTo for success and isSameAs for the exception.
        boolean flag = isSetSuccess();
        boolean flag1 = bikeupgrade.isSetSuccess();
        if (flag || flag1) {
            if (!flag || !flag1 || !success
                    .isEqualTo(bikeupgrade.success))
                return false;
        }
        flag = isSetDragRacingException();
        flag1 = bikeupgrade.isSetDragRacingException();
        if (flag || flag1) {
            if (!flag || !flag1
                    || !dragRacingException
                    .isSameAs(bikeupgrade.dragRacingException))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Presence flags precede values, so set and unset fields feed different inputs, in line
        // with equals.
        HashCodeBuilder hashcodebuilder = new HashCodeBuilder();
        boolean flag = isSetSuccess();
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(success);
        flag = isSetDragRacingException();
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(dragRacingException);
        return hashcodebuilder.toHashCode();
    }

    @Override
    public String toString() {
        // Yields purchaseAutoTune_result(success:..., dragRacingException:...), with null for
        // unset fields.
        StringBuilder stringbuilder = new StringBuilder("purchaseAutoTune_result(");
        stringbuilder.append("success:");
        if (success == null) {
            stringbuilder.append("null");
        } else {
            stringbuilder.append(success);
        }
        stringbuilder.append(", ");
        stringbuilder.append("dragRacingException:");
        if (dragRacingException == null) {
            stringbuilder.append("null");
        } else {
            stringbuilder.append(dragRacingException);
        }
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

    public TGameResourcesService$purchaseAutoTune_result() {
    }


    static {
        // Registers the factories that read and write look up, one under StandardScheme.class and
        // one under TupleScheme.class.
        SCHEME_FACTORIES.put(StandardScheme.class,
                new PurchaseAutoTuneResultStandardSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class,
                new ResourceStandardSchemeFactory2((byte) 0));
        // Field metadata uses Thrift's DEFAULT requirement (3) for both fields; success is
        // described as a TResourceContainer struct and the exception by the bare struct type code
        // 12.
        Map<TGameResourcesService$purchaseAutoTune_result$_Fields, FieldMetaData> map = new EnumMap<>(TGameResourcesService$purchaseAutoTune_result$_Fields.class);
        map.put(TGameResourcesService$purchaseAutoTune_result$_Fields.SUCCESS,
                new FieldMetaData("success", (byte) 3,
                        new StructMetaData(TType.STRUCT, TResourceContainer.class)));
        map.put(TGameResourcesService$purchaseAutoTune_result$_Fields.DRAG_RACING_EXCEPTION,
                new FieldMetaData("dragRacingException", (byte) 3,
                        new FieldValueMetaData((byte) 12)));
        META_DATA_MAP = Collections.unmodifiableMap(map);
        // Publishes the read-only map in FieldMetaData's global registry, keyed by this class.
        FieldMetaData.addStructMetaDataMap(
                com.telrilin.drbikes.server.protocol.resources.TGameResourcesService$purchaseAutoTune_result.class, META_DATA_MAP);
    }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public TGameResourcesService$purchaseAutoTune_result(TGameResourcesService$purchaseAutoTune_result other) {
                // Set fields are copied through their own deepCopy and cast back; unset ones stay
                // null.
                if (other.isSetSuccess()) {
                        this.success = (TResourceContainer) other.success.deepCopy();
                }
                if (other.isSetDragRacingException()) {
                        this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
                }
        }

        @Override
        public TBase deepCopy() {
                // Delegates to the copy constructor.
                return new TGameResourcesService$purchaseAutoTune_result(this);
        }

        @Override
        public void clear() {
                // Both fields become unset.
                this.success = null;
                this.dragRacingException = null;
        }

        @Override
        public void setFieldValue(TFieldIdEnum field, Object value) {
                // Casting to this struct's _Fields means another TFieldIdEnum throws
                // ClassCastException and null throws NullPointerException. A null value unsets the
                // field, and a wrong-typed value throws ClassCastException.
                switch ((TGameResourcesService$purchaseAutoTune_result$_Fields) field) {
                case SUCCESS:
                        if (value == null) {
                                this.success = null;
                        } else {
                                this.success = (TResourceContainer) value;
                        }
                        break;
                case DRAG_RACING_EXCEPTION:
                        if (value == null) {
                                this.dragRacingException = null;
                        } else {
                                this.dragRacingException = (TDragRacingBEException) value;
                        }
                        break;
                }
        }

        @Override
        public Object getFieldValue(TFieldIdEnum field) {
                // Returns the stored reference, null if unset.
                switch ((TGameResourcesService$purchaseAutoTune_result$_Fields) field) {
                case SUCCESS:
                        return this.success;
                case DRAG_RACING_EXCEPTION:
                        return this.dragRacingException;
                }
                // Reached only for a constant with no case; needed because the switch has no
                // default.
                throw new IllegalStateException();
        }

        /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
        @Override
        public boolean isSet(TFieldIdEnum field) {
                // Rejects null with IllegalArgumentException before casting.
                if (field == null) {
                        throw new IllegalArgumentException();
                }

                switch ((TGameResourcesService$purchaseAutoTune_result$_Fields) field) {
                case SUCCESS:
                        return this.isSetSuccess();
                case DRAG_RACING_EXCEPTION:
                        return this.isSetDragRacingException();
                }
                throw new IllegalStateException();
        }

        @Override
        public TFieldIdEnum fieldForId(int fieldId) {
                // Ids other than 0 and 1 give null.
                return TGameResourcesService$purchaseAutoTune_result$_Fields.findByThriftId(fieldId);
        }
}
