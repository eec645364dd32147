/*
 * Holds a record of two required ints, bikeId and time, as a Thrift struct with wire ids 1 and 3.
 * Whether each int has been assigned is kept in a bit field, bit 0 for bikeId and bit 1 for time,
 * which validate and compareTo consult but equals and hashCode ignore. read and write pick a
 * scheme from a static table keyed by the protocol's scheme class, and Java serialization is
 * routed through the same write and read on a compact protocol.
 */
package com.telrilin.drbikes.server.protocol.user;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.TFieldIdEnum;

public class TRecord
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct structDesc = new TStruct("TRecord");
  /**
   * Wire type 8 in both field descriptors is TType.I32.
   */
  static final TField bikeIdFieldDesc = new TField("bikeId", (byte)8, (short)1);
  static final TField timeFieldDesc = new TField("time", (byte)8, (short)3);
  int bikeId;
  int time;
  private byte __isset_bitfield = 0;

  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
  public static final Map<TRecord$_Fields, FieldMetaData> metaDataMap;

  /**
   * Orders first by class name, then per field: an unset field sorts before a set one, and two set
   * fields compare by value; e.g. this with bikeId 5 set against another with bikeId 7 unset
   * returns a positive result before time is looked at.
   */
  @Override
  public int compareTo(Object o)
  {
    // A non-TRecord argument throws ClassCastException here, before the class-name check is
    // reached.
    TRecord typedOther = (TRecord)o;

    int lastComparison = 0;
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    lastComparison = Boolean.valueOf(isSetBikeId()).compareTo(Boolean.valueOf(typedOther.isSetBikeId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBikeId()) {
      lastComparison = TBaseHelper.compareTo(this.bikeId, typedOther.bikeId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(Boolean.valueOf(typedOther.isSetTime()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime()) {
      lastComparison = TBaseHelper.compareTo(this.time, typedOther.time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public final int getBikeId() {
    return this.bikeId;
  }

  public final void unsetBikeId() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  private boolean isSetBikeId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public final int getTime() {
    return this.time;
  }

  public final void unsetTime() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }

  private boolean isSetTime()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  /**
   * Compares the raw ints only, so two records with equal values but different set flags are
   * equal; hashCode matches this by adding a constant true before each value.
   */
  @Override
  public boolean equals(Object that)
  {
    if ((that == null) || (!(that instanceof TRecord))) {
      return false;
    }
    TRecord typedThat = (TRecord)that;
    return this.bikeId == typedThat.bikeId && this.time == typedThat.time;
  }

  @Override
  public int hashCode()
  {
    HashCodeBuilder builder = new HashCodeBuilder();

    builder.append(true);
    builder.append(this.bikeId);

    builder.append(true);
    builder.append(this.time);

    return builder.toHashCode();
  }

  @Override
  public final void read(TProtocol iprot) throws TException
  {
    // Only StandardScheme and TupleScheme have factories registered in the static block; the
    // lookup uses the protocol's scheme class as key.
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TRecord(");
    sb.append("bikeId:");
    sb.append(this.bikeId);
    sb.append(", ");
    sb.append("time:");
    sb.append(this.time);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are required; the message includes toString output, which prints the raw values
   * even when unset.
   */
  public final void validate() throws TProtocolException {
    if (!isSetBikeId()) {
      throw new TProtocolException("Required field 'bikeId' is unset! Struct:" + toString());
    }

    if (!isSetTime())
      throw new TProtocolException("Required field 'time' is unset! Struct:" + toString());
  }

  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      // Java serialization writes the struct in compact protocol form instead of default field
      // serialization; a TException is rethrown as IOException carrying only its message.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Clears both flags before reading so that only fields the stream supplies end up marked
      // set.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  static
  {
    schemeFactories.put(StandardScheme.class, new RecordSchemeFactory((byte)0));

    schemeFactories.put(TupleScheme.class, new RecordTupleSchemeFactory((byte)0));

    Map tmpMap = new EnumMap(TRecord$_Fields.class);
    // Requirement code 1 marks each field as required and value type 8 is an i32; the finished map
    // is registered with FieldMetaData for this class.
    tmpMap.put(TRecord$_Fields.BIKE_ID, new FieldMetaData("bikeId", (byte)1, new FieldValueMetaData((byte)8)));

    tmpMap.put(TRecord$_Fields.TIME, new FieldMetaData("time", (byte)1, new FieldValueMetaData((byte)8)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TRecord.class, metaDataMap);
  }

  public final void setBikeIdIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public final void setTimeIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  public TRecord() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TRecord(TRecord other) {
    // Copying the bit field carries over which fields count as set along with their values.
    this.__isset_bitfield = other.__isset_bitfield;
    this.bikeId = other.bikeId;
    this.time = other.time;
  }

  @Override
  public TBase deepCopy() {
    return new TRecord(this);
  }

  /**
   * Resets both flags and zeroes the values, so validate fails until both are assigned again.
   */
  @Override
  public void clear() {
    this.setBikeIdIsSet(false);
    this.bikeId = 0;
    this.setTimeIsSet(false);
    this.time = 0;
  }

  /**
   * A null value only clears the flag and leaves the old int in place; a non-Integer value throws
   * ClassCastException, and a null field throws NullPointerException from the switch.
   */
  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((TRecord$_Fields) field) {
    case BIKE_ID:
      if (value == null) {
        this.setBikeIdIsSet(false);
      } else {
        this.bikeId = (Integer) value;
        this.setBikeIdIsSet(true);
      }
      break;
    case TIME:
      if (value == null) {
        this.setTimeIsSet(false);
      } else {
        this.time = (Integer) value;
        this.setTimeIsSet(true);
      }
      break;
    }
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((TRecord$_Fields) field) {
    case BIKE_ID:
      // Values are boxed and returned whether or not the field is set, so an unset field reads as
      // its stored int.
      return Integer.valueOf(this.bikeId);
    case TIME:
      return Integer.valueOf(this.time);
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((TRecord$_Fields) field) {
    case BIKE_ID:
      return this.isSetBikeId();
    case TIME:
      return this.isSetTime();
    }
    throw new IllegalStateException();
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Returns null for ids other than 1 and 3.
    return TRecord$_Fields.findByThriftId(fieldId);
  }
}
