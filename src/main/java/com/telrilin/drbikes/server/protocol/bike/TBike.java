/*
 * Holds one bike as a Thrift struct with a required id, a required list of mod entries, a required
 * level and two optional colour values. Primitive fields track presence in a bit field, and object
 * fields count as present when they are non-null. equals, hashCode, compareTo, toString and
 * validate all consult that presence. Reading and writing go to the scheme registered for the
 * protocol's scheme class, and Java serialization is routed through the same write and read using
 * the compact protocol. Generic callers can get and set fields through the field enum.
 */
package com.telrilin.drbikes.server.protocol.bike;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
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

public class TBike implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("TBike");
    /**
     * The type bytes are Thrift TType codes: 6 is a 16-bit integer, 15 a list and 8 a 32-bit
     * integer. The short is the field id and matches the field enum.
     */
    static final TField BIKE_ID_FIELD_DESC = new TField("bikeId", (byte) 6, (short)1);
    static final TField MODS_FIELD_DESC = new TField("mods", (byte) 15, (short)2);
    static final TField BIKE_LEVEL_FIELD_DESC = new TField("bikeLevel", (byte) 8, (short)3);
    static final TField COLOR_FIELD_DESC = new TField("color", (byte) 8, (short)4);
    static final TField BIKER_COLOR_FIELD_DESC = new TField("bikerColor", (byte) 8, (short)5);
    /**
     * Keyed by scheme class and filled once in the static block below; read and write pick the
     * entry that matches the protocol.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    /**
     * The primitives' default of 0 cannot mark absence, so their presence lives in the bit field.
     * mods and bikeLevel count as present when non-null.
     */
    short bikeId;
    List<TModInfo> mods;
    TBikeLevel bikeLevel;
    int color;
    int bikerColor;
    // Bit 0: bikeId, bit 1: color, bit 2: bikerColor
    private byte __isset_bitfield = 0;
    private TBike$_Fields optionals[] = {TBike$_Fields.COLOR, TBike$_Fields.BIKER_COLOR};
    /**
     * Holds the per-field requirement and type descriptions, built once in the static block and
     * shared by all instances; the map cannot be modified.
     */
    public static final Map<TBike$_Fields, FieldMetaData> metaDataMap;

    public TBike() {
    }

    /**
     * Sets the three required fields and marks bikeId present, while the colours stay unset. The
     * list is stored as passed, not copied.
     */
    public TBike(short bikeId, List<TModInfo> mods, TBikeLevel bikeLevel) {
        this();
        this.bikeId = bikeId;
        setBikeIdIsSet();
        this.mods = mods;
        this.bikeLevel = bikeLevel;
    }

    public final short getBikeId() {
        return bikeId;
    }

    private boolean isBikeIdSet() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    public final void setBikeIdIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
    }

    public final List<TModInfo> getMods() {
        return mods;
    }

    private boolean isSetMods() {
        return mods != null;
    }

    private boolean isSetBikeLevel() {
        return bikeLevel != null;
    }

    public final int getColor() {
        return color;
    }

    /**
     * Writing the value and marking it present go together, so a colour of 0 set here still counts
     * as present.
     */
    public final void setColor(int color) {
        this.color = color;
        setColorIsSet();
    }

    public final boolean isSetColor() {
        return EncodingUtils.testBit(__isset_bitfield, 1);
    }

    public final void setColorIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, true);
    }

    public final boolean isSetBikerColor() {
        return EncodingUtils.testBit(__isset_bitfield, 2);
    }

    /**
     * Only marks the bit, and bikerColor keeps whatever value it already holds. Apart from
     * setFieldValue, this class has no public setter for that value.
     */
    public final void setBikerColorIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, true);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof TBike)
            return equalsBike((TBike)that);
        return false;
    }

    /**
     * Compares field by field in id order. bikeId is compared by value whatever its bit says,
     * while every other field must be present on both sides or absent on both. For example, a bike
     * with color set to 0 is not equal to one where color is unset, even though both fields hold
     * 0.
     */
    public final boolean equalsBike(TBike that) {
        if (that == null)
            return false;
        if (bikeId != that.bikeId)
            return false;
        boolean this_present_mods = isSetMods();
        boolean that_present_mods = that.isSetMods();
        if (this_present_mods || that_present_mods) {
            if (!(this_present_mods && that_present_mods))
                return false;
            if (!mods.equals(that.mods))
                return false;
        }
        boolean this_present_bikeLevel = isSetBikeLevel();
        boolean that_present_bikeLevel = that.isSetBikeLevel();
        if (this_present_bikeLevel || that_present_bikeLevel) {
            if (!(this_present_bikeLevel && that_present_bikeLevel))
                return false;
            if (!bikeLevel.equals(that.bikeLevel))
                return false;
        }
        boolean this_present_color = isSetColor();
        boolean that_present_color = that.isSetColor();
        if (this_present_color || that_present_color) {
            if (!(this_present_color && that_present_color))
                return false;
            if (color != that.color)
                return false;
        }
        boolean this_present_bikerColor = isSetBikerColor();
        boolean that_present_bikerColor = that.isSetBikerColor();
        if (this_present_bikerColor || that_present_bikerColor) {
            if (!(this_present_bikerColor && that_present_bikerColor))
                return false;
            if (bikerColor != that.bikerColor)
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each optional or nullable field adds its presence flag, then its value
        // only when present. bikeId is always treated as present, so equal objects hash alike. The
        // level adds its integer value rather than the enum object.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(true);
        builder.append(bikeId);
        boolean present_mods = isSetMods();
        builder.append(present_mods);
        if (present_mods)
            builder.append(mods);
        boolean present_bikeLevel = isSetBikeLevel();
        builder.append(present_bikeLevel);
        if (present_bikeLevel)
            builder.append(bikeLevel.getValue());
        boolean present_color = isSetColor();
        builder.append(present_color);
        if (present_color)
            builder.append(color);
        boolean present_bikerColor = isSetBikerColor();
        builder.append(present_bikerColor);
        if (present_bikerColor)
            builder.append(bikerColor);
        return builder.toHashCode();
    }

    @Override
    public int compareTo(Object o) {
        // A non-TBike argument fails this cast with ClassCastException; the class check after it
        // only separates subclasses.
        TBike other = (TBike) o;
        if (!getClass().equals(other.getClass()))
            return getClass().getName().compareTo(other.getClass().getName());
        int lastComparison = 0;
        // For each field, presence decides first, and unset sorts before set because false sorts
        // below true. Values are compared only when both sides are set. Fields are checked in id
        // order, so two bikes with bikeId set to 3 and 5 order by id, 3 first, whatever their
        // colours.
        lastComparison = Boolean.valueOf(isBikeIdSet()).compareTo(other.isBikeIdSet());
        if (lastComparison != 0)
            return lastComparison;
        if (isBikeIdSet()) {
            lastComparison = TBaseHelper.compareTo(bikeId, other.bikeId);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetMods()).compareTo(other.isSetMods());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetMods()) {
            lastComparison = TBaseHelper.compareTo(mods, other.mods);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetBikeLevel()).compareTo(other.isSetBikeLevel());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetBikeLevel()) {
            lastComparison = TBaseHelper.compareTo(bikeLevel, other.bikeLevel);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetColor()).compareTo(other.isSetColor());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetColor()) {
            lastComparison = TBaseHelper.compareTo(color, other.color);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetBikerColor()).compareTo(other.isSetBikerColor());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetBikerColor()) {
            lastComparison = TBaseHelper.compareTo(bikerColor, other.bikerColor);
            if (lastComparison != 0)
                return lastComparison;
        }
        return 0;
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        // The protocol names its scheme class, which must be StandardScheme or TupleScheme as
        // registered in the static block; the matching factory decodes into this object.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Required fields are always printed, null included, while colour values appear only when
        // set, so the output shows which optional fields are present.
        StringBuilder sb = new StringBuilder("TBike(");
        sb.append("bikeId:");
        sb.append(bikeId);
        sb.append(", ");
        sb.append("mods:");
        if (mods == null) {
            sb.append("null");
        } else {
            sb.append(mods);
        }
        sb.append(", ");
        sb.append("bikeLevel:");
        if (bikeLevel == null) {
            sb.append("null");
        } else {
            sb.append(bikeLevel);
        }
        if (isSetColor()) {
            sb.append(", ");
            sb.append("color:");
            sb.append(color);
        }
        if (isSetBikerColor()) {
            sb.append(", ");
            sb.append("bikerColor:");
            sb.append(bikerColor);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only the three required fields, and the colours may stay unset. Each message embeds
     * toString so the offending struct is visible.
     */
    public final void validate() throws TProtocolException {
        if (!isBikeIdSet())
            throw new TProtocolException((new StringBuilder()).append("Required field 'bikeId' is unset! Struct:").append(toString()).toString());
        if (!isSetMods())
            throw new TProtocolException((new StringBuilder()).append("Required field 'mods' is unset! Struct:").append(toString()).toString());
        if (!isSetBikeLevel())
            throw new TProtocolException((new StringBuilder()).append("Required field 'bikeLevel' is unset! Struct:").append(toString()).toString());
    }

    /**
     * Java serialization writes this struct in Thrift's compact encoding instead of default field
     * serialization. Any TException becomes an IOException that carries only its message.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(oos)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    private void readObject(ObjectInputStream ois) throws IOException {
        try {
            // Cleared before reading so the presence bits reflect only what the incoming data
            // sets.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(ois)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    static  {
        // read and write look these up by class, so both schemes must be registered before any read or
        // write.
        schemes.put(StandardScheme.class, new BikeStandardSchemeFactory((byte) 0));
        schemes.put(TupleScheme.class, new BikeTupleSchemeFactory((byte) 0));
        // The requirement byte is Thrift's field requirement code: 1 for the three required fields
        // and 2 for the optional colours, matching what validate enforces.
        Map tmpMap = new EnumMap(TBike$_Fields.class);
        tmpMap.put(TBike$_Fields.BIKE_ID, new FieldMetaData("bikeId", (byte)1, new FieldValueMetaData((byte)6)));
        tmpMap.put(TBike$_Fields.MODS, new FieldMetaData("mods", (byte)1, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, TModInfo.class))));
        tmpMap.put(TBike$_Fields.BIKE_LEVEL, new FieldMetaData("bikeLevel", (byte)1, new EnumMetaData(TType.ENUM, TBikeLevel.class)));
        tmpMap.put(TBike$_Fields.COLOR, new FieldMetaData("color", (byte)2, new FieldValueMetaData((byte)8)));
        tmpMap.put(TBike$_Fields.BIKER_COLOR, new FieldMetaData("bikerColor", (byte)2, new FieldValueMetaData((byte)8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map globally by class so Thrift's metadata lookups can find this struct's
        // field descriptions.
        FieldMetaData.addStructMetaDataMap(TBike.class, metaDataMap);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Returns null for ids this struct does not define.
        return TBike$_Fields.findByThriftId(fieldId);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        // A null id throws IllegalArgumentException, and an id enum belonging to another struct
        // fails the cast.
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }
        switch ((TBike$_Fields) fieldId) {
        case BIKE_ID:
            return isBikeIdSet();
        case MODS:
            return isSetMods();
        case BIKE_LEVEL:
            return isSetBikeLevel();
        case COLOR:
            return isSetColor();
        case BIKER_COLOR:
            return isSetBikerColor();
        }
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        switch ((TBike$_Fields) fieldId) {
        case BIKE_ID:
            // Primitives are boxed, so callers get a Short for bikeId and an Integer for each
            // colour whether or not the field is set.
            return Short.valueOf(this.bikeId);
        case MODS:
            return this.mods;
        case BIKE_LEVEL:
            return this.bikeLevel;
        case COLOR:
            return Integer.valueOf(this.color);
        case BIKER_COLOR:
            return Integer.valueOf(this.bikerColor);
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        // Null marks a field absent. For primitives it clears the presence bit but leaves the old
        // number in place, and for mods and bikeLevel it nulls the reference. Non-null values must
        // have the exact boxed type, so passing an Integer for bikeId throws ClassCastException.
        switch ((TBike$_Fields) fieldId) {
        case BIKE_ID:
            if (value == null) {
                this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
            } else {
                this.bikeId = (Short) value;
                this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
            }
            break;
        case MODS:
            if (value == null) {
                this.mods = null;
            } else {
                this.mods = (List<TModInfo>) value;
            }
            break;
        case BIKE_LEVEL:
            if (value == null) {
                this.bikeLevel = null;
            } else {
                this.bikeLevel = (TBikeLevel) value;
            }
            break;
        case COLOR:
            if (value == null) {
                this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
            } else {
                this.color = (Integer) value;
                this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, true);
            }
            break;
        case BIKER_COLOR:
            if (value == null) {
                this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
            } else {
                this.bikerColor = (Integer) value;
                this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, true);
            }
            break;
        }
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TBike(TBike other) {
        // Presence bits are copied whole, so unset colours stay unset in the copy.
        this.__isset_bitfield = other.__isset_bitfield;
        this.bikeId = other.bikeId;
        if (other.isSetMods()) {
            // Builds a new list and deep-copies each mod, so changes to the copy's mods never
            // reach the source. The level is an enum constant and is shared.
            List<TModInfo> __this__mods = new ArrayList<TModInfo>();
            for (TModInfo other_element : other.mods) {
                __this__mods.add((TModInfo) other_element.deepCopy());
            }
            this.mods = __this__mods;
        }
        if (other.isSetBikeLevel()) {
            this.bikeLevel = other.bikeLevel;
        }
        this.color = other.color;
        this.bikerColor = other.bikerColor;
    }

    @Override
    public TBase deepCopy() {
        return new TBike(this);
    }

    @Override
    public void clear() {
        // Returns every field to its unset state by clearing bits, zeroing primitives and nulling
        // references. validate would then fail on the required fields, starting with bikeId.
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
        this.bikeId = (short) 0;
        this.mods = null;
        this.bikeLevel = null;
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
        this.color = 0;
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
        this.bikerColor = 0;
    }
}
