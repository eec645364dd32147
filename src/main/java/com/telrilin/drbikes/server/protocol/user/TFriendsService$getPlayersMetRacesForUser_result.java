/*
 * Represents the outcome of getPlayersMetRacesForUser as a Thrift struct holding a list of
 * TFriendRaceRecord (id 0) or a TDragRacingBEException (id 1), where a null field counts as unset.
 * Encoding and decoding go to the scheme that SCHEME_FACTORIES returns for the protocol's scheme
 * class. The static block must have filled that map and registered META_DATA_MAP before either
 * runs. Equality, hashing, ordering and copying all test whether each field is set first, and only
 * then look at its value.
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

public class TFriendsService$getPlayersMetRacesForUser_result implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Holds one entry per supported scheme; read and write look it up with tProtocol.getScheme()
     * on every call, so any other scheme class gets null.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
    /**
     * 15 and 12 are TType.LIST and TType.STRUCT; ids 0 and 1 must match what the _Fields enum's
     * findByThriftId returns, or fieldForId would map ids to the wrong field.
     */
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);
    static final TField UNKNOWN_ERROR_FIELD_DESC = new TField("unknownError", (byte) 12, (short) 1);
    public static final Map<TFriendsService$getPlayersMetRacesForUser_result$_Fields, FieldMetaData> META_DATA_MAP;
    static final TStruct STRUCT_DESC = new TStruct("getPlayersMetRacesForUser_result");
    List<TFriendRaceRecord> success;
    TDragRacingBEException unknownError;

    static {
        SCHEME_FACTORIES.put(StandardScheme.class, new GetPlayersMetRacesForUserResultSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class, new GetPlayersMetRacesForUserResultTupleSchemeFactory((byte) 0));
        Map enumMap = new EnumMap(TFriendsService$getPlayersMetRacesForUser_result$_Fields.class);
        // Both fields use requirement 3, TFieldRequirementType.DEFAULT, so neither is required;
        // the list metadata records TFriendRaceRecord as the element type.
        enumMap.put(TFriendsService$getPlayersMetRacesForUser_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, TFriendRaceRecord.class))));
        enumMap.put(TFriendsService$getPlayersMetRacesForUser_result$_Fields.UNKNOWN_ERROR, new FieldMetaData("unknownError", (byte) 3, new FieldValueMetaData((byte) 12)));
        META_DATA_MAP = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(TFriendsService$getPlayersMetRacesForUser_result.class, META_DATA_MAP);
    }

    /**
     * Runs no checks, so any mix of set fields passes.
     */
    public static void validate() {
    }

    /**
     * Sends Java serialization through the Thrift compact protocol; a TException becomes an
     * IOException with only its message, and writeObject must use the same protocol for a round
     * trip to work.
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
     * The scheme found for the protocol writes the decoded values straight into this object's
     * fields.
     */
    @Override
    public final void read(TProtocol tProtocol) throws TException {
        SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }

    public final boolean isSetSuccess() {
        return this.success != null;
    }

    @Override
    public final void write(TProtocol tProtocol) throws TException {
        SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }

    public final boolean isSetUnknownError() {
        return this.unknownError != null;
    }

    @Override
    public int compareTo(Object obj) {
        // The cast rejects objects of other types with ClassCastException, so the class-name
        // branch below only separates this class from its subclasses.
        TFriendsService$getPlayersMetRacesForUser_result other = (TFriendsService$getPlayersMetRacesForUser_result) obj;
        int compareTo;
        if (getClass().equals(other.getClass())) {
            // False sorts before true, so a result with success unset comes before one with it
            // set: Boolean.FALSE.compareTo(Boolean.TRUE) is -1.
            compareTo = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
            if (compareTo != 0) {
                return compareTo;
            }
            if (isSetSuccess()) {
                compareTo = TBaseHelper.compareTo(this.success, other.success);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            // Used only when success compared equal, so success decides the order first and
            // unknownError only breaks ties.
            compareTo = Boolean.valueOf(isSetUnknownError()).compareTo(Boolean.valueOf(other.isSetUnknownError()));
            if (compareTo == 0) {
                if (isSetUnknownError()) {
                    compareTo = TBaseHelper.compareTo(this.unknownError, other.unknownError);
                    if (compareTo != 0) {
                        return compareTo;
                    }
                }
                return 0;
            }
            return compareTo;
        }
        compareTo = getClass().getName().compareTo(other.getClass().getName());
        return compareTo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof TFriendsService$getPlayersMetRacesForUser_result)) {
            return false;
        }
        TFriendsService$getPlayersMetRacesForUser_result other = (TFriendsService$getPlayersMetRacesForUser_result) obj;
        if (other == null) {
            return false;
        }
        // Each field matches when it is unset on both sides, or set on both with equal values; the
        // lists use List.equals in order, and unknownError is compared through its isSameAs.
        boolean isSetSuccess = isSetSuccess();
        boolean otherIsSetSuccess = other.isSetSuccess();
        if ((isSetSuccess || otherIsSetSuccess) && !(isSetSuccess && otherIsSetSuccess && this.success.equals(other.success))) {
            return false;
        }
        boolean isSetUnknownError = isSetUnknownError();
        boolean otherIsSetUnknownError = other.isSetUnknownError();
        return (!isSetUnknownError && !otherIsSetUnknownError) || (isSetUnknownError && otherIsSetUnknownError && this.unknownError.isSameAs(other.unknownError));
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        boolean isSetSuccess = isSetSuccess();
        // Each flag is added ahead of its value, so a null field still adds to the hash.
        hashCodeBuilder.append(isSetSuccess);
        if (isSetSuccess) {
            hashCodeBuilder.append(this.success);
        }
        boolean isSetUnknownError = isSetUnknownError();
        hashCodeBuilder.append(isSetUnknownError);
        if (isSetUnknownError) {
            hashCodeBuilder.append(this.unknownError);
        }
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public String toString() {
        // An empty list with no error prints as getPlayersMetRacesForUser_result(success:[],
        // unknownError:null).
        StringBuilder stringBuilder = new StringBuilder("getPlayersMetRacesForUser_result(");
        stringBuilder.append("success:");
        if (this.success == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.success);
        }
        stringBuilder.append(", ");
        stringBuilder.append("unknownError:");
        if (this.unknownError == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.unknownError);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public TFriendsService$getPlayersMetRacesForUser_result() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TFriendsService$getPlayersMetRacesForUser_result(TFriendsService$getPlayersMetRacesForUser_result other) {
        // Each record is deep-copied into a new ArrayList, so the copy shares no list or record
        // with the source; a null element in the source list would throw NullPointerException at
        // deepCopy.
        if (other.isSetSuccess()) {
            List<TFriendRaceRecord> __this__success = new ArrayList<TFriendRaceRecord>();
            for (TFriendRaceRecord other_element : other.success) {
                __this__success.add((TFriendRaceRecord) other_element.deepCopy());
            }
            this.success = __this__success;
        }
        if (other.isSetUnknownError()) {
            this.unknownError = (TDragRacingBEException) other.unknownError.deepCopy();
        }
    }

    @Override
    public TBase deepCopy() {
        return new TFriendsService$getPlayersMetRacesForUser_result(this);
    }

    @Override
    public void clear() {
        this.success = null;
        this.unknownError = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        // null clears the chosen field; a value of the wrong type throws ClassCastException, and a
        // null field throws NullPointerException at the switch.
        switch ((TFriendsService$getPlayersMetRacesForUser_result$_Fields) field) {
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
        // An unset field is returned as null; neither constant reaches the throw after the switch.
        switch ((TFriendsService$getPlayersMetRacesForUser_result$_Fields) field) {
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
        // Only this method rejects a null field up front, with IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TFriendsService$getPlayersMetRacesForUser_result$_Fields) field) {
        case SUCCESS:
            return this.isSetSuccess();
        case UNKNOWN_ERROR:
            return this.isSetUnknownError();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Id 0 gives SUCCESS, 1 gives UNKNOWN_ERROR, and any other id gives null.
        return TFriendsService$getPlayersMetRacesForUser_result$_Fields.findByThriftId(fieldId);
    }
}
