/*
 * Holds a friends race reply as a Thrift struct whose only field, raceResponse (id 1), is a
 * required TGetRaceResponseData. read and write hand the struct to a scheme chosen from
 * schemeFactories by the protocol's scheme class, and Java serialization reuses them through the
 * compact protocol. Equality, hashing and ordering all look first at whether the field is set,
 * meaning non-null, and then at its value. The generic accessors take their field constants from
 * TFriendsGetRaceResponse$_Fields, and the static block fills the scheme map and metadata before
 * any read or write.
 */
package com.telrilin.drbikes.server.protocol.user;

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
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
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

/**
 * Response to a friends race query.
 */
public class TFriendsGetRaceResponse implements Serializable, Cloneable, Comparable, TBase
{
    /**
     * Unmodifiable; it is also registered with FieldMetaData under this class so Thrift can find
     * it by class.
     */
    public static final Map<TFriendsGetRaceResponse$_Fields, FieldMetaData> metaDataMap;
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories;
    static final TStruct STRUCT_DESC;
    static final TField RACE_RESPONSE_FIELD_DESC;
    /**
     * Null means unset; validate rejects that state.
     */
    TGetRaceResponseData raceResponse;
    
    private boolean isSetRaceResponse() {
        return this.raceResponse != null;
    }
    
