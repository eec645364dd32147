/*
 * Holds the three string arguments of the incrementOnGooglePlay call (password, signed_data and
 * signature, with Thrift ids 1 to 3) and lets Thrift read, write, copy, compare and hash them. A
 * field counts as set exactly when it is non-null, and the presence checks, equals, hashCode,
 * compareTo and the copy constructor all follow that rule, so clearing a field and setting it to
 * null are the same thing. Encoding and decoding go through read and write, which pick a scheme
 * from SCHEMES by the protocol's scheme class; Java serialization reuses that path with the
 * compact protocol. Field descriptors and META_DATA_MAP are built once at class load, and the map
 * is registered with FieldMetaData so other code can look it up by this class.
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TShieldsService$incrementOnGooglePlay_args implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Keyed by the scheme class a protocol reports; read and write look up their factory here, and
     * only the standard and tuple schemes are registered.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES;
    static final TField SIGNATURE_FIELD_DESC;
    static final TField SIGNED_DATA_FIELD_DESC;
    static final TStruct STRUCT_DESC = new TStruct("incrementOnGooglePlay_args");
    static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
    /**
     * Read-only map keyed by field enum; each entry gives the wire name and a string value type,
     * matching the descriptors declared above.
     */
    public static final Map<TShieldsService$incrementOnGooglePlay_args$_Fields, FieldMetaData> META_DATA_MAP;
    String password;
    String signed_data;
    String signature;

    static {
        SCHEMES = new HashMap<>();
        SCHEMES.put(StandardScheme.class, new IncrementOnGooglePlayArgsStandardSchemeFactory((byte) 0));
        SCHEMES.put(TupleScheme.class, new IncrementOnGooglePlayArgsTupleSchemeFactory((byte) 0));
        SIGNED_DATA_FIELD_DESC = new TField("signed_data", (byte) 11, (short) 2);
        SIGNATURE_FIELD_DESC = new TField("signature", (byte) 11, (short) 3);
        // EnumMap keeps entries in enum order; it is wrapped read-only before being published and
        // registered, so callers cannot alter the shared metadata.
        Map<TShieldsService$incrementOnGooglePlay_args$_Fields, FieldMetaData> enumMap = new EnumMap<>(TShieldsService$incrementOnGooglePlay_args$_Fields.class);
        enumMap.put(TShieldsService$incrementOnGooglePlay_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, new FieldValueMetaData((byte) 11)));
        enumMap.put(TShieldsService$incrementOnGooglePlay_args$_Fields.SIGNED_DATA, new FieldMetaData("signed_data", (byte) 3, new FieldValueMetaData((byte) 11)));
        enumMap.put(TShieldsService$incrementOnGooglePlay_args$_Fields.SIGNATURE, new FieldMetaData("signature", (byte) 3, new FieldValueMetaData((byte) 11)));
        META_DATA_MAP = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(TShieldsService$incrementOnGooglePlay_args.class, META_DATA_MAP);
    }

    public TShieldsService$incrementOnGooglePlay_args() {
    }

    /**
     * Backs deepCopy; only set fields are copied, so an unset field stays null. The strings are
     * shared rather than duplicated, which is enough because String is immutable.
     */
    private TShieldsService$incrementOnGooglePlay_args(TShieldsService$incrementOnGooglePlay_args other) {
        if (other.isPasswordSet()) {
            this.password = other.password;
        }
        if (other.isSignedDataSet()) {
            this.signed_data = other.signed_data;
        }
        if (other.isSignatureSet()) {
            this.signature = other.signature;
        }
    }

    /**
     * Java deserialization hook: instead of default field serialization, the fields are decoded as
     * a Thrift compact-protocol struct read straight off the object stream. A TException becomes
     * an IOException carrying only its message, so the original exception is not attached as the
     * cause.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            TCompactProtocol tCompactProtocol = new TCompactProtocol(new TIOStreamTransport(objectInputStream));
            read(tCompactProtocol);
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Mirror of readObject: writes the struct in compact encoding, so both hooks must keep using
     * the same protocol for stored objects to read back.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            TCompactProtocol tCompactProtocol = new TCompactProtocol(new TIOStreamTransport(objectOutputStream));
            write(tCompactProtocol);
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Has no required-field checks and never throws, so any combination of null arguments passes.
     */
    public static void validate() throws TException {
    }

    public final void setSignature(String str) {
        this.signature = str;
    }

    public final void setSignedData(String str) {
        this.signed_data = str;
    }

    public final void setPassword(String str) {
        this.password = str;
    }

    // No-op: presence follows the field being non-null.
    public final void setPasswordIsSet(boolean isSet) {
    }

    // No-op: presence follows the field being non-null.
    public final void setSignedDataIsSet(boolean isSet) {
    }

    // No-op: presence follows the field being non-null.
    public final void setSignatureIsSet(boolean isSet) {
    }

    public final boolean isPasswordSet() {
        return this.password != null;
    }

    public final boolean isSignedDataSet() {
        return this.signed_data != null;
    }

    public final boolean isSignatureSet() {
        return this.signature != null;
    }

    @Override // org.apache.thrift.TBase
    public void clear() {
        // Nulling all three fields is what makes each one report unset, since presence is tracked
        // only by null.
        this.password = null;
        this.signed_data = null;
        this.signature = null;
    }

    @Override // java.lang.Comparable
    public int compareTo(Object o) {
        int signatureComparison;
        int signedDataComparison;
        int passwordComparison;
        // Orders field by field in id order (password, signed_data, signature); for each, an unset
        // field sorts before a set one because Boolean false compares below true, and values are
        // compared only when both sides are set. Example: this.password null and other.password
        // "a" gives -1 at once, without looking at later fields.
        TShieldsService$incrementOnGooglePlay_args other = (TShieldsService$incrementOnGooglePlay_args) o;
        // Can differ only for subclasses; ordering then falls back to the class names.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int passwordSetComparison = Boolean.valueOf(isPasswordSet()).compareTo(Boolean.valueOf(other.isPasswordSet()));
        if (passwordSetComparison != 0) {
            return passwordSetComparison;
        }
        if (isPasswordSet() && (passwordComparison = TBaseHelper.compareTo(this.password, other.password)) != 0) {
            return passwordComparison;
        }
        int signedDataSetComparison = Boolean.valueOf(isSignedDataSet()).compareTo(Boolean.valueOf(other.isSignedDataSet()));
        if (signedDataSetComparison != 0) {
            return signedDataSetComparison;
        }
        if (isSignedDataSet() && (signedDataComparison = TBaseHelper.compareTo(this.signed_data, other.signed_data)) != 0) {
            return signedDataComparison;
        }
        int signatureSetComparison = Boolean.valueOf(isSignatureSet()).compareTo(Boolean.valueOf(other.isSignatureSet()));
        // Last field: returns the presence difference, else the signature comparison when both are
        // set, else 0, meaning all three fields matched.
        return signatureSetComparison != 0 ? signatureSetComparison : (!isSignatureSet() || (signatureComparison = TBaseHelper.compareTo(this.signature, other.signature)) == 0) ? 0 : signatureComparison;
    }

    @Override // org.apache.thrift.TBase
    public TBase deepCopy() {
        return new TShieldsService$incrementOnGooglePlay_args(this);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Each field matches when both sides are unset, or both are set and equal by
        // String.equals; the first mismatch returns false before later fields are checked.
        if (obj == null || !(obj instanceof TShieldsService$incrementOnGooglePlay_args)) {
            return false;
        }
        TShieldsService$incrementOnGooglePlay_args other = (TShieldsService$incrementOnGooglePlay_args) obj;
        if (other == null) {
            return false;
        }
        boolean isPasswordSet = isPasswordSet();
        boolean otherPasswordSet = other.isPasswordSet();
        if ((isPasswordSet || otherPasswordSet) && !(isPasswordSet && otherPasswordSet && this.password.equals(other.password))) {
            return false;
        }
        boolean isSignedDataSet = isSignedDataSet();
        boolean otherSignedDataSet = other.isSignedDataSet();
        if ((isSignedDataSet || otherSignedDataSet) && !(isSignedDataSet && otherSignedDataSet && this.signed_data.equals(other.signed_data))) {
            return false;
        }
        boolean isSignatureSet = isSignatureSet();
        boolean otherSignatureSet = other.isSignatureSet();
        return !(isSignatureSet || otherSignatureSet) || (isSignatureSet && otherSignatureSet && this.signature.equals(other.signature));
    }

    @Override // org.apache.thrift.TBase
    public TFieldIdEnum fieldForId(int i) {
        return TShieldsService$incrementOnGooglePlay_args$_Fields.findByThriftId(i);
    }

    @Override // org.apache.thrift.TBase
    public Object getFieldValue(TFieldIdEnum tFieldIdEnum) {
        // Returns the raw field, so an unset field yields null; a null argument fails on the
        // switch itself with a NullPointerException before reaching the default.
        switch ((TShieldsService$incrementOnGooglePlay_args$_Fields) tFieldIdEnum) {
            case PASSWORD:
                return this.password;
            case SIGNED_DATA:
                return this.signed_data;
            case SIGNATURE:
                return this.signature;
            default:
                throw new IllegalStateException();
        }
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Appends each presence flag before the value, so the hash follows the same rules as
        // equals: objects with the same set fields and values hash alike, and an unset field
        // contributes only false.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        boolean isPasswordSet = isPasswordSet();
        hashCodeBuilder.append(isPasswordSet);
        if (isPasswordSet) {
            hashCodeBuilder.append(this.password);
        }
        boolean isSignedDataSet = isSignedDataSet();
        hashCodeBuilder.append(isSignedDataSet);
        if (isSignedDataSet) {
            hashCodeBuilder.append(this.signed_data);
        }
        boolean isSignatureSet = isSignatureSet();
        hashCodeBuilder.append(isSignatureSet);
        if (isSignatureSet) {
            hashCodeBuilder.append(this.signature);
        }
        return hashCodeBuilder.toHashCode();
    }

    @Override // org.apache.thrift.TBase
    public boolean isSet(TFieldIdEnum tFieldIdEnum) {
        // Unlike getFieldValue and setFieldValue, a null id is rejected explicitly with
        // IllegalArgumentException.
        if (tFieldIdEnum == null) {
            throw new IllegalArgumentException();
        }
        switch ((TShieldsService$incrementOnGooglePlay_args$_Fields) tFieldIdEnum) {
            case PASSWORD:
                return isPasswordSet();
            case SIGNED_DATA:
                return isSignedDataSet();
            case SIGNATURE:
                return isSignatureSet();
            default:
                throw new IllegalStateException();
        }
    }

    @Override // org.apache.thrift.TBase
    public void read(TProtocol tProtocol) throws TException {
        // Dispatches on the protocol's scheme class: the factory registered in SCHEMES supplies
        // the scheme that decodes into this object.
        SCHEMES.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }

    @Override // org.apache.thrift.TBase
    public void setFieldValue(TFieldIdEnum tFieldIdEnum, Object obj) {
        // A null value unsets the field; a non-String value fails the cast with
        // ClassCastException, and an id outside the three cases is ignored without error.
        switch ((TShieldsService$incrementOnGooglePlay_args$_Fields) tFieldIdEnum) {
            case PASSWORD:
                if (obj == null) {
                    this.password = null;
                    return;
                } else {
                    this.password = (String) obj;
                    return;
                }
            case SIGNED_DATA:
                if (obj == null) {
                    this.signed_data = null;
                    return;
                } else {
                    this.signed_data = (String) obj;
                    return;
                }
            case SIGNATURE:
                if (obj == null) {
                    this.signature = null;
                    return;
                } else {
                    this.signature = (String) obj;
                    return;
                }
            default:
                return;
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints every field in id order, showing unset ones as null; for example, with only
        // signature "s" set the result is incrementOnGooglePlay_args(password:null,
        // signed_data:null, signature:s).
        StringBuilder sb = new StringBuilder("incrementOnGooglePlay_args(");
        sb.append("password:");
        if (this.password == null) {
            sb.append("null");
        } else {
            sb.append(this.password);
        }
        sb.append(", ");
        sb.append("signed_data:");
        if (this.signed_data == null) {
            sb.append("null");
        } else {
            sb.append(this.signed_data);
        }
        sb.append(", ");
        sb.append("signature:");
        if (this.signature == null) {
            sb.append("null");
        } else {
            sb.append(this.signature);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override // org.apache.thrift.TBase
    public void write(TProtocol tProtocol) throws TException {
        // Uses the same scheme dispatch as read, so the protocol's scheme decides which of the two
        // registered encodings is written.
        SCHEMES.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }
}
