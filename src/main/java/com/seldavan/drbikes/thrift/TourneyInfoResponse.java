/*
 * Holds a record of six wire fields (id, level, startTime, vehicle, upgrades, nextLevel) and moves
 * it to and from Thrift protocols. The five primitive fields keep presence flags in one shared
 * BitSet, while upgrades counts as present whenever it is non-null. setFieldValue, clear, the copy
 * constructor, isSet and compareTo all read or write those flags, but equals, getFieldValue and
 * toString look only at the raw values. read and write hand off to a scheme picked from a static
 * map by the protocol's scheme class, and Java serialization goes through the same path over a
 * compact protocol.
 */
package com.seldavan.drbikes.thrift;

import java.io.IOException;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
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

public class TourneyInfoResponse implements Serializable, Cloneable, TBase {

    /**
     * Each field descriptor below pairs a wire name with its Thrift type and id; ids 1 to 6 match
     * the constants of TourneyInfoResponse$_Fields in the same order.
     */
    static final TStruct STRUCT_DESC = 
            new TStruct("TourneyInfoResponse");

    /**
     * id is the only 64-bit field and upgrades the only string; level, startTime, vehicle and
     * nextLevel are 32-bit ints.
     */
    static final TField ID_FIELD_DESC = 
            new TField("id", TType.I64, (short)1);

    static final TField LEVEL_FIELD_DESC = 
            new TField("level", TType.I32, (short)2);

    static final TField START_TIME_FIELD_DESC = 
            new TField("startTime", TType.I32, (short)3);

    static final TField VEHICLE_FIELD_DESC = 
            new TField("vehicle", TType.I32, (short)4);

    static final TField UPGRADES_FIELD_DESC = 
            new TField("upgrades", TType.STRING, (short)5);

    static final TField NEXT_LEVEL_FIELD_DESC = 
            new TField("nextLevel", TType.I32, (short)6);

    /**
     * Keyed by scheme class, so read and write find a factory only for protocols whose getScheme()
     * returns StandardScheme or TupleScheme.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> 
            schemeFactories = new HashMap<>();

    static {
        schemeFactories.put(StandardScheme.class, 
                new TourneyInfoResponseStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, 
                new TourneyInfoResponseTupleSchemeFactory((byte) 0));
    }

    /**
     * Assigning a public field directly does not touch its presence flag, so isSetId stays false
     * until setIdIsSet(true) or setFieldValue is called.
     */
    public long id;

    public int level;

    public int startTime;

    public int vehicle;

    /**
     * Has no bit in the bit vector; isSetUpgrades is true exactly when this reference is non-null.
     */
    public String upgrades;

    public int nextLevel;

    /**
     * Bit positions are 0 id, 1 level, 2 startTime, 3 vehicle and 4 nextLevel, which is why five
     * bits are enough.
     */
    private BitSet __isset_bit_vector = new BitSet(5);

