/*
 * Wraps a single required TGetRaceResponseData as the response of the best-races get-race call.
 * read and write pick a scheme factory by the protocol's scheme class and delegate to it; validate
 * enforces that responseData is set and validates it in turn. Equality, ordering and hashing all
 * treat an unset responseData as a distinct state. Java serialization is routed through the Thrift
 * compact protocol via readObject and writeObject.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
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

/**
 * Implements TBase so the generic Thrift machinery can read, write, copy and inspect it field by
 * field.
 */
public class TBestRacesGetRaceResponse implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("TBestRacesGetRaceResponse");
    /**
     * Only StandardScheme and TupleScheme are registered in the static block. Any other scheme
     * class gets null here, so the lookup in read or write throws NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
    static final TField RESPONSE_DATA_FIELD_DESC = new TField("responseData", (byte) 12, (short)1);
    public static final Map<TBestRacesGetRaceResponse$_Fields, FieldMetaData> metaDataMap;
    /**
     * Package-private so the scheme classes can assign it directly; null means the field is unset.
     */
    TGetRaceResponseData responseData;

    /**
     * Only another TBestRacesGetRaceResponse can be equal; everything else, including null, gives
     * false.
     */
    @Override
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        }
        if(o instanceof TBestRacesGetRaceResponse) {
            return this.equalsTo((TBestRacesGetRaceResponse)o);
        }
        return false;
    }

    /**
     * Two responses are equal when both lack responseData, or both have it and the nested objects
     * report isEqualTo.
     */
    public final boolean equalsTo(TBestRacesGetRaceResponse other) {
        if(other == null) {
            return false;
        }
        boolean thisPresent = this.isSetResponseData();
        boolean otherPresent = other.isSetResponseData();
        return !thisPresent && !otherPresent
                || thisPresent && otherPresent && this.responseData.isEqualTo(other.responseData);
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        // The protocol's getScheme result picks the factory; a new scheme is created per call and
        // fills this object.
        SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Required-field check: an unset responseData throws TProtocolException whose message includes
     * toString of this object; otherwise the nested struct is validated too.
     */
    public final void validate() throws TProtocolException {
        if(!this.isSetResponseData()) {
            StringBuilder message = new StringBuilder();
            message.append("Required field \'responseData\' is unset! Struct:");
            message.append(this.toString());
            throw new TProtocolException(message.toString());
        } else {
            if(this.responseData != null) {
                this.responseData.validate();
            }

        }
    }

    private boolean isSetResponseData() {
        return this.responseData != null;
    }

    public final TGetRaceResponseData getResponseData() {
        return this.responseData;
    }

    /**
     * Orders first by class name, then by presence, then by content. An unset responseData
     * compares below a set one, since Boolean false sorts before true, giving -1.
     */
    @Override
    public int compareTo(Object o) {
        TBestRacesGetRaceResponse other = (TBestRacesGetRaceResponse) o;
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        // Presence is compared before content so that TBaseHelper.compareTo is only reached when
        // both sides have a value.
        int result = Boolean.valueOf(this.isSetResponseData()).compareTo(Boolean.valueOf(other.isSetResponseData()));
        if(result != 0) {
            return result;
        }
        if(this.isSetResponseData()) {
            result = TBaseHelper.compareTo(this.responseData, other.responseData);
            if(result != 0) {
                return result;
            }
        }
        return 0;
    }

    /**
     * Presence is mixed in first, then the nested value only when present, mirroring the structure
     * of equalsTo.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present = this.isSetResponseData();
        builder.append(present);
        if(present) {
            builder.append(this.responseData);
        }
        return builder.toHashCode();
    }

    /**
     * Produces a form such as TBestRacesGetRaceResponse(responseData:null) when unset.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TBestRacesGetRaceResponse(");
        sb.append("responseData:");
        if(this.responseData == null) {
            sb.append("null");
        } else {
            sb.append(this.responseData);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Java deserialization reads the Thrift compact encoding from the stream; any TException is
     * rethrown as IOException carrying only its message.
     */
    private void readObject(ObjectInputStream iprot) throws IOException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(iprot)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Writes through the Thrift compact protocol, so the object is validated and encoded by the
     * registered scheme rather than by default field serialization.
     */
    private void writeObject(ObjectOutputStream oprot) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(oprot)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    static {
        // Registers both scheme factories used by read and write, then builds the field metadata.
        SCHEME_FACTORIES.put(StandardScheme.class, new GetRaceResponseStandardSchemeFactory((byte)0));
        SCHEME_FACTORIES.put(TupleScheme.class, new GetRaceResponseTupleSchemeFactory((byte)0));
        Map tmpMap = new EnumMap(TBestRacesGetRaceResponse$_Fields.class);
        // Requirement code 1 marks responseData as required in the metadata, matching the check in
        // validate.
        tmpMap.put(TBestRacesGetRaceResponse$_Fields.RESPONSE_DATA, new FieldMetaData("responseData", (byte)1, new StructMetaData(TType.STRUCT, TGetRaceResponseData.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishing the map to FieldMetaData lets generic Thrift code look up this struct's
        // fields by class.
        FieldMetaData.addStructMetaDataMap(TBestRacesGetRaceResponse.class, metaDataMap);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TBestRacesGetRaceResponse$_Fields.findByThriftId(fieldId);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        // A null fieldId is rejected up front; any constant not handled by the switch falls
        // through to IllegalStateException.
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }
        switch ((TBestRacesGetRaceResponse$_Fields) fieldId) {
        case RESPONSE_DATA:
            return isSetResponseData();
        }
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        // Returns the raw member, so an unset field yields null.
        switch ((TBestRacesGetRaceResponse$_Fields) fieldId) {
        case RESPONSE_DATA:
            return this.responseData;
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        // Passing null clears the field; any other value is cast, so a wrong type fails with
        // ClassCastException.
        switch ((TBestRacesGetRaceResponse$_Fields) fieldId) {
        case RESPONSE_DATA:
            if (value == null) {
                this.responseData = null;
            } else {
                this.responseData = (TGetRaceResponseData) value;
            }
            break;
        }
    }

    public TBestRacesGetRaceResponse() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TBestRacesGetRaceResponse(TBestRacesGetRaceResponse other) {
        // The nested struct is copied through deepCopy, so changing the copy never touches other;
        // an unset field stays null.
        if (other.isSetResponseData()) {
            this.responseData = (TGetRaceResponseData) other.responseData.deepCopy();
        }
    }

    /**
     * Delegates to the copy constructor, so the result is an independent deep copy.
     */
    @Override
    public TBase deepCopy() {
        return new TBestRacesGetRaceResponse(this);
    }

    /**
     * Resets the object to its unset state; validate will fail until responseData is set again.
     */
    @Override
    public void clear() {
        this.responseData = null;
    }
}
