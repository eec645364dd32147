/*
 * Holds a race reply made of a TGetRaceResponseData struct and an int userReducedPoints, both
 * marked required, and moves it through Thrift. read and write dispatch to the scheme object
 * registered in SCHEME_FACTORIES for the protocol's scheme class, and Java serialization reuses
 * them with the compact protocol. responseData counts as set when it is non-null, and
 * userReducedPoints counts as set through bit 0 of __isset_bitfield. validate rejects the struct
 * unless both are set. Equality, hashing, ordering and copying handle the nested struct through
 * its own isEqualTo, hash, compare and deepCopy.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TFaceToFaceGetRaceResponse implements Serializable, Cloneable, Comparable, TBase
{
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES;
    TGetRaceResponseData responseData;
    static final TStruct STRUCT_DESC;
    public static final Map<TFaceToFaceGetRaceResponse$_Fields, FieldMetaData> METADATA;
    int userReducedPoints;
    /**
     * Bit 0 records whether userReducedPoints has been assigned, because the int cannot be null.
     * Only that bit is used in this class.
     */
    private byte __isset_bitfield;
    static final TField RESPONSE_DATA_FIELD_DESC;
    static final TField USER_REDUCED_POINTS_FIELD_DESC;
    
    public TFaceToFaceGetRaceResponse() {
        __isset_bitfield = 0;
    }
    
    /**
     * This method is private, so outside code reads the set state through isSet with
     * RESPONSE_DATA.
     */
    private boolean isSetResponseData() {
        return this.responseData != null;
    }
    
    private boolean isSetUserReducedPoints() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }
    
    private void readObject(final ObjectInputStream objectInputStream) throws IOException {
        try {
            // Deserialization skips the no-arg constructor, so the set bit is cleared here before
            // the compact encoding is read back. A TException is rethrown as an IOException that
            // carries only its message.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        }
        catch (TException ex) {
            throw new IOException(ex.getMessage());
        }
    }
    
    private void writeObject(final ObjectOutputStream objectOutputStream) throws IOException {
        try {
            // The Java serialized form is the Thrift compact encoding of the struct, which is why
            // readObject reads back with the same protocol.
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        }
        catch (TException ex) {
            throw new IOException(ex.getMessage());
        }
    }
    
    public final TGetRaceResponseData getResponseData() {
        return responseData;
    }
    
    @Override
    public final void read(final TProtocol tProtocol) throws TException {
        // The scheme is picked by the key from tProtocol.getScheme(). Any key other than StandardScheme or
        // TupleScheme yields null and getScheme() throws NullPointerException.
        TFaceToFaceGetRaceResponse.SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }
    
    public final boolean isEqualTo(final TFaceToFaceGetRaceResponse faceToFaceGetRaceResponse) {
        boolean b = false;
        if (faceToFaceGetRaceResponse != null) {
            final boolean setResponseData = this.isSetResponseData();
            final boolean setResponseData2 = faceToFaceGetRaceResponse.isSetResponseData();
            // The nested structs are compared with TGetRaceResponseData.isEqualTo only when both
            // are set, and two unset ones also match. userReducedPoints is then compared by value
            // alone. For example, two replies with null responseData and 5 points are equal
            // whatever their set bits hold.
            if ((!setResponseData && !setResponseData2) || (setResponseData && setResponseData2 && this.responseData.isEqualTo(faceToFaceGetRaceResponse.responseData))) {
                b = (this.userReducedPoints == faceToFaceGetRaceResponse.userReducedPoints);
            }
        }
        return b;
    }
    
    public final int getUserReducedPoints() {
        return userReducedPoints;
    }
    
    @Override
    public final void write(final TProtocol tProtocol) throws TException {
        TFaceToFaceGetRaceResponse.SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }
    
    public final void unsetUserReducedPoints() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
    }

    public final void setUserReducedPointsIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
    }
    
    @Override
    public int compareTo(final Object o) {
        final TFaceToFaceGetRaceResponse faceToFaceGetRaceResponse = (TFaceToFaceGetRaceResponse)o;
        int compareTo;
        // The cast already fails for other types, so differing classes here mean a subclass, and
        // those are ordered by class name.
        if (!this.getClass().equals(faceToFaceGetRaceResponse.getClass())) {
            compareTo = this.getClass().getName().compareTo(faceToFaceGetRaceResponse.getClass().getName());
        }
        else {
            // An unset field sorts before a set one because Boolean false is lower than true, so
            // null responseData against a set one gives -1. Values are compared only when both
            // sides are set: first the nested struct through TBaseHelper, then the set bit and
            // value of userReducedPoints.
            compareTo = Boolean.valueOf(this.isSetResponseData()).compareTo(faceToFaceGetRaceResponse.isSetResponseData());
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.isSetResponseData() && 0 != (compareTo = TBaseHelper.compareTo(this.responseData, faceToFaceGetRaceResponse.responseData))) {
                return compareTo;
            }
            compareTo = Boolean.valueOf(this.isSetUserReducedPoints()).compareTo(faceToFaceGetRaceResponse.isSetUserReducedPoints());
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.isSetUserReducedPoints() && 0 != (compareTo = TBaseHelper.compareTo(this.userReducedPoints, faceToFaceGetRaceResponse.userReducedPoints))) {
                return compareTo;
            }
            compareTo = 0;
        }
        return compareTo;
    }
    
    public final void validate() throws TProtocolException {
        // Both required fields must be set before the nested struct is checked. A missing field
        // throws TProtocolException, and its message includes toString of this struct.
        if (!this.isSetResponseData()) {
            throw new TProtocolException("Required field 'responseData' is unset! Struct:" + this.toString());
        }
        if (!this.isSetUserReducedPoints()) {
            throw new TProtocolException("Required field 'userReducedPoints' is unset! Struct:" + this.toString());
        }
        if (this.responseData != null) {
            // The nested struct then applies its own validate rules, and any exception from it
            // passes up to the caller.
            this.responseData.validate();
        }
    }
    
    @Override
    public boolean equals(final Object o) {
        return o != null && o instanceof TFaceToFaceGetRaceResponse && this.isEqualTo((TFaceToFaceGetRaceResponse)o);
    }
    
    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        // The set flag of responseData is hashed before its value. The constant true and the
        // points value always follow, so the hash does not depend on the points set bit, just as
        // isEqualTo does not.
        final boolean b = true && this.isSetResponseData();
        hashCodeBuilder.append(b);
        if (b) {
            hashCodeBuilder.append(this.responseData);
        }
        hashCodeBuilder.append(true);
        hashCodeBuilder.append(this.userReducedPoints);
        return hashCodeBuilder.toHashCode();
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TFaceToFaceGetRaceResponse(");
        sb.append("responseData:");
        if (this.responseData == null) {
            sb.append("null");
        }
        else {
            sb.append(this.responseData);
        }
        sb.append(", ");
        sb.append("userReducedPoints:");
        // The points value is printed even when its set bit is clear.
        sb.append(this.userReducedPoints);
        sb.append(")");
        return sb.toString();
    }
    
    static {
        SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
        // Registers the factories that read and write look up. A protocol whose getScheme()
        // returns any other class finds no entry.
        TFaceToFaceGetRaceResponse.SCHEME_FACTORIES.put(StandardScheme.class, new FaceToFaceGetRaceResponseSchemeFactory((byte)0));
        TFaceToFaceGetRaceResponse.SCHEME_FACTORIES.put(TupleScheme.class, new FaceToFaceGetRaceResponseTupleSchemeFactory((byte)0));
        // The type bytes follow TType: 12 is a struct and 8 is a 32-bit int. The short is the
        // field id matched by TFaceToFaceGetRaceResponse$_Fields.
        RESPONSE_DATA_FIELD_DESC = new TField("responseData", (byte)12, (short)1);
        USER_REDUCED_POINTS_FIELD_DESC = new TField("userReducedPoints", (byte)8, (short)2);
        STRUCT_DESC = new TStruct("TFaceToFaceGetRaceResponse");
        final Map<TFaceToFaceGetRaceResponse$_Fields, FieldMetaData> map = new EnumMap<TFaceToFaceGetRaceResponse$_Fields, FieldMetaData>(TFaceToFaceGetRaceResponse$_Fields.class);
        // Requirement byte 1 is Thrift's required type, which agrees with the checks in validate.
        map.put(TFaceToFaceGetRaceResponse$_Fields.RESPONSE_DATA, new FieldMetaData("responseData", (byte)1, new StructMetaData(TType.STRUCT, TGetRaceResponseData.class)));
        map.put(TFaceToFaceGetRaceResponse$_Fields.USER_REDUCED_POINTS, new FieldMetaData("userReducedPoints", (byte)1, new FieldValueMetaData((byte)8)));
        METADATA = Collections.unmodifiableMap(map);
        // Registering the map lets Thrift's FieldMetaData return these field descriptions when
        // asked by class.
        FieldMetaData.addStructMetaDataMap(TFaceToFaceGetRaceResponse.class, TFaceToFaceGetRaceResponse.METADATA);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Returns null for any id other than 1 and 2.
        return TFaceToFaceGetRaceResponse$_Fields.findByThriftId(fieldId);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        // A null id is rejected here, and another struct's field enum fails the cast with
        // ClassCastException. The final throw exists only for the compiler, because both constants
        // return.
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }
        switch ((TFaceToFaceGetRaceResponse$_Fields) fieldId) {
        case RESPONSE_DATA:
            return isSetResponseData();
        case USER_REDUCED_POINTS:
            return isSetUserReducedPoints();
        }
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        // The points value is boxed and returned even when its set bit is clear. A null fieldId
        // makes the switch throw NullPointerException.
        switch ((TFaceToFaceGetRaceResponse$_Fields) fieldId) {
        case RESPONSE_DATA:
            return this.responseData;
        case USER_REDUCED_POINTS:
            return Integer.valueOf(this.userReducedPoints);
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        switch ((TFaceToFaceGetRaceResponse$_Fields) fieldId) {
        case RESPONSE_DATA:
            // Null leaves responseData unset, which validate would then reject.
            if (value == null) {
                this.responseData = null;
            } else {
                this.responseData = (TGetRaceResponseData) value;
            }
            break;
        case USER_REDUCED_POINTS:
            if (value == null) {
                // Null clears the set bit but keeps the old int, which the getter, isEqualTo and
                // hashCode still see.
                this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
            } else {
                // Unboxing throws ClassCastException if the value is not an Integer.
                this.userReducedPoints = (Integer) value;
                this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
            }
            break;
        }
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TFaceToFaceGetRaceResponse(TFaceToFaceGetRaceResponse other) {
        // Copying the bitfield carries over the points set state together with the value copied
        // below.
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetResponseData()) {
            // The nested struct is deep-copied, so later changes to it do not reach other. When
            // other's responseData is unset, this one stays null.
            this.responseData = (TGetRaceResponseData) other.responseData.deepCopy();
        }
        this.userReducedPoints = other.userReducedPoints;
    }

    @Override
    public TBase deepCopy() {
        return new TFaceToFaceGetRaceResponse(this);
    }

    @Override
    public void clear() {
        // Resets the object to the state of a new instance: responseData null, bit 0 clear and
        // points 0. validate would then fail on both fields.
        this.responseData = null;
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
        this.userReducedPoints = 0;
    }
}
