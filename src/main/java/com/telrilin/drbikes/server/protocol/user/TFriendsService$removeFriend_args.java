/*
 * Holds the two string arguments of a removeFriend call, password (id 1) and playerId (id 2). It
 * reads and writes them through the Thrift scheme registered for the protocol's scheme class. Java
 * serialization is redirected through the same write and read over a compact protocol. A null
 * field counts as unset, and equals, hashCode, compareTo, copying and the generic accessors keyed
 * by TFriendsService$removeFriend_args$_Fields all follow that rule.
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

public class TFriendsService$removeFriend_args implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("removeFriend_args");
    /**
     * Both fields use type code 11, Thrift's string type; ids 1 and 2 are their wire identities
     * and must match what peers expect.
     */
    static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
    static final TField PLAYER_ID_FIELD_DESC = new TField("playerId", (byte) 11, (short) 2);
    public static final Map<TFriendsService$removeFriend_args$_Fields, FieldMetaData> metaDataMap;

    // Serialization schemes keyed by the protocol's scheme class
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        // Only the standard and tuple schemes are registered; a protocol reporting another scheme
        // class makes read and write fail with a NullPointerException.
        schemeFactories.put(StandardScheme.class, new RemoveFriendArgsSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new RemoveFriendArgsTupleSchemeFactory((byte) 0));
        EnumMap enumMap = new EnumMap(TFriendsService$removeFriend_args$_Fields.class);
        // Requirement flag 3 is Thrift's default, so neither field is marked required.
        enumMap.put(TFriendsService$removeFriend_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, new FieldValueMetaData((byte) 11)));
        enumMap.put(TFriendsService$removeFriend_args$_Fields.PLAYER_ID, new FieldMetaData("playerId", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        // Makes the metadata available from Thrift's global registry by struct class.
        FieldMetaData.addStructMetaDataMap(TFriendsService$removeFriend_args.class, metaDataMap);
    }

    /**
     * Null means unset; there is no separate isset bookkeeping.
     */
    String password;
    String playerId;

    @Override
    public int compareTo(Object obj) {
        int n;
        // A non-matching argument type throws ClassCastException at this cast.
        TFriendsService$removeFriend_args removeFriend_args = (TFriendsService$removeFriend_args) obj;
        if (!this.getClass().equals(removeFriend_args.getClass())) {
            return this.getClass().getName().compareTo(removeFriend_args.getClass().getName());
        }
        // Password is compared before playerId, and unset sorts before set, so {null, "7"} sorts
        // before {"a", null} because the password step already returns -1.
        if ((n = Boolean.valueOf(this.isSetPassword()).compareTo(removeFriend_args.isSetPassword())) != 0) {
            return n;
        }
        if (this.isSetPassword() && (n = TBaseHelper.compareTo(this.password, removeFriend_args.password)) != 0) {
            return n;
        }
        if ((n = Boolean.valueOf(this.isSetPlayerId()).compareTo(removeFriend_args.isSetPlayerId())) != 0) {
            return n;
        }
        if (this.isSetPlayerId() && (n = TBaseHelper.compareTo(this.playerId, removeFriend_args.playerId)) != 0) {
            return n;
        }
        return 0;
    }

    /**
     * Null is accepted and makes the field unset.
     */
    public final void setPassword(String password) {
        this.password = password;
    }

    public final boolean isSetPassword() {
        return this.password != null;
    }

    public final void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public final boolean isSetPlayerId() {
        return this.playerId != null;
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal when each field is unset on both sides or set on both with equal
        // strings; a field set on one side only makes them unequal.
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof TFriendsService$removeFriend_args)) {
            return false;
        }
        TFriendsService$removeFriend_args removeFriend_args = (TFriendsService$removeFriend_args) obj;
        if (removeFriend_args == null) {
            return false;
        }
        boolean bl = this.isSetPassword();
        boolean bl2 = removeFriend_args.isSetPassword();
        if (bl || bl2) {
            if (!bl || !bl2) return false;
            if (!this.password.equals(removeFriend_args.password)) return false;
        }
        bl = this.isSetPlayerId();
        bl2 = removeFriend_args.isSetPlayerId();
        if (bl || bl2) {
            if (!bl || !bl2) return false;
            if (!this.playerId.equals(removeFriend_args.playerId)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The set flag goes in before each value, in the same order as equals, keeping equal
        // objects on equal hash codes.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        boolean bl = this.isSetPassword();
        hashCodeBuilder.append(bl);
        if (bl) {
            hashCodeBuilder.append(this.password);
        }
        bl = this.isSetPlayerId();
        hashCodeBuilder.append(bl);
        if (bl) {
            hashCodeBuilder.append(this.playerId);
        }
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public final void read(TProtocol tProtocol) throws TException {
        // Decodes into this instance through the scheme for the protocol.
        schemeFactories.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }

    @Override
    public final void write(TProtocol tProtocol) throws TException {
        schemeFactories.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }

    @Override
    public String toString() {
        // Renders both fields, with "null" for unset ones, e.g. removeFriend_args(password:null,
        // playerId:15).
        StringBuilder stringBuilder = new StringBuilder("removeFriend_args(");
        stringBuilder.append("password:");
        if (this.password == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.password);
        }
        stringBuilder.append(", ");
        stringBuilder.append("playerId:");
        if (this.playerId == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.playerId);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    // No struct-typed fields, so there is nothing to validate
    public static void validate() {
    }

    /**
     * Java serialization hook that writes Thrift compact bytes instead of default field data; a
     * TException becomes an IOException keeping only the message.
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
     * Counterpart that refills the fields from the compact bytes on the stream.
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
     * Both fields start null, i.e. unset.
     */
    public TFriendsService$removeFriend_args() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TFriendsService$removeFriend_args(TFriendsService$removeFriend_args other) {
        if (other.isSetPassword()) {
            // Strings are immutable, so copying the references already gives an independent copy.
            this.password = other.password;
        }
        if (other.isSetPlayerId()) {
            this.playerId = other.playerId;
        }
    }

    @Override
    public TBase deepCopy() {
        // Built through the copy constructor, so an unset field stays unset in the copy.
        return new TFriendsService$removeFriend_args(this);
    }

    @Override
    public void clear() {
        // Same all-unset state as a freshly constructed instance.
        this.password = null;
        this.playerId = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        // A field enum from another struct or a non-String value fails with ClassCastException;
        // null unsets the field.
        switch ((TFriendsService$removeFriend_args$_Fields) field) {
        case PASSWORD:
            if (value == null) {
                this.password = null;
            } else {
                this.password = (String) value;
            }
            break;
        case PLAYER_ID:
            if (value == null) {
                this.playerId = null;
            } else {
                this.playerId = (String) value;
            }
            break;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((TFriendsService$removeFriend_args$_Fields) field) {
        case PASSWORD:
            return this.password;
        case PLAYER_ID:
            return this.playerId;
        }
        // Only reached if the enum gains a constant not handled above.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // Rejects null explicitly so callers get IllegalArgumentException rather than the
        // NullPointerException a switch on null throws.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TFriendsService$removeFriend_args$_Fields) field) {
        case PASSWORD:
            return this.isSetPassword();
        case PLAYER_ID:
            return this.isSetPlayerId();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Id 1 maps to PASSWORD, 2 to PLAYER_ID, and anything else to null.
        return TFriendsService$removeFriend_args$_Fields.findByThriftId(fieldId);
    }
}
