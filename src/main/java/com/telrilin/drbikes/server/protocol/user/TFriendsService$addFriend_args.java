/*
 * Carries the two string arguments of the addFriend call, password and playerName, as a Thrift
 * struct. read and write pick a scheme from the static schemes map by the protocol's scheme class.
 * Java serialization goes through the same read and write over a compact protocol. A field counts
 * as set exactly when it is non-null, and equals, hashCode, compareTo and the copy constructor all
 * test presence before value. The static block fills schemes and registers the field metadata with
 * Thrift, and class initialisation completes it before any instance exists.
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

public class TFriendsService$addFriend_args implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("addFriend_args");
    /**
     * Type code 11 is Thrift's string type; id 1 must stay equal to PASSWORD's id in the _Fields
     * enum.
     */
    static final TField PASSWORD_FIELD_DESC = new TField("password",
            (byte) 11, (short) 1);
    /**
     * Id 2 pairs with PLAYER_NAME; changing either side alone makes fieldForId resolve this id to
     * a different constant or to null.
     */
    static final TField PLAYER_NAME_FIELD_DESC = new TField("playerName",
            (byte) 11, (short) 2);
    /**
     * Scheme factories keyed by scheme class. read and write look up the protocol's scheme here, so both
     * entries must be registered before any read or write.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Read-only map from each field constant to its metadata, built in the static block below.
     */
    public static final Map<TFriendsService$addFriend_args$_Fields, FieldMetaData> metaDataMap;
    /**
     * Package-private, so any class in this package can assign it without the setter; null means
     * unset.
     */
    String password;
    String playerName;

    static {
        schemes.put(StandardScheme.class, new FriendsServiceAddFriendArgsStandardSchemeFactory((byte) 0));
        schemes.put(TupleScheme.class, new AddFriendArgsSchemeFactory((byte) 0));
        // EnumMap keeps its entries in constant order, so iteration gives PASSWORD before
        // PLAYER_NAME.
        Map<TFriendsService$addFriend_args$_Fields, FieldMetaData> fieldMap = new EnumMap(TFriendsService$addFriend_args$_Fields.class);
        // Both fields carry the same requirement code 3 and value type 11, matching the string
        // type in their TField descriptors.
        fieldMap.put(TFriendsService$addFriend_args$_Fields.PASSWORD, new FieldMetaData("password",
                (byte) 3, new FieldValueMetaData((byte) 11)));
        fieldMap.put(TFriendsService$addFriend_args$_Fields.PLAYER_NAME, new FieldMetaData("playerName",
                (byte) 3, new FieldValueMetaData((byte) 11)));
        // Wrapped read-only before it is published, so callers of the public metaDataMap cannot
        // add or replace entries.
        metaDataMap = Collections.unmodifiableMap(fieldMap);
        // Registers the map in Thrift's global metadata table under this class, where lookups by
        // struct class find it.
        FieldMetaData.addStructMetaDataMap(TFriendsService$addFriend_args.class, metaDataMap);
    }

    /**
     * Passing null unsets the field, because presence is only a null check.
     */
    public final void setPassword(final String password) {
        this.password = password;
    }

    public final boolean isSetPassword() {
        return this.password != null;
    }

    public final void setPlayerName(final String playerName) {
        this.playerName = playerName;
    }

    public final boolean isSetPlayerName() {
        return this.playerName != null;
    }

    /**
     * Both fields start null, so nothing is set until a setter, setFieldValue or read fills them.
     */
    public TFriendsService$addFriend_args() {
    }

    public static void validate() {
    }

    /**
     * Java serialization is routed through write with TCompactProtocol. A TException becomes an
     * IOException that carries only its message.
     */
    private void writeObject(final ObjectOutputStream stream) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(stream)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Mirrors writeObject through read. Both must use the same protocol, or a serialized object will
     * not read back.
     */
    private void readObject(final ObjectInputStream stream) throws IOException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(stream)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    // Reads this struct through the scheme registered for the protocol.
    @Override
    public final void read(final TProtocol protocol) throws TException {
        schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    // Writes this struct through the scheme registered for the protocol.
    @Override
    public final void write(final TProtocol protocol) throws TException {
        schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    @Override
    public int compareTo(final Object that) {
        // The cast runs before the class check, so an argument of an unrelated type throws
        // ClassCastException; the class-name comparison only separates this class from a subclass.
        final TFriendsService$addFriend_args other = (TFriendsService$addFriend_args) that;
        int lastComparison;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            lastComparison = Boolean.valueOf(this.isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                int done;
                if (this.isSetPassword()) {
                    done = TBaseHelper.compareTo(this.password, other.password);
                    if (done != 0) {
                        return done;
                    }
                }

                done = Boolean.valueOf(this.isSetPlayerName()).compareTo(Boolean.valueOf(other.isSetPlayerName()));
                if (done != 0) {
                    return done;
                } else {
                    if (this.isSetPlayerName()) {
                        done = TBaseHelper.compareTo(this.playerName, other.playerName);
                        if (done != 0) {
                            return done;
                        }
                    }

                    return 0;
                }
            }
        }
    }

    @Override
    public boolean equals(final Object that) {
        if (that == null) {
            return false;
        } else if (that instanceof TFriendsService$addFriend_args) {
            final TFriendsService$addFriend_args other = (TFriendsService$addFriend_args) that;
            if (other == null) {
                return false;
            } else {
                final boolean thisHasPassword = this.isSetPassword();
                final boolean thatHasPassword = other.isSetPassword();
                if (!(!thisHasPassword && !thatHasPassword
                        || thisHasPassword && thatHasPassword && this.password.equals(other.password))) {
                    return false;
                } else {
                    final boolean thisHasPlayerName = this.isSetPlayerName();
                    final boolean thatHasPlayerName = other.isSetPlayerName();
                    return !thisHasPlayerName && !thatHasPlayerName
                            || thisHasPlayerName && thatHasPlayerName && this.playerName.equals(other.playerName);
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new HashCodeBuilder();
        final boolean hasPassword = this.isSetPassword();
        builder.append(hasPassword);
        if (hasPassword) {
            builder.append(this.password);
        }

        final boolean hasPlayerName = this.isSetPlayerName();
        builder.append(hasPlayerName);
        if (hasPlayerName) {
            builder.append(this.playerName);
        }

        return builder.toHashCode();
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("addFriend_args(");
        builder.append("password:");
        if (this.password == null) {
            builder.append("null");
        } else {
            builder.append(this.password);
        }

        builder.append(", ");
        builder.append("playerName:");
        if (this.playerName == null) {
            builder.append("null");
        } else {
            builder.append(this.playerName);
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TFriendsService$addFriend_args(TFriendsService$addFriend_args other) {
        // Strings are immutable, so sharing the references is enough for a deep copy; unset fields
        // stay null.
        if (other.isSetPassword()) {
            this.password = other.password;
        }
        if (other.isSetPlayerName()) {
            this.playerName = other.playerName;
        }
    }

    @Override
    public TBase deepCopy() {
        return new TFriendsService$addFriend_args(this);
    }

    @Override
    public void clear() {
        this.password = null;
        this.playerName = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch ((TFriendsService$addFriend_args$_Fields) field) {
        case PASSWORD:
            if (value == null) {
                this.password = null;
            } else {
                this.password = (String) value;
            }
            break;
        case PLAYER_NAME:
            if (value == null) {
                this.playerName = null;
            } else {
                this.playerName = (String) value;
            }
            break;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((TFriendsService$addFriend_args$_Fields) field) {
        case PASSWORD:
            return this.password;
        case PLAYER_NAME:
            return this.playerName;
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // Null is rejected here with IllegalArgumentException, whereas in getFieldValue and
        // setFieldValue the switch on a null enum throws NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TFriendsService$addFriend_args$_Fields) field) {
        case PASSWORD:
            return this.isSetPassword();
        case PLAYER_NAME:
            return this.isSetPlayerName();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TFriendsService$addFriend_args$_Fields.findByThriftId(fieldId);
    }
}
