/*
 * Holds one Elo rating as a Thrift struct with three required fields: a nested TRatingData,
 * integer points and integer raceCount. The read and write methods use the schemes map, which
 * picks the factory registered for the protocol's scheme class, and Java serialization reuses this
 * path through a compact protocol. The ratingData field counts as present when it is non-null,
 * while points and raceCount rely on bits in __isset_bitfield. Code that assigns those two fields
 * directly must set the bits with setPointsSet and setRaceCountSet, because validate, comparison,
 * copying and the reflective accessors all read presence this way.
 */
package com.telrilin.drbikes.server.protocol.face2face;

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

public class TEloRating
    implements Serializable, Cloneable, Comparable, TBase
{

    static final TStruct STRUCT_DESC = new TStruct("TEloRating");
    /**
     * Wire descriptors: ratingData is a nested struct (type 12) with id 1, and points and
     * raceCount are I32 (type 8) with ids 2 and 3.
     */
    static final TField RATING_DATA_FIELD_DESC = new TField("ratingData", (byte)12, (short)1);
    static final TField POINTS_FIELD_DESC = new TField("points", (byte)8, (short)2);
    static final TField RACE_COUNT_FIELD_DESC = new TField("raceCount", (byte)8, (short)3);
    /**
     * Filled in the static block with a standard and a tuple scheme factory; read and write choose
     * from it by protocol.getScheme().
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;
    /**
     * Package-private so the schemes can assign these directly; ratingData counts as set when
     * non-null, and the ints count as set only through their flag bits.
     */
    TRatingData ratingData;
    int points;
    int raceCount;

    @Override
    public final void read(TProtocol protocol)
        throws TException
    {
        schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    /**
     * Presence is the reference itself, so setting ratingData to null unsets it.
     */
    private boolean isSetRatingData()
    {
        return ratingData != null;
    }

    private boolean isSetRaceCount()
    {
        return EncodingUtils.testBit(__isset_bitfield, 1);
    }

    // Java serialization is routed through the Thrift compact protocol.
    private void readObject(ObjectInputStream objectinputstream)
        throws IOException
    {
        try
        {
            // Cleared so that a read only counts the points and raceCount supplied by this stream.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(objectinputstream)));
        }
        catch (TException texception)
        {
            throw new IOException(texception.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream objectoutputstream)
        throws IOException
    {
        try
        {
            write(new TCompactProtocol(new TIOStreamTransport(objectoutputstream)));
        }
        catch (TException texception)
        {
            throw new IOException(texception.getMessage());
        }
    }

    private boolean isSetPoints()
    {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    public final TRatingData getRatingData()
    {
        return ratingData;
    }

    /**
     * ratingData must be absent on both sides, or present on both and equal by
     * TRatingData.isEqualTo; points and raceCount are compared by raw value, ignoring their flags.
     * Example: two ratings with null ratingData, points 1500 and raceCount 12 are the same, but
     * changing one raceCount to 13 makes them differ.
     */
    public final boolean isSameAs(TEloRating teloarating)
    {
        if (teloarating == null)
        {
            return false;
        } else
        {
            boolean flag = isSetRatingData();
            boolean flag1 = teloarating.isSetRatingData();
            return (!flag && !flag1 || flag && flag1 && ratingData.isEqualTo(teloarating.ratingData)) && points == teloarating.points && raceCount == teloarating.raceCount;
        }
    }

    public final int getPoints()
    {
        return points;
    }

    @Override
    public final void write(TProtocol protocol)
        throws TException
    {
        schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    /**
     * Needed after assigning points directly, or validate reports the field as missing.
     */
    public final void setPointsSet()
    {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
    }

    public final void setRaceCountSet()
    {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, true);
    }

    /**
     * All three fields start unset, so validate fails until they are filled and flagged.
     */
    public TEloRating()
    {
        __isset_bitfield = 0;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof TEloRating))
            return false;
        else
            return isSameAs((TEloRating)obj);
    }

    /**
     * Hashes ratingData's presence and value, then a constant true before each int, covering the
     * same fields that isSameAs compares.
     */
    @Override
    public int hashCode()
    {
        HashCodeBuilder hashcodebuilder;
        boolean flag;
        hashcodebuilder = new HashCodeBuilder();
        flag = isSetRatingData();
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(ratingData);
        hashcodebuilder.append(true);
        hashcodebuilder.append(points);
        hashcodebuilder.append(true);
        hashcodebuilder.append(raceCount);
        return hashcodebuilder.toHashCode();
    }

    /**
     * A fresh instance prints as "TEloRating(ratingData:null, points:0, raceCount:0)"; the flags
     * are not shown.
     */
    @Override
    public String toString()
    {
        StringBuilder stringbuilder = new StringBuilder("TEloRating(");
        stringbuilder.append("ratingData:");
        if (ratingData == null)
        {
            stringbuilder.append("null");
        } else
        {
            stringbuilder.append(ratingData);
        }
        stringbuilder.append(", ");
        stringbuilder.append("points:");
        stringbuilder.append(points);
        stringbuilder.append(", ");
        stringbuilder.append("raceCount:");
        stringbuilder.append(raceCount);
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

    /**
     * Orders field by field in id order, first by presence (unset before set) and then by value
     * through TBaseHelper.compareTo, and the first nonzero step decides. Unlike isSameAs, this
     * method also uses the presence flags. Instances of different classes are ordered by class
     * name, and a non-TEloRating argument throws ClassCastException.
     */
    @Override
    public int compareTo(Object obj)
    {
        TEloRating teloarating = (TEloRating)obj;
        int i;
        if (!getClass().equals(teloarating.getClass()))
            i = getClass().getName().compareTo(teloarating.getClass().getName());
        else
        if ((i = Boolean.valueOf(isSetRatingData()).compareTo(Boolean.valueOf(teloarating.isSetRatingData()))) == 0)
        {
            if (isSetRatingData() && (i = TBaseHelper.compareTo(ratingData, teloarating.ratingData)) != 0)
                return i;
            if ((i = Boolean.valueOf(isSetPoints()).compareTo(Boolean.valueOf(teloarating.isSetPoints()))) == 0)
            {
                if (isSetPoints() && (i = TBaseHelper.compareTo(points, teloarating.points)) != 0)
                    return i;
                if ((i = Boolean.valueOf(isSetRaceCount()).compareTo(Boolean.valueOf(teloarating.isSetRaceCount()))) == 0)
                {
                    if (isSetRaceCount() && (i = TBaseHelper.compareTo(raceCount, teloarating.raceCount)) != 0)
                        return i;
                    else
                        return 0;
                }
            }
        }
        return i;
    }

    /**
     * Checks presence in id order and throws for the first missing field, so new TEloRating()
     * fails naming 'ratingData'. Once all three fields are present, it also validates the nested
     * TRatingData.
     */
    public final void validate()
        throws TProtocolException
    {
        if (!isSetRatingData())
            throw new TProtocolException((new StringBuilder("Required field 'ratingData' is unset! Struct:")).append(toString()).toString());
        if (!isSetPoints())
            throw new TProtocolException((new StringBuilder("Required field 'points' is unset! Struct:")).append(toString()).toString());
        if (!isSetRaceCount())
            throw new TProtocolException((new StringBuilder("Required field 'raceCount' is unset! Struct:")).append(toString()).toString());
        if (ratingData != null)
            ratingData.validate();
        else
            return;
    }

    // Bit 0 records whether points has been assigned, bit 1 whether raceCount has.
    private byte __isset_bitfield;
    /**
     * Unmodifiable metadata built in the static block, with one entry for each field.
     */
    public static final Map<TEloRating$_Fields, FieldMetaData> metaDataMap;

    static 
    {
        schemes = new HashMap();
        // Both entries must be in place before any read or write, because those calls look the
        // factory up here.
        schemes.put(StandardScheme.class, new EloRatingStandardSchemeFactory((byte)0));
        schemes.put(TupleScheme.class, new EloRatingTupleSchemeFactory((byte)0));
        EnumMap enummap = new EnumMap(TEloRating$_Fields.class);
        // Requirement byte 1 is Thrift's REQUIRED, used here for every field; the nested struct is
        // described by StructMetaData naming TRatingData.
        enummap.put(TEloRating$_Fields.RATING_DATA, new FieldMetaData("ratingData", (byte)1, new StructMetaData(TType.STRUCT, TRatingData.class)));
        enummap.put(TEloRating$_Fields.POINTS, new FieldMetaData("points", (byte)1, new FieldValueMetaData((byte)8)));
        enummap.put(TEloRating$_Fields.RACE_COUNT, new FieldMetaData("raceCount", (byte)1, new FieldValueMetaData((byte)8)));
        metaDataMap = Collections.unmodifiableMap(enummap);
        // Registers the metadata in Thrift's global table, keyed by this class.
        FieldMetaData.addStructMetaDataMap(TEloRating.class, metaDataMap);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Gives null for ids outside 1 to 3.
        return TEloRating$_Fields.findByThriftId(fieldId);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }
        switch ((TEloRating$_Fields) fieldId) {
        case RATING_DATA:
            return isSetRatingData();
        case POINTS:
            return isSetPoints();
        case RACE_COUNT:
            return isSetRaceCount();
        }
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        // The ints come back boxed whatever their flags say; a null fieldId throws
        // NullPointerException at the switch.
        switch ((TEloRating$_Fields) fieldId) {
        case RATING_DATA:
            return this.ratingData;
        case POINTS:
            return Integer.valueOf(this.points);
        case RACE_COUNT:
            return Integer.valueOf(this.raceCount);
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        switch ((TEloRating$_Fields) fieldId) {
        case RATING_DATA:
            // Null unsets ratingData, because its presence is the reference itself.
            if (value == null) {
                this.ratingData = null;
            } else {
                this.ratingData = (TRatingData) value;
            }
            break;
        case POINTS:
            // Null clears the flag but leaves the old number in points, and raceCount below
            // behaves the same way.
            if (value == null) {
                this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
            } else {
                this.points = (Integer) value;
                this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
            }
            break;
        case RACE_COUNT:
            if (value == null) {
                this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
            } else {
                this.raceCount = (Integer) value;
                this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, true);
            }
            break;
        }
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TEloRating(TEloRating other) {
        this.__isset_bitfield = other.__isset_bitfield;
        // The nested struct is copied with its own deepCopy so the two objects do not share it;
        // the flags and ints are copied as they are.
        if (other.isSetRatingData()) {
            this.ratingData = (TRatingData) other.ratingData.deepCopy();
        }
        this.points = other.points;
        this.raceCount = other.raceCount;
    }

    @Override
    public TBase deepCopy() {
        return new TEloRating(this);
    }

    @Override
    public void clear() {
        // Returns the object to its freshly constructed state, with nothing set and both ints at
        // zero, so validate fails again.
        this.ratingData = null;
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
        this.points = 0;
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
        this.raceCount = 0;
    }
}
