/*
 * Holds the single password argument of the getCount call and converts it to and from Thrift
 * protocols. Reading and writing look up a scheme factory by the protocol's scheme class, so both
 * the standard and tuple encodings go through the factories registered here. A password counts as
 * set exactly when it is non-null, and that one test drives copying, equality, hashing, ordering
 * and generic field access alike. Java serialization is bridged by writing and reading the same
 * struct through a compact protocol over the object stream.
 */
package com.telrilin.drbikes.server.protocol.shields;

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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TShieldsService$getCount_args implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("getCount_args");

    /**
     * The descriptor carries field id 1 and string type for the password on the wire.
     */
    static final TField PASSWORD_FIELD_DESC = new TField("password", TType.STRING, (short) 1);

    /**
     * Keyed by scheme class. Only the two classes registered below can be found, so a protocol
     * reporting any other scheme class makes the lookup in read or write return null and the
     * chained call throw NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new GetCountArgsStandardSchemeFactory((byte) 0));
        schemes.put(TupleScheme.class, new GetCountArgsTupleSchemeFactory((byte) 0));
    }

    /**
     * Filled once in the static block below and wrapped read-only, so callers can inspect the
     * field metadata but not alter it.
     */
    public static final Map<TShieldsService$getCount_args$_Fields, FieldMetaData> metaDataMap;

    String password;

    static {
        Map<TShieldsService$getCount_args$_Fields, FieldMetaData> tmpMap = new EnumMap<TShieldsService$getCount_args$_Fields, FieldMetaData>(TShieldsService$getCount_args$_Fields.class);
        tmpMap.put(TShieldsService$getCount_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3,
                new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata under this class so that lookups of struct metadata by class can
        // find it.
        FieldMetaData.addStructMetaDataMap(TShieldsService$getCount_args.class, metaDataMap);
    }

    public TShieldsService$getCount_args() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    private TShieldsService$getCount_args(TShieldsService$getCount_args other) {
        // Strings are immutable, so sharing the reference keeps the copy independent. An unset
        // password leaves the copy's field null.
        if (other.isSetPassword()) {
            this.password = other.password;
        }
    }

    @Override
    public TBase deepCopy() {
        return new TShieldsService$getCount_args(this);
    }

    @Override
    public void clear() {
        // Setting the field to null is enough to mark it unset, since presence is tested by
        // non-null.
        this.password = null;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns true if field password is set (has been assigned a value)
     * and false otherwise
     */
    public final boolean isSetPassword() {
        return this.password != null;
    }

    // Whether password is set follows from it being non-null, so there is nothing to record.
    public final void setPasswordIsSet(boolean value) {
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        // The cast expects this struct's own field enum, and any other TFieldIdEnum type throws
        // ClassCastException. A null field fails when the switch reads it.
        TShieldsService$getCount_args$_Fields field = (TShieldsService$getCount_args$_Fields) fieldId;
        switch (field) {
            case PASSWORD:
                // A null value unsets the password. Otherwise the value must be a String, or the
                // cast throws.
                if (value == null) {
                    this.password = null;
                } else {
                    setPassword((String) value);
                }
                break;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        TShieldsService$getCount_args$_Fields field = (TShieldsService$getCount_args$_Fields) fieldId;
        switch (field) {
            case PASSWORD:
                return this.password;
        }
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value)
     * and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        TShieldsService$getCount_args$_Fields field = (TShieldsService$getCount_args$_Fields) fieldId;
        // Null is rejected up front with IllegalArgumentException rather than failing inside the
        // switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case PASSWORD:
                return isSetPassword();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (!(that instanceof TShieldsService$getCount_args))
            return false;
        TShieldsService$getCount_args other = (TShieldsService$getCount_args) that;

        boolean this_present_password = this.isSetPassword();
        boolean that_present_password = other.isSetPassword();
        // Presence is compared first. Two unset passwords are equal, while one set and one unset
        // are not. The strings are compared only when both are set, so equals never runs on a null
        // receiver.
        if (this_present_password || that_present_password) {
            if (!(this_present_password && that_present_password))
                return false;
            if (!this.password.equals(other.password))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();

        boolean present_password = isSetPassword();
        // The presence flag is hashed before the value, just as equals treats presence as part of
        // identity, so equal structs produce equal hashes.
        builder.append(present_password);
        if (present_password)
            builder.append(password);

        return builder.toHashCode();
    }

    @Override
    public int compareTo(Object o) {
        // The cast runs before the class check, so an argument of another type throws
        // ClassCastException. The class-name comparison only separates this class from subclasses.
        TShieldsService$getCount_args other = (TShieldsService$getCount_args) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts false before true, so an unset password sorts first: unset versus
        // "a" is negative. When both are set, the strings decide, so "a" versus "b" is negative.
        lastComparison = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPassword()) {
            lastComparison = TBaseHelper.compareTo(this.password, other.password);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TShieldsService$getCount_args$_Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The protocol picks the scheme: its scheme class selects the factory, whose scheme then
        // fills this object's fields.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Produces, for example, getCount_args(password:abc), or password:null when unset.
        StringBuilder sb = new StringBuilder("getCount_args(");

        sb.append("password:");
        if (this.password == null) {
            sb.append("null");
        } else {
            sb.append(this.password);
        }
        sb.append(")");
        return sb.toString();
    }

    public static void validate() throws TException {
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Writes with the compact protocol over the object stream, which readObject must
            // decode with the same protocol.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            // Only the Thrift exception's message is carried into the IOException.
            throw new IOException(te.getMessage());
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

}
