/*
 * Holds the two arguments of the purchaseResourceForGold call, a password string and a GoldPack,
 * and converts them to and from Thrift wire form. read and write pick a serializer from
 * SCHEME_FACTORIES by the protocol's scheme class. Java serialization goes through that same path
 * over a compact protocol. A field counts as set when it is non-null, and equals, hashCode,
 * compareTo, toString and the copy constructor all branch on that presence test. The static block
 * builds the field descriptors and metadata when the class loads, before any instance can be read
 * or written.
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
import org.apache.thrift.meta_data.EnumMetaData;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

public class TGameResourcesService$purchaseResourceForGold_args implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Keyed by scheme class, and only StandardScheme and TupleScheme get an entry, so read and
     * write work only with protocols whose getScheme returns one of those two.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    /**
     * Read-only map from each field id enum constant to its name, requirement and type; it is also
     * registered with FieldMetaData so generic Thrift code can find it by this class.
     */
    public static final Map<TGameResourcesService$purchaseResourceForGold_args$_Fields, FieldMetaData> META_DATA_MAP;
    static final TField PASSWORD_FIELD_DESC;
    static final TField PURCHASE_TYPE_FIELD_DESC;
    static final TStruct STRUCT_DESC;
    /**
     * Both fields use null to mean unset; there are no separate presence bits, so assigning null
     * through a setter clears the field.
     */
    String password;
    GoldPack purchaseType;

    static {
        STRUCT_DESC = new TStruct("purchaseResourceForGold_args");
        // Type byte 11 is Thrift's STRING type, and id 1 is the number written on the wire; it
        // must match PASSWORD in the _Fields enum, whose findByThriftId maps 1 back to it.
        PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
        // Type byte 8 is Thrift's I32, the wire form of an enum, so the GoldPack travels as its
        // integer value under id 2.
        PURCHASE_TYPE_FIELD_DESC = new TField("purchaseType", (byte) 8, (short) 2);
        SCHEME_FACTORIES.put(StandardScheme.class, new PurchaseResourceForGoldArgsStandardSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class, new PurchaseResourceForGoldArgsTupleSchemeFactory((byte) 0));
        Map enumMap = new EnumMap(TGameResourcesService$purchaseResourceForGold_args$_Fields.class);
        // Requirement byte 3 is Thrift's default requirement, so the field is marked neither
        // required nor optional.
        enumMap.put(TGameResourcesService$purchaseResourceForGold_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, new FieldValueMetaData((byte) 11)));
        // EnumMetaData links field 2 to GoldPack, so metadata users know which enum the wire
        // integer belongs to.
        enumMap.put(TGameResourcesService$purchaseResourceForGold_args$_Fields.PURCHASE_TYPE, new FieldMetaData("purchaseType", (byte) 3, new EnumMetaData(TType.ENUM, GoldPack.class)));
        META_DATA_MAP = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(TGameResourcesService$purchaseResourceForGold_args.class, META_DATA_MAP);
    }

    public TGameResourcesService$purchaseResourceForGold_args() {
    }

    public static void validate() {
    }

    /**
     * Java deserialization skips the default field layout and decodes the struct with the compact
     * protocol; a TException becomes an IOException that keeps only the message, not the cause.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Must stay paired with readObject: both use the compact protocol, so bytes written here can
     * be read back there.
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
        // The registered scheme fills in the fields of this instance directly from the protocol.
        SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }

    public final boolean isSetPassword() {
        return this.password != null;
    }

    @Override
    public final void write(TProtocol tProtocol) throws TException {
        SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }

    public final boolean isSetPurchaseType() {
        return this.purchaseType != null;
    }

    public final void setPurchaseType(GoldPack goldPack) {
        this.purchaseType = goldPack;
    }

    @Override
    public int compareTo(Object obj) {
        // The cast runs first, so a non-null argument of an unrelated type throws
        // ClassCastException; the class-name branch is reached only for subclasses.
        TGameResourcesService$purchaseResourceForGold_args other = (TGameResourcesService$purchaseResourceForGold_args) obj;
        int compareTo;
        if (getClass().equals(other.getClass())) {
            // Boolean false sorts before true, so an instance without a password orders before one
            // with a password whatever the other field holds; unset against "abc" gives -1.
            compareTo = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
            if (compareTo != 0) {
                return compareTo;
            }
            if (isSetPassword()) {
                // Runs only once both passwords are known to be set, and compares them
                // lexicographically.
                compareTo = TBaseHelper.compareTo(this.password, other.password);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            compareTo = Boolean.valueOf(isSetPurchaseType()).compareTo(Boolean.valueOf(other.isSetPurchaseType()));
            if (compareTo != 0) {
                return compareTo;
            }
            if (isSetPurchaseType()) {
                // GoldPack values compare through the enum's compareTo, which follows declaration
                // order.
                compareTo = TBaseHelper.compareTo(this.purchaseType, other.purchaseType);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
        } else {
            // Instances of different runtime classes are ordered by their fully qualified class
            // names.
            compareTo = getClass().getName().compareTo(other.getClass().getName());
        }
        return compareTo;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        // instanceof admits subclasses, whereas compareTo requires the exact same class before it
        // compares fields.
        if (obj != null && (obj instanceof TGameResourcesService$purchaseResourceForGold_args)) {
            TGameResourcesService$purchaseResourceForGold_args other = (TGameResourcesService$purchaseResourceForGold_args) obj;
            if (other == null) {
                return false;
            }
            boolean thisSet = isSetPassword();
            boolean otherSet = other.isSetPassword();
            // A field matches when both sides are null or both are set and equal; a set field
            // against an unset one makes the whole result false.
            if ((!thisSet && !otherSet) || (thisSet && otherSet && this.password.equals(other.password))) {
                thisSet = isSetPurchaseType();
                otherSet = other.isSetPurchaseType();
                if ((!thisSet && !otherSet) || (thisSet && otherSet && this.purchaseType.equals(other.purchaseType))) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        boolean isSetPassword = isSetPassword();
        // The presence flag is hashed before the value, so an unset field and a set one feed
        // different input, matching the presence checks in equals.
        hashCodeBuilder.append(isSetPassword);
        if (isSetPassword) {
            hashCodeBuilder.append(this.password);
        }
        isSetPassword = isSetPurchaseType();
        hashCodeBuilder.append(isSetPassword);
        if (isSetPassword) {
            // Hashes the integer from getValue rather than the enum object, whose default hashCode
            // is identity-based and can differ between JVM runs.
            hashCodeBuilder.append(this.purchaseType.getValue());
        }
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public String toString() {
        // An empty instance prints as purchaseResourceForGold_args(password:null,
        // purchaseType:null); a set password appears in plain text.
        StringBuilder stringBuilder = new StringBuilder("purchaseResourceForGold_args(");
        stringBuilder.append("password:");
        if (this.password == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.password);
        }
        stringBuilder.append(", ");
        stringBuilder.append("purchaseType:");
        if (this.purchaseType == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.purchaseType);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TGameResourcesService$purchaseResourceForGold_args(TGameResourcesService$purchaseResourceForGold_args other) {
        // Fields are assigned by reference: String is immutable and enum constants are single
        // shared instances, so the copy does not change when the source does.
        if (other.isSetPassword()) {
            this.password = other.password;
        }
        if (other.isSetPurchaseType()) {
            this.purchaseType = other.purchaseType;
        }
    }

    @Override
    public TBase deepCopy() {
        return new TGameResourcesService$purchaseResourceForGold_args(this);
    }

    @Override
    public void clear() {
        // Returns both fields to the unset state that the isSet methods report as false.
        this.password = null;
        this.purchaseType = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        // The cast throws ClassCastException for a field enum of another struct; a null value
        // clears the field.
        switch ((TGameResourcesService$purchaseResourceForGold_args$_Fields) field) {
        case PASSWORD:
            if (value == null) {
                this.password = null;
            } else {
                // A value that is not a String throws ClassCastException here.
                this.password = (String) value;
            }
            break;
        case PURCHASE_TYPE:
            if (value == null) {
                this.purchaseType = null;
            } else {
                this.purchaseType = (GoldPack) value;
            }
            break;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((TGameResourcesService$purchaseResourceForGold_args$_Fields) field) {
        case PASSWORD:
            return this.password;
        case PURCHASE_TYPE:
            return this.purchaseType;
        }
        // Reached only for a constant of this enum that has no case above.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // A null field is rejected here with IllegalArgumentException; getFieldValue and
        // setFieldValue would instead fail on their switch with NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TGameResourcesService$purchaseResourceForGold_args$_Fields) field) {
        case PASSWORD:
            return this.isSetPassword();
        case PURCHASE_TYPE:
            return this.isSetPurchaseType();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Returns null for any id other than 1 or 2.
        return TGameResourcesService$purchaseResourceForGold_args$_Fields.findByThriftId(fieldId);
    }
}
