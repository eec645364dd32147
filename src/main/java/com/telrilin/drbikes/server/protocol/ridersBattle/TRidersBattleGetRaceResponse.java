/*
 * Holds the reply to getRace: one required TGetRaceResponseData struct, which Thrift reads and
 * writes through whichever scheme the protocol names. read and write look up the protocol's scheme
 * class in SCHEME_FACTORIES and hand this object to a new scheme instance; the static initializer
 * registers a standard factory and a tuple factory there. validate requires responseData to be
 * present before the standard scheme writes and after it reads. Java serialization reuses the same
 * path with a compact protocol. equals, hashCode and compareTo all treat an unset responseData as
 * a distinct state.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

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

public class TRidersBattleGetRaceResponse implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Keyed by the scheme class a protocol reports; only StandardScheme and TupleScheme are
     * registered, so other scheme classes find no factory.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();
    /**
     * Type 12 is Thrift's struct code and 1 is the field id; both must match what the schemes read
     * back.
     */
    static final TField RESPONSE_DATA_FIELD_DESC = new TField("responseData", (byte) 12, (short) 1);
    public static final Map<TRidersBattleGetRaceResponse$_Fields, FieldMetaData> metaDataMap;
    static final TStruct STRUCT_DESC = new TStruct("TRidersBattleGetRaceResponse");
    /**
     * Package-private so the scheme classes can read and assign it directly.
     */
    TGetRaceResponseData responseData;

    private boolean isSetResponseData() {
        return responseData != null;
    }

    /**
     * Deserialization rebuilds the fields by parsing compact-protocol bytes from the stream; a
     * TException is rethrown as an IOException that carries only its message.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    public final TGetRaceResponseData getResponseData() {
        return responseData;
    }

    @Override
    public final void read(TProtocol protocol) throws TException {
        // Each call creates a new scheme from the factory for the protocol's scheme class and lets
        // that scheme fill this object.
        SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    /**
     * Two unset values are equal, and one set with one unset are not; two set values defer to
     * TGetRaceResponseData.isEqualTo, and a null argument gives false.
     */
    public final boolean equalsResponse(TRidersBattleGetRaceResponse other) {
        if (other == null)
            return false;
        boolean thisPresent = isSetResponseData();
        boolean thatPresent = other.isSetResponseData();
        if (thisPresent || thatPresent)
            return thisPresent && thatPresent && responseData.isEqualTo(other.responseData);
        else
            return true;
    }

    public final void validate() throws TProtocolException {
        // The message embeds toString, so an empty response reports
        // TRidersBattleGetRaceResponse(responseData:null).
        if (!isSetResponseData())
            throw new TProtocolException((new StringBuilder()).append("Required field 'responseData' is unset! Struct:").append(toString()).toString());
        // The nested struct's own validation runs next, so a missing inner field also fails here.
        if (responseData != null)
            responseData.validate();
    }

    @Override
    public final void write(TProtocol protocol) throws TException {
        SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    @Override
    public int compareTo(Object obj) {
        // The cast makes an argument of any other type throw ClassCastException.
        TRidersBattleGetRaceResponse other = (TRidersBattleGetRaceResponse) obj;
        if (getClass().equals(other.getClass())) {
            // An unset value sorts before a set one because false compares below true; an empty
            // response compared with one holding data gives a negative result.
            int i = Boolean.valueOf(isSetResponseData()).compareTo(Boolean.valueOf(other.isSetResponseData()));
            if (i != 0)
                return i;
            if (isSetResponseData()) {
                i = TBaseHelper.compareTo(responseData, other.responseData);
                if (i != 0)
                    return i;
            }
            return 0;
        } else {
            // Objects of different runtime classes are ordered by class name, not by contents.
            return getClass().getName().compareTo(other.getClass().getName());
        }
    }

    public TRidersBattleGetRaceResponse() {
    }

    static {
        // Registers both scheme factories, then publishes read-only field metadata in Thrift's
        // global registry so that reflective helpers can find it by class.
        SCHEME_FACTORIES.put(StandardScheme.class, new TRidersBattleGetRaceResponseStandardSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class, new TRidersBattleGetRaceResponseTupleSchemeFactory((byte) 0));
        EnumMap<TRidersBattleGetRaceResponse$_Fields, FieldMetaData> map = new EnumMap<>(TRidersBattleGetRaceResponse$_Fields.class);
        map.put(TRidersBattleGetRaceResponse$_Fields.RESPONSE_DATA, new FieldMetaData("responseData", (byte) 1, new StructMetaData(TType.STRUCT, TGetRaceResponseData.class)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(TRidersBattleGetRaceResponse.class, metaDataMap);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof TRidersBattleGetRaceResponse) {
            return equalsResponse((TRidersBattleGetRaceResponse) obj);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the presence flag before the value, in line with equals, which tells set from
        // unset.
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present = isSetResponseData();
        builder.append(present);
        if (present)
            builder.append(responseData);
        return builder.toHashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TRidersBattleGetRaceResponse(");
        builder.append("responseData:");
        if (responseData == null) {
            builder.append("null");
        } else {
            builder.append(responseData);
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TRidersBattleGetRaceResponse(TRidersBattleGetRaceResponse other) {
        // An unset source leaves the copy's field null; a set one is replaced by the result of the
        // nested struct's deepCopy.
        if (other.isSetResponseData()) {
            this.responseData = (TGetRaceResponseData) other.responseData.deepCopy();
        }
    }

    @Override
    public TBase deepCopy() {
        return new TRidersBattleGetRaceResponse(this);
    }

    @Override
    public void clear() {
        this.responseData = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch ((TRidersBattleGetRaceResponse$_Fields) field) {
        case RESPONSE_DATA:
            // Passing null clears the field, just as clear() does.
            if (value == null) {
                this.responseData = null;
            } else {
                this.responseData = (TGetRaceResponseData) value;
            }
            break;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((TRidersBattleGetRaceResponse$_Fields) field) {
        case RESPONSE_DATA:
            return this.responseData;
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // A null field is rejected up front, because switching on a null enum would otherwise
        // throw NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TRidersBattleGetRaceResponse$_Fields) field) {
        case RESPONSE_DATA:
            return this.isSetResponseData();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Returns null for any id except 1, following the field enum's lookup.
        return TRidersBattleGetRaceResponse$_Fields.findByThriftId(fieldId);
    }
}
