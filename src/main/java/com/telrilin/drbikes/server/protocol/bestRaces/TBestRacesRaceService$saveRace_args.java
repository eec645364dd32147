/*
 * Holds the arguments of the saveRace call: a password string, a TRaceData struct and an int time.
 * The object fields count as present when non-null. time is a primitive, so its presence is bit 0
 * of __isset_bitfield; setTime and setTimeIsSet set that bit, and clear and a null setFieldValue
 * clear it. read and write pass the struct to the scheme factory registered for the protocol's
 * scheme class, and Java serialization uses them on a compact protocol. Ordering weighs presence
 * for every field, whereas equals and hashCode treat time as always present.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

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

public class TBestRacesRaceService$saveRace_args
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("saveRace_args");

  /**
   * Type codes follow TType: 11 for the string password, 12 for the race struct, 8 for the 32-bit
   * time.
   */
  static final TField PASSWORD_FIELD_DESC = new TField("password", (byte)11, (short)1);
  static final TField RACE_FIELD_DESC = new TField("race", (byte)12, (short)2);
  static final TField TIME_FIELD_DESC = new TField("time", (byte)8, (short)3);
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
  String password;
  TRaceData race;
  /**
   * An int can't be null, so presence is kept in __isset_bitfield, and an unset time still reads
   * 0.
   */
  int time;
  /**
   * Bit 0 flags time; no other bit is used.
   */
  private byte __isset_bitfield = 0;
  public static final Map<TBestRacesRaceService$saveRace_args$_Fields, FieldMetaData> metaDataMap;

  private void readObject(ObjectInputStream stream)
    throws IOException
  {
    try
    {
      // Clears the presence bit first, so the object begins the read with time marked unset.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(stream)));
      return;
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    try
    {
      // Java serialization writes compact encoding through write; a TException becomes an
      // IOException with only its message.
      write(new TCompactProtocol(new TIOStreamTransport(stream)));
      return;
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  /**
   * Stores the value and marks it present; writing the field directly would leave isSetTime false.
   */
  public final void setTime(int time) {
    this.time = time;
    setTimeIsSet();
  }

  /**
   * No flag to update: race's presence is its nullness, so null unsets it.
   */
  public final void setRace(TRaceData race) {
    this.race = race;
  }

  /**
   * Passing null marks password absent.
   */
  public final void setPassword(String password) {
    this.password = password;
  }

  @Override
  public final void read(TProtocol protocol)
    throws TException
  {
    // Throws NullPointerException if protocol.getScheme() yields a key other than the two scheme classes
    // registered in the static block.
    SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().read(protocol, this);
  }

  public final boolean isSetPassword()
  {
    return this.password != null;
  }

  @Override
  public final void write(TProtocol protocol) throws TException {
    SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().write(protocol, this);
  }

  public final boolean isSetRace() {
    return this.race != null;
  }

  /**
   * Tests bit 0, since in the int an unset time and a time of 0 look alike.
   */
  public final boolean isSetTime() {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  @Override
  public int compareTo(Object o)
  {
    // A wrong type throws ClassCastException; null passes the cast and throws NullPointerException
    // at getClass.
    TBestRacesRaceService$saveRace_args other = (TBestRacesRaceService$saveRace_args) o;
    int lastComparison;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Fields compare in id order, presence first: absent sorts before present, as false is less
    // than true.
    lastComparison = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPassword() && (lastComparison = TBaseHelper.compareTo(this.password, other.password)) != 0) {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetRace()).compareTo(Boolean.valueOf(other.isSetRace()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRace() && (lastComparison = TBaseHelper.compareTo(this.race, other.race)) != 0) {
      return lastComparison;
    }
    // Here time's presence is its bit, so an unset 0 and a set 0 differ in order even though
    // equals finds them equal.
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(Boolean.valueOf(other.isSetTime()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    // For example time 120 against 95 returns a positive value.
    if (isSetTime() && (lastComparison = TBaseHelper.compareTo(this.time, other.time)) != 0) {
      return lastComparison;
    }
    return 0;
  }

  /**
   * Sets bit 0 and leaves the stored time as it is.
   */
  public final void setTimeIsSet() {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
  }

  /**
   * Only race is checked, and only when present; password and time are not examined.
   */
  public final void validate()
    throws TProtocolException
  {
    if (this.race != null)
      this.race.validate();
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if (!(that instanceof TBestRacesRaceService$saveRace_args))
      return false;
    TBestRacesRaceService$saveRace_args other = (TBestRacesRaceService$saveRace_args) that;

    // A field present on one side only makes the arguments unequal; absent on both sides counts as
    // equal.
    boolean this_present_password = isSetPassword();
    boolean that_present_password = other.isSetPassword();
    if ((this_present_password) || (that_present_password)) {
      if ((!this_present_password) || (!that_present_password))
        return false;
      if (!this.password.equals(other.password)) {
        return false;
      }
    }
    boolean this_present_race = isSetRace();
    boolean that_present_race = other.isSetRace();
    if ((this_present_race) || (that_present_race)) {
      if ((!this_present_race) || (!that_present_race))
        return false;
      if (!this.race.isEqualTo(other.race)) {
        return false;
      }
    }
    // time compares by value alone; its isset bit plays no part.
    return this.time == other.time;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_password = isSetPassword();
    builder.append(present_password);
    if (present_password)
      builder.append(this.password);
    boolean present_race = isSetRace();
    builder.append(present_race);
    if (present_race)
      builder.append(this.race);
    // A constant true is appended where a presence check for time would go, matching equals, which
    // ignores the bit.
    builder.append(true);
    builder.append(this.time);
    return builder.toHashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("saveRace_args(");

    sb.append("password:");
    if (this.password == null) {
      sb.append("null");
    }
    else
    {
      sb.append(this.password);
    }
    sb.append(", ");
    sb.append("race:");
    if (this.race == null) {
      sb.append("null");
    }
    else
    {
      sb.append(this.race);
    }
    sb.append(", ");
    sb.append("time:");
    // time prints as its int even when its bit is clear.
    sb.append(this.time);
    sb.append(")");
    return sb.toString();
  }

  static
  {
    // Must run before any read or write call; these are the only two keys those methods can find.
    SCHEME_FACTORIES.put(StandardScheme.class, new SaveRaceArgsStandardSchemeFactory((byte) 0));
    SCHEME_FACTORIES.put(TupleScheme.class, new SaveRaceArgsTupleSchemeFactory((byte) 0));

    Map map = new EnumMap<>(TBestRacesRaceService$saveRace_args$_Fields.class);
    // Requirement level 3 is the library's default level, given to all three fields.
    map.put(TBestRacesRaceService$saveRace_args$_Fields.PASSWORD, new FieldMetaData("password", (byte)3, new FieldValueMetaData((byte)11)));

    map.put(TBestRacesRaceService$saveRace_args$_Fields.RACE, new FieldMetaData("race", (byte)3, new StructMetaData(TType.STRUCT, TRaceData.class)));

    // time is a plain value with type code 8, matching the 32-bit int.
    map.put(TBestRacesRaceService$saveRace_args$_Fields.TIME, new FieldMetaData("time", (byte)3, new FieldValueMetaData((byte)8)));

    metaDataMap = Collections.unmodifiableMap(map);
    // Registers the map under this class with FieldMetaData for lookup by class.
    FieldMetaData.addStructMetaDataMap(TBestRacesRaceService$saveRace_args.class, metaDataMap);
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return TBestRacesRaceService$saveRace_args$_Fields.findByThriftId(fieldId);
  }

  /**
   * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
   */
  @Override
  public boolean isSet(TFieldIdEnum fieldId) {
    // Null is refused before the cast; an id of another enum type throws ClassCastException.
    if (fieldId == null) {
      throw new IllegalArgumentException();
    }
    switch ((TBestRacesRaceService$saveRace_args$_Fields) fieldId) {
    case PASSWORD:
      return isSetPassword();
    case RACE:
      return isSetRace();
    case TIME:
      return isSetTime();
    }
    // Reached only by a constant lacking a case; all three current constants return above.
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    // No null check here, so a null id throws NullPointerException from the switch.
    switch ((TBestRacesRaceService$saveRace_args$_Fields) fieldId) {
    case PASSWORD:
      return this.password;
    case RACE:
      return this.race;
    case TIME:
      // time is boxed and returned even when its bit is clear.
      return Integer.valueOf(this.time);
    }
    throw new IllegalStateException();
  }

  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value) {
    // An id of another enum type fails the cast; a valid id with a value of the wrong class fails
    // its own cast.
    switch ((TBestRacesRaceService$saveRace_args$_Fields) fieldId) {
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
    case TIME:
      if (value == null) {
        // A null value clears only the presence bit; time keeps its old number, which equals and
        // hashCode still use.
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
      } else {
        // Unboxing first and then setting bit 0 keeps value and flag in step.
        this.time = (Integer) value;
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
      }
      break;
    }
  }

  public TBestRacesRaceService$saveRace_args() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TBestRacesRaceService$saveRace_args(TBestRacesRaceService$saveRace_args other) {
    // Copying the whole bitfield carries time's presence over together with its value.
    this.__isset_bitfield = other.__isset_bitfield;
    if (other.isSetPassword()) {
      // The String is shared, not copied; Java strings are immutable.
      this.password = other.password;
    }
    if (other.isSetRace()) {
      // race is copied through its own deepCopy rather than shared.
      this.race = (TRaceData) other.race.deepCopy();
    }
    // Copied even when unset, so the copy holds the same number as other.
    this.time = other.time;
  }

  @Override
  public TBase deepCopy() {
    return new TBestRacesRaceService$saveRace_args(this);
  }

  @Override
  public void clear() {
    this.password = null;
    this.race = null;
    // Both the bit and the value are reset, so a cleared object matches a fresh one in equals as
    // well as in isSet.
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    this.time = 0;
  }
}
