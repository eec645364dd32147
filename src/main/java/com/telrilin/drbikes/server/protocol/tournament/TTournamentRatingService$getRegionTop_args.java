/*
 * Holds the arguments of one getRegionTop call, a password string, a TRatingType request struct
 * and a country string, and moves them to and from Thrift protocols. A field counts as set when it
 * is non-null. Equals, hashCode, compareTo, toString, the generic field accessors and the copy
 * constructor all follow that rule field by field, in the order password, request, country.
 * Reading and writing hand the whole struct to the standard or tuple scheme picked from the
 * protocol, and Java serialization reuses that path through the compact protocol.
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

public class TTournamentRatingService$getRegionTop_args implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Maps each scheme class to its factory; it is filled once in the static block with the
     * standard and tuple entries, which are the only scheme classes read and write can serve.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    String country;
    String password;
    TRatingType request;
    static final TStruct STRUCT_DESC = new TStruct("getRegionTop_args");
    /**
     * Wire descriptors: type code 11 is Thrift's string type and 12 its struct type, and the field
     * ids 1 to 3 are the same ones the _Fields enum uses, so both must change together.
     */
    static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
    static final TField REQUEST_FIELD_DESC = new TField("request", (byte) 12, (short) 2);
    static final TField COUNTRY_FIELD_DESC = new TField("country", (byte) 11, (short) 3);
    /**
     * Read-only per-field metadata, which is also registered with FieldMetaData under this class
     * so that it can be looked up by class.
     */
    public static final Map<TTournamentRatingService$getRegionTop_args$_Fields, FieldMetaData> metaDataMap;

    static {
        schemes.put(StandardScheme.class, new TournamentRatingServiceGetRegionTopArgsStandardSchemeFactory((byte) 0));
        schemes.put(TupleScheme.class, new TournamentRatingServiceGetRegionTopArgsTupleSchemeFactory((byte) 0));
        Map<TTournamentRatingService$getRegionTop_args$_Fields, FieldMetaData> map = new EnumMap<>(TTournamentRatingService$getRegionTop_args$_Fields.class);
        // Requirement type 3 marks each field as neither required nor optional.
        map.put(TTournamentRatingService$getRegionTop_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, new FieldValueMetaData((byte) 11)));
        map.put(TTournamentRatingService$getRegionTop_args$_Fields.REQUEST, new FieldMetaData("request", (byte) 3, new StructMetaData(TType.STRUCT, TRatingType.class)));
        map.put(TTournamentRatingService$getRegionTop_args$_Fields.COUNTRY, new FieldMetaData("country", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(TTournamentRatingService$getRegionTop_args.class, metaDataMap);
    }

    public TTournamentRatingService$getRegionTop_args() {
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    /**
     * A field is set exactly when it is non-null; there is no separate flag, so setPassword(null)
     * unsets it.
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

    public final void setCountry(String country) {
        this.country = country;
    }

    public final boolean isSetCountry() {
        return this.country != null;
    }

    /**
     * Two instances are equal when each field is unset in both or set in both with equal values;
     * for example, password "a" against an unset password is unequal even if the other fields
     * match.
     */
    public boolean equals(Object that) {
        if (that == null || !(that instanceof TTournamentRatingService$getRegionTop_args)) {
            return false;
        }
        TTournamentRatingService$getRegionTop_args other = (TTournamentRatingService$getRegionTop_args) that;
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
        if ((this_present_request || that_present_request) && !(this_present_request && that_present_request && this.request.equals(other.request))) {
            return false;
        }
        boolean this_present_country = isSetCountry();
        boolean that_present_country = other.isSetCountry();
        return !(this_present_country || that_present_country) || (this_present_country && that_present_country && this.country.equals(other.country));
    }

    /**
     * Mixes in a presence flag before each value, in the same order as equals, so objects that
     * equals calls equal produce the same hash.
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
        boolean present_country = isSetCountry();
        builder.append(present_country);
        if (present_country) {
            builder.append(this.country);
        }
        return builder.toHashCode();
    }

    /**
     * Orders by class name first, then field by field: an unset field sorts before a set one
     * because Boolean false is below true, and set fields compare by value through TBaseHelper.
     * For example, an unset password against a set password returns a negative number before
     * request or country is looked at.
     */
    @Override // java.lang.Comparable
    public int compareTo(Object o) {
        // The cast runs before the class check, so an argument of an unrelated type throws
        // ClassCastException rather than reaching the name comparison.
        TTournamentRatingService$getRegionTop_args other = (TTournamentRatingService$getRegionTop_args) o;
        int lastComparison;
        int lastComparison2;
        int lastComparison3;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison4 = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
        if (lastComparison4 != 0) {
            return lastComparison4;
        }
        if (isSetPassword() && (lastComparison3 = TBaseHelper.compareTo(this.password, other.password)) != 0) {
            return lastComparison3;
        }
        int lastComparison5 = Boolean.valueOf(isSetRequest()).compareTo(Boolean.valueOf(other.isSetRequest()));
        if (lastComparison5 != 0) {
            return lastComparison5;
        }
        if (isSetRequest() && (lastComparison2 = TBaseHelper.compareTo(this.request, other.request)) != 0) {
            return lastComparison2;
        }
        int lastComparison6 = Boolean.valueOf(isSetCountry()).compareTo(Boolean.valueOf(other.isSetCountry()));
        if (lastComparison6 != 0) {
            return lastComparison6;
        }
        if (isSetCountry() && (lastComparison = TBaseHelper.compareTo(this.country, other.country)) != 0) {
            return lastComparison;
        }
        return 0;
    }

    /**
     * Looks up the factory for the protocol's scheme class; a protocol that reports a scheme other
     * than the two registered ones gets null here and fails with a NullPointerException.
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
     * Writes null for unset fields; a fresh instance prints as getRegionTop_args(password:null,
     * request:null, country:null).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("getRegionTop_args(");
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
        sb.append(", ");
        sb.append("country:");
        if (this.country == null) {
            sb.append("null");
        } else {
            sb.append(this.country);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only the nested request is checked, by delegating to its own validate; unset fields pass.
     */
    public final void validate() throws TProtocolException {
        if (this.request != null) {
            this.request.validate();
        }
    }

    /**
     * Java serialization hook: the object is encoded with the compact protocol straight onto the
     * object stream, and any TException is rethrown as an IOException that carries only its
     * message.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    /**
     * Mirror of writeObject; it must stay on the compact protocol so that bytes written by
     * writeObject can be read back.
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
        // Returns null for ids outside 1 to 3, as findByThriftId does.
        return TTournamentRatingService$getRegionTop_args$_Fields.findByThriftId(fieldId);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        // A null id is rejected up front; a non-null id of another enum type fails the cast below
        // with ClassCastException.
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }
        switch ((TTournamentRatingService$getRegionTop_args$_Fields) fieldId) {
        case PASSWORD:
            return isSetPassword();
        case REQUEST:
            return isSetRequest();
        case COUNTRY:
            return isSetCountry();
        }
        // Reached only if a constant is added to the enum without a matching case here.
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        // There is no null check here, so a null id makes the switch throw NullPointerException.
        switch ((TTournamentRatingService$getRegionTop_args$_Fields) fieldId) {
        case PASSWORD:
            return this.password;
        case REQUEST:
            return this.request;
        case COUNTRY:
            return this.country;
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        // A null value unsets the field; a value of the wrong type fails its cast with
        // ClassCastException and leaves the field unchanged.
        switch ((TTournamentRatingService$getRegionTop_args$_Fields) fieldId) {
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
        case COUNTRY:
            if (value == null) {
                this.country = null;
            } else {
                this.country = (String) value;
            }
            break;
        }
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TTournamentRatingService$getRegionTop_args(TTournamentRatingService$getRegionTop_args other) {
        // Strings are shared because they are immutable, while the request struct is deep-copied,
        // so later changes to the copy's request do not reach the source.
        if (other.isSetPassword()) {
            this.password = other.password;
        }
        if (other.isSetRequest()) {
            this.request = (TRatingType) other.request.deepCopy();
        }
        if (other.isSetCountry()) {
            this.country = other.country;
        }
    }

    /**
     * Delegates to the copy constructor, so the result shares no mutable struct with this one.
     */
    @Override
    public TBase deepCopy() {
        return new TTournamentRatingService$getRegionTop_args(this);
    }

    /**
     * Resets all three fields to unset, after which the instance can be refilled and reused.
     */
    @Override
    public void clear() {
        this.password = null;
        this.request = null;
        this.country = null;
    }
}