    /**
     * Java deserialization hook: the object's bytes are read as Thrift compact protocol, and a
     * TException becomes an IOException carrying only its message.
     */
    private void readObject(final ObjectInputStream objectInputStream) throws IOException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        }
        catch (TException ex) {
            throw new IOException(ex.getMessage());
        }
    }
    
    /**
     * Counterpart of readObject, so a serialized object holds the compact-protocol encoding rather
     * than default Java field data.
     */
    private void writeObject(final ObjectOutputStream objectOutputStream) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        }
        catch (TException ex) {
            throw new IOException(ex.getMessage());
        }
    }
    
    public final TGetRaceResponseData getRaceResponse() {
        return this.raceResponse;
    }
    
    @Override
    public final void read(final TProtocol tProtocol) throws TException {
        // The scheme is picked by the key tProtocol.getScheme() returns; only StandardScheme and
        // TupleScheme are registered, and any other key gives null here.
        TFriendsGetRaceResponse.schemeFactories.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }
    
    public final boolean isEqualTo(final TFriendsGetRaceResponse tFriendsGetRaceResponse) {
        boolean equal = true;
        if (tFriendsGetRaceResponse == null) {
            equal = false;
        }
        else {
            final boolean setRaceResponse = this.isSetRaceResponse();
            final boolean otherSetRaceResponse = tFriendsGetRaceResponse.isSetRaceResponse();
            // Unequal when exactly one side is set, or when both are set and the values differ;
            // when both are unset the condition is false and the result stays true.
            if ((setRaceResponse || otherSetRaceResponse) && (!setRaceResponse || !otherSetRaceResponse || !this.raceResponse.isEqualTo(tFriendsGetRaceResponse.raceResponse))) {
                equal = false;
            }
        }
        return equal;
    }
    
    /**
     * Throws TProtocolException if raceResponse is unset; otherwise it passes validation down to
     * the nested struct.
     */
    public final void validate() throws TProtocolException {
        if (!this.isSetRaceResponse()) {
            throw new TProtocolException("Required field 'raceResponse' is unset! Struct:" + this.toString());
        }
        if (this.raceResponse != null) {
            this.raceResponse.validate();
        }
    }
    
    @Override
    public final void write(final TProtocol tProtocol) throws TException {
        // Uses the same scheme lookup as read.
        TFriendsGetRaceResponse.schemeFactories.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }
    
    @Override
    public int compareTo(final Object o) {
        final TFriendsGetRaceResponse tFriendsGetRaceResponse = (TFriendsGetRaceResponse)o;
        int result;
        // Objects of different classes are ordered by class name before any field is compared.
        if (!this.getClass().equals(tFriendsGetRaceResponse.getClass())) {
            result = this.getClass().getName().compareTo(tFriendsGetRaceResponse.getClass().getName());
        }
        else {
            // Boolean ordering puts unset before set: an unset receiver against a set argument
            // gives -1, and the reverse gives 1.
            result = Boolean.valueOf(this.isSetRaceResponse()).compareTo(tFriendsGetRaceResponse.isSetRaceResponse());
            if (result == 0) {
                if (!this.isSetRaceResponse()) {
                    result = 0;
                }
                else {
                    result = TBaseHelper.compareTo(this.raceResponse, tFriendsGetRaceResponse.raceResponse);
                }
            }
        }
        return result;
    }
    
    @Override
    public boolean equals(final Object o) {
        return o != null && o instanceof TFriendsGetRaceResponse && this.isEqualTo((TFriendsGetRaceResponse)o);
    }
    
    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        final boolean setRaceResponse = this.isSetRaceResponse();
        // The set flag is hashed before the value, mirroring isEqualTo, which also checks the
        // flags first.
        hashCodeBuilder.append(setRaceResponse);
        if (setRaceResponse) {
            hashCodeBuilder.append(this.raceResponse);
        }
        return hashCodeBuilder.toHashCode();
    }
    
    @Override
    public String toString() {
        // An unset field prints as TFriendsGetRaceResponse(raceResponse:null).
        final StringBuilder sb = new StringBuilder("TFriendsGetRaceResponse(");
        sb.append("raceResponse:");
        if (this.raceResponse == null) {
            sb.append("null");
        }
        else {
            sb.append(this.raceResponse);
        }
        sb.append(")");
        return sb.toString();
    }
    
    static {
        // Fills schemeFactories, the field descriptors and metaDataMap once when the class loads,
        // before read, write or the generic accessors can use them.
        schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();
        TFriendsGetRaceResponse.schemeFactories.put(StandardScheme.class, new FriendsGetRaceResponseStandardSchemeFactory((byte)0));
        TFriendsGetRaceResponse.schemeFactories.put(TupleScheme.class, new FriendsGetRaceResponseTupleSchemeFactory((byte)0));
        STRUCT_DESC = new TStruct("TFriendsGetRaceResponse");
        // Type byte 12 is Thrift's struct type, and 1 is the field id the enum also uses.
        RACE_RESPONSE_FIELD_DESC = new TField("raceResponse", (byte)12, (short)1);
        final Map<TFriendsGetRaceResponse$_Fields, FieldMetaData> enumMap = new EnumMap<TFriendsGetRaceResponse$_Fields, FieldMetaData>(TFriendsGetRaceResponse$_Fields.class);
        // Requirement byte 1 is Thrift's REQUIRED level, the same rule validate enforces.
        enumMap.put(TFriendsGetRaceResponse$_Fields.RACE_RESPONSE, new FieldMetaData("raceResponse", (byte)1, new StructMetaData(TType.STRUCT, TGetRaceResponseData.class)));
        FieldMetaData.addStructMetaDataMap(TFriendsGetRaceResponse.class, metaDataMap = Collections.unmodifiableMap(enumMap));
    }

    /**
     * Leaves raceResponse unset, so validate fails until it is assigned.
     */
    public TFriendsGetRaceResponse() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TFriendsGetRaceResponse(TFriendsGetRaceResponse other) {
        // Only a set field is copied; an unset source leaves the copy unset as well.
        if (other.isSetRaceResponse()) {
            this.raceResponse = (TGetRaceResponseData) other.raceResponse.deepCopy();
        }
    }

    @Override
    public TBase deepCopy() {
        return new TFriendsGetRaceResponse(this);
    }

    @Override
    public void clear() {
        // Returns the struct to the unset state.
        this.raceResponse = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        // A field constant of another enum type fails this cast with ClassCastException.
        switch ((TFriendsGetRaceResponse$_Fields) field) {
        case RACE_RESPONSE:
            // Passing null unsets the field; any other value must be a TGetRaceResponseData or the
            // cast throws.
            if (value == null) {
                this.raceResponse = null;
            } else {
                this.raceResponse = (TGetRaceResponseData) value;
            }
            break;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((TFriendsGetRaceResponse$_Fields) field) {
        case RACE_RESPONSE:
            // Returns null when the field is unset.
            return this.raceResponse;
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // Checked first, because switching on a null enum would throw NullPointerException
        // instead.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TFriendsGetRaceResponse$_Fields) field) {
        case RACE_RESPONSE:
            return this.isSetRaceResponse();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Unknown ids, such as 2, give null rather than an exception.
        return TFriendsGetRaceResponse$_Fields.findByThriftId(fieldId);
    }
}
