/*
 * Carries the outcome of getCount: an int count in success and an optional TUnknownUserException
 * in unknownUser. It converts both to and from Thrift protocols through scheme factories chosen by
 * the protocol's scheme class. An int cannot be null, so whether success is set is kept as bit 0
 * of a one-byte bitfield, while unknownUser counts as set when it is non-null. The copy
 * constructor, clear, setFieldValue and readObject each set or reset that bit alongside the value.
 * Java serialization goes through the compact protocol.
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TShieldsService$getCount_result implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Read and write look up factories here by the protocol's scheme class. Only the two classes
     * registered below are found, so any other class yields null and the chained call throws
     * NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new GetCountResultStandardSchemeFactory((byte) 0));
        schemes.put(TupleScheme.class, new GetCountResultTupleSchemeFactory((byte) 0));
    }

    public static final Map<TShieldsService$getCount_result$_Fields, FieldMetaData> metaDataMap;

    /**
     * Meaningful only together with the success bit in __isset_bitfield. When that bit is clear,
     * the field can still hold an older number, because clearing through setFieldValue leaves it
     * untouched.
     */
    int success;

    TUnknownUserException unknownUser;

    static final TField SUCCESS_FIELD_DESC = new TField("success", TType.I32, (short) 0);

    static final TField UNKNOWN_USER_FIELD_DESC = new TField("unknownUser", TType.STRUCT, (short) 1);

    static final TStruct STRUCT_DESC = new TStruct("getCount_result");

    /**
     * Bit position of success within __isset_bitfield. A byte leaves room for eight such flags.
     */
    private static final int __SUCCESS_ISSET_ID = 0;

    private byte __isset_bitfield = 0;

    static {
        Map<TShieldsService$getCount_result$_Fields, FieldMetaData> tmpMap = new EnumMap<TShieldsService$getCount_result$_Fields, FieldMetaData>(TShieldsService$getCount_result$_Fields.class);
        tmpMap.put(TShieldsService$getCount_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3,
                new FieldValueMetaData((byte) 8)));
        tmpMap.put(TShieldsService$getCount_result$_Fields.UNKNOWN_USER, new FieldMetaData("unknownUser", (byte) 3,
                new FieldValueMetaData((byte) 12)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TShieldsService$getCount_result.class, metaDataMap);
    }

    public TShieldsService$getCount_result() {
    }

    /**
     * Copy constructor used by deepCopy(); a set unknownUser is replaced by a deep copy of it.
     */
    private TShieldsService$getCount_result(TShieldsService$getCount_result other) {
        // Copying the whole bitfield carries the success flag over together with the raw value.
        __isset_bitfield = other.__isset_bitfield;
        this.success = other.success;
        // An unset, null unknownUser stays null in the copy.
        if (other.isSetUnknownUser()) {
            Object unknownUserMetaData = TUnknownUserException.metaDataMap;
            TUnknownUserException otherUnknownUser = other.unknownUser;
            this.unknownUser = (TUnknownUserException) otherUnknownUser.deepCopy();
        }
    }

    @Override
    public TBase deepCopy() {
        return new TShieldsService$getCount_result(this);
    }

    @Override
    public void clear() {
        // Clears the flag as well as zeroing the value, so success reads as unset rather than as a
        // count of 0.
        setSuccessIsSet(false);
        this.success = 0;
        this.unknownUser = null;
    }

    /**
     * Returns true if field success is set (has been assigned a value)
     * and false otherwise
     */
    public final boolean isSetSuccess() {
        return EncodingUtils.testBit(__isset_bitfield, __SUCCESS_ISSET_ID);
    }

    /**
     * EncodingUtils.setBit returns a new byte with bit 0 set or cleared, and leaves the other bits
     * as they were.
     */
    public final void setSuccessIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SUCCESS_ISSET_ID, value);
    }

    /**
     * Returns true if field unknownUser is set (has been assigned a value)
     * and false otherwise
     */
    public final boolean isSetUnknownUser() {
        return this.unknownUser != null;
    }

    // Whether unknownUser is set follows from it being non-null, so there is nothing to record.
    public final void setUnknownUserIsSet(boolean value) {
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        TShieldsService$getCount_result$_Fields field = (TShieldsService$getCount_result$_Fields) fieldId;
        switch (field) {
            case SUCCESS:
                if (value == null) {
                    // A null value only clears the flag and keeps the previous number in success,
                    // so callers must check isSetSuccess before trusting the value.
                    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SUCCESS_ISSET_ID);
                } else {
                    // Unboxing throws ClassCastException if value is not an Integer. The flag is
                    // set only after the assignment succeeds.
                    this.success = (Integer) value;
                    setSuccessIsSet(true);
                }
                break;
            case UNKNOWN_USER:
                if (value == null) {
                    this.unknownUser = null;
                } else {
                    // No copy is made: the result holds the same exception object the caller
                    // passed in.
                    this.unknownUser = (TUnknownUserException) value;
                }
                break;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        TShieldsService$getCount_result$_Fields field = (TShieldsService$getCount_result$_Fields) fieldId;
        switch (field) {
            case SUCCESS:
                // Returned boxed even when the flag is clear, so an unset success reads back as
                // its stored number, such as 0 after clear().
                return this.success;
            case UNKNOWN_USER:
                return this.unknownUser;
        }
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value)
     * and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        TShieldsService$getCount_result$_Fields field = (TShieldsService$getCount_result$_Fields) fieldId;
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case SUCCESS:
                return isSetSuccess();
            case UNKNOWN_USER:
                return isSetUnknownUser();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (!(that instanceof TShieldsService$getCount_result))
            return false;
        TShieldsService$getCount_result other = (TShieldsService$getCount_result) that;

        // success is compared by value alone, without consulting its set flag.
        if (this.success != other.success)
            return false;

        boolean this_present_unknownUser = this.isSetUnknownUser();
        boolean that_present_unknownUser = other.isSetUnknownUser();
        // Presence of unknownUser is checked first, so equals is called only when both sides hold
        // one.
        if (this_present_unknownUser || that_present_unknownUser) {
            if (!(this_present_unknownUser && that_present_unknownUser))
                return false;
            TUnknownUserException thisUnknownUser = this.unknownUser;
            if (!thisUnknownUser.equals(other.unknownUser))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();

        // A constant true goes where a presence flag would be, and the count is always hashed, in
        // line with equals, which ignores the success flag.
        builder.append(true);
        builder.append(success);

        boolean present_unknownUser = isSetUnknownUser();
        builder.append(present_unknownUser);
        if (present_unknownUser)
            builder.append(unknownUser);

        return builder.toHashCode();
    }

    @Override
    public int compareTo(Object o) {
        TShieldsService$getCount_result other = (TShieldsService$getCount_result) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // An unset success sorts before a set one, so a cleared result comes before one with
        // success 5. Two set counts compare numerically, so 3 comes before 5, and a tie falls
        // through to unknownUser.
        lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSuccess()) {
            lastComparison = TBaseHelper.compareTo(this.success, other.success);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUnknownUser()).compareTo(Boolean.valueOf(other.isSetUnknownUser()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUnknownUser()) {
            // Reached only when both results hold an exception struct, and delegates their
            // ordering to TBaseHelper.
            lastComparison = TBaseHelper.compareTo(this.unknownUser, other.unknownUser);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TShieldsService$getCount_result$_Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The protocol's scheme class selects the factory, whose scheme decodes the stream into
        // this object.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Shows success even when its flag is clear, for example getCount_result(success:0,
        // unknownUser:null) after clear().
        StringBuilder sb = new StringBuilder("getCount_result(");

        sb.append("success:");
        sb.append(this.success);
        sb.append(", ");
        sb.append("unknownUser:");
        if (this.unknownUser == null) {
            sb.append("null");
        } else {
            sb.append(this.unknownUser);
        }
        sb.append(")");
        return sb.toString();
    }

    public static void validate() throws TException {
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // The compact encoding here must match the decoding done in readObject.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            // The Thrift exception is reduced to its message inside an IOException.
            throw new IOException(te.getMessage());
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
            __isset_bitfield = 0;
            // Decodes with the same compact protocol that writeObject uses.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

}
