/*
 * Holds the reply of purchaseResourceForGold, a TResourceContainer under id 0 and a
 * TDragRacingBEException under id 1, each null when unset. read and write hand off to the scheme
 * registered in SCHEME_FACTORIES for the protocol's scheme class. Java serialization reuses them
 * over a compact protocol. Equality, hashing, ordering and printing test each field's presence
 * before comparing values. The copy constructor deep-copies both nested structs.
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

public class TGameResourcesService$purchaseResourceForGold_result implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Only StandardScheme and TupleScheme are registered, so the protocol's getScheme must return
     * one of them.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
    public static final Map<TGameResourcesService$purchaseResourceForGold_result$_Fields, FieldMetaData> META_DATA_MAP;
    static final TField DRAG_RACING_EXCEPTION_FIELD_DESC;
    static final TField SUCCESS_FIELD_DESC;
    static final TStruct STRUCT_DESC;
    /**
     * Null means unset for both fields; setting one does not clear the other.
     */
    TDragRacingBEException dragRacingException;
    TResourceContainer success;

    static {
        STRUCT_DESC = new TStruct("purchaseResourceForGold_result");
        // Type byte 12 is Thrift's STRUCT, and id 0 is the slot Thrift uses for a method's return
        // value.
        SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        // The exception also travels as a struct, under id 1.
        DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException", (byte) 12, (short) 1);
        SCHEME_FACTORIES.put(StandardScheme.class, new PurchaseResourceForGoldResultStandardSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class, new PurchaseResourceForGoldResultTupleSchemeFactory((byte) 0));
        Map enumMap = new EnumMap(TGameResourcesService$purchaseResourceForGold_result$_Fields.class);
        // StructMetaData names TResourceContainer as the struct class of field 0.
        enumMap.put(TGameResourcesService$purchaseResourceForGold_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new StructMetaData(TType.STRUCT, TResourceContainer.class)));
        // Field 1 records only type byte 12 and does not name the exception class, unlike field 0.
        enumMap.put(TGameResourcesService$purchaseResourceForGold_result$_Fields.DRAG_RACING_EXCEPTION, new FieldMetaData("dragRacingException", (byte) 3, new FieldValueMetaData((byte) 12)));
        META_DATA_MAP = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(TGameResourcesService$purchaseResourceForGold_result.class, META_DATA_MAP);
    }

    /**
     * Java deserialization decodes the struct with the compact protocol instead of the default
     * field layout; a TException surfaces as an IOException carrying only its message.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Writes with the same compact protocol that readObject reads, so the two stay symmetric.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    public final boolean isSetDragRacingException() {
        return this.dragRacingException != null;
    }

    public final boolean isSetSuccess() {
        return this.success != null;
    }

    @Override
    public final void read(TProtocol tProtocol) throws TException {
        // The chosen scheme assigns the decoded fields directly on this instance.
        SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }

    @Override
    public final void write(TProtocol tProtocol) throws TException {
        SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }

    /**
     * Recurses only into success; the exception field is not checked, and a result with neither
     * field set passes.
     */
    public final void validate() throws TProtocolException {
        if (this.success != null) {
            this.success.validate();
        }
    }

    @Override
    public int compareTo(Object obj) {
        // The cast throws ClassCastException for an argument of an unrelated type before any field
        // is compared.
        TGameResourcesService$purchaseResourceForGold_result other = (TGameResourcesService$purchaseResourceForGold_result) obj;
        int compareTo;
        if (getClass().equals(other.getClass())) {
            // Unset sorts before set: an instance without success against one with it returns -1
            // at once.
            compareTo = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
            if (compareTo != 0) {
                return compareTo;
            }
            if (isSetSuccess()) {
                // Nested containers are ordered by their own compareTo.
                compareTo = TBaseHelper.compareTo(this.success, other.success);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            compareTo = Boolean.valueOf(isSetDragRacingException()).compareTo(Boolean.valueOf(other.isSetDragRacingException()));
            if (compareTo != 0) {
                return compareTo;
            }
            if (isSetDragRacingException()) {
                compareTo = TBaseHelper.compareTo(this.dragRacingException, other.dragRacingException);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
        } else {
            // Different runtime classes are ordered by class name.
            compareTo = getClass().getName().compareTo(other.getClass().getName());
        }
        return compareTo;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof admits subclasses, unlike compareTo, which checks the exact class.
        if (obj == null || !(obj instanceof TGameResourcesService$purchaseResourceForGold_result)) {
            return false;
        }
        TGameResourcesService$purchaseResourceForGold_result other = (TGameResourcesService$purchaseResourceForGold_result) obj;
        if (other == null) {
            return false;
        }
        boolean thisSet = isSetSuccess();
        boolean otherSet = other.isSetSuccess();
        // Fails when exactly one side has success or both have unequal values; it falls through
        // when both are unset or both are equal.
        if ((thisSet || otherSet) && (!thisSet || !otherSet || !this.success.equals(other.success))) {
            return false;
        }
        thisSet = isSetDragRacingException();
        otherSet = other.isSetDragRacingException();
        // With success already matched, two unset exceptions mean the instances are equal.
        if (!thisSet && !otherSet) {
            return true;
        }
        if (!thisSet || !otherSet || !this.dragRacingException.equals(other.dragRacingException)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        boolean isSetSuccess = isSetSuccess();
        hashCodeBuilder.append(isSetSuccess);
        if (isSetSuccess) {
            // Appending the nested struct makes HashCodeBuilder use its hashCode, the counterpart
            // of the equals call above.
            hashCodeBuilder.append(this.success);
        }
        isSetSuccess = isSetDragRacingException();
        hashCodeBuilder.append(isSetSuccess);
        if (isSetSuccess) {
            hashCodeBuilder.append(this.dragRacingException);
        }
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public String toString() {
        // An instance with only the exception set prints as
        // purchaseResourceForGold_result(success:null, dragRacingException:...), with the nested
        // struct's own toString in place of the dots.
        StringBuilder stringBuilder = new StringBuilder("purchaseResourceForGold_result(");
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

    public TGameResourcesService$purchaseResourceForGold_result() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TGameResourcesService$purchaseResourceForGold_result(TGameResourcesService$purchaseResourceForGold_result other) {
        if (other.isSetSuccess()) {
            // deepCopy gives the copy its own container, so later changes to the source's
            // container do not reach it; the cast is needed because deepCopy returns TBase.
            this.success = (TResourceContainer) other.success.deepCopy();
        }
        if (other.isSetDragRacingException()) {
            // The exception is deep-copied the same way, so the copy shares no nested object with
            // the source.
            this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
        }
    }

    @Override
    public TBase deepCopy() {
        return new TGameResourcesService$purchaseResourceForGold_result(this);
    }

    @Override
    public void clear() {
        // Resets both fields to unset, leaving a result with neither success nor exception.
        this.success = null;
        this.dragRacingException = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        // A null value clears the field, and a value of the wrong class throws ClassCastException.
        switch ((TGameResourcesService$purchaseResourceForGold_result$_Fields) field) {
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
        switch ((TGameResourcesService$purchaseResourceForGold_result$_Fields) field) {
        case SUCCESS:
            return this.success;
        case DRAG_RACING_EXCEPTION:
            return this.dragRacingException;
        }
        // Reached only for a constant of this enum that has no case above.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // A null field is rejected with IllegalArgumentException before the switch, which would
        // otherwise throw NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TGameResourcesService$purchaseResourceForGold_result$_Fields) field) {
        case SUCCESS:
            return this.isSetSuccess();
        case DRAG_RACING_EXCEPTION:
            return this.isSetDragRacingException();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Returns null for ids other than 0 and 1.
        return TGameResourcesService$purchaseResourceForGold_result$_Fields.findByThriftId(fieldId);
    }
}
