/*
 * Holds the reply of a getPrices call: either a TPricesResponse under field id 0 or a
 * TDragRacingBEException under field id 1, with a null reference meaning the field is unset.
 * Encoding goes through read and write, which pick a scheme object from SCHEME_FACTORIES keyed by
 * the protocol's scheme class. Java serialization reuses the same path through the compact
 * protocol. The static block fills that table and the metadata map once when the class loads, so
 * every instance depends on it. Comparison, equality, hashing and copying all check the presence
 * of each field first and its value second.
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

public class TGameResourcesService$getPrices_result implements Serializable,
        Cloneable, Comparable, TBase {
    /**
     * Struct and field descriptors name the struct and give each field its Thrift type code and
     * id; 12 is TType.STRUCT, and id 0 is the slot Thrift uses for a method's return value.
     */
    static final TStruct STRUCT_DESC = new TStruct("getPrices_result");
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
    static final TField DRAG_RACING_EXCEPTION_FIELD_DESC = new TField( "dragRacingException", (byte) 12, (short) 1);
    /**
     * Maps a scheme class to the factory that builds its reader and writer. It is filled only in
     * the static block, and its initializer runs before that block because it appears earlier in
     * the text.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();
    /**
     * Read-only per-field metadata keyed by the _Fields enum, also registered globally with
     * FieldMetaData in the static block.
     */
    public static final Map<TGameResourcesService$getPrices_result$_Fields, FieldMetaData> META_DATA_MAP;
    /**
     * Either field may be null, and null is the only unset marker, as the isSet methods show.
     */
    TPricesResponse success;
    TDragRacingBEException dragRacingException;

    /**
     * Java deserialization hook that decodes the object's state from the stream with the compact
     * protocol instead of default field serialization. A TException is rethrown as an IOException
     * carrying only its message, so its cause is not attached.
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
     * Serialization counterpart of readObject, writing through write and the compact protocol;
     * both hooks must use the same protocol for a serialized object to read back.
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
    public final void read(TProtocol protocol) throws TException {
        // The scheme is chosen by the class that protocol.getScheme() returns. Only StandardScheme and
        // TupleScheme are registered, so any other key makes get() return null and this line
        // throws NullPointerException.
        SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    public final boolean isSetSuccess() {
        return success != null;
    }

    @Override
    public final void write(TProtocol protocol) throws TException {
        // Uses the same scheme lookup as read, so the writer and reader for a given protocol come
        // from one factory.
        SCHEME_FACTORIES.get(protocol.getScheme()).getScheme()
                .write(protocol, this);
    }

    public final boolean isSetDragRacingException() {
        return dragRacingException != null;
    }

    /**
     * Checks only the nested success struct, through its own validate; an unset success passes,
     * and dragRacingException is not checked here.
     */
    public final void validate() throws TProtocolException {
        if (success != null)
            success.validate();
    }

    @Override
    public int compareTo(Object obj) {
        // Orders by presence, then value, with success before dragRacingException. Unset sorts
        // before set because Boolean.FALSE compares below TRUE: if this has success and obj does
        // not, k is 1 and is returned. obj must be of this type, or the cast throws
        // ClassCastException.
        TGameResourcesService$getPrices_result getpricesresult = (TGameResourcesService$getPrices_result) obj;
        // Objects of different runtime classes are ordered by class name instead of by field.
        if (getClass().equals(getpricesresult.getClass())) {
            int k = Boolean.valueOf(isSetSuccess()).compareTo(
                    Boolean.valueOf(getpricesresult.isSetSuccess()));
            // When presence differs, k is nonzero and falls through to the final return without
            // looking at dragRacingException.
            if (k == 0) {
                if (isSetSuccess()) {
                    k = TBaseHelper.compareTo(success, getpricesresult.success);
                    if (k != 0)
                        return k;
                }
                k = Boolean.valueOf(isSetDragRacingException())
                        .compareTo(
                                Boolean.valueOf(getpricesresult
                                        .isSetDragRacingException()));
                if (k == 0) {
                    if (isSetDragRacingException()) {
                        k = TBaseHelper.compareTo(dragRacingException,
                                getpricesresult.dragRacingException);
                        if (k != 0)
                            return k;
                    }
                    // Both fields tied, so the objects compare equal.
                    k = 0;
                }
            }
            return k;
        } else {
            return getClass().getName().compareTo(
                    getpricesresult.getClass().getName());
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof TGameResourcesService$getPrices_result))
            return false;
        TGameResourcesService$getPrices_result getpricesresult = (TGameResourcesService$getPrices_result) obj;
        if (getpricesresult == null)
            return false;
        // For each field, two unset values count as equal, one set and one unset as different, and
        // two set values defer to the field type's own method, equalsTo for success and isSameAs
        // for the exception.
        boolean flag = isSetSuccess();
        boolean flag1 = getpricesresult.isSetSuccess();
        if (flag || flag1) {
            if (!flag || !flag1 || !success
                    .equalsTo(getpricesresult.success))
                return false;
        }
        flag = isSetDragRacingException();
        flag1 = getpricesresult.isSetDragRacingException();
        if (flag || flag1) {
            if (!flag || !flag1
                    || !dragRacingException
                    .isSameAs(getpricesresult.dragRacingException))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Appends each presence flag before the value, so a set and an unset field feed different
        // inputs, in step with equals, which also tests presence first.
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
        // Produces getPrices_result(success:..., dragRacingException:...), printing null for an
        // unset field and the nested object's own toString otherwise.
        StringBuilder stringbuilder = new StringBuilder("getPrices_result(");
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

    public TGameResourcesService$getPrices_result() {
    }

    static {
        // Registers the factories that read and write look up; the TupleScheme entry serves
        // protocols that write fields by position instead of with per-field headers.
        SCHEME_FACTORIES.put(StandardScheme.class,
                new GetPricesResultStandardSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class,
                new GetPricesResultTupleSchemeFactory((byte) 0));
        // Builds the metadata in an EnumMap, ordered by enum declaration, then wraps it read-only;
        // requirement type 3 is Thrift's DEFAULT requirement for both fields.
        Map<TGameResourcesService$getPrices_result$_Fields, FieldMetaData> map = new EnumMap<>(TGameResourcesService$getPrices_result$_Fields.class);
        map.put(TGameResourcesService$getPrices_result$_Fields.SUCCESS,
                new FieldMetaData("success", (byte) 3,
                        new StructMetaData(TType.STRUCT, TPricesResponse.class)));
        map.put(TGameResourcesService$getPrices_result$_Fields.DRAG_RACING_EXCEPTION,
                new FieldMetaData("dragRacingException", (byte) 3,
                        new FieldValueMetaData((byte) 12)));
        META_DATA_MAP = Collections.unmodifiableMap(map);
        // Publishes the map in FieldMetaData's global registry so generic Thrift code can look up
        // this struct's fields by class.
        FieldMetaData.addStructMetaDataMap(
                com.telrilin.drbikes.server.protocol.resources.TGameResourcesService$getPrices_result.class, META_DATA_MAP);
    }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public TGameResourcesService$getPrices_result(TGameResourcesService$getPrices_result other) {
                // Each set field is copied through its own deepCopy and cast back to its type;
                // unset fields stay null.
                if (other.isSetSuccess()) {
                        this.success = (TPricesResponse) other.success.deepCopy();
                }
                if (other.isSetDragRacingException()) {
                        this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
                }
        }

        @Override
        public TBase deepCopy() {
                // Returns a fresh object built by the copy constructor, so any field it does not
                // copy is missing from the copy.
                return new TGameResourcesService$getPrices_result(this);
        }

        @Override
        public void clear() {
                // Resets both fields to the unset state that isSetSuccess and
                // isSetDragRacingException report.
                this.success = null;
                this.dragRacingException = null;
        }

        @Override
        public void setFieldValue(TFieldIdEnum field, Object value) {
                // field must be one of this struct's _Fields: another TFieldIdEnum throws
                // ClassCastException, and a null field throws NullPointerException from the
                // switch. A null value unsets the field, and a value of the wrong type throws
                // ClassCastException.
                switch ((TGameResourcesService$getPrices_result$_Fields) field) {
                case SUCCESS:
                        if (value == null) {
                                this.success = null;
                        } else {
                                this.success = (TPricesResponse) value;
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
                // Returns the stored reference, null when unset.
                switch ((TGameResourcesService$getPrices_result$_Fields) field) {
                case SUCCESS:
                        return this.success;
                case DRAG_RACING_EXCEPTION:
                        return this.dragRacingException;
                }
                // Reached only if the enum gains a constant without a case here; the compiler
                // needs it because the switch has no default.
                throw new IllegalStateException();
        }

        /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
        @Override
        public boolean isSet(TFieldIdEnum field) {
                // A null field is rejected with IllegalArgumentException before the cast and
                // switch.
                if (field == null) {
                        throw new IllegalArgumentException();
                }

                switch ((TGameResourcesService$getPrices_result$_Fields) field) {
                case SUCCESS:
                        return this.isSetSuccess();
                case DRAG_RACING_EXCEPTION:
                        return this.isSetDragRacingException();
                }
                throw new IllegalStateException();
        }

        @Override
        public TFieldIdEnum fieldForId(int fieldId) {
                // Returns null for any id other than 0 or 1.
                return TGameResourcesService$getPrices_result$_Fields.findByThriftId(fieldId);
        }
}