    /**
     * Java deserialization does not run field initializers here, so the bit vector would be null;
     * it is recreated before read fills the fields and sets their flags, and BitSet grows past one
     * bit as needed.
     */
    private void readObject(java.io.ObjectInputStream in) 
            throws IOException, ClassNotFoundException {
        try {
            __isset_bit_vector = new BitSet(1);
            // Thrift compact encoding is written straight onto the object stream, so serialized
            // bytes follow the Thrift layout rather than default Java field serialization.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            // readObject may only throw IOException or ClassNotFoundException, so protocol
            // failures are wrapped with the TException kept as the cause.
            throw new java.io.IOException(te);
        }
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        try {
            // Mirrors readObject: the whole struct is encoded with the compact protocol onto the
            // object stream, and TException is wrapped the same way.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    @Override
    public TBase deepCopy() {
        // Goes through the private copy constructor, which copies the presence flags along with
        // the values.
        return new TourneyInfoResponse(this);
    }

    @Override
    public void clear() {
        // Each presence flag is cleared and its value reset to zero; nulling upgrades clears its
        // presence too.
        setIdIsSet(false);
        this.id = 0;
        setLevelIsSet(false);
        this.level = 0;
        setStartTimeIsSet(false);
        this.startTime = 0;
        setVehicleIsSet(false);
        this.vehicle = 0;
        this.upgrades = null;
        setNextLevelIsSet(false);
        this.nextLevel = 0;
    }

    public final void setIdIsSet(boolean value) {
        __isset_bit_vector.set(0, value);
    }

    /** Returns true if field is set, false otherwise **/
    public final boolean isSetId() {
        return __isset_bit_vector.get(0);
    }

    public final void setLevelIsSet(boolean value) {
        __isset_bit_vector.set(1, value);
    }

    /** Returns true if field level is set, false otherwise **/
    public final boolean isSetLevel() {
        return __isset_bit_vector.get(1);
    }

    public final void setStartTimeIsSet(boolean value) {
        __isset_bit_vector.set(2, value);
    }

    public final boolean isSetStartTime() {
        return __isset_bit_vector.get(2);
    }

    public final int getVehicle() {
        return vehicle;
    }

    public final void setVehicleIsSet(boolean value) {
        __isset_bit_vector.set(3, value);
    }

    public final boolean isSetVehicle() {
        return __isset_bit_vector.get(3);
    }

    // Presence of upgrades is tracked by the field being non-null.
    public final void setUpgradesIsSet(boolean value) {
    }

    /**
     * Only null means absent, so an empty string still counts as set.
     */
    public final boolean isSetUpgrades() {
        return this.upgrades != null;
    }

    public final void setNextLevelIsSet(boolean value) {
        __isset_bit_vector.set(4, value);
    }

    public final boolean isSetNextLevel() {
        return __isset_bit_vector.get(4);
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        // A TFieldIdEnum from another struct fails this cast with ClassCastException, and a null
        // field fails at the switch with NullPointerException.
        TourneyInfoResponse$_Fields fld = (TourneyInfoResponse$_Fields)field;

        switch (fld) {
        case ID:
            // A null value clears the flag but leaves the old number in id; after setting 7 and
            // then null, isSetId is false while id still holds 7.
            if (value == null) {
                __isset_bit_vector.clear(0);
            } else {
                // The unboxing cast needs a Long; passing an Integer throws ClassCastException.
                this.id = (Long)value;
                setIdIsSet(true);
            }
            break;

        case LEVEL:
            if (value == null) {
                __isset_bit_vector.clear(1);
            } else {
                this.level = (Integer)value;
                setLevelIsSet(true);
            }
            break;

        case START_TIME:
            if (value == null) {
                __isset_bit_vector.clear(2);
            } else {
                this.startTime = (Integer)value;
                setStartTimeIsSet(true);
            }
            break;

        case VEHICLE:
            if (value == null) {
                __isset_bit_vector.clear(3);
            } else {
                this.vehicle = (Integer)value;
                setVehicleIsSet(true);
            }
            break;

        case UPGRADES:
            // Both branches assign, because for upgrades storing null is the way presence is
            // removed.
            if (value == null) {
                this.upgrades = null;
            } else {
                this.upgrades = (String)value;
            }
            break;

        case NEXT_LEVEL:
            if (value == null) {
                __isset_bit_vector.clear(4);
            } else {
                this.nextLevel = (Integer)value;
                setNextLevelIsSet(true);
            }
            break;

        default:
            break;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        TourneyInfoResponse$_Fields fld = (TourneyInfoResponse$_Fields)field;

        // Primitive values are boxed and returned whatever their presence flags say, so an unset
        // level comes back as 0 or an earlier value.
        Object value = null;
        switch (fld) {
        case ID:
            value = this.id;
            break;

        case LEVEL:
            value = this.level;
            break;

        case START_TIME:
            value = this.startTime;
            break;

        case VEHICLE:
            value = this.vehicle;
            break;

        case UPGRADES:
            value = this.upgrades;
            break;

        case NEXT_LEVEL:
            value = this.nextLevel;
            break;

        default:
            throw new IllegalStateException();
        }

        return value;
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {

        // A null field is rejected here with IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        TourneyInfoResponse$_Fields fld = (TourneyInfoResponse$_Fields)field;
        boolean value = false;
        switch (fld) {
        case ID:
            value = isSetId();
            break;

        case LEVEL:
            value = isSetLevel();
            break;

        case START_TIME:
            value = isSetStartTime();
            break;

        case VEHICLE:
            value = isSetVehicle();
            break;

        case UPGRADES:
            value = isSetUpgrades();
            break;

        case NEXT_LEVEL:
            value = isSetNextLevel();
            break;

        default:
            throw new IllegalStateException();
        }

        return value;
    }

    @Override
    public boolean equals(Object that) {
        boolean value = false;
        if (that == null || !(that instanceof TourneyInfoResponse)) {
            return false;
        }

        TourneyInfoResponse tir = (TourneyInfoResponse)that;
        if (tir == null) {
            return false;
        }

        value = true;
        // Primitive fields are compared by value alone with presence flags ignored, so an unset
        // level of 0 equals a set level of 0.
        value &= (this.id == tir.id);
        value &= (this.level == tir.level);
        value &= (this.startTime == tir.startTime);
        value &= (this.vehicle == tir.vehicle);

        boolean this_present_upgrades = isSetUpgrades();
        boolean that_present_upgrades = tir.isSetUpgrades();
        // upgrades match only when both are null or both are non-null and equal as strings.
        value &= (!this_present_upgrades && !that_present_upgrades)
                || (this_present_upgrades && that_present_upgrades 
                        && this.upgrades.equals(tir.upgrades));
        value &= (this.nextLevel == tir.nextLevel);
        return value;
    }

    @Override
    public int hashCode() {
        // Every instance returns 0, so objects that are equal always share a hash code.
        return 0;
    }

    @Override
    public int compareTo(Object other) {
        // A non-TourneyInfoResponse argument fails this cast with ClassCastException, so the
        // class-name comparison only matters for subclasses.
        TourneyInfoResponse tir = (TourneyInfoResponse)other;
        int value = getClass().equals(tir.getClass()) 
                ? 0 
                : getClass().getName().compareTo(tir.getClass().getName());

        if (value == 0) {
            // Presence is compared before value, and false sorts before true, so an object lacking
            // id comes first; if only this has id set the result is 1 and the values are never
            // looked at.
            value = Boolean.valueOf(isSetId()).compareTo(tir.isSetId());
            if (value == 0 && this.isSetId()) {
                // Reached only when both have id set; ids 3 and 10 give a negative result and end
                // the comparison.
                value = TBaseHelper.compareTo(this.id, tir.id);
            }

            // Later fields are compared in field-id order only while every earlier one has tied.
            if (value == 0) {
                value = Boolean.valueOf(
                        isSetLevel()).compareTo(tir.isSetLevel());
                if (value == 0 && this.isSetLevel()) {
                    value = TBaseHelper.compareTo(this.level, tir.level);
                }

                if (value == 0) {
                    value = Boolean.valueOf(isSetStartTime())
                            .compareTo(tir.isSetStartTime());
                    if (value == 0 && this.isSetStartTime()) {
                        value = TBaseHelper.compareTo(
                                this.startTime, tir.startTime);
                    }

                    if (value == 0) {
                        value = Boolean.valueOf(isSetVehicle())
                                .compareTo(tir.isSetVehicle());
                        if (value == 0 && this.isSetVehicle()) {
                            value = TBaseHelper.compareTo(this.vehicle, tir.vehicle);
                        }

                        if (value == 0) {
                            value = Boolean.valueOf(isSetUpgrades())
                                    .compareTo(tir.isSetUpgrades());
                            if (value == 0 && this.isSetUpgrades()) {
                                // Strings compare lexicographically, so "abc" sorts before "abd".
                                value = TBaseHelper.compareTo(
                                        this.upgrades, tir.upgrades);
                            }

                            if (value == 0) {
                                value = Boolean.valueOf(isSetNextLevel())
                                        .compareTo(tir.isSetNextLevel());
                                if (value == 0 && this.isSetNextLevel()) {
                                    value = TBaseHelper.compareTo(
                                            this.nextLevel, tir.nextLevel);
                                }
                            }
                        }
                    }
                }
            }
        }

        return value;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TourneyInfoResponse$_Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The scheme is chosen by the protocol's scheme class and fills this instance in place,
        // setting the flags of the fields it reads.
        schemeFactories.get(iprot.getScheme()).getScheme()
                .read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // Uses the same lookup as read, so both directions share one scheme for a given protocol.
        schemeFactories.get(oprot.getScheme()).getScheme()
                .write(oprot, this);
    }

    @Override
    public String toString() {
        // Values are printed whether or not their presence flags are set, so an unset field shows
        // as 0.
        StringBuilder stringBuilder = new StringBuilder("TourneyInfoResponse(");

        stringBuilder.append("id:");
        stringBuilder.append(this.id);
        stringBuilder.append(", ");
        stringBuilder.append("level:");
        stringBuilder.append(this.level);
        stringBuilder.append(", ");
        stringBuilder.append("startTime:");
        stringBuilder.append(this.startTime);
        stringBuilder.append(", ");
        stringBuilder.append("vehicle:");
        stringBuilder.append(this.vehicle);
        stringBuilder.append(", ");
        stringBuilder.append("upgrades:");
        if (this.upgrades == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.upgrades);
        }

        stringBuilder.append(", ");
        stringBuilder.append("nextLevel:");
        stringBuilder.append(this.nextLevel);
        stringBuilder.append(")");

        return stringBuilder.toString();
    }

    /**
     * Static and empty, so it performs no checks; every field in metaDataMap is marked DEFAULT
     * rather than required.
     */
    public static void validate() throws TException {
    }

    /**
     * Leaves every presence flag clear, every number at zero and upgrades null.
     */
    public TourneyInfoResponse() { }

    public static final Map<TourneyInfoResponse$_Fields, FieldMetaData> metaDataMap;
    static {
        // The EnumMap keeps entries in enum order, so the published map lists fields in field-id
        // order.
        Map<TourneyInfoResponse$_Fields, FieldMetaData> tmpMap = 
                new EnumMap<>(TourneyInfoResponse$_Fields.class);
        tmpMap.put(TourneyInfoResponse$_Fields.ID, 
                new FieldMetaData("id", 
                        TFieldRequirementType.DEFAULT, 
                        new FieldValueMetaData(TType.I64)));
        tmpMap.put(TourneyInfoResponse$_Fields.LEVEL, 
                new FieldMetaData("level", 
                        TFieldRequirementType.DEFAULT, 
                        new FieldValueMetaData(TType.I32)));
        tmpMap.put(TourneyInfoResponse$_Fields.START_TIME, 
                new FieldMetaData("startTime", 
                        TFieldRequirementType.DEFAULT, 
                        new FieldValueMetaData(TType.I32)));
        tmpMap.put(TourneyInfoResponse$_Fields.VEHICLE, 
                new FieldMetaData("vehicle", 
                        TFieldRequirementType.DEFAULT, 
                        new FieldValueMetaData(TType.I32)));
        tmpMap.put(TourneyInfoResponse$_Fields.UPGRADES, 
                new FieldMetaData("upgrades", 
                        TFieldRequirementType.DEFAULT, 
                        new FieldValueMetaData(TType.STRING)));
        tmpMap.put(TourneyInfoResponse$_Fields.NEXT_LEVEL, 
                new FieldMetaData("nextLevel", 
                        TFieldRequirementType.DEFAULT, 
                        new FieldValueMetaData(TType.I32)));
        // Made read-only, then registered with FieldMetaData under this class when the class
        // loads.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(
                TourneyInfoResponse.class, metaDataMap);
    }

    /**
     * Clearing and then OR-ing copies the other object's presence flags bit for bit.
     */
    private TourneyInfoResponse(TourneyInfoResponse other) {
        __isset_bit_vector.clear();
        __isset_bit_vector.or(other.__isset_bit_vector);
        this.id = other.id;
        this.level = other.level;
        this.startTime = other.startTime;
        this.vehicle = other.vehicle;
        // The String reference is shared rather than duplicated; when the other's upgrades is
        // null, this one stays null as well.
        if (other.isSetUpgrades()) {
            this.upgrades = other.upgrades;
        }
        this.nextLevel = other.nextLevel;
    }
}
