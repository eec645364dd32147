/*
 * Describes one action for Thrift transport, made of a required action type, a required integer
 * time and an optional integer value. type counts as set when it is non-null. time and value use
 * bits 0 and 1 of __isset_bitfield: the two-argument constructor and setTime set the time bit,
 * while only setValueIsSet or setFieldValue set the value bit. validate requires type and time.
 * toString, isEqualTo, hashCode and compareTo include value only when its bit is set, and encoding
 * is passed to the scheme registered for the protocol's scheme class.
 */
package com.telrilin.drbikes.server.protocol.race;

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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

/**
 * Действие гонщика.
 * 
 * type - тип действия
 * time - время совершения действия
 * 
 */
public class TRaceAction implements Serializable, Cloneable, Comparable, TBase {
  static final TStruct STRUCT_DESC = new TStruct("TRaceAction");

  /**
   * type is described with wire type I32 like the two ints; TRaceActionType.findByValue maps such
   * an integer back, for example 1 to NITROUS, and gives null for any other number.
   */
  static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short)1);
  static final TField TIME_FIELD_DESC = new TField("time", TType.I32, (short)2);
  static final TField VALUE_FIELD_DESC = new TField("value", TType.I32, (short)3);

  /**
   * Keyed by scheme class; read and write look up the factory with the protocol's getScheme()
   * result.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  TRaceActionType type; // required
  int time; // required
  /**
   * value is optional, so its presence is tracked by bit 1 of __isset_bitfield rather than by the
   * int itself.
   */
  int value;

  // isset id assignments
  private static final int __TIME_ISSET_ID = 0;
  private static final int __VALUE_ISSET_ID = 1;
  /**
   * Bit 0 marks time and bit 1 marks value: with both set the byte is 3, and with only time set it
   * is 1.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists VALUE as the struct's only optional field, matching the OPTIONAL entry in metaDataMap.
   */
  private TRaceAction$_Fields optionals[] = {TRaceAction$_Fields.VALUE};
  /**
   * The metadata marks type and time REQUIRED and value OPTIONAL, records type as a
   * TRaceActionType enum, and is registered under TRaceAction.class.
   */
  public static final Map<TRaceAction$_Fields, FieldMetaData> metaDataMap;
  static {
    schemeFactories.put(StandardScheme.class, new RaceActionStandardSchemeFactory((byte) 0));
    schemeFactories.put(TupleScheme.class, new RaceActionTupleSchemeFactory((byte) 0));
    Map<TRaceAction$_Fields, FieldMetaData> tmpMap = new EnumMap<TRaceAction$_Fields, FieldMetaData>(TRaceAction$_Fields.class);
    tmpMap.put(TRaceAction$_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.REQUIRED, 
        new EnumMetaData(TType.ENUM, TRaceActionType.class)));
    tmpMap.put(TRaceAction$_Fields.TIME, new FieldMetaData("time", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(TRaceAction$_Fields.VALUE, new FieldMetaData("value", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TRaceAction.class, metaDataMap);
  }

  public TRaceAction() {
  }

  /**
   * Sets both required fields and marks time as assigned, so the result passes validate whenever
   * type is non-null; value stays unset.
   */
  public TRaceAction(
    TRaceActionType type,
    int time)
  {
    this();
    this.type = type;
    this.time = time;
    setTimeIsSet();
  }

  public TRaceActionType getType() {
    return this.type;
  }

  /**
   * Passing null makes type unset, because isSetType only tests for null.
   */
  public void setType(TRaceActionType type) {
    this.type = type;
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  private boolean isSetType() {
    return this.type != null;
  }

  /**
   * Время совершения действия
   */
  public int getTime() {
    return this.time;
  }

  /**
   * Время совершения действия
   */
  public void setTime(int time) {
    // Assigning through this setter also records the assignment, so even a time of 0 counts as
    // set.
    this.time = time;
    setTimeIsSet();
  }

  /** Returns true if field time is set (has been assigned a value) and false otherwise */
  private boolean isSetTime() {
    return EncodingUtils.testBit(__isset_bitfield, __TIME_ISSET_ID);
  }

  /** Marks field time as set */
  public void setTimeIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIME_ISSET_ID, true);
  }

  /**
   * Returns 0 for an unset value; check isSetValue to tell that apart from an assigned 0.
   */
  public int getValue() {
    return this.value;
  }

  /** Returns true if field value is set (has been assigned a value) and false otherwise */
  public boolean isSetValue() {
    return EncodingUtils.testBit(__isset_bitfield, __VALUE_ISSET_ID);
  }

  /** Marks field value as set */
  public void setValueIsSet() {
    // Marks value as present without assigning it, so the current int (0 on a new object) becomes
    // part of toString, equality, hashing and ordering.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VALUE_ISSET_ID, true);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TRaceAction)
      return this.isEqualTo((TRaceAction)that);
    return false;
  }

  private boolean isEqualTo(TRaceAction that) {
    if (that == null)
      return false;

    // type is compared with equals, which for an enum means the same constant.
    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (!this.type.equals(that.type))
        return false;
    }

    // time counts as present on both sides here, so its ints are compared regardless of the isset
    // bit.
    boolean this_present_time = true;
    boolean that_present_time = true;
    if (this_present_time || that_present_time) {
      if (!(this_present_time && that_present_time))
        return false;
      if (this.time != that.time)
        return false;
    }

    // If exactly one side has value set the objects are unequal, even when both ints are the same.
    boolean this_present_value = true && this.isSetValue();
    boolean that_present_value = true && that.isSetValue();
    if (this_present_value || that_present_value) {
      if (!(this_present_value && that_present_value))
        return false;
      if (this.value != that.value)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_type = true && (isSetType());
    builder.append(present_type);
    // The enum's integer value is hashed instead of the constant's own hashCode, which for an enum
    // is identity-based, so the hash depends only on the field contents.
    if (present_type)
      builder.append(type.getValue());

    boolean present_time = true;
    builder.append(present_time);
    if (present_time)
      builder.append(time);

    boolean present_value = true && (isSetValue());
    builder.append(present_value);
    if (present_value)
      builder.append(value);

    return builder.toHashCode();
  }

  @Override
  public int compareTo(Object o) {
    TRaceAction other = (TRaceAction) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field is ordered by presence first (unset before set) and then by value, taking the
    // fields in id order type, time, value; type values compare as enum constants in declaration
    // order, so SHIFT_UP precedes NITROUS.
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {      lastComparison = TBaseHelper.compareTo(this.type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Here time presence follows its isset bit, so an object whose time bit is clear sorts before
    // one whose bit is set.
    if (isSetTime()) {      lastComparison = TBaseHelper.compareTo(this.time, other.time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetValue()).compareTo(other.isSetValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetValue()) {      lastComparison = TBaseHelper.compareTo(this.value, other.value);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Decoding is delegated to the scheme registered for this protocol's scheme class.
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TRaceAction(");

    sb.append("type:");
    if (this.type == null) {
      sb.append("null");
    } else {
      sb.append(this.type);
    }
    sb.append(", ");
    sb.append("time:");
    sb.append(this.time);
    // value appears only when its bit is set, so an unset optional value leaves no trace in the
    // text, while time is printed even when unassigned.
    if (isSetValue()) {
      sb.append(", ");
      sb.append("value:");
      sb.append(this.value);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only type and time are checked; an unset value passes because it is optional.
   */
  public void validate() throws TProtocolException {
    // check for required fields
    if (!isSetType()) {
      throw new TProtocolException("Required field 'type' is unset! Struct:" + toString());
    }
    if (!isSetTime()) {
      throw new TProtocolException("Required field 'time' is unset! Struct:" + toString());
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct in Thrift's compact encoding; a TException surfaces
      // as an IOException that carries only its message.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te.getMessage());
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Decodes with the same compact protocol that writeObject uses.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te.getMessage());
    }
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Ids outside 1 to 3 give null.
    return TRaceAction$_Fields.findByThriftId(fieldId);
  }

  /**
   * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
   */
  @Override
  public boolean isSet(TFieldIdEnum fieldId) {
    // Null is rejected; the cast below throws ClassCastException for an id from another struct's
    // field enum.
    if (fieldId == null) {
      throw new IllegalArgumentException();
    }
    switch ((TRaceAction$_Fields) fieldId) {
    case TYPE:
      return isSetType();
    case TIME:
      return isSetTime();
    case VALUE:
      return isSetValue();
    }
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    switch ((TRaceAction$_Fields) fieldId) {
    case TYPE:
      return this.type;
    case TIME:
      return Integer.valueOf(this.time);
    case VALUE:
      // Boxed even when unset, so an unassigned value reads as 0; isSet(VALUE) tells the two cases
      // apart.
      return Integer.valueOf(this.value);
    }
    throw new IllegalStateException();
  }

  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value) {
    switch ((TRaceAction$_Fields) fieldId) {
    case TYPE:
      // A null value clears type and so makes it unset.
      if (value == null) {
        this.type = null;
      } else {
        this.type = (TRaceActionType) value;
      }
      break;
    case TIME:
      // For the int fields, null clears only the isset bit and keeps the old int, while an Integer
      // is unboxed and its bit set; for example, VALUE with 5 stores 5 and turns bit 1 on, taking
      // the bitfield from 1 to 3 when time was already set.
      if (value == null) {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __TIME_ISSET_ID);
      } else {
        this.time = (Integer) value;
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __TIME_ISSET_ID, true);
      }
      break;
    case VALUE:
      if (value == null) {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __VALUE_ISSET_ID);
      } else {
        this.value = (Integer) value;
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __VALUE_ISSET_ID, true);
      }
      break;
    }
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TRaceAction(TRaceAction other) {
    // Copying the bitfield carries both presence bits over. The enum reference is shared, which is
    // enough because enum constants are singletons, and the ints are copied by value whatever
    // their bits say.
    this.__isset_bitfield = other.__isset_bitfield;
    if (other.isSetType()) {
      this.type = other.type;
    }
    this.time = other.time;
    this.value = other.value;
  }

  @Override
  public TBase deepCopy() {
    return new TRaceAction(this);
  }

  @Override
  public void clear() {
    // Restores the state of a new TRaceAction: type null, both bits clear (bitfield 0) and both
    // ints 0.
    this.type = null;
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __TIME_ISSET_ID);
    this.time = 0;
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __VALUE_ISSET_ID);
    this.value = 0;
  }
}
