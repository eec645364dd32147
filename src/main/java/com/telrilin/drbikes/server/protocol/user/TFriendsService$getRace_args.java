/*
 * Holds the three arguments of a getRace call (a password string, a friend id string and a
 * TRatingType struct) and converts them to and from Thrift protocols. read and write pick a scheme
 * from schemeFactories by the protocol's scheme class. The Java serialization hooks route through
 * the same write and read over a compact protocol. A field counts as set exactly when it is
 * non-null. equals, hashCode, compareTo, the copy constructor and the generic field accessors
 * keyed by TFriendsService$getRace_args$_Fields all follow that rule.
 */
package com.telrilin.drbikes.server.protocol.user;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

public class TFriendsService$getRace_args implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("getRace_args");
    /**
     * Each descriptor carries the wire name, the Thrift type code and the field id; 11 is Thrift's
     * string type and 12 its struct type, and ids 1, 2 and 3 are what peers see on the wire, so
     * changing one breaks compatibility.
     */
    static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
    static final TField FRIEND_ID_FIELD_DESC = new TField("friendId", (byte) 11, (short) 2);
    static final TField RATING_TYPE_FIELD_DESC = new TField("ratingType", (byte) 12, (short) 3);
    /**
     * Per-field metadata, filled once in the static block and read-only afterwards because it is
     * wrapped in an unmodifiable map.
     */
    public static final Map<TFriendsService$getRace_args$_Fields, FieldMetaData> metaDataMap;

    // Serialization schemes keyed by the protocol's scheme class
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        // Only these two scheme classes are registered, so read or write with a protocol reporting
        // any other scheme gets null from the map and fails with a NullPointerException.
        schemeFactories.put(StandardScheme.class, new GetRaceArgsSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new GetRaceArgsTupleSchemeFactory((byte) 0));
        EnumMap enumMap = new EnumMap(TFriendsService$getRace_args$_Fields.class);
        // Requirement flag 3 is Thrift's default requirement, so none of the three fields is
        // marked required.
        enumMap.put(TFriendsService$getRace_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, new FieldValueMetaData((byte) 11)));
        enumMap.put(TFriendsService$getRace_args$_Fields.FRIEND_ID, new FieldMetaData("friendId", (byte) 3, new FieldValueMetaData((byte) 11)));
        enumMap.put(TFriendsService$getRace_args$_Fields.RATING_TYPE, new FieldMetaData("ratingType", (byte) 3, new StructMetaData(TType.STRUCT, TRatingType.class)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        // Registers the metadata with Thrift's global registry so it can be looked up by struct
        // class.
        FieldMetaData.addStructMetaDataMap(TFriendsService$getRace_args.class, metaDataMap);
    }

    /**
     * Unset is represented by null for all three fields; there are no separate isset flags.
     */
    String friendId;
    TRatingType ratingType;
    String password;

    @Override
    public int compareTo(Object obj) {
        int n;
        // The cast throws ClassCastException for any argument that is not a getRace_args; the
        // class-name comparison below only separates subclasses.
        TFriendsService$getRace_args getRace_args = (TFriendsService$getRace_args) obj;
        if (!this.getClass().equals(getRace_args.getClass())) {
            return this.getClass().getName().compareTo(getRace_args.getClass().getName());
        }
        // Fields are compared in id order, and an unset field sorts before a set one because
        // Boolean false precedes true; values are compared only when both are set, e.g. a null
        // password against "a" gives -1 without looking at friendId.
        if ((n = Boolean.valueOf(this.isSetPassword()).compareTo(getRace_args.isSetPassword())) != 0) {
            return n;
        }
        if (this.isSetPassword() && (n = TBaseHelper.compareTo(this.password, getRace_args.password)) != 0) {
            return n;
        }
        if ((n = Boolean.valueOf(this.isSetFriendId()).compareTo(getRace_args.isSetFriendId())) != 0) {
            return n;
        }
        if (this.isSetFriendId() && (n = TBaseHelper.compareTo(this.friendId, getRace_args.friendId)) != 0) {
            return n;
        }
        if ((n = Boolean.valueOf(this.isSetRatingType()).compareTo(getRace_args.isSetRatingType())) != 0) {
            return n;
        }
        if (this.isSetRatingType() && (n = TBaseHelper.compareTo(this.ratingType, getRace_args.ratingType)) != 0) {
            return n;
        }
        return 0;
    }

    /**
     * Accepts null, which marks the field unset again.
     */
    public final void setPassword(String password) {
        this.password = password;
    }

    public final boolean isSetPassword() {
        return this.password != null;
    }

    public final void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public final boolean isSetFriendId() {
        return this.friendId != null;
    }

    public final void setRatingType(TRatingType ratingType) {
        this.ratingType = ratingType;
    }

    public final boolean isSetRatingType() {
        return this.ratingType != null;
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal when each field is either unset on both sides or set on both
        // with equal values; a field set on only one side makes them unequal.
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof TFriendsService$getRace_args)) {
            return false;
        }
        TFriendsService$getRace_args getRace_args = (TFriendsService$getRace_args) obj;
        if (getRace_args == null) {
            return false;
        }
        boolean bl = this.isSetPassword();
        boolean bl2 = getRace_args.isSetPassword();
        if (bl || bl2) {
            if (!bl || !bl2) return false;
            if (!this.password.equals(getRace_args.password)) return false;
        }
        bl = this.isSetFriendId();
        bl2 = getRace_args.isSetFriendId();
        if (bl || bl2) {
            if (!bl || !bl2) return false;
            if (!this.friendId.equals(getRace_args.friendId)) return false;
        }
        bl = this.isSetRatingType();
        bl2 = getRace_args.isSetRatingType();
        if (bl || bl2) {
            if (!bl || !bl2) return false;
            if (!this.ratingType.equals(getRace_args.ratingType)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The isSet flag is appended before each value so hashing follows the same set/unset rule
        // as equals, keeping equal objects on equal hash codes.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        boolean bl = this.isSetPassword();
        hashCodeBuilder.append(bl);
        if (bl) {
            hashCodeBuilder.append(this.password);
        }
        bl = this.isSetFriendId();
        hashCodeBuilder.append(bl);
        if (bl) {
            hashCodeBuilder.append(this.friendId);
        }
        bl = this.isSetRatingType();
        hashCodeBuilder.append(bl);
        if (bl) {
            hashCodeBuilder.append(this.ratingType);
        }
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public final void read(TProtocol tProtocol) throws TException {
        // Delegates all decoding to the registered scheme for this protocol, which fills the
        // fields of this instance in place.
        schemeFactories.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }

    @Override
    public final void write(TProtocol tProtocol) throws TException {
        // Uses the same lookup as read, so encoding and decoding go through the same scheme for a
        // given protocol.
        schemeFactories.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }

    @Override
    public String toString() {
        // Renders every field and prints "null" for unset ones, e.g. getRace_args(password:null,
        // friendId:42, ratingType:null).
        StringBuilder stringBuilder = new StringBuilder("getRace_args(");
        stringBuilder.append("password:");
        if (this.password == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.password);
        }
        stringBuilder.append(", ");
        stringBuilder.append("friendId:");
        if (this.friendId == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.friendId);
        }
        stringBuilder.append(", ");
        stringBuilder.append("ratingType:");
        if (this.ratingType == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.ratingType);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public final void validate() throws TProtocolException {
        // Only the nested rating type has checks of its own; the two strings are not validated,
        // and a null ratingType passes.
        if (this.ratingType != null) {
            this.ratingType.validate();
            return;
        }
    }

    /**
     * Java serialization hook: the object is written as Thrift compact bytes instead of default
     * field serialization, and a TException surfaces as an IOException carrying only its message.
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
     * Counterpart hook that rebuilds the fields by reading compact Thrift bytes from the stream
     * into this instance.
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
     * Leaves every field null, i.e. unset.
     */
    public TFriendsService$getRace_args() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TFriendsService$getRace_args(TFriendsService$getRace_args other) {
        if (other.isSetPassword()) {
            // Strings are immutable, so sharing the reference is enough; only the struct needs
            // deepCopy, so later changes to the copy's rating type do not reach the original.
            this.password = other.password;
        }
        if (other.isSetFriendId()) {
            this.friendId = other.friendId;
        }
        if (other.isSetRatingType()) {
            this.ratingType = (TRatingType) other.ratingType.deepCopy();
        }
    }

    @Override
    public TBase deepCopy() {
        // Goes through the copy constructor, so unset fields stay unset and the rating type is
        // copied, not shared.
        return new TFriendsService$getRace_args(this);
    }

    @Override
    public void clear() {
        // Resets to the same all-unset state as the no-arg constructor.
        this.password = null;
        this.friendId = null;
        this.ratingType = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        // A field enum of another struct fails this cast with ClassCastException, as does a value
        // of the wrong type below; passing null unsets the field.
        switch ((TFriendsService$getRace_args$_Fields) field) {
        case PASSWORD:
            if (value == null) {
                this.password = null;
            } else {
                this.password = (String) value;
            }
            break;
        case FRIEND_ID:
            if (value == null) {
                this.friendId = null;
            } else {
                this.friendId = (String) value;
            }
            break;
        case RATING_TYPE:
            if (value == null) {
                this.ratingType = null;
            } else {
                this.ratingType = (TRatingType) value;
            }
            break;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((TFriendsService$getRace_args$_Fields) field) {
        case PASSWORD:
            return this.password;
        case FRIEND_ID:
            return this.friendId;
        case RATING_TYPE:
            return this.ratingType;
        }
        // Not reachable for the three current constants; it would be hit only if the enum gained a
        // constant without a case here.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // Checked explicitly so a null field gives IllegalArgumentException rather than the
        // NullPointerException a switch on null would throw.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TFriendsService$getRace_args$_Fields) field) {
        case PASSWORD:
            return this.isSetPassword();
        case FRIEND_ID:
            return this.isSetFriendId();
        case RATING_TYPE:
            return this.isSetRatingType();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Maps a wire field id to its constant through the args field enum's lookup.
        return TFriendsService$getRace_args$_Fields.findByThriftId(fieldId);
    }
}
