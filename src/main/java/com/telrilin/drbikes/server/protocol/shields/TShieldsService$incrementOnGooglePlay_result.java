/*
 * Holds the outcome of one incrementOnGooglePlay call and converts it to and from Thrift data: an
 * i32 success value with field id 0, plus four struct-typed exception fields with ids 1 to 4.
 * Reading and writing go to a standard or tuple scheme, picked by the protocol's scheme class from
 * a table filled in the static block. Java serialization reuses that path through a compact
 * protocol over the object stream. Whether success holds a value is tracked by bit 0 of a
 * bitfield, while each exception field counts as set when it is not null. Equality, hashing,
 * ordering and toString all walk the fields in the same order: success, unknownUser,
 * invalidSignature, unknownProduct, badProductData.
 */
package com.telrilin.drbikes.server.protocol.shields;

import com.telrilin.drbikes.server.protocol.user.TUnknownUserException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.EncodingUtils;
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

public class TShieldsService$incrementOnGooglePlay_result implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Read-only map from each field to its name, requirement and Thrift type, built in the static
     * block and also registered with FieldMetaData under this class.
     */
    public static final Map<TShieldsService$incrementOnGooglePlay_result$_Fields, FieldMetaData> metaDataMap;
    static final TStruct STRUCT_DESC = new TStruct("incrementOnGooglePlay_result");
    /**
     * Each descriptor carries a name, a Thrift type code and a field id; 12 marks a struct and 8
     * an i32. So success is an i32 with id 0 and the four exceptions are structs with ids 1 to 4,
     * with badProductData at id 4 even though it is declared first.
     */
    static final TField BAD_PRODUCT_DATA_FIELD_DESC = new TField("badProductData", (byte) 12, (short) 4);
    static final TField INVALID_SIGNATURE_FIELD_DESC = new TField("invalidSignature", (byte) 12, (short) 2);
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 8, (short) 0);
    static final TField UNKNOWN_PRODUCT_FIELD_DESC = new TField("unknownProduct", (byte) 12, (short) 3);
    static final TField UNKNOWN_USER_FIELD_DESC = new TField("unknownUser", (byte) 12, (short) 1);
    /**
     * Keyed by scheme class. read and write look up the protocol's scheme here, so a protocol
     * whose scheme is neither StandardScheme nor TupleScheme gets a null factory.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
    /**
     * Bit 0 records whether success was assigned, since a primitive int cannot be null; the
     * exception fields need no bit because null means unset.
     */
    private byte __isset_bitfield = 0;
    TShieldsBadGoogleProductDataException badProductData;
    int success;
    TShieldsInvalidSignatureException invalidSignature;
    TShieldsUnnknownGoogleProductException unknownProduct;
    TUnknownUserException unknownUser;

    public TShieldsService$incrementOnGooglePlay_result() {
    }

    // Exception fields are recreated as fresh instances rather than copied.
    private TShieldsService$incrementOnGooglePlay_result(TShieldsService$incrementOnGooglePlay_result other) {
        // Copying the whole bitfield carries the success flag over together with the int value.
        __isset_bitfield = other.__isset_bitfield;
        success = other.success;
        if (other.isUnknownUserSet()) {
            unknownUser = new TUnknownUserException((byte) 0);
        }
        if (other.isInvalidSignatureSet()) {
            invalidSignature = new TShieldsInvalidSignatureException((byte) 0);
        }
        if (other.isUnknownProductSet()) {
            unknownProduct = new TShieldsUnnknownGoogleProductException((byte) 0);
        }
        if (other.isBadProductDataSet()) {
            badProductData = new TShieldsBadGoogleProductDataException((byte) 0);
        }
    }

    public static void validate() throws TException {
    }

    /**
     * Field initializers of this class do not run on Java deserialization, so the bitfield is
     * zeroed here before read fills the fields from compact-encoded Thrift data. A TException is
     * rethrown as an IOException that keeps only its message.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        try {
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(s)));
        }
        catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream s) throws IOException {
        try {
            // Writes the same compact encoding that readObject expects, so both methods must keep
            // using TCompactProtocol.
            write(new TCompactProtocol(new TIOStreamTransport(s)));
        }
        catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    public final void setSuccessIsSet(boolean value) {
        // Sets or clears bit 0 only; the success value itself is left as it was.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
    }

    /**
     * Returns true if field success is set (has been asigned a value) and false otherwise
     */
    public final boolean isSuccessSet() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    public final void setUnknownUserIsSet(boolean value) {
    }

    /**
     * Returns true if field unknownUser is set (has been asigned a value) and false otherwise
     */
    public final boolean isUnknownUserSet() {
        return unknownUser != null;
    }

    public final void setInvalidSignatureIsSet(boolean value) {
    }

    /**
     * Returns true if field invalidSignature is set (has been asigned a value) and false otherwise
     */
    public final boolean isInvalidSignatureSet() {
        return invalidSignature != null;
    }

    @Override
    public void clear() {
        // Returns to the freshly constructed state: success 0 with its flag cleared and every
        // exception field null.
        setSuccessIsSet(false);
        success = 0;
        unknownUser = null;
        invalidSignature = null;
        unknownProduct = null;
        badProductData = null;
    }

    @Override
    public int compareTo(Object obj) {
        // The cast comes first, so an argument of another type fails with ClassCastException
        // before the class-name check is reached.
        TShieldsService$incrementOnGooglePlay_result other = (TShieldsService$incrementOnGooglePlay_result) obj;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // For each field in turn, an unset field orders before a set one because Boolean false
        // compares below true. Values are compared only when both sides are set, for example
        // success 5 against an unset success gives 1 at this step.
        int compareTo = Boolean.valueOf(isSuccessSet()).compareTo(Boolean.valueOf(other.isSuccessSet()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isSuccessSet()) {
            compareTo = TBaseHelper.compareTo(success, other.success);
            if (compareTo != 0) {
                return compareTo;
            }
        }
        compareTo = Boolean.valueOf(isUnknownUserSet()).compareTo(Boolean.valueOf(other.isUnknownUserSet()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isUnknownUserSet()) {
            compareTo = TBaseHelper.compareTo(unknownUser, other.unknownUser);
            if (compareTo != 0) {
                return compareTo;
            }
        }
        compareTo = Boolean.valueOf(isInvalidSignatureSet()).compareTo(Boolean.valueOf(other.isInvalidSignatureSet()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isInvalidSignatureSet()) {
            compareTo = TBaseHelper.compareTo(invalidSignature, other.invalidSignature);
            if (compareTo != 0) {
                return compareTo;
            }
        }
        compareTo = Boolean.valueOf(isUnknownProductSet()).compareTo(Boolean.valueOf(other.isUnknownProductSet()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isUnknownProductSet()) {
            compareTo = TBaseHelper.compareTo(unknownProduct, other.unknownProduct);
            if (compareTo != 0) {
                return compareTo;
            }
        }
        compareTo = Boolean.valueOf(isBadProductDataSet()).compareTo(Boolean.valueOf(other.isBadProductDataSet()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isBadProductDataSet()) {
            compareTo = TBaseHelper.compareTo(badProductData, other.badProductData);
            if (compareTo != 0) {
                return compareTo;
            }
        }
        // Reached only when every field matches in both flag and value.
        return 0;
    }

    public final void setUnknownProductIsSet(boolean value) {
    }

    public final boolean isUnknownProductSet() {
        return unknownProduct != null;
    }

    @Override
    public TBase deepCopy() {
        return new TShieldsService$incrementOnGooglePlay_result(this);
    }

    public final void setBadProductDataIsSet(boolean value) {
    }

    public final boolean isBadProductDataSet() {
        return badProductData != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof TShieldsService$incrementOnGooglePlay_result)) {
            return false;
        }
        TShieldsService$incrementOnGooglePlay_result other = (TShieldsService$incrementOnGooglePlay_result) obj;
        // success is compared by value alone, not by its isset flag, so an unset success of 0
        // equals a set success of 0.
        if (other == null || success != other.success) {
            return false;
        }
        boolean isUnknownUserSet = isUnknownUserSet();
        boolean otherIsSet = other.isUnknownUserSet();
        // Both sides unset passes this field; exactly one side set fails.
        if (isUnknownUserSet || otherIsSet) {
            if (!isUnknownUserSet || !otherIsSet || !unknownUser.equals(other.unknownUser)) {
                return false;
            }
        }
        isUnknownUserSet = isInvalidSignatureSet();
        otherIsSet = other.isInvalidSignatureSet();
        if (isUnknownUserSet || otherIsSet) {
            if (!isUnknownUserSet || !otherIsSet || !TShieldsInvalidSignatureException.isNonNull(other.invalidSignature)) {
                return false;
            }
        }
        isUnknownUserSet = isUnknownProductSet();
        otherIsSet = other.isUnknownProductSet();
        if (isUnknownUserSet || otherIsSet) {
            if (!isUnknownUserSet || !otherIsSet || !TShieldsUnnknownGoogleProductException.isNonNull(other.unknownProduct)) {
                return false;
            }
        }
        isUnknownUserSet = isBadProductDataSet();
        otherIsSet = other.isBadProductDataSet();
        if (isUnknownUserSet || otherIsSet) {
            if (!isUnknownUserSet || !otherIsSet || !TShieldsBadGoogleProductDataException.isNonNull(other.badProductData)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public TFieldIdEnum fieldForId(int i) {
        return TShieldsService$incrementOnGooglePlay_result$_Fields.findByThriftId(i);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        TShieldsService$incrementOnGooglePlay_result$_Fields _fields = (TShieldsService$incrementOnGooglePlay_result$_Fields) fieldId;
        switch (_fields) {
            case SUCCESS:
                // success is boxed and returned whether or not its flag is set.
                return Integer.valueOf(success);
            case UNKNOWN_USER:
                return unknownUser;
            case INVALID_SIGNATURE:
                return invalidSignature;
            case UNKNOWN_PRODUCT:
                return unknownProduct;
            case BAD_PRODUCT_DATA:
                return badProductData;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public int hashCode() {
        // Hashes a constant true and success unconditionally. Then, for each exception field, it
        // hashes the set flag and adds the value only when that flag is set, so an unset field
        // still changes the hash through its false flag.
        HashCodeBuilder hashCodeBuilder =  new HashCodeBuilder();
        hashCodeBuilder.append(true).append(success);
        boolean isUnknownUserSet =  isUnknownUserSet();
        hashCodeBuilder.append(isUnknownUserSet);
        if (isUnknownUserSet) {
            hashCodeBuilder.append(unknownUser);
        }
        isUnknownUserSet = isInvalidSignatureSet();
        hashCodeBuilder.append(isUnknownUserSet);
        if (isUnknownUserSet) {
            hashCodeBuilder.append(invalidSignature);
        }
        isUnknownUserSet = isUnknownProductSet();
        hashCodeBuilder.append(isUnknownUserSet);
        if (isUnknownUserSet) {
            hashCodeBuilder.append(unknownProduct);
        }
        isUnknownUserSet = isBadProductDataSet();
        hashCodeBuilder.append(isUnknownUserSet);
        if (isUnknownUserSet) {
            hashCodeBuilder.append(badProductData);
        }
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        TShieldsService$incrementOnGooglePlay_result$_Fields _fields = (TShieldsService$incrementOnGooglePlay_result$_Fields) fieldId;
        // A null field id throws IllegalArgumentException before the switch is reached.
        if (_fields == null) {
            throw new IllegalArgumentException();
        }
        switch (_fields) {
            case SUCCESS:
                return isSuccessSet();
            case UNKNOWN_USER:
                return isUnknownUserSet();
            case INVALID_SIGNATURE:
                return isInvalidSignatureSet();
            case UNKNOWN_PRODUCT:
                return isUnknownProductSet();
            case BAD_PRODUCT_DATA:
                return isBadProductDataSet();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void read(TProtocol tProtocol) throws TException {
        // Dispatches to the scheme matching the protocol, for example TupleScheme for a tuple
        // protocol, which fills this object's fields and flags.
        SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object obj) {
        TShieldsService$incrementOnGooglePlay_result$_Fields _fields = (TShieldsService$incrementOnGooglePlay_result$_Fields) fieldId;
        switch (_fields) {
            case SUCCESS:
                // Passing null for success clears only its flag and leaves the old int in place. A
                // non-null value must be an Integer, and it sets the flag.
                if (obj == null) {
                    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
                } else {
                    success = ((Integer) obj).intValue();
                    setSuccessIsSet(true);
                }
                break;
            case UNKNOWN_USER:
                // For the exception fields, null unsets the field, since being set means non-null.
                if (obj == null) {
                    unknownUser = null;
                } else {
                    unknownUser = (TUnknownUserException) obj;
                }
                break;
            case INVALID_SIGNATURE:
                if (obj == null) {
                    invalidSignature = null;
                } else {
                    invalidSignature = (TShieldsInvalidSignatureException) obj;
                }
                break;
            case UNKNOWN_PRODUCT:
                if (obj == null) {
                    unknownProduct = null;
                } else {
                    unknownProduct = (TShieldsUnnknownGoogleProductException) obj;
                }
                break;
            case BAD_PRODUCT_DATA:
                if (obj == null) {
                    badProductData = null;
                } else {
                    badProductData = (TShieldsBadGoogleProductDataException) obj;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String toString() {
        // Prints success even when its flag is clear, and null for absent exceptions, for example
        // incrementOnGooglePlay_result(success:0, unknownUser:null, ...).
        StringBuilder stringBuilder = new StringBuilder("incrementOnGooglePlay_result(");
        stringBuilder.append("success:");
        stringBuilder.append(success);
        stringBuilder.append(", ");
        stringBuilder.append("unknownUser:");
        if (unknownUser == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(unknownUser);
        }
        stringBuilder.append(", ");
        stringBuilder.append("invalidSignature:");
        if (invalidSignature == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(invalidSignature);
        }
        stringBuilder.append(", ");
        stringBuilder.append("unknownProduct:");
        if (unknownProduct == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(unknownProduct);
        }
        stringBuilder.append(", ");
        stringBuilder.append("badProductData:");
        if (badProductData == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(badProductData);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public void write(TProtocol tProtocol) throws TException {
        // Uses the same scheme table as read, so both directions pick standard or tuple encoding
        // from the protocol.
        SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }

    static {
        // Registers both schemes before building metadata. The requirement byte 3 in each
        // FieldMetaData is Thrift's default requirement. The map is wrapped unmodifiable before
        // being registered with FieldMetaData for this class.
        SCHEME_FACTORIES.put(StandardScheme.class, new IncrementOnGooglePlayResultStandardSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class, new IncrementOnGooglePlayResultTupleSchemeFactory((byte) 0));
        Map enumMap = new EnumMap(TShieldsService$incrementOnGooglePlay_result$_Fields.class);
        enumMap.put(TShieldsService$incrementOnGooglePlay_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new FieldValueMetaData((byte) 8)));
        enumMap.put(TShieldsService$incrementOnGooglePlay_result$_Fields.UNKNOWN_USER, new FieldMetaData("unknownUser", (byte) 3, new FieldValueMetaData((byte) 12)));
        enumMap.put(TShieldsService$incrementOnGooglePlay_result$_Fields.INVALID_SIGNATURE, new FieldMetaData("invalidSignature", (byte) 3, new FieldValueMetaData((byte) 12)));
        enumMap.put(TShieldsService$incrementOnGooglePlay_result$_Fields.UNKNOWN_PRODUCT, new FieldMetaData("unknownProduct", (byte) 3, new FieldValueMetaData((byte) 12)));
        enumMap.put(TShieldsService$incrementOnGooglePlay_result$_Fields.BAD_PRODUCT_DATA, new FieldMetaData("badProductData", (byte) 3, new FieldValueMetaData((byte) 12)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(TShieldsService$incrementOnGooglePlay_result.class, metaDataMap);
    }
}
