/*
 * Holds one best-race record as a Thrift struct with a nested TRatingData and two ints, time and
 * bikeId, and moves it to and from any Thrift protocol. ratingData counts as set when it is
 * non-null, while the two ints carry set flags in the bit field, which the setters, clear, the
 * copy constructor and Java deserialisation keep in step. read and write hand the work to a scheme
 * factory chosen by the protocol, and Java serialisation reuses them over a compact protocol.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.race.TRatingData;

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

public class TBestRace implements Serializable, Cloneable, Comparable, TBase {
    static final TField RATING_DATA_FIELD_DESC = new TField("ratingData", (byte) 12, (short) 1);
    static final TField TIME_FIELD_DESC = new TField("time", (byte) 8, (short) 2);
    static final TField BIKE_ID_FIELD_DESC = new TField("bikeId", (byte) 8, (short) 3);
    // bit 0 marks time as set, bit 1 marks bikeId as set
    private byte __isset_bitfield;
    /**
     * Has no flag bit of its own; presence is judged by non-null.
     */
    TRatingData ratingData;
    /**
     * time and bikeId read as 0 until assigned, and 0 does not mean set: only the bit field tells.
     */
    int time;
    int bikeId;

    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES;
    static final TStruct STRUCT_DESC;
    public static final Map<TBestRace$_Fields, FieldMetaData> metaDataMap;

    public TBestRace() {
        this.__isset_bitfield = 0;
    }

    @Override
    public int compareTo(Object other) {
        TBestRace typedOther = (TBestRace) other;
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetRatingData()).compareTo(typedOther.isSetRatingData());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRatingData()) {
            lastComparison = TBaseHelper.compareTo(this.ratingData, typedOther.ratingData);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTime()).compareTo(typedOther.isSetTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTime()) {
            lastComparison = TBaseHelper.compareTo(this.time, typedOther.time);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBikeId()).compareTo(typedOther.isSetBikeId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBikeId()) {
            return TBaseHelper.compareTo(this.bikeId, typedOther.bikeId);
        }
        return 0;
    }

    public final TRatingData getRatingData() {
        return this.ratingData;
    }

    private boolean isSetRatingData() {
        return this.ratingData != null;
    }

    public final int getTime() {
        return this.time;
    }

    private boolean isSetTime() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public final void unsetTime() {
        // Clears only the flag; the stored time stays as it was and getTime still returns it.
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public final void setTimeSet() {
        // Marks time as set without writing a value; code that assigns the field must call this so
        // isSet, compareTo and validate count it.
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
    }

    public final int getBikeId() {
        return this.bikeId;
    }

    private boolean isSetBikeId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public final void unsetBikeId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public final void setBikeIdSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, true);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null || !(that instanceof TBestRace)) {
            return false;
        }
        TBestRace tThat = (TBestRace) that;
        if (tThat != null && (!(isSetRatingData() || tThat.isSetRatingData()) || (isSetRatingData() && tThat.isSetRatingData() && this.ratingData.equals(tThat.ratingData)))) {
            return this.time == tThat.time && this.bikeId == tThat.bikeId;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_ratingData = isSetRatingData();
        builder.append(present_ratingData);
        if (present_ratingData) {
            builder.append(this.ratingData);
        }
        builder.append(true);
        builder.append(this.time);
        builder.append(true);
        builder.append(this.bikeId);
        return builder.toHashCode();
    }

    static {
        // Registers one factory per scheme class, keyed so read and write can pick one from the
        // protocol's getScheme(), then builds the read-only metadata map for the three fields.
        STRUCT_DESC = new TStruct("TBestRace");
        SCHEME_FACTORIES = new HashMap<>();
        SCHEME_FACTORIES.put(StandardScheme.class, new BestRaceStandardSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class, new BestRaceTupleSchemeFactory((byte) 0));
        Map<TBestRace$_Fields, FieldMetaData> tmpMap = new EnumMap<>(TBestRace$_Fields.class);
        // Each field is listed with requirement code 1, and validate rejects a struct missing any
        // of the three.
        tmpMap.put(TBestRace$_Fields.RATING_DATA, new FieldMetaData("ratingData", (byte) 1, new StructMetaData(TType.STRUCT, TRatingData.class)));
        tmpMap.put(TBestRace$_Fields.TIME, new FieldMetaData("time", (byte) 1, new FieldValueMetaData((byte) 8)));
        tmpMap.put(TBestRace$_Fields.BIKE_ID, new FieldMetaData("bikeId", (byte) 1, new FieldValueMetaData((byte) 8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TBestRace.class, metaDataMap);
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        // The protocol reports its scheme class, for example StandardScheme.class, and the
        // matching factory's scheme fills this object from the stream.
        SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TBestRace(");
        sb.append("ratingData:");
        if (this.ratingData == null) {
            sb.append("null");
        } else {
            sb.append(this.ratingData);
        }
        sb.append(", ");
        sb.append("time:");
        sb.append(this.time);
        sb.append(", ");
        sb.append("bikeId:");
        sb.append(this.bikeId);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks ratingData, then time, then bikeId, and validates the nested ratingData only when all
     * three are set. With ratingData set but both ints unset, the message names time, since time
     * is tested before bikeId.
     */
    public final void validate() throws TProtocolException {
        if (!isSetRatingData()) {
            throw new TProtocolException("Required field 'ratingData' is unset! Struct:" + toString());
        } else if (isSetTime()) {
            if (!isSetBikeId()) {
                throw new TProtocolException("Required field 'bikeId' is unset! Struct:" + toString());
            } else if (this.ratingData != null) {
                this.ratingData.validate();
            }
        } else {
            throw new TProtocolException("Required field 'time' is unset! Struct:" + toString());
        }
    }

    /**
     * Java serialisation writes the struct in Thrift compact form over the object stream; a
     * TException becomes an IOException carrying only its message.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            // Clears both flags before reading, so the set state starts from nothing whatever the
            // object held.
            this.__isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TBestRace$_Fields.findByThriftId(fieldId);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        // A null field id is rejected; each of the three constants returns from the switch.
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }
        switch ((TBestRace$_Fields) fieldId) {
        case RATING_DATA:
            return isSetRatingData();
        case TIME:
            return isSetTime();
        case BIKE_ID:
            return isSetBikeId();
        }
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        // Returns the stored value even when its flag is clear, boxing the ints, so an unset time
        // comes back as 0.
        switch ((TBestRace$_Fields) fieldId) {
        case RATING_DATA:
            return this.ratingData;
        case TIME:
            return Integer.valueOf(this.time);
        case BIKE_ID:
            return Integer.valueOf(this.bikeId);
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        // A null value unsets the field: ratingData becomes null, while for time and bikeId only
        // the flag is cleared and the old number stays. A non-null value is cast to the field's
        // type and, for the ints, also sets the flag.
        switch ((TBestRace$_Fields) fieldId) {
        case RATING_DATA:
            if (value == null) {
                this.ratingData = null;
            } else {
                this.ratingData = (TRatingData) value;
            }
            break;
        case TIME:
            if (value == null) {
                this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
            } else {
                this.time = (Integer) value;
                this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
            }
            break;
        case BIKE_ID:
            if (value == null) {
                this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
            } else {
                this.bikeId = (Integer) value;
                this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, true);
            }
            break;
        }
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TBestRace(TBestRace other) {
        // Copies both flags at once, then takes ratingData's deepCopy only if present, so the copy
        // does not hold the same reference. The ints are copied whether set or not.
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetRatingData()) {
            this.ratingData = (TRatingData) other.ratingData.deepCopy();
        }
        this.time = other.time;
        this.bikeId = other.bikeId;
    }

    @Override
    public TBase deepCopy() {
        return new TBestRace(this);
    }

    @Override
    public void clear() {
        // Resets every field to the state of a new struct: ratingData null, both flags clear and
        // both ints 0.
        this.ratingData = null;
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
        this.time = 0;
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
        this.bikeId = 0;
    }
}
