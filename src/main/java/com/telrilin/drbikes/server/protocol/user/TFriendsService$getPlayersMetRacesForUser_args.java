/*
 * Carries the arguments of the getPlayersMetRacesForUser call as a Thrift struct with one string
 * field, password, under id 1, where null means unset. read and write pass the object to the
 * StandardScheme or TupleScheme factory set up in the static block, chosen by the protocol's
 * scheme class. Java serialization goes through the same path using the compact protocol. equals,
 * hashCode, compareTo and the copy constructor all check whether password is set before they use
 * its value.
 */
package com.telrilin.drbikes.server.protocol.user;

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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.TFieldIdEnum;

public class TFriendsService$getPlayersMetRacesForUser_args implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Filled once in the static block; a protocol that reports any scheme class other than the two
     * stored here gets null from the lookup.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
    /**
     * 11 is TType.STRING; the id must match the one PASSWORD carries in the _Fields enum.
     */
    static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
    public static final Map<TFriendsService$getPlayersMetRacesForUser_args$_Fields, FieldMetaData> META_DATA_MAP;
    static final TStruct STRUCT_DESC = new TStruct("getPlayersMetRacesForUser_args");
    String password;

    static {
        SCHEME_FACTORIES.put(StandardScheme.class, new GetPlayersMetRacesForUserArgsSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class, new GetPlayersMetRacesForUserArgsTupleSchemeFactory((byte) 0));
        Map enumMap = new EnumMap(TFriendsService$getPlayersMetRacesForUser_args$_Fields.class);
        // Requirement 3 is TFieldRequirementType.DEFAULT, so password is not required on the wire.
        enumMap.put(TFriendsService$getPlayersMetRacesForUser_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, new FieldValueMetaData((byte) 11)));
        META_DATA_MAP = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(TFriendsService$getPlayersMetRacesForUser_args.class, META_DATA_MAP);
    }

    /**
     * Runs no checks, so an object with password unset passes.
     */
    public static void validate() {
    }

    /**
     * Replaces default Java serialization: the field is decoded through the Thrift compact
     * protocol over the object stream, and a TException is rethrown as an IOException that keeps
     * only its message.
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

    /**
     * Passing null unsets the field, because isSetPassword only tests for null.
     */
    public final void setPassword(String password) {
        this.password = password;
    }

    @Override
    public final void read(TProtocol tProtocol) throws TException {
        SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }

    @Override
    public final void write(TProtocol tProtocol) throws TException {
        SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof TFriendsService$getPlayersMetRacesForUser_args)) {
            return false;
        }
        TFriendsService$getPlayersMetRacesForUser_args other = (TFriendsService$getPlayersMetRacesForUser_args) obj;
        if (other == null) {
            return false;
        }
        // Two unset passwords count as equal, and one set with one unset does not; when both are
        // set, String.equals decides, so "abc" and "ABC" differ.
        boolean isSetPassword = isSetPassword();
        boolean otherIsSetPassword = other.isSetPassword();
        if (isSetPassword || otherIsSetPassword) {
            return isSetPassword && otherIsSetPassword && this.password.equals(other.password);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        boolean isSetPassword = isSetPassword();
        // The set flag goes in first, so an unset password still changes the hash.
        hashCodeBuilder.append(isSetPassword);
        if (isSetPassword) {
            hashCodeBuilder.append(this.password);
        }
        return hashCodeBuilder.toHashCode();
    }

    public final boolean isSetPassword() {
        return this.password != null;
    }

    @Override
    public String toString() {
        // A password of "x" prints as getPlayersMetRacesForUser_args(password:x), with the value
        // exactly as stored.
        StringBuilder stringBuilder = new StringBuilder("getPlayersMetRacesForUser_args(");
        stringBuilder.append("password:");
        if (this.password == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.password);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public int compareTo(Object obj) {
        TFriendsService$getPlayersMetRacesForUser_args other = (TFriendsService$getPlayersMetRacesForUser_args) obj;
        int compareTo;
        if (getClass().equals(other.getClass())) {
            // Unset sorts first, so an object without a password gives -1 against one that has it;
            // when both are set the strings are compared, so "a" against "b" gives a negative
            // result.
            compareTo = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
            if (compareTo != 0) {
                return compareTo;
            }
            if (isSetPassword()) {
                compareTo = TBaseHelper.compareTo(this.password, other.password);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            return 0;
        }
        // Reached only for a subclass, because the cast above throws for any other type; the
        // classes are then ordered by fully qualified name.
        compareTo = getClass().getName().compareTo(other.getClass().getName());
        return compareTo;
    }

    public TFriendsService$getPlayersMetRacesForUser_args() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TFriendsService$getPlayersMetRacesForUser_args(TFriendsService$getPlayersMetRacesForUser_args other) {
        // Strings are immutable, so sharing the reference is enough for a full copy.
        if (other.isSetPassword()) {
            this.password = other.password;
        }
    }

    @Override
    public TBase deepCopy() {
        return new TFriendsService$getPlayersMetRacesForUser_args(this);
    }

    @Override
    public void clear() {
        this.password = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        // A null field throws NullPointerException at the switch, and a value that is not a String
        // throws ClassCastException.
        switch ((TFriendsService$getPlayersMetRacesForUser_args$_Fields) field) {
        case PASSWORD:
            if (value == null) {
                this.password = null;
            } else {
                this.password = (String) value;
            }
            break;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((TFriendsService$getPlayersMetRacesForUser_args$_Fields) field) {
        case PASSWORD:
            return this.password;
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // Here null is rejected explicitly, unlike in getFieldValue and setFieldValue.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TFriendsService$getPlayersMetRacesForUser_args$_Fields) field) {
        case PASSWORD:
            return this.isSetPassword();
        }
        throw new IllegalStateException();
    }

    /**
     * Returns null for any id other than 1.
     */
    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TFriendsService$getPlayersMetRacesForUser_args$_Fields.findByThriftId(fieldId);
    }
}
