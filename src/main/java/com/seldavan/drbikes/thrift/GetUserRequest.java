/*
 * Holds four string fields (password, uid, name, fb_id) and implements Thrift's TBase on them. A
 * field counts as set exactly when it is non-null, and equals, compareTo, toString and the copy
 * constructor all follow that rule. Reading and writing are handed to a scheme chosen from SCHEMES
 * by the protocol's scheme class, and Java serialization reuses that path through a compact
 * protocol. Field metadata is built once at class load and registered with Thrift's FieldMetaData
 * registry.
 */
package com.seldavan.drbikes.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.TFieldIdEnum;

public class GetUserRequest implements Serializable, Cloneable, TBase {

    static final TStruct STRUCT_DESC = new TStruct("GetUserRequest");

    /**
     * Each descriptor pairs a wire name with a type code and a field id, and the ids 1 to 4 must
     * stay equal to those in GetUserRequest$_Fields so that both describe the same field.
     */
    static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
    static final TField UID_FIELD_DESC = new TField("uid", (byte) 11, (short) 2);
    static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 3);
    static final TField FB_ID_FIELD_DESC = new TField("fb_id", (byte) 11, (short) 4);

    /**
     * This is declared before the static blocks, so it is already an empty map when the later
     * block fills it.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    /**
     * These fields are public and mutable, so callers may assign them directly, and null means the
     * field is unset.
     */
    public String password;
    public String uid;
    public String name;
    public String fb_id;

    private GetUserRequest$_Fields optionals[] = {GetUserRequest$_Fields.PASSWORD, GetUserRequest$_Fields.UID,
            GetUserRequest$_Fields.NAME, GetUserRequest$_Fields.FB_ID};

    public static final Map<GetUserRequest$_Fields, FieldMetaData> metaDataMap;
    static {
        // An EnumMap keeps entries in the constants' declaration order, and wrapping it as
        // unmodifiable stops callers from changing the shared metadata once it is registered.
        Map<GetUserRequest$_Fields, FieldMetaData> tmpMap = new EnumMap<GetUserRequest$_Fields, FieldMetaData>(GetUserRequest$_Fields.class);
        tmpMap.put(GetUserRequest$_Fields.PASSWORD, new FieldMetaData("password", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(GetUserRequest$_Fields.UID, new FieldMetaData("uid", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(GetUserRequest$_Fields.NAME, new FieldMetaData("name", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(GetUserRequest$_Fields.FB_ID, new FieldMetaData("fb_id", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // This registers the map under this class in Thrift's static registry, so generic code can
        // look up field metadata by struct class.
        FieldMetaData.addStructMetaDataMap(GetUserRequest.class, (Map)metaDataMap);
    }

    static {
        // Keys are scheme classes, and read and write fetch the factory whose key equals the
        // protocol's getScheme() result. A protocol that reports any other scheme class gets null
        // from the map, and the following getScheme() call then throws NullPointerException.
        SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new GetUserRequestStandardSchemeFactory((byte) 0));
        SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new GetUserRequestTupleSchemeFactory((byte) 0));
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public final boolean isSetPassword() {
        return this.password != null;
    }

    /**
     * Presence comes only from the field being non-null, so there is no separate flag for this
     * method to update.
     */
    public final void setPasswordIsSet(boolean value) {
    }

    /**
     * Orders by field id. For each field an unset value sorts before a set one, and two set values
     * are compared as strings before moving to the next field. For example, a request with only
     * uid set sorts before one with password set, because false compares below true at the
     * password step. The argument is cast before the class check, so an argument that is not a
     * GetUserRequest throws ClassCastException.
     */
    @Override
    public int compareTo(Object other) {
        GetUserRequest typedOther = (GetUserRequest)other;
        int lastComparison;
        // This is reached only for a subclass instance, which then orders by class name.
        if (!this.getClass().equals(typedOther.getClass())) {
            return this.getClass().getName().compareTo(typedOther.getClass().getName());
        }

        lastComparison = Boolean.valueOf(this.isSetPassword()).compareTo(Boolean.valueOf(typedOther.isSetPassword()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPassword()) {
            lastComparison = TBaseHelper.compareTo(this.password, typedOther.password);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetUid()).compareTo(Boolean.valueOf(typedOther.isSetUid()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUid()) {
            lastComparison = TBaseHelper.compareTo(this.uid, typedOther.uid);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetName()).compareTo(Boolean.valueOf(typedOther.isSetName()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetName()) {
            lastComparison = TBaseHelper.compareTo(this.name, typedOther.name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetFbId()).compareTo(Boolean.valueOf(typedOther.isSetFbId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFbId()) {
            lastComparison = TBaseHelper.compareTo(this.fb_id, typedOther.fb_id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public final GetUserRequest setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public final boolean isSetUid() {
        return this.uid != null;
    }

    public final void setUidIsSet(boolean value) {
    }

    public final boolean isSetName() {
        return this.name != null;
    }

    public final void setNameIsSet(boolean value) {
    }

    public final boolean isSetFbId() {
        return this.fb_id != null;
    }

    public final void setFbIdIsSet(boolean value) {
    }

    /**
     * Two requests are equal when each field is either unset in both or set in both to equal
     * strings. For example, password "a" against an unset password makes them unequal. Because
     * instanceof is used, a subclass instance can equal a plain GetUserRequest.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof GetUserRequest)) {
            return false;
        }
        GetUserRequest that = (GetUserRequest) object;

        boolean this_present_password = true && this.isSetPassword();
        boolean that_present_password = true && that.isSetPassword();
        if (this_present_password || that_present_password) {
            if (!(this_present_password && that_present_password)) {
                return false;
            }
            if (!this.password.equals(that.password)) {
                return false;
            }
        }

        boolean this_present_uid = true && this.isSetUid();
        boolean that_present_uid = true && that.isSetUid();
        if (this_present_uid || that_present_uid) {
            if (!(this_present_uid && that_present_uid)) {
                return false;
            }
            if (!this.uid.equals(that.uid)) {
                return false;
            }
        }

        boolean this_present_name = true && this.isSetName();
        boolean that_present_name = true && that.isSetName();
        if (this_present_name || that_present_name) {
            if (!(this_present_name && that_present_name)) {
                return false;
            }
            if (!this.name.equals(that.name)) {
                return false;
            }
        }

        boolean this_present_fb_id = true && this.isSetFbId();
        boolean that_present_fb_id = true && that.isSetFbId();
        if (this_present_fb_id || that_present_fb_id) {
            if (!(this_present_fb_id && that_present_fb_id)) {
                return false;
            }
            if (!this.fb_id.equals(that.fb_id)) {
                return false;
            }
        }

        return true;
    }


    @Override
    public final void read(TProtocol iprot) throws TException {
        SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Only set fields are printed, in id order and separated by ", ". With uid "7" and name "x"
     * set, the result is "GetUserRequest(uid:7, name:x)".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetUserRequest(");
        boolean first = true;

        if (isSetPassword()) {
            sb.append("password:");
            if (this.password == null) {
                sb.append("null");
            } else {
                sb.append(this.password);
            }
            first = false;
        }
        if (isSetUid()) {
            if (!first) sb.append(", ");
            sb.append("uid:");
            if (this.uid == null) {
                sb.append("null");
            } else {
                sb.append(this.uid);
            }
            first = false;
        }
        if (isSetName()) {
            if (!first) sb.append(", ");
            sb.append("name:");
            if (this.name == null) {
                sb.append("null");
            } else {
                sb.append(this.name);
            }
            first = false;
        }
        if (isSetFbId()) {
            if (!first) sb.append(", ");
            sb.append("fb_id:");
            if (this.fb_id == null) {
                sb.append("null");
            } else {
                sb.append(this.fb_id);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    public static void validate() {
    }

    /**
     * This is the Java serialization hook: the fields are written as Thrift compact-protocol bytes
     * straight onto the object stream. TException is wrapped in IOException because this hook may
     * only throw IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * This mirrors writeObject by rebuilding the fields from compact-protocol bytes on the stream,
     * so the bytes must be in the form writeObject produced.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    public GetUserRequest() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public GetUserRequest(GetUserRequest other) {
        // Copying the references is enough because String is immutable, and fields that are unset
        // in other stay null from their default initial value.
        if (other.isSetPassword()) {
            this.password = other.password;
        }
        if (other.isSetUid()) {
            this.uid = other.uid;
        }
        if (other.isSetName()) {
            this.name = other.name;
        }
        if (other.fb_id != null) {
            this.fb_id = other.fb_id;
        }
    }

    @Override
    public TBase deepCopy() {
        return new GetUserRequest(this);
    }

    /**
     * Sets every field to null, which is also the unset state, so afterwards isSet reports false
     * for all four fields.
     */
    @Override
    public void clear() {
        this.password = null;
        this.uid = null;
        this.name = null;
        this.fb_id = null;
    }

    /**
     * The field must be a GetUserRequest$_Fields or the cast throws ClassCastException, and a
     * value that is not a String throws the same. A null value unsets the field.
     */
    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch ((GetUserRequest$_Fields) field) {
        case PASSWORD:
            if (value == null) {
                this.password = null;
            } else {
                this.password = (String) value;
            }
            break;
        case UID:
            if (value == null) {
                this.uid = null;
            } else {
                this.uid = (String) value;
            }
            break;
        case NAME:
            if (value == null) {
                this.name = null;
            } else {
                this.name = (String) value;
            }
            break;
        case FB_ID:
            if (value == null) {
                this.fb_id = null;
            } else {
                this.fb_id = (String) value;
            }
            break;
        }
    }

    /**
     * An unset field comes back as null.
     */
    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((GetUserRequest$_Fields) field) {
        case PASSWORD:
            return this.password;
        case UID:
            return this.uid;
        case NAME:
            return this.name;
        case FB_ID:
            return this.fb_id;
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // A null field is rejected here with IllegalArgumentException, since switching on a null
        // enum would otherwise throw NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((GetUserRequest$_Fields) field) {
        case PASSWORD:
            return this.isSetPassword();
        case UID:
            return this.isSetUid();
        case NAME:
            return this.isSetName();
        case FB_ID:
            return this.fb_id != null;
        }
        throw new IllegalStateException();
    }

    /**
     * Unlike findByThriftIdOrThrow, an unknown id gives null rather than an exception.
     */
    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return GetUserRequest$_Fields.findByThriftId(fieldId);
    }
}
