/*
 * Holds one race's input as a Thrift struct: a bike, a distance, a list of race actions, a start
 * RPM and an optional biker colour. The reference fields count as present when non-null. The two
 * int fields keep their presence in a small bitfield, because zero is a legal value. read and
 * write hand the work to a scheme chosen by the protocol in use, and Java serialization goes
 * through those same methods with the compact protocol. equals, hashCode, compareTo and toString
 * each walk the fields in id order, and validate enforces the four required fields before the
 * struct is written or used.
 */
package com.telrilin.drbikes.server.protocol.race;

import com.telrilin.drbikes.server.protocol.bike.TBike;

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

public class TRaceData
  implements Serializable, Cloneable, Comparable, TBase
{
  /**
   * Type bytes are Thrift TType codes: 12 struct, 8 i32, 15 list. distance is an enum but travels
   * as an i32, and the short ids match TRaceData$_Fields.
   */
  static final TStruct STRUCT_DESC = new TStruct("TRaceData");
  static final TField BIKE_FIELD_DESC = new TField("bike", (byte)12, (short)1);
  static final TField DISTANCE_FIELD_DESC = new TField("distance", (byte)8, (short)2);
  static final TField ACTIONS_FIELD_DESC = new TField("actions", (byte)15, (short)3);
  static final TField START_RPM_FIELD_DESC = new TField("startRPM", (byte)8, (short)4);
  static final TField BIKER_COLOUR_FIELD_DESC = new TField("bikerColour", (byte)8, (short)5);
  TBike bike;
  TDistance distance;
  List<TRaceAction> actions;
  /**
   * startRPM and bikerColour are primitives, so a value of 0 cannot mean absent. Their presence
   * lives in __isset_bitfield instead.
   */
  int startRPM;
  int bikerColour;
  /**
   * Bit 0 flags startRPM and bit 1 flags bikerColour. The setters set these bits, while
   * setFieldValue(null) and clear() reset them.
   */
  private byte __isset_bitfield = 0;
  /**
   * Keyed by scheme class and filled in the static block. read and write look up the entry by
   * protocol.getScheme().
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories;
  private TRaceData$_Fields[] optionals = { TRaceData$_Fields.BIKER_COLOUR };
  public static final Map<TRaceData$_Fields, FieldMetaData> metaDataMap;

  public TRaceData()
  {
  }

  /**
   * Stores the list by reference. It also gives startRPM the value 6000 and marks it set, so only
   * bike, distance and actions need to be non-null to pass validate. bikerColour stays unset.
   */
  public TRaceData(TBike bike, TDistance distance, List<TRaceAction> actions)
  {
    this();
    this.bike = bike;
    this.distance = distance;
    this.actions = actions;
    this.startRPM = 6000;
    setStartRPMIsSet();
  }

  private boolean isSetBike()
  {
    return this.bike != null;
  }

  private boolean isSetDistance()
  {
    return this.distance != null;
  }

  private boolean isSetActions()
  {
    return this.actions != null;
  }

  /**
   * Java deserialization is routed through Thrift's compact encoding. A TException is rethrown as
   * an IOException that keeps only the message.
   */
  private void readObject(ObjectInputStream stream)
    throws IOException
  {
    try
    {
      // Deserialization does not run constructors or field initializers, so the flags are cleared
      // explicitly before read.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(stream)));
      return;
    }
    catch (TException e)
    {
      throw new IOException(e.getMessage());
    }
  }

  private boolean isSetStartRPM()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  /**
   * Must use the same protocol as readObject, or a stream written here cannot be read back.
   */
  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(stream)));
      return;
    }
    catch (TException e)
    {
      throw new IOException(e.getMessage());
    }
  }

  public final TBike getBike()
  {
    return this.bike;
  }

  /**
   * Assigning the field directly would leave bit 0 clear, which validate and compareTo would treat
   * as unset.
   */
  public final void setStartRPM(int startRPM)
  {
    this.startRPM = startRPM;
    setStartRPMIsSet();
  }

  public final void setBike(TBike bike)
  {
    this.bike = bike;
  }

  public final void setDistance(TDistance distance)
  {
    this.distance = distance;
  }

  public final void setActions(List<TRaceAction> actions)
  {
    this.actions = actions;
  }

  // dispatches to the scheme registered for the protocol's scheme type
  @Override
  public final void read(TProtocol protocol)
    throws TException
  {
    schemeFactories.get(protocol.getScheme()).getScheme().read(protocol, this);
  }

  public final boolean isEqualTo(TRaceData other)
  {
    if (other == null)
      return false;
    boolean thisPresent = isSetBike();
    boolean thatPresent = other.isSetBike();
    // A field matches only when both sides lack it, or both have it with equal values. Presence on
    // one side alone returns false. bike is compared with equalsBike.
    if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.bike.equalsBike(other.bike)))
      return false;
    thisPresent = isSetDistance();
    thatPresent = other.isSetDistance();
    if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.distance.equals(other.distance)))
      return false;
    thisPresent = isSetActions();
    thatPresent = other.isSetActions();
    if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.actions.equals(other.actions)))
      return false;
    // startRPM is compared by value alone, without consulting bit 0.
    if (this.startRPM != other.startRPM)
      return false;
    thisPresent = isSetBikerColour();
    thatPresent = other.isSetBikerColour();
    // bikerColour values are compared only when both sides have the flag set. The stored ints of
    // unset sides are ignored.
    if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.bikerColour == other.bikerColour))
      return false;
    return true;
  }

  public final TDistance getDistance()
  {
    return this.distance;
  }

  public final void setBikerColour(int bikerColour)
  {
    this.bikerColour = bikerColour;
    setBikerColourIsSet();
  }

  @Override
  public final void write(TProtocol protocol)
    throws TException
  {
    schemeFactories.get(protocol.getScheme()).getScheme().write(protocol, this);
  }

  public final List<TRaceAction> getActions()
  {
    return this.actions;
  }

  /**
   * Objects of different classes are ordered by class name. Otherwise fields are compared in id
   * order, presence first and then value, and the first difference wins.
   */
  @Override
  public int compareTo(Object o)
  {
    TRaceData other = (TRaceData)o;

    if (!getClass().equals(other.getClass()))
      return getClass().getName().compareTo(other.getClass().getName());

    // Boolean ordering puts false before true, so an instance without a bike sorts ahead of one
    // with a bike.
    int result = Boolean.valueOf(isSetBike()).compareTo(Boolean.valueOf(other.isSetBike()));
    if (result != 0)
      return result;
    if (isSetBike())
    {
      result = TBaseHelper.compareTo(this.bike, other.bike);
      if (result != 0)
        return result;
    }
    result = Boolean.valueOf(isSetDistance()).compareTo(Boolean.valueOf(other.isSetDistance()));
    if (result != 0)
      return result;
    if (isSetDistance())
    {
      result = TBaseHelper.compareTo(this.distance, other.distance);
      if (result != 0)
        return result;
    }
    result = Boolean.valueOf(isSetActions()).compareTo(Boolean.valueOf(other.isSetActions()));
    if (result != 0)
      return result;
    if (isSetActions())
    {
      result = TBaseHelper.compareTo(this.actions, other.actions);
      if (result != 0)
        return result;
    }
    // Unlike isEqualTo, this checks the startRPM flag before comparing values.
    result = Boolean.valueOf(isSetStartRPM()).compareTo(Boolean.valueOf(other.isSetStartRPM()));
    if (result != 0)
      return result;
    if (isSetStartRPM())
    {
      result = TBaseHelper.compareTo(this.startRPM, other.startRPM);
      if (result != 0)
        return result;
    }
    result = Boolean.valueOf(isSetBikerColour()).compareTo(Boolean.valueOf(other.isSetBikerColour()));
    if (result != 0)
      return result;
    if (isSetBikerColour())
    {
      result = TBaseHelper.compareTo(this.bikerColour, other.bikerColour);
      if (result != 0)
        return result;
    }
    return 0;
  }

  public final int getStartRPM()
  {
    return this.startRPM;
  }

  // marks startRPM as set (bit 0 of the isset bitfield)
  public final void setStartRPMIsSet()
  {
    // Bit 0 is set without touching bit 1, so bikerColour's flag survives.
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
  }

  @Override
  public boolean equals(Object o)
  {
    // The instanceof test already rejects null. The null check only short-circuits.
    if ((o == null) || (!(o instanceof TRaceData)))
      return false;
    return isEqualTo((TRaceData)o);
  }

  public final int getBikerColour()
  {
    return this.bikerColour;
  }

  // marks bikerColour as set (bit 1 of the isset bitfield)
  public final void setBikerColourIsSet()
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, true);
  }

  public final boolean isSetBikerColour()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  /**
   * Each field feeds in its presence flag and then its value when present. The order mirrors
   * isEqualTo.
   */
  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();
    boolean present = isSetBike();
    builder.append(present);
    if (present) {
      builder.append(this.bike);
    }
    present = isSetDistance();
    builder.append(present);
    if (present) {
      // Uses the enum's int value, not the enum object, whose hashCode is identity-based and
      // differs between JVM runs.
      builder.append(this.distance.getValue());
    }
    present = isSetActions();
    builder.append(present);
    if (present) {
      builder.append(this.actions);
    }
    // startRPM always counts as present here, matching isEqualTo, which compares it regardless of
    // bit 0.
    builder.append(true);
    builder.append(this.startRPM);
    present = isSetBikerColour();
    builder.append(present);
    if (present) {
      builder.append(this.bikerColour);
    }
    return builder.toHashCode();
  }

  /**
   * Checks the four required fields in id order and throws TProtocolException on the first one
   * missing, with toString in the message. bikerColour is optional and not checked. bike is then
   * validated recursively.
   */
  public final void validate()
    throws TProtocolException
  {
    if (!isSetBike()) {
      throw new TProtocolException("Required field 'bike' is unset! Struct:" + toString());
    }
    if (this.distance == null) {
      throw new TProtocolException("Required field 'distance' is unset! Struct:" + toString());
    }
    if (this.actions == null) {
      throw new TProtocolException("Required field 'actions' is unset! Struct:" + toString());
    }
    if (!isSetStartRPM()) {
      throw new TProtocolException("Required field 'startRPM' is unset! Struct:" + toString());
    }
    if (this.bike != null)
      this.bike.validate();
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder("TRaceData(");

    builder.append("bike:");
    if (this.bike == null)
      builder.append("null");
    else {
      builder.append(this.bike);
    }
    builder.append(", ");
    builder.append("distance:");
    if (this.distance == null)
      builder.append("null");
    else {
      builder.append(this.distance);
    }
    builder.append(", ");
    builder.append("actions:");
    if (this.actions == null)
      builder.append("null");
    else {
      builder.append(this.actions);
    }
    builder.append(", ");
    builder.append("startRPM:");
    // startRPM is printed even when unset. bikerColour appears only when set, giving for example
    // "TRaceData(bike:..., distance:..., actions:[...], startRPM:6000)".
    builder.append(this.startRPM);
    if (isSetBikerColour()) {
      builder.append(", ");
      builder.append("bikerColour:");
      builder.append(this.bikerColour);
    }
    builder.append(")");
    return builder.toString();
  }

  /**
   * In each FieldMetaData, requirement byte 1 means required and 2 means optional (Thrift's
   * TFieldRequirementType). Only bikerColour is optional, which matches validate.
   */
  static
  {
    schemeFactories = new HashMap();
    schemeFactories.put(StandardScheme.class, new RaceDataSchemeFactory((byte)0));
    schemeFactories.put(TupleScheme.class, new RaceDataTupleSchemeFactory((byte)0));

    Map<TRaceData$_Fields, FieldMetaData> fieldMap = new EnumMap<>(TRaceData$_Fields.class);
    fieldMap.put(TRaceData$_Fields.BIKE, new FieldMetaData("bike", (byte)1, new StructMetaData(TType.STRUCT, TBike.class)));
    fieldMap.put(TRaceData$_Fields.DISTANCE, new FieldMetaData("distance", (byte)1, new EnumMetaData(TType.ENUM, TDistance.class)));
    fieldMap.put(TRaceData$_Fields.ACTIONS, new FieldMetaData("actions", (byte)1, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, TRaceAction.class))));
    fieldMap.put(TRaceData$_Fields.START_RPM, new FieldMetaData("startRPM", (byte)1, new FieldValueMetaData((byte)8)));
    fieldMap.put(TRaceData$_Fields.BIKER_COLOUR, new FieldMetaData("bikerColour", (byte)2, new FieldValueMetaData((byte)8)));
    metaDataMap = Collections.unmodifiableMap(fieldMap);

    // Registers the metadata globally under TRaceData.class, so it can be looked up by struct
    // class.
    FieldMetaData.addStructMetaDataMap(TRaceData.class, metaDataMap);
  }

  /**
   * Returns null for ids outside 1 to 5.
   */
  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return TRaceData$_Fields.findByThriftId(fieldId);
  }

  /**
   * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
   */
  @Override
  public boolean isSet(TFieldIdEnum fieldId) {
    // A null id throws. The trailing IllegalStateException is reached only for a constant that has
    // no case.
    if (fieldId == null) {
      throw new IllegalArgumentException();
    }
    switch ((TRaceData$_Fields) fieldId) {
    case BIKE:
      return isSetBike();
    case DISTANCE:
      return isSetDistance();
    case ACTIONS:
      return isSetActions();
    case START_RPM:
      return isSetStartRPM();
    case BIKER_COLOUR:
      return isSetBikerColour();
    }
    throw new IllegalStateException();
  }

  /**
   * Primitives are boxed and returned even when their flag is clear, for example 0 after clear().
   * A null fieldId throws NullPointerException from the switch.
   */
  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    switch ((TRaceData$_Fields) fieldId) {
    case BIKE:
      return this.bike;
    case DISTANCE:
      return this.distance;
    case ACTIONS:
      return this.actions;
    case START_RPM:
      return Integer.valueOf(this.startRPM);
    case BIKER_COLOUR:
      return Integer.valueOf(this.bikerColour);
    }
    throw new IllegalStateException();
  }

  /**
   * A null value unsets the field. References become null, but for the ints only the flag is
   * cleared and the old number stays. After setting START_RPM to 7000 and then null, isSet is
   * false while getStartRPM still returns 7000.
   */
  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value) {
    switch ((TRaceData$_Fields) fieldId) {
    case BIKE:
      if (value == null) {
        this.bike = null;
      } else {
        this.bike = (TBike) value;
      }
      break;
    case DISTANCE:
      if (value == null) {
        this.distance = null;
      } else {
        this.distance = (TDistance) value;
      }
      break;
    case ACTIONS:
      if (value == null) {
        this.actions = null;
      } else {
        this.actions = (List<TRaceAction>) value;
      }
      break;
    case START_RPM:
      if (value == null) {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
      } else {
        this.startRPM = (Integer) value;
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
      }
      break;
    case BIKER_COLOUR:
      if (value == null) {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
      } else {
        this.bikerColour = (Integer) value;
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, true);
      }
      break;
    }
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TRaceData(TRaceData other) {
    // The bitfield is copied first so both flags carry over. The ints are then copied regardless
    // of their flags.
    this.__isset_bitfield = other.__isset_bitfield;
    if (other.isSetBike()) {
      // bike and each action are deep-copied, while distance is an enum and is shared.
      this.bike = (TBike) other.bike.deepCopy();
    }
    if (other.isSetDistance()) {
      this.distance = other.distance;
    }
    if (other.isSetActions()) {
      // A fresh list, so later changes to either instance's list do not affect the other.
      List<TRaceAction> __this__actions = new ArrayList<TRaceAction>();
      for (TRaceAction other_element : other.actions) {
        __this__actions.add((TRaceAction) other_element.deepCopy());
      }
      this.actions = __this__actions;
    }
    this.startRPM = other.startRPM;
    this.bikerColour = other.bikerColour;
  }

  @Override
  public TBase deepCopy() {
    return new TRaceData(this);
  }

  /**
   * Nulls the references, clears both bits and zeroes the ints, so every isSet returns false
   * afterwards. The 6000 default from the convenience constructor is not restored.
   */
  @Override
  public void clear() {
    this.bike = null;
    this.distance = null;
    this.actions = null;
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    this.startRPM = 0;
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    this.bikerColour = 0;
  }
}
