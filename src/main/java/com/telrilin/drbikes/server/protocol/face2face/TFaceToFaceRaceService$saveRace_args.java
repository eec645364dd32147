/*
 * Holds the arguments of a saveRace call: a password string, a race-data struct and an int time.
 * The object fields count as set when non-null, but time is a primitive, so its presence lives in
 * bit 0 of __isset_bitfield. setTime and setFieldValue set that bit, and clear or a null
 * setFieldValue clears it. read and write hand all encoding to a scheme picked from
 * schemeFactories by the protocol's scheme class, and Java serialization goes through them with a
 * compact protocol. The remaining methods supply ordering, equality, hashing, deep copy and
 * reflective access keyed by the _Fields enum.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.TRaceData;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TFaceToFaceRaceService$saveRace_args
        implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct structDesc = new TStruct("saveRace_args");
    /**
     * Type codes used when writing: 11 is TType.STRING, 12 is TType.STRUCT and 8 is TType.I32. The
     * ids 1 to 3 must match the _Fields enum.
     */
    static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
    static final TField RACE_FIELD_DESC = new TField("race", (byte) 12, (short) 2);
    static final TField TIME_FIELD_DESC = new TField("time", (byte) 8, (short) 3);
    /**
     * Keyed by scheme class. Any other scheme yields null, and read or write then fails with
     * NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();
    public static final Map<TFaceToFaceRaceService$saveRace_args$_Fields, FieldMetaData> metaDataMap;

    static {
        schemeFactories.put(StandardScheme.class, new SaveRaceArgsSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new SaveRaceArgsTupleSchemeFactory((byte) 0));

        // Metadata registered globally for this class. Requirement type 3 is
        // TFieldRequirementType.DEFAULT, and time is described only by its I32 type code.
        Map metaData = new EnumMap(TFaceToFaceRaceService$saveRace_args$_Fields.class);
        metaData.put(TFaceToFaceRaceService$saveRace_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaData.put(TFaceToFaceRaceService$saveRace_args$_Fields.RACE, new FieldMetaData("race", (byte) 3, new StructMetaData(TType.STRUCT, TRaceData.class)));
        metaData.put(TFaceToFaceRaceService$saveRace_args$_Fields.TIME, new FieldMetaData("time", (byte) 3, new FieldValueMetaData((byte) 8)));
        metaDataMap = Collections.unmodifiableMap(metaData);

        FieldMetaData.addStructMetaDataMap(TFaceToFaceRaceService$saveRace_args.class, metaDataMap);
    }

    /**
     * Bit 0 records whether time has been assigned, since an int cannot be null. A time of 0 with
     * the bit clear reads as unset, while with the bit set it reads as an explicit zero.
     */
    private byte __isset_bitfield = 0;
    String password;
    TRaceData race;
    int time;

    private void readObject(ObjectInputStream stream)
            throws IOException {
        try {
            // Clears the time flag before decoding, so time counts as set only if the stream
            // supplies it.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(stream)));
        } catch (TException exception) {
            throw new IOException(exception.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream stream)
            throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(stream)));
        } catch (TException exception) {
            throw new IOException(exception.getMessage());
        }
    }

    /**
     * Stores the value and marks it set, so setTime(0) makes isSetTime true even though time was
     * already 0.
     */
    public final void setTime(int time2) {
        this.time = time2;
        setTimeIsSet();
    }

    /**
     * Null unsets race, as it does password in setPassword, because both use a null check for
     * presence.
     */
    public final void setRace(TRaceData race2) {
        this.race = race2;
    }

    public final void setPassword(String password2) {
        this.password = password2;
    }

    /**
     * Picks the factory by iprot.getScheme() and lets its scheme fill password, race, time and the
     * time flag.
     */
    @Override
    public final void read(TProtocol iprot)
            throws TException {
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public final boolean isSetPassword() {
        return this.password != null;
    }

    /**
     * Same factory lookup as read, so the encoder matches the protocol's scheme.
     */
    @Override
    public final void write(TProtocol oprot)
            throws TException {
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    public final boolean isSetRace()
    {
        return this.race != null;
    }

    /**
     * Reads bit 0 only; the number in time is not consulted.
     */
    public final boolean isSetTime() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Sets bit 0 without touching time, so isSetTime then reports whatever number time already
     * holds.
     */
    public final void setTimeIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
    }

    /**
     * Only race is validated, and only when present; password and time are not checked.
     */
    public final void validate()
            throws TProtocolException
    {
        if (this.race != null) this.race.validate();
    }

    /**
     * Differing classes are ordered by class name. Otherwise fields are compared in id order, with
     * an unset field sorting before a set one and set values compared by TBaseHelper. For example,
     * with equal passwords and races and both time flags set, times 5 and 7 give a negative
     * result, so the first sorts earlier. If only one time flag is set, that instance sorts after,
     * whatever the numbers.
     */
    @Override
    public int compareTo(Object obj)
    {
        TFaceToFaceRaceService$saveRace_args other = (TFaceToFaceRaceService$saveRace_args)obj;

        int lastComparison = 0;

        if (!getClass().equals(other.getClass())) {
            lastComparison = getClass().getName().compareTo(other.getClass().getName());
            return lastComparison;
        }

        lastComparison = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
        if (lastComparison != 0) return lastComparison;

        if (isSetPassword()) {
            lastComparison = TBaseHelper.compareTo(this.password, other.password);
            if (lastComparison != 0) return lastComparison;

        }

        lastComparison = Boolean.valueOf(isSetRace()).compareTo(Boolean.valueOf(other.isSetRace()));
        if (lastComparison != 0) return lastComparison;

        if (isSetRace()) {
            lastComparison = TBaseHelper.compareTo(this.race, other.race);
            if (lastComparison != 0) return lastComparison;

        }

        lastComparison = Boolean.valueOf(isSetTime()).compareTo(Boolean.valueOf(other.isSetTime()));
        if (lastComparison != 0) return lastComparison;

        if (isSetTime()) {
            lastComparison = TBaseHelper.compareTo(this.time, other.time);
            if (lastComparison != 0) return lastComparison;
        }

        return 0;
    }

    /**
     * Password and race each must be unset in both instances or set in both with equal values. For
     * example, two instances that differ only in race, with one null and one present, are unequal.
     */
    @Override
    public boolean equals(Object object)
    {
        if (object == null) return false;
        if ((object instanceof TFaceToFaceRaceService$saveRace_args)) {
            TFaceToFaceRaceService$saveRace_args other = (TFaceToFaceRaceService$saveRace_args)object;
            if (other == null) return false;

            boolean this_present_password = isSetPassword();
            boolean that_present_password = other.isSetPassword();
            if (this_present_password || that_present_password) {
                if (!this_present_password) {
                    return false;
                }
                if (!that_present_password) {
                    return false;
                }
                if (!this.password.equals(other.password)) return false;

            }

            boolean this_present_race = isSetRace();
            boolean that_present_race = other.isSetRace();
            if (this_present_race || that_present_race) {
                if (!this_present_race) {
                    return false;
                }
                if (!that_present_race) {
                    return false;
                }
                if (!this.race.equals(other.race)) return false;
            }

            // time is compared by value only, regardless of its isset flag
            if (this.time != other.time)
                return false;
            return true;
        }
        return false;
    }

    /**
     * present_time is fixed at true, so the hash always mixes in the number in time and never its
     * flag, as equals does.
     */
    @Override
    public int hashCode()
    {
        HashCodeBuilder hcb = new HashCodeBuilder();

        boolean present_password = isSetPassword();
        hcb.append(present_password);
        if (present_password) hcb.append(this.password);

        boolean present_race = isSetRace();
        hcb.append(present_race);
        if (present_race) hcb.append(this.race);

        boolean present_time = true;
        hcb.append(present_time);
        if (present_time) hcb.append(this.time);

        return hcb.toHashCode();
    }

    /**
     * time is printed as a number even when unset, for example saveRace_args(password:null,
     * race:null, time:0).
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("saveRace_args(");

        sb.append("password:");
        if (this.password == null)
            sb.append("null");
        else {
            sb.append(this.password);
        }
        sb.append(", ");
        sb.append("race:");
        if (this.race == null)
            sb.append("null");
        else {
            sb.append(this.race);
        }
        sb.append(", ");
        sb.append("time:");
        sb.append(this.time);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TFaceToFaceRaceService$saveRace_args$_Fields.findByThriftId(fieldId);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }
        switch ((TFaceToFaceRaceService$saveRace_args$_Fields) fieldId) {
        case PASSWORD:
            return isSetPassword();
        case RACE:
            return isSetRace();
        case TIME:
            return isSetTime();
        }
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        // time is returned boxed as an Integer whether or not its flag is set.
        switch ((TFaceToFaceRaceService$saveRace_args$_Fields) fieldId) {
        case PASSWORD:
            return this.password;
        case RACE:
            return this.race;
        case TIME:
            return Integer.valueOf(this.time);
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        // A null value unsets password or race. A value of the wrong type throws
        // ClassCastException before anything is assigned.
        switch ((TFaceToFaceRaceService$saveRace_args$_Fields) fieldId) {
        case PASSWORD:
            if (value == null) {
                this.password = null;
            } else {
                this.password = (String) value;
            }
            break;
        case RACE:
            if (value == null) {
                this.race = null;
            } else {
                this.race = (TRaceData) value;
            }
            break;
        // A null value clears only the flag and leaves the previous number in time. A non-Integer
        // value throws ClassCastException before the number or the flag changes.
        case TIME:
            if (value == null) {
                this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
            } else {
                this.time = (Integer) value;
                this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
            }
            break;
        }
    }

    public TFaceToFaceRaceService$saveRace_args() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TFaceToFaceRaceService$saveRace_args(TFaceToFaceRaceService$saveRace_args other) {
        // The bitfield and time are copied as they stand, so the copy keeps the same time flag.
        // race is deep copied, and the immutable password string is shared.
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetPassword()) {
            this.password = other.password;
        }
        if (other.isSetRace()) {
            this.race = (TRaceData) other.race.deepCopy();
        }
        this.time = other.time;
    }

    @Override
    public TBase deepCopy() {
        return new TFaceToFaceRaceService$saveRace_args(this);
    }

    /**
     * Zeroes time as well as clearing its flag, matching a new instance.
     */
    @Override
    public void clear() {
        this.password = null;
        this.race = null;
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
        this.time = 0;
    }
}
