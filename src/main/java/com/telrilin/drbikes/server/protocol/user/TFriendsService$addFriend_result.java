/*
 * Carries the outcome of the addFriend call as a Thrift struct. success holds the returned list of
 * TFriendRaceRecord, and unknownError holds a TDragRacingBEException. read and write look up a
 * scheme in the static schemes map by the protocol's scheme class, and Java serialization reuses
 * them over a compact protocol. A field is set exactly when it is non-null, and equals, hashCode
 * and compareTo check presence before value. The copy constructor deep-copies each list element
 * and the exception.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TType;
import java.util.ArrayList;
import org.apache.thrift.TFieldIdEnum;

public class TFriendsService$addFriend_result implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("addFriend_result");
    /**
     * Type code 15 is Thrift's list type; id 0 matches SUCCESS in the _Fields enum.
     */
    static final TField SUCCESS_FIELD_DESC = new TField("success",
            (byte) 15, (short) 0);
    /**
     * Type code 12 is Thrift's struct type, the same code the exception's metadata uses below; id
     * 1 matches UNKNOWN_ERROR.
     */
    static final TField UNKNOWN_ERROR_FIELD_DESC = new TField("unknownError",
            (byte) 12, (short) 1);
    /**
     * Scheme factories keyed by scheme class. read and write look up the protocol's scheme here, so both
     * entries must be registered before any read or write.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Read-only field metadata, built in the static block and also registered with Thrift under
     * this class.
     */
    public static final Map<TFriendsService$addFriend_result$_Fields, FieldMetaData> metaDataMap;
    /**
     * Package-private, so classes in this package can assign it directly; null means no exception
     * is carried.
     */
    TDragRacingBEException unknownError;
    /**
     * Null means unset, which differs from an empty list: isSetSuccess is true for an empty list.
     */
    List<TFriendRaceRecord> success;

    static {
        schemes.put(StandardScheme.class, new AddFriendResultSchemeFactory((byte) 0));
        schemes.put(TupleScheme.class, new AddFriendResultTupleSchemeFactory((byte) 0));
        Map<TFriendsService$addFriend_result$_Fields, FieldMetaData> fieldMap = new EnumMap(TFriendsService$addFriend_result$_Fields.class);
        // Describes success as a list whose elements are TFriendRaceRecord structs, so
        // metadata-driven code can find the element class.
        fieldMap.put(TFriendsService$addFriend_result$_Fields.SUCCESS, new FieldMetaData("success",
                (byte) 3, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, TFriendRaceRecord.class))));
        fieldMap.put(TFriendsService$addFriend_result$_Fields.UNKNOWN_ERROR, new FieldMetaData("unknownError",
                (byte) 3, new FieldValueMetaData((byte) 12)));
        // Made read-only before it is published, so the public map cannot be changed by callers.
        metaDataMap = Collections.unmodifiableMap(fieldMap);
        FieldMetaData.addStructMetaDataMap(TFriendsService$addFriend_result.class, metaDataMap);
    }

    public final boolean isSetSuccess() {
        return this.success != null;
    }

    public final boolean isSetUnknownError() {
        return this.unknownError != null;
    }

    /**
     * Both fields start null. This class has no typed setters, so only read, setFieldValue or the
     * copy constructor fill them.
     */
    public TFriendsService$addFriend_result() {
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
        // The cast runs before the class check, so an unrelated type throws ClassCastException
        // rather than reaching the name comparison.
        final TFriendsService$addFriend_result other = (TFriendsService$addFriend_result) that;
        int lastComparison;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            lastComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                int done;
                if (this.isSetSuccess()) {
                    done = TBaseHelper.compareTo(this.success, other.success);
                    if (done != 0) {
                        return done;
                    }
                }

                done = Boolean.valueOf(this.isSetUnknownError()).compareTo(Boolean.valueOf(other.isSetUnknownError()));
                if (done != 0) {
                    return done;
                } else {
                    if (this.isSetUnknownError()) {
                        done = TBaseHelper.compareTo(this.unknownError, other.unknownError);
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
        } else if (that instanceof TFriendsService$addFriend_result) {
            final TFriendsService$addFriend_result other = (TFriendsService$addFriend_result) that;
            if (other == null) {
                return false;
            } else {
                final boolean thisHasSuccess = this.isSetSuccess();
                final boolean thatHasSuccess = other.isSetSuccess();
                if (!(!thisHasSuccess && !thatHasSuccess
                        || thisHasSuccess && thatHasSuccess && this.success.equals(other.success))) {
                    return false;
                } else {
                    final boolean thisHasError = this.isSetUnknownError();
                    final boolean thatHasError = other.isSetUnknownError();
                    return !thisHasError && !thatHasError
                            || thisHasError && thatHasError && this.unknownError.isSameAs(other.unknownError);
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new HashCodeBuilder();
        final boolean hasSuccess = this.isSetSuccess();
        builder.append(hasSuccess);
        if (hasSuccess) {
            builder.append(this.success);
        }

        final boolean hasError = this.isSetUnknownError();
        builder.append(hasError);
        if (hasError) {
            builder.append(this.unknownError);
        }

        return builder.toHashCode();
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("addFriend_result(");
        builder.append("success:");
        if (this.success == null) {
            builder.append("null");
        } else {
            builder.append(this.success);
        }

        builder.append(", ");
        builder.append("unknownError:");
        if (this.unknownError == null) {
            builder.append("null");
        } else {
            builder.append(this.unknownError);
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TFriendsService$addFriend_result(TFriendsService$addFriend_result other) {
        // Builds a fresh ArrayList and deep-copies each record into it, so the copy is an
        // ArrayList whatever list type other held. Later changes to either list or its records
        // leave the other unaffected. A null element in other.success throws NullPointerException
        // at deepCopy.
        if (other.isSetSuccess()) {
            List<TFriendRaceRecord> __this__success = new ArrayList<TFriendRaceRecord>();
            for (TFriendRaceRecord other_element : other.success) {
                __this__success.add((TFriendRaceRecord) other_element.deepCopy());
            }
            this.success = __this__success;
        }
        if (other.isSetUnknownError()) {
            // The exception is deep-copied too, through its own deepCopy, and cast back to its
            // class.
            this.unknownError = (TDragRacingBEException) other.unknownError.deepCopy();
        }
    }

    @Override
    public TBase deepCopy() {
        return new TFriendsService$addFriend_result(this);
    }

    @Override
    public void clear() {
        this.success = null;
        this.unknownError = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch ((TFriendsService$addFriend_result$_Fields) field) {
        case SUCCESS:
            if (value == null) {
                this.success = null;
            } else {
                this.success = (List<TFriendRaceRecord>) value;
            }
            break;
        case UNKNOWN_ERROR:
            if (value == null) {
                this.unknownError = null;
            } else {
                this.unknownError = (TDragRacingBEException) value;
            }
            break;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((TFriendsService$addFriend_result$_Fields) field) {
        case SUCCESS:
            return this.success;
        case UNKNOWN_ERROR:
            return this.unknownError;
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // Null throws IllegalArgumentException here, while the other accessors fail on their
        // switch with NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TFriendsService$addFriend_result$_Fields) field) {
        case SUCCESS:
            return this.isSetSuccess();
        case UNKNOWN_ERROR:
            return this.isSetUnknownError();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TFriendsService$addFriend_result$_Fields.findByThriftId(fieldId);
    }
}
