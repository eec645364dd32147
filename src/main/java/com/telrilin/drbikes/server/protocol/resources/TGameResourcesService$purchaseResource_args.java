/*
 * Carries the three string arguments of purchaseResource, namely password, signed_data and
 * signature, and converts them to and from Thrift form. read and write hand off to the scheme
 * registered for the protocol's scheme class, and Java serialization uses the same code over a
 * compact protocol. Each field counts as set when it is non-null. Comparison, equality, hashing,
 * printing and copying test that before using the value, always in the order password,
 * signed_data, signature.
 */
package com.telrilin.drbikes.server.protocol.resources;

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

public class TGameResourcesService$purchaseResource_args implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Only StandardScheme and TupleScheme have entries, so the protocol's getScheme must return
     * one of them.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
    public static final Map<TGameResourcesService$purchaseResource_args$_Fields, FieldMetaData> META_DATA_MAP;
    static final TField PASSWORD_FIELD_DESC;
    static final TField SIGNATURE_FIELD_DESC;
    static final TField SIGNED_DATA_FIELD_DESC;
    static final TStruct STRUCT_DESC;
    /**
     * All three fields use null for unset, so each setter both assigns and clears.
     */
    String password;
    String signature;
    String signed_data;

    static {
        STRUCT_DESC = new TStruct("purchaseResource_args");
        // Type byte 11 is Thrift's STRING; ids 1 to 3 must match the ids findByThriftId maps back
        // to PASSWORD, SIGNED_DATA and SIGNATURE.
        PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
        SIGNED_DATA_FIELD_DESC = new TField("signed_data", (byte) 11, (short) 2);
        SIGNATURE_FIELD_DESC = new TField("signature", (byte) 11, (short) 3);
        SCHEME_FACTORIES.put(StandardScheme.class, new PurchaseResourceArgsStandardSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class, new PurchaseResourceArgsTupleSchemeFactory((byte) 0));
        Map enumMap = new EnumMap(TGameResourcesService$purchaseResource_args$_Fields.class);
        // Requirement byte 3 is Thrift's default requirement, so none of the three fields is
        // marked required.
        enumMap.put(TGameResourcesService$purchaseResource_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, new FieldValueMetaData((byte) 11)));
        enumMap.put(TGameResourcesService$purchaseResource_args$_Fields.SIGNED_DATA, new FieldMetaData("signed_data", (byte) 3, new FieldValueMetaData((byte) 11)));
        enumMap.put(TGameResourcesService$purchaseResource_args$_Fields.SIGNATURE, new FieldMetaData("signature", (byte) 3, new FieldValueMetaData((byte) 11)));
        META_DATA_MAP = Collections.unmodifiableMap(enumMap);
        // Registers the metadata under this class so generic Thrift code can find it by class.
        FieldMetaData.addStructMetaDataMap(TGameResourcesService$purchaseResource_args.class, META_DATA_MAP);
    }

    public TGameResourcesService$purchaseResource_args() {
    }

    public static void validate() {
    }

    /**
     * Decodes the struct with the compact protocol in place of default Java field serialization; a
     * TException becomes an IOException with only its message.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Uses the same compact protocol as readObject, so written bytes can be read back.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    @Override
    public final void read(TProtocol tProtocol) throws TException {
        // The registered scheme assigns the decoded strings directly on this instance.
        SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }

    public final boolean isSetPassword() {
        return this.password != null;
    }

    @Override
    public final void write(TProtocol tProtocol) throws TException {
        SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }

    public final boolean isSetSigned_data() {
        return this.signed_data != null;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }

    public final boolean isSetSignature() {
        return this.signature != null;
    }

    public final void setSigned_data(String signedData) {
        this.signed_data = signedData;
    }

    @Override
    public int compareTo(Object obj) {
        // The cast throws ClassCastException for an argument of an unrelated type.
        TGameResourcesService$purchaseResource_args other = (TGameResourcesService$purchaseResource_args) obj;
        int compareTo;
        if (getClass().equals(other.getClass())) {
            // The first difference decides the order. For a with password "a" and no signature
            // against b with password "a" and signature "x", the passwords tie and signed_data is
            // unset on both. The signature presence test, false against true, then gives -1.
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
            compareTo = Boolean.valueOf(isSetSigned_data()).compareTo(Boolean.valueOf(other.isSetSigned_data()));
            if (compareTo != 0) {
                return compareTo;
            }
            if (isSetSigned_data()) {
                // Set strings compare lexicographically through String.compareTo.
                compareTo = TBaseHelper.compareTo(this.signed_data, other.signed_data);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            compareTo = Boolean.valueOf(isSetSignature()).compareTo(Boolean.valueOf(other.isSetSignature()));
            if (compareTo != 0) {
                return compareTo;
            }
            if (isSetSignature()) {
                compareTo = TBaseHelper.compareTo(this.signature, other.signature);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
        } else {
            // Different runtime classes are ordered by class name.
            compareTo = getClass().getName().compareTo(other.getClass().getName());
        }
        return compareTo;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof admits subclasses, unlike compareTo, which checks the exact class.
        if (obj == null || !(obj instanceof TGameResourcesService$purchaseResource_args)) {
            return false;
        }
        TGameResourcesService$purchaseResource_args other = (TGameResourcesService$purchaseResource_args) obj;
        if (other == null) {
            return false;
        }
        boolean thisSet = isSetPassword();
        boolean otherSet = other.isSetPassword();
        // Fails when exactly one side has a password or both do but the values differ.
        if ((thisSet || otherSet) && (!thisSet || !otherSet || !this.password.equals(other.password))) {
            return false;
        }
        thisSet = isSetSigned_data();
        otherSet = other.isSetSigned_data();
        if ((thisSet || otherSet) && (!thisSet || !otherSet || !this.signed_data.equals(other.signed_data))) {
            return false;
        }
        thisSet = isSetSignature();
        otherSet = other.isSetSignature();
        // Reached only after password and signed_data matched, so two unset signatures make the
        // instances equal.
        if (!thisSet && !otherSet) {
            return true;
        }
        if (!thisSet || !otherSet || !this.signature.equals(other.signature)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        // Each field adds its presence flag and then its value, in the same order as equals; the
        // one local is reused for all three flags.
        boolean isSetPassword = isSetPassword();
        hashCodeBuilder.append(isSetPassword);
        if (isSetPassword) {
            hashCodeBuilder.append(this.password);
        }
        isSetPassword = isSetSigned_data();
        hashCodeBuilder.append(isSetPassword);
        if (isSetPassword) {
            hashCodeBuilder.append(this.signed_data);
        }
        isSetPassword = isSetSignature();
        hashCodeBuilder.append(isSetPassword);
        if (isSetPassword) {
            hashCodeBuilder.append(this.signature);
        }
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public String toString() {
        // An empty instance prints as purchaseResource_args(password:null, signed_data:null,
        // signature:null); set values, including the password, appear in plain text.
        StringBuilder stringBuilder = new StringBuilder("purchaseResource_args(");
        stringBuilder.append("password:");
        if (this.password == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.password);
        }
        stringBuilder.append(", ");
        stringBuilder.append("signed_data:");
        if (this.signed_data == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.signed_data);
        }
        stringBuilder.append(", ");
        stringBuilder.append("signature:");
        if (this.signature == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.signature);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TGameResourcesService$purchaseResource_args(TGameResourcesService$purchaseResource_args other) {
        // Strings are assigned by reference; String is immutable, so the copy does not change when
        // the source's fields are reassigned.
        if (other.isSetPassword()) {
            this.password = other.password;
        }
        if (other.isSetSigned_data()) {
            this.signed_data = other.signed_data;
        }
        if (other.isSetSignature()) {
            this.signature = other.signature;
        }
    }

    @Override
    public TBase deepCopy() {
        return new TGameResourcesService$purchaseResource_args(this);
    }

    @Override
    public void clear() {
        // Clears all three fields, so every isSet check afterwards returns false.
        this.password = null;
        this.signed_data = null;
        this.signature = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        // A null value clears the field, and a non-String value throws ClassCastException.
        switch ((TGameResourcesService$purchaseResource_args$_Fields) field) {
        case PASSWORD:
            if (value == null) {
                this.password = null;
            } else {
                this.password = (String) value;
            }
            break;
        case SIGNED_DATA:
            if (value == null) {
                this.signed_data = null;
            } else {
                this.signed_data = (String) value;
            }
            break;
        case SIGNATURE:
            if (value == null) {
                this.signature = null;
            } else {
                this.signature = (String) value;
            }
            break;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((TGameResourcesService$purchaseResource_args$_Fields) field) {
        case PASSWORD:
            return this.password;
        case SIGNED_DATA:
            return this.signed_data;
        case SIGNATURE:
            return this.signature;
        }
        // Reached only for a constant of this enum that has no case above.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // A null field is rejected with IllegalArgumentException before the switch, which would
        // otherwise throw NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TGameResourcesService$purchaseResource_args$_Fields) field) {
        case PASSWORD:
            return this.isSetPassword();
        case SIGNED_DATA:
            return this.isSetSigned_data();
        case SIGNATURE:
            return this.isSetSignature();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Returns null for any id outside 1 to 3.
        return TGameResourcesService$purchaseResource_args$_Fields.findByThriftId(fieldId);
    }
}
