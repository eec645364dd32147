/*
 * Carries the outcome of a getRace call: a TFriendsGetRaceResponse under id 0 or a
 * TDragRacingBEException under id 1, both held as nullable struct references. Encoding and
 * decoding go through the scheme registered for the protocol's scheme class, and Java
 * serialization reuses that path with a compact protocol. Null means "unset" for both fields,
 * which drives equality, hashing, ordering and copying. Fields are addressed generically through
 * TFriendsService$getRace_result$_Fields. The class has no typed setters, so setFieldValue or read
 * is how the fields get values, and nothing here stops both from being set at once.
 */
package com.telrilin.drbikes.server.protocol.user;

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

public class TFriendsService$getRace_result implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("getRace_result");
    /**
     * Both fields use type code 12, Thrift's struct type; ids 0 and 1 are what peers see on the
     * wire.
     */
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
    static final TField DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException", (byte) 12, (short) 1);
    public static final Map<TFriendsService$getRace_result$_Fields, FieldMetaData> metaDataMap;

    // Serialization schemes keyed by the protocol's scheme class
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        // As in the args struct, any protocol scheme other than these two finds no factory, and
        // read or write then fails with a NullPointerException.
        schemeFactories.put(StandardScheme.class, new GetRaceResultSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new GetRaceResultTupleSchemeFactory((byte) 0));
        EnumMap enumMap = new EnumMap(TFriendsService$getRace_result$_Fields.class);
        enumMap.put(TFriendsService$getRace_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new StructMetaData(TType.STRUCT, TFriendsGetRaceResponse.class)));
        // The exception entry records only the struct type code, with no class, unlike the success
        // entry above.
        enumMap.put(TFriendsService$getRace_result$_Fields.DRAG_RACING_EXCEPTION, new FieldMetaData("dragRacingException", (byte) 3, new FieldValueMetaData((byte) 12)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(TFriendsService$getRace_result.class, metaDataMap);
    }

    /**
     * Declared in reverse id order, but every method below handles success first.
     */
    TDragRacingBEException dragRacingException;
    TFriendsGetRaceResponse success;

    @Override
    public int compareTo(Object obj) {
        int n;
        TFriendsService$getRace_result getRace_result = (TFriendsService$getRace_result) obj;
        if (!this.getClass().equals(getRace_result.getClass())) {
            return this.getClass().getName().compareTo(getRace_result.getClass().getName());
        }
        // Success is compared before the exception, and a set field sorts after an unset one, e.g.
        // comparing an empty result with one holding a response yields -1.
        if ((n = Boolean.valueOf(this.isSetSuccess()).compareTo(getRace_result.isSetSuccess())) != 0) {
            return n;
        }
        if (this.isSetSuccess() && (n = TBaseHelper.compareTo(this.success, getRace_result.success)) != 0) {
            return n;
        }
        if ((n = Boolean.valueOf(this.isSetDragRacingException()).compareTo(getRace_result.isSetDragRacingException())) != 0) {
            return n;
        }
        if (this.isSetDragRacingException() && (n = TBaseHelper.compareTo(this.dragRacingException, getRace_result.dragRacingException)) != 0) {
            return n;
        }
        return 0;
    }

    public final boolean isSetSuccess() {
        return this.success != null;
    }

    public final boolean isSetDragRacingException() {
        return this.dragRacingException != null;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when each of the two fields is unset on both sides or set on both with values
        // whose own equals agrees.
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof TFriendsService$getRace_result)) {
            return false;
        }
        TFriendsService$getRace_result getRace_result = (TFriendsService$getRace_result) obj;
        if (getRace_result == null) {
            return false;
        }
        boolean bl = this.isSetSuccess();
        boolean bl2 = getRace_result.isSetSuccess();
        if (bl || bl2) {
            if (!bl || !bl2) return false;
            if (!this.success.equals(getRace_result.success)) return false;
        }
        bl = this.isSetDragRacingException();
        bl2 = getRace_result.isSetDragRacingException();
        if (bl || bl2) {
            if (!bl || !bl2) return false;
            if (!this.dragRacingException.equals(getRace_result.dragRacingException)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes in each set flag before the value, in the same field order as equals, so equal
        // results hash alike.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        boolean bl = this.isSetSuccess();
        hashCodeBuilder.append(bl);
        if (bl) {
            hashCodeBuilder.append(this.success);
        }
        bl = this.isSetDragRacingException();
        hashCodeBuilder.append(bl);
        if (bl) {
            hashCodeBuilder.append(this.dragRacingException);
        }
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public final void read(TProtocol tProtocol) throws TException {
        // Decoding fills this instance in place through the registered scheme.
        schemeFactories.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }

    @Override
    public final void write(TProtocol tProtocol) throws TException {
        schemeFactories.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }

    @Override
    public String toString() {
        // Set fields are rendered through the nested structs' own toString, e.g.
        // getRace_result(success:null, dragRacingException:...).
        StringBuilder stringBuilder = new StringBuilder("getRace_result(");
        stringBuilder.append("success:");
        if (this.success == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.success);
        }
        stringBuilder.append(", ");
        stringBuilder.append("dragRacingException:");
        if (this.dragRacingException == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.dragRacingException);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public final void validate() throws TProtocolException {
        // Only the success struct is validated; a set exception or a result with neither field set
        // passes.
        if (this.success != null) {
            this.success.validate();
            return;
        }
    }

    /**
     * Replaces default Java serialization with Thrift compact encoding; a TException is rethrown
     * as an IOException with its message only.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
            return;
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Reads the compact encoding back into this instance, mirroring writeObject.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
            return;
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Both fields start null, so a fresh result has neither outcome.
     */
    public TFriendsService$getRace_result() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TFriendsService$getRace_result(TFriendsService$getRace_result other) {
        if (other.isSetSuccess()) {
            // Each nested struct is deep-copied, so the copy and the original share no mutable
            // objects; unset fields stay null.
            this.success = (TFriendsGetRaceResponse) other.success.deepCopy();
        }
        if (other.isSetDragRacingException()) {
            this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
        }
    }

    @Override
    public TBase deepCopy() {
        return new TFriendsService$getRace_result(this);
    }

    @Override
    public void clear() {
        // Returns to the all-unset state of the no-arg constructor.
        this.success = null;
        this.dragRacingException = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        // Apart from read, this is the only way in this class to set either field; a wrong enum
        // type or value type fails with ClassCastException, and null unsets.
        switch ((TFriendsService$getRace_result$_Fields) field) {
        case SUCCESS:
            if (value == null) {
                this.success = null;
            } else {
                this.success = (TFriendsGetRaceResponse) value;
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
        switch ((TFriendsService$getRace_result$_Fields) field) {
        case SUCCESS:
            return this.success;
        case DRAG_RACING_EXCEPTION:
            return this.dragRacingException;
        }
        // Unreachable with the two current constants; a new constant without a case would land
        // here.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // A null field is rejected up front with IllegalArgumentException instead of a
        // NullPointerException from the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TFriendsService$getRace_result$_Fields) field) {
        case SUCCESS:
            return this.isSetSuccess();
        case DRAG_RACING_EXCEPTION:
            return this.isSetDragRacingException();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Id 0 maps to SUCCESS, 1 to DRAG_RACING_EXCEPTION, and any other id to null.
        return TFriendsService$getRace_result$_Fields.findByThriftId(fieldId);
    }
}
