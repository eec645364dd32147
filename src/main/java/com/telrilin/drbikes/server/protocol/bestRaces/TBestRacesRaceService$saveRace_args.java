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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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

/**
 * Arguments for saveRace: password, race and time. password and race count as unset when null.
 * time is an int, so its presence is kept in __isset_bitfield.
 */
public class TBestRacesRaceService$saveRace_args
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("saveRace_args");

  /**
   * These ids must match saveRace_args$_Fields: password is 1, race is 2 and time is 3.
   */
  static final TField PASSWORD_FIELD_DESC = new TField("password", (byte)11, (short)1);
  static final TField RACE_FIELD_DESC = new TField("race", (byte)12, (short)2);
  static final TField TIME_FIELD_DESC = new TField("time", (byte)8, (short)3);
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
  String password;
  TRaceData race;
  int time;
  /**
   * Only position 0 is used, shared by setTimeIsSet and isSetTime. A new instance reports time
   * unset although its value reads 0.
   */
  private byte __isset_bitfield = 0;
  public static final Map<TBestRacesRaceService$saveRace_args$_Fields, FieldMetaData> metaDataMap;

  private void readObject(ObjectInputStream stream)
    throws IOException
  {
    try
    {
      // Resets the presence bits before decoding, so isSetTime reflects only this stream. Field
      // initializers do not run when an object is deserialized.
      this.__isset_bitfield = 0;
      a(new TCompactProtocol(new TIOStreamTransport(stream), (byte) 0));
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
      b(new TCompactProtocol(new TIOStreamTransport(stream), (byte) 0));
      return;
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  /**
   * A time of 0 still marks the field present, so presence cannot be read from the value.
   */
  public final void setTime(int time) {
    this.time = time;
    setTimeIsSet();
  }

  /**
   * Passing null makes isSetRace false, and setPassword behaves the same for password.
   */
  public final void setRace(TRaceData race) {
    this.race = race;
  }

  public final void setPassword(String password) {
    this.password = password;
  }

  @Override
  public final void a(TProtocol protocol)
    throws TException
  {
    // Throws NullPointerException if protocol.t() yields a key other than the two scheme classes
    // registered in the static block.
    SCHEME_FACTORIES.get(protocol.t()).a().b(protocol, this);
  }

  public final boolean isSetPassword()
  {
    return this.password != null;
  }

  @Override
  public final void b(TProtocol protocol) throws TException {
    SCHEME_FACTORIES.get(protocol.t()).a().a(protocol, this);
  }

  public final boolean isSetRace() {
    return this.race != null;
  }

  public final boolean isSetTime() {
    return EncodingUtils.a(this.__isset_bitfield, 0);
  }

  @Override
  public int compareTo(Object o)
  {
    TBestRacesRaceService$saveRace_args other = (TBestRacesRaceService$saveRace_args) o;
    int lastComparison;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Fields are compared in id order: password, race, time. Unset sorts first, and the first
    // difference decides. For example, two instances differing only in time are ordered by time,
    // and only if both have it set.
    lastComparison = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPassword() && (lastComparison = TBaseHelper.a(this.password, other.password)) != 0) {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetRace()).compareTo(Boolean.valueOf(other.isSetRace()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRace() && (lastComparison = TBaseHelper.a(this.race, other.race)) != 0) {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(Boolean.valueOf(other.isSetTime()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime() && (lastComparison = TBaseHelper.a(this.time, other.time)) != 0) {
      return lastComparison;
    }
    return 0;
  }

  public final void setTimeIsSet() {
    this.__isset_bitfield = EncodingUtils.b(this.__isset_bitfield, 0);
  }

  /**
   * Only race is validated, and only when present. password and time may be absent.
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
    return this.time == other.time;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_password = isSetPassword();
    builder.a(present_password);
    if (present_password)
      builder.a(this.password);
    boolean present_race = isSetRace();
    builder.a(present_race);
    if (present_race)
      builder.a(this.race);
    // Always feeds true for time presence, because equals compares time by value without its
    // presence bit. This keeps equal instances hashing alike.
    builder.a(true);
    builder.a(this.time);
    return builder.a();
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
    sb.append(this.time);
    sb.append(")");
    return sb.toString();
  }

  static
  {
    // Must run before any a or b call; these are the only two keys those methods can find.
    SCHEME_FACTORIES.put(StandardScheme.class, new SaveRaceArgsStandardSchemeFactory((byte) 0));
    SCHEME_FACTORIES.put(TupleScheme.class, new SaveRaceArgsTupleSchemeFactory((byte) 0));

    // Once filled, the map is wrapped unmodifiable, so a put from outside throws
    // UnsupportedOperationException.
    Map map = new EnumMap<>(TBestRacesRaceService$saveRace_args$_Fields.class);
    map.put(TBestRacesRaceService$saveRace_args$_Fields.PASSWORD, new FieldMetaData("password", (byte)3, new FieldValueMetaData((byte)11)));

    map.put(TBestRacesRaceService$saveRace_args$_Fields.RACE, new FieldMetaData("race", (byte)3, new StructMetaData(TRaceData.class)));

    map.put(TBestRacesRaceService$saveRace_args$_Fields.TIME, new FieldMetaData("time", (byte)3, new FieldValueMetaData((byte)8)));

    metaDataMap = Collections.unmodifiableMap(map);
    FieldMetaData.a(TBestRacesRaceService$saveRace_args.class, metaDataMap);
  }
}
