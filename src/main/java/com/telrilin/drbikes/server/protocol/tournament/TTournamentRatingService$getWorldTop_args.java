/*
 * Holds the arguments of one getWorldTop call, a password string and a TRatingType request struct,
 * and moves them to and from Thrift protocols through the standard or tuple scheme named by the
 * protocol. A field counts as set when non-null. Equality, hashing, ordering, the generic
 * accessors and copying all follow that rule in the order password, request. Java serialization
 * reuses the Thrift path with the compact protocol.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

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

public class TTournamentRatingService$getWorldTop_args implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Maps each scheme class to its factory; it is filled once in the static block, and read and
     * write fail with NullPointerException for any scheme class not listed.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    String password;
    TRatingType request;
    static final TStruct STRUCT_DESC = new TStruct("getWorldTop_args");
    /**
     * Type code 11 is Thrift's string type and 12 its struct type; ids 1 and 2 must match the
     * _Fields enum.
     */
    static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
    static final TField REQUEST_FIELD_DESC = new TField("request", (byte) 12, (short) 2);
    /**
     * Read-only field metadata, which is also registered with FieldMetaData under this class.
     */
    public static final Map<TTournamentRatingService$getWorldTop_args$_Fields, FieldMetaData> metaDataMap;

    static {
        schemes.put(StandardScheme.class, new WorldTopArgsStandardSchemeFactory((byte) 0));
        schemes.put(TupleScheme.class, new WorldTopArgsTupleSchemeFactory((byte) 0));
        Map<TTournamentRatingService$getWorldTop_args$_Fields, FieldMetaData> map = new EnumMap<>(TTournamentRatingService$getWorldTop_args$_Fields.class);
        // Requirement type 3 marks both fields as neither required nor optional.
        map.put(TTournamentRatingService$getWorldTop_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, new FieldValueMetaData((byte) 11)));
        map.put(TTournamentRatingService$getWorldTop_args$_Fields.REQUEST, new FieldMetaData("request", (byte) 3, new StructMetaData(TType.STRUCT, TRatingType.class)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(TTournamentRatingService$getWorldTop_args.class, metaDataMap);
    }

    public TTournamentRatingService$getWorldTop_args() {
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    /**
     * Set means non-null, so passing null to a setter unsets the field.
     */
    public final boolean isSetPassword() {
        return this.password != null;
    }

    public final void setRequest(TRatingType request) {
        this.request = request;
    }

    public final boolean isSetRequest() {
        return this.request != null;
    }

    /**
     * Equal when each field is unset on both or set on both with equal values, checking the
     * password first and then the request.
     */
    public boolean equals(Object that) {
        if (that == null || !(that instanceof TTournamentRatingService$getWorldTop_args)) {
            return false;
        }
        TTournamentRatingService$getWorldTop_args other = (TTournamentRatingService$getWorldTop_args) that;
        if (other == null) {
            return false;
        }
        boolean this_present_password = isSetPassword();
        boolean that_present_password = other.isSetPassword();
        if ((this_present_password || that_present_password) && !(this_present_password && that_present_password && this.password.equals(other.password))) {
            return false;
        }
        boolean this_present_request = isSetRequest();
        boolean that_present_request = other.isSetRequest();
        return !(this_present_request || that_present_request) || (this_present_request && that_present_request && this.request.equals(other.request));
    }

    /**
     * Mixes in a presence flag and then the value for each field, so equal objects hash alike.
     */
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_password = isSetPassword();
        builder.append(present_password);
        if (present_password) {
            builder.append(this.password);
        }
        boolean present_request = isSetRequest();
        builder.append(present_request);
        if (present_request) {
            builder.append(this.request);
        }
        return builder.toHashCode();
    }

    /**
     * Compares class name first; then, for each field, unset sorts before set and set values
     * compare through TBaseHelper. For example, if two instances have the same password and only
     * one has a request, the one without a request sorts first and the result is negative.
     */
    @Override // java.lang.Comparable
    public int compareTo(Object o) {
        TTournamentRatingService$getWorldTop_args other = (TTournamentRatingService$getWorldTop_args) o;
        int lastComparison;
        int lastComparison2;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison3 = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
        if (lastComparison3 != 0) {
            return lastComparison3;
        }
        if (isSetPassword() && (lastComparison2 = TBaseHelper.compareTo(this.password, other.password)) != 0) {
            return lastComparison2;
        }
        int lastComparison4 = Boolean.valueOf(isSetRequest()).compareTo(Boolean.valueOf(other.isSetRequest()));
        if (lastComparison4 != 0) {
            return lastComparison4;
        }
        if (isSetRequest() && (lastComparison = TBaseHelper.compareTo(this.request, other.request)) != 0) {
            return lastComparison;
        }
        return 0;
    }

    /**
     * Looks up the scheme for the protocol and lets it fill this object.
     */
    @Override // org.apache.thrift.TBase
    public final void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override // org.apache.thrift.TBase
    public final void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Unset fields print as null; a new instance prints as getWorldTop_args(password:null,
     * request:null).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("getWorldTop_args(");
        sb.append("password:");
        if (this.password == null) {
            sb.append("null");
        } else {
            sb.append(this.password);
        }
        sb.append(", ");
        sb.append("request:");
        if (this.request == null) {
            sb.append("null");
        } else {
            sb.append(this.request);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only the nested request, through its own validate; an unset request passes.
     */
    public final void validate() throws TProtocolException {
        if (this.request != null) {
            this.request.validate();
        }
    }

    /**
     * Serialization hook that encodes with the compact protocol onto the object stream; a
     * TException is rethrown as an IOException carrying only its message.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    /**
     * Decodes with the same compact protocol that writeObject uses.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Returns null for ids other than 1 and 2.
        return TTournamentRatingService$getWorldTop_args$_Fields.findByThriftId(fieldId);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        // Null ids throw IllegalArgumentException; ids of another enum fail the cast.
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }
        switch ((TTournamentRatingService$getWorldTop_args$_Fields) fieldId) {
        case PASSWORD:
            return isSetPassword();
        case REQUEST:
            return isSetRequest();
        }
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        // A null id throws NullPointerException from the switch.
        switch ((TTournamentRatingService$getWorldTop_args$_Fields) fieldId) {
        case PASSWORD:
            return this.password;
        case REQUEST:
            return this.request;
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        // Null unsets the field; a value of the wrong type throws ClassCastException before
        // anything is assigned.
        switch ((TTournamentRatingService$getWorldTop_args$_Fields) fieldId) {
        case PASSWORD:
            if (value == null) {
                this.password = null;
            } else {
                this.password = (String) value;
            }
            break;
        case REQUEST:
            if (value == null) {
                this.request = null;
            } else {
                this.request = (TRatingType) value;
            }
            break;
        }
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TTournamentRatingService$getWorldTop_args(TTournamentRatingService$getWorldTop_args other) {
        // The password string is shared while the request is deep-copied, so changing the copy's
        // request leaves the source untouched.
        if (other.isSetPassword()) {
            this.password = other.password;
        }
        if (other.isSetRequest()) {
            this.request = (TRatingType) other.request.deepCopy();
        }
    }

    /**
     * Delegates to the copy constructor, so the result shares no request struct with this one.
     */
    @Override
    public TBase deepCopy() {
        return new TTournamentRatingService$getWorldTop_args(this);
    }

    /**
     * Unsets both fields so the instance can be reused.
     */
    @Override
    public void clear() {
        this.password = null;
        this.request = null;
    }
}
