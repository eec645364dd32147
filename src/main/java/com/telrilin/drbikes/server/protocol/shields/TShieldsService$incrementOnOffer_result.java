/*
 * Holds the outcome of an incrementOnOffer call: an int success value or one of two exception
 * structs, unknownUser and invalidSignature. It moves to and from Thrift protocols through the
 * standard or tuple scheme chosen by the protocol's scheme class. Because success is a primitive
 * int, its presence lives in bit 0 of __isset_bitfield, while each exception field counts as
 * present when non-null. Java serialization goes through the same read and write over a compact
 * protocol.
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

public class TShieldsService$incrementOnOffer_result implements Serializable, Cloneable, Comparable, TBase {

    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();
    public static final Map<TShieldsService$incrementOnOffer_result$_Fields, FieldMetaData> META_DATA_MAP;
    static final TStruct STRUCT_DESC = new TStruct("incrementOnOffer_result");
    /**
     * Field id 0 holds the return value and ids 1 and 2 the declared exceptions. In Thrift type
     * codes 8 is i32 and 12 is struct.
     */
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 8, (short) 0);
    static final TField UNKNOWN_USER_FIELD_DESC = new TField("unknownUser", (byte) 12, (short) 1);
    static final TField INVALID_SIGNATURE_FIELD_DESC = new TField("invalidSignature", (byte) 12, (short) 2);

    int success;
    TUnknownUserException unknownUser;
    TShieldsInvalidSignatureException invalidSignature;
    /**
     * Bit 0 records whether success has been assigned, since an int cannot be null.
     * setSuccessIsSet, clear, setFieldValue and the copy constructor write it, and isSuccessSet
     * reads it.
     */
    private byte __isset_bitfield = 0;

    static {
        SCHEME_FACTORIES.put(StandardScheme.class, new IncrementOnOfferResultStandardSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class, new IncrementOnOfferResultTupleSchemeFactory((byte) 0));
        Map<TShieldsService$incrementOnOffer_result$_Fields, FieldMetaData> tmpMap = new EnumMap<>(TShieldsService$incrementOnOffer_result$_Fields.class);
        // Registered read-only with FieldMetaData so Thrift helpers can find this struct's field
        // metadata by class.
        tmpMap.put(TShieldsService$incrementOnOffer_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(TShieldsService$incrementOnOffer_result$_Fields.UNKNOWN_USER, new FieldMetaData("unknownUser", (byte) 3, new FieldValueMetaData((byte) 12)));
        tmpMap.put(TShieldsService$incrementOnOffer_result$_Fields.INVALID_SIGNATURE, new FieldMetaData("invalidSignature", (byte) 3, new FieldValueMetaData((byte) 12)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TShieldsService$incrementOnOffer_result.class, META_DATA_MAP);
    }

    public TShieldsService$incrementOnOffer_result() {
    }

    /**
     * Copies the bit field and success as they stand, so an unset success keeps its raw value in
     * the copy too. For each exception field set in the source, a new exception is made through
     * the (byte) 0 constructor, and unset ones stay null.
     */
    private TShieldsService$incrementOnOffer_result(TShieldsService$incrementOnOffer_result other) {
        __isset_bitfield = other.__isset_bitfield;
        success = other.success;
        if (other.isUnknownUserSet()) {
            unknownUser = new TUnknownUserException((byte) 0);
        }
        if (other.isInvalidSignatureSet()) {
            invalidSignature = new TShieldsInvalidSignatureException((byte) 0);
        }
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        try {
            // Java deserialization runs no field initializer or constructor of this class, so the
            // bit field is cleared before read sets it from the stream.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(ois)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    /**
     * Writes with the same compact protocol that readObject reads with. A TException becomes an
     * IOException holding only its message.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(oos)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    public static void validate() throws TException {
    }

    @Override
    public void clear() {
        // Resets both the bit and the value, so after clear success reads as unset and holds 0.
        setSuccessIsSet(false);
        success = 0;
        unknownUser = null;
        invalidSignature = null;
    }

    @Override
    public int compareTo(Object o) {
        TShieldsService$incrementOnOffer_result other = (TShieldsService$incrementOnOffer_result) o;
        int lastComparison;
        if (!getClass().equals(other.getClass())) return getClass().getName().compareTo(other.getClass().getName());
        // Unset fields sort before set ones, and values are compared only when both sides are set.
        // For success, set-ness comes from the bit, so two results with unset success compare
        // equal here even if their raw ints differ.
        lastComparison = Boolean.valueOf(isSuccessSet()).compareTo(other.isSuccessSet());
        if (lastComparison != 0) return lastComparison;
        if (isSuccessSet()) {
            lastComparison = TBaseHelper.compareTo(success, other.success);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isUnknownUserSet()).compareTo(other.isUnknownUserSet());
        if (lastComparison != 0) return lastComparison;
        if (isUnknownUserSet()) {
            lastComparison = TBaseHelper.compareTo(unknownUser, other.unknownUser);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isInvalidSignatureSet()).compareTo(other.isInvalidSignatureSet());
        if (lastComparison != 0) return lastComparison;
        if (isInvalidSignatureSet()) {
            lastComparison = TBaseHelper.compareTo(invalidSignature, other.invalidSignature);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TShieldsService$incrementOnOffer_result$_Fields.findByThriftId(fieldId);
    }

    /**
   * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
   */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        TShieldsService$incrementOnOffer_result$_Fields field = (TShieldsService$incrementOnOffer_result$_Fields) fieldId;
        // A null id throws IllegalArgumentException; no constant reaches the final throw, which
        // satisfies the compiler.
        if (field == null) throw new IllegalArgumentException();
        switch (field) {
            case SUCCESS:
                return isSuccessSet();
            case UNKNOWN_USER:
                return isUnknownUserSet();
            case INVALID_SIGNATURE:
                return isInvalidSignatureSet();
        }
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        TShieldsService$incrementOnOffer_result$_Fields field = (TShieldsService$incrementOnOffer_result$_Fields) fieldId;
        switch (field) {
            case SUCCESS:
                // Returns success boxed as an Integer whether or not its bit is set, so an unset
                // field reads as its raw value, which is 0 after clear.
                return success;
            case UNKNOWN_USER:
                return unknownUser;
            case INVALID_SIGNATURE:
                return invalidSignature;
        }
        throw new IllegalStateException();
    }

    public final boolean isInvalidSignatureSet() {
        return invalidSignature != null;
    }

    public final boolean isSuccessSet() {
        // Reads bit 0 only; the success value itself is not consulted.
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    public final boolean isUnknownUserSet() {
        return unknownUser != null;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Looks up the factory for the protocol's scheme class. A scheme other than StandardScheme
        // or TupleScheme finds no entry, and the call fails with a NullPointerException.
        SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public final void setInvalidSignatureIsSet(boolean value) {
    }

    public final void setSuccessIsSet(boolean value) {
        // Sets or clears bit 0 and leaves the success value untouched.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
    }

    public final void setUnknownUserIsSet(boolean value) {
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        TShieldsService$incrementOnOffer_result$_Fields field = (TShieldsService$incrementOnOffer_result$_Fields) fieldId;
        switch (field) {
            case SUCCESS:
                // Null clears only bit 0 and keeps the old success number. A non-null value is
                // unboxed from Integer, so any other type throws ClassCastException.
                if (value == null) {
                    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
                } else {
                    success = (Integer) value;
                    setSuccessIsSet(true);
                }
                break;
            case UNKNOWN_USER:
                if (value == null) {
                    unknownUser = null;
                } else {
                    unknownUser = (TUnknownUserException) value;
                }
                break;
            case INVALID_SIGNATURE:
                if (value == null) {
                    invalidSignature = null;
                } else {
                    invalidSignature = (TShieldsInvalidSignatureException) value;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("incrementOnOffer_result(");
        sb.append("success:");
        // Prints success even when its bit is clear, so a cleared result shows success:0. The
        // exception fields print null when absent.
        sb.append(success);
        sb.append(", ");
        sb.append("unknownUser:");
        if (unknownUser == null) {
            sb.append("null");
        } else {
            sb.append(unknownUser);
        }
        sb.append(", ");
        sb.append("invalidSignature:");
        if (invalidSignature == null) {
            sb.append("null");
        } else {
            sb.append(invalidSignature);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public TBase deepCopy() {
        return new TShieldsService$incrementOnOffer_result(this);
    }

    @Override
    public boolean equals(Object that) {
        boolean equals = false;
        if (that != null && that instanceof TShieldsService$incrementOnOffer_result) {
            TShieldsService$incrementOnOffer_result thatResult = (TShieldsService$incrementOnOffer_result) that;
            // Compares success by raw value whatever its bit says, matching hashCode, which always
            // hashes it. unknownUser must then be absent on both sides or present and equal, or
            // false is returned at once, and invalidSignature follows the same rule. For example,
            // success 3 on both sides with only this side holding unknownUser returns false.
            if (thatResult != null && success == thatResult.success) {
                boolean thisPresentUnknownUser = isUnknownUserSet();
                boolean thatPresentUnknownUser = thatResult.isUnknownUserSet();
                if (thisPresentUnknownUser || thatPresentUnknownUser) {
                    if (!(thisPresentUnknownUser && thatPresentUnknownUser) || !unknownUser.equals(thatResult.unknownUser)) {
                        return equals;
                    }
                }
                boolean thisPresentInvalidSignature = isInvalidSignatureSet();
                boolean thatPresentInvalidSignature = thatResult.isInvalidSignatureSet();
                if (!(thisPresentInvalidSignature || thatPresentInvalidSignature) || (thisPresentInvalidSignature && thatPresentInvalidSignature && invalidSignature.equals(thatResult.invalidSignature))) {
                    equals = true;
                }
            }
        }
        return equals;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        // present_success is fixed at true, so success always enters the hash, consistent with
        // equals, which compares success without checking its bit.
        boolean present_success = true;
        builder.append(present_success);
        if (present_success) builder.append(success);
        boolean present_unknownUser = isUnknownUserSet();
        builder.append(present_unknownUser);
        if (present_unknownUser) builder.append(unknownUser);
        boolean present_invalidSignature = isInvalidSignatureSet();
        builder.append(present_invalidSignature);
        if (present_invalidSignature) builder.append(invalidSignature);
        return builder.toHashCode();
    }
}
