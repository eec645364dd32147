/*
 * Carries the single password argument of the getFriendsForUser call as a Thrift struct. read and
 * write go through the scheme that the static schemes map holds for the protocol's scheme class.
 * Java serialization reuses them over a compact protocol. The field is set exactly when it is
 * non-null, and equality, hashing, ordering and copying all follow that rule. The static block
 * fills schemes and registers the metadata during class initialisation, before any instance is
 * read or written.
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

public class TFriendsService$getFriendsForUser_args implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("getFriendsForUser_args");
    /**
     * Type code 11 is Thrift's string type; id 1 must equal PASSWORD's id in the _Fields enum.
     */
    static final TField PASSWORD_FIELD_DESC = new TField("password",
            (byte) 11, (short) 1);
    /**
     * Scheme factories keyed by scheme class. read and write look up the protocol's scheme here, so both
     * entries must be registered before any read or write.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Read-only map from the one field constant to its metadata, built in the static block.
     */
    public static final Map<TFriendsService$getFriendsForUser_args$_Fields, FieldMetaData> metaDataMap;
    /**
     * Package-private and unset while null; both the setter and setFieldValue can set it back to
     * null.
     */
    String password;

    static {
        schemes.put(StandardScheme.class, new GetFriendsForUserArgsSchemeFactory((byte) 0));
        schemes.put(TupleScheme.class, new GetFriendsForUserArgsTupleSchemeFactory((byte) 0));
        Map<TFriendsService$getFriendsForUser_args$_Fields, FieldMetaData> fieldMap = new EnumMap(TFriendsService$getFriendsForUser_args$_Fields.class);
        // Requirement code 3 and value type 11 are the same codes the addFriend args use for their
        // string fields.
        fieldMap.put(TFriendsService$getFriendsForUser_args$_Fields.PASSWORD, new FieldMetaData("password",
                (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(fieldMap);
        // Registers the read-only map in Thrift's global metadata table under this class.
        FieldMetaData.addStructMetaDataMap(TFriendsService$getFriendsForUser_args.class, metaDataMap);
    }

    /**
     * Passing null unsets the field.
     */
    public final void setPassword(final String password) {
        this.password = password;
    }

    public final boolean isSetPassword() {
        return this.password != null;
    }

    /**
     * Starts with password unset.
     */
    public TFriendsService$getFriendsForUser_args() {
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
     * Mirrors writeObject through read, using the same protocol so a serialized object reads back.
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
        final TFriendsService$getFriendsForUser_args other = (TFriendsService$getFriendsForUser_args) that;
        int lastComparison;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            lastComparison = Boolean.valueOf(this.isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetPassword()) {
                    lastComparison = TBaseHelper.compareTo(this.password, other.password);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                return 0;
            }
        }
    }

    @Override
    public boolean equals(final Object that) {
        if (that == null) {
            return false;
        } else if (that instanceof TFriendsService$getFriendsForUser_args) {
            final TFriendsService$getFriendsForUser_args other = (TFriendsService$getFriendsForUser_args) that;
            if (other == null) {
                return false;
            } else {
                final boolean thisHasPassword = this.isSetPassword();
                final boolean thatHasPassword = other.isSetPassword();
                return !thisHasPassword && !thatHasPassword
                        || thisHasPassword && thatHasPassword && this.password.equals(other.password);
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

        return builder.toHashCode();
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("getFriendsForUser_args(");
        builder.append("password:");
        if (this.password == null) {
            builder.append("null");
        } else {
            builder.append(this.password);
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TFriendsService$getFriendsForUser_args(TFriendsService$getFriendsForUser_args other) {
        // Sharing the String reference is enough for a deep copy, since strings are immutable.
        if (other.isSetPassword()) {
            this.password = other.password;
        }
    }

    @Override
    public TBase deepCopy() {
        return new TFriendsService$getFriendsForUser_args(this);
    }

    @Override
    public void clear() {
        this.password = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch ((TFriendsService$getFriendsForUser_args$_Fields) field) {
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
        switch ((TFriendsService$getFriendsForUser_args$_Fields) field) {
        case PASSWORD:
            return this.password;
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // Null is rejected with IllegalArgumentException before the switch can fail on it.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TFriendsService$getFriendsForUser_args$_Fields) field) {
        case PASSWORD:
            return this.isSetPassword();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TFriendsService$getFriendsForUser_args$_Fields.findByThriftId(fieldId);
    }
}
