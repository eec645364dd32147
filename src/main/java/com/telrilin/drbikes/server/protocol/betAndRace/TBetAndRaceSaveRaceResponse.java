/*
 * Carries the outcome of saving a race: a RaceResult enum value plus a resource container, both
 * required. Each field counts as present when it is non-null, and equality, hashing, ordering and
 * copying all use that test. read and write delegate to the scheme factory registered for the
 * protocol's scheme class, and Java serialization goes through them with a compact protocol.
 * validate rejects a response that lacks either field, then validates the resource container.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.race.RaceResult;
import com.telrilin.drbikes.server.protocol.resources.TResourceContainer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

public class TBetAndRaceSaveRaceResponse
implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct structDesc = new TStruct("TBetAndRaceSaveRaceResponse");
  /**
   * The enum travels as type byte 8, Thrift's i32, while resourses is a struct (12).
   */
  static final TField resultFieldDesc = new TField("result", (byte)8, (short)1);
  static final TField resoursesFieldDesc = new TField("resourses", (byte)12, (short)2);
  RaceResult result;
  TResourceContainer resourses;
  /**
   * read and write look up the protocol's scheme class here; only the standard and tuple schemes
   * are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
  public static final Map<TBetAndRaceSaveRaceResponse$_Fields, FieldMetaData> metaDataMap;

  static {
    schemeFactories.put(StandardScheme.class, new SaveRaceResponseStandardSchemeFactory((byte)0));
    schemeFactories.put(TupleScheme.class, new SaveRaceResponseTupleSchemeFactory((byte)0));

    Map map = new EnumMap(TBetAndRaceSaveRaceResponse$_Fields.class);
    // EnumMetaData records RaceResult as this field's enum class, and requirement byte 1 marks
    // both fields required.
    map.put(TBetAndRaceSaveRaceResponse$_Fields.RESULT, new FieldMetaData("result", (byte)1, new EnumMetaData(TType.ENUM, RaceResult.class)));
    map.put(TBetAndRaceSaveRaceResponse$_Fields.RESOURSES, new FieldMetaData("resourses", (byte)1, new StructMetaData(TType.STRUCT, TResourceContainer.class)));
    metaDataMap = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap(TBetAndRaceSaveRaceResponse.class, metaDataMap);
  }

  private boolean isSetResult() {
    return this.result != null;
  }

  private boolean isSetResourses() {
    return this.resourses != null;
  }

  private void readObject(ObjectInputStream stream)
    throws IOException
  {
    try
    {
      // Nothing needs resetting first, because presence comes from the references themselves.
      read(new TCompactProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      // Only the TException's message is carried into the IOException.
      throw new IOException(e.getMessage());
    }
  }

  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  /**
   * Returns null when no result has been set.
   */
  public final RaceResult getResult()
  {
    return this.result;
  }

  // Reads this struct from the protocol.
  @Override
  public final void read(TProtocol protocol)
    throws TException
  {
    schemeFactories.get(protocol.getScheme()).getScheme().read(protocol, this);
  }

  public final boolean isEqualTo(TBetAndRaceSaveRaceResponse response) {
    if (response == null) return false;

    boolean thisPresent = isSetResult();
    boolean thatPresent = response.isSetResult();
    // Enum values are compared with equals. Both unset counts as a match; only one unset is a
    // mismatch.
    if (((thisPresent) || (thatPresent)) && ((!thisPresent) || (!thatPresent) || (!this.result.equals(response.result))))
    {
      return false;
    }thisPresent = isSetResourses();
    thatPresent = response.isSetResourses();
    // The container's own isEqualTo is reached only when both sides are non-null.
    return ((!thisPresent) && (!thatPresent)) || ((thisPresent) && (thatPresent) && (this.resourses.isEqualTo(response.resourses)));
  }

  /**
   * Returns the stored container itself, not a copy.
   */
  public final TResourceContainer getResourses()
  {
    return this.resourses;
  }

  // Writes this struct to the protocol.
  @Override
  public final void write(TProtocol protocol)
    throws TException
  {
    schemeFactories.get(protocol.getScheme()).getScheme().write(protocol, this);
  }

  public final void validate() throws TProtocolException
  {
    // result is checked before resourses, so an instance missing both reports only result.
    if (!isSetResult()) {
      throw new TProtocolException("Required field 'result' is unset! Struct:" + toString());
    }
    if (!isSetResourses()) {
      throw new TProtocolException("Required field 'resourses' is unset! Struct:" + toString());
    }

    // result is an enum and has no nested check; only the container validates further.
    if (this.resourses != null)
      this.resourses.validate();
  }

  /**
   * Orders by result presence, then result, then resourses presence and value; an unset field
   * sorts before a set one. Example: both results are set and equal, this resourses is null and
   * other's is set, which gives -1.
   */
  public int compareTo(Object o)
  {
    TBetAndRaceSaveRaceResponse other = (TBetAndRaceSaveRaceResponse)o;
    int lastComparison;
    if (!getClass().equals(other.getClass())) {
      lastComparison = getClass().getName().compareTo(other.getClass().getName());
    } else {
      lastComparison = Boolean.valueOf(isSetResult()).compareTo(Boolean.valueOf(other.isSetResult()));
      if (lastComparison == 0) {
        if (isSetResult()) {
          lastComparison = TBaseHelper.compareTo(this.result, other.result);
          if (lastComparison != 0)
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetResourses()).compareTo(Boolean.valueOf(other.isSetResourses()));
        if (lastComparison == 0) {
          if (isSetResourses()) {
            lastComparison = TBaseHelper.compareTo(this.resourses, other.resourses);
            if (lastComparison != 0)
              return lastComparison;
          }
          lastComparison = 0;
        }
      }
    }
    return lastComparison;
  }

  public boolean equals(Object o)
  {
    if ((o == null) || (!(o instanceof TBetAndRaceSaveRaceResponse))) return false;
    return isEqualTo((TBetAndRaceSaveRaceResponse)o);
  }

  public int hashCode()
  {
    HashCodeBuilder builder = new HashCodeBuilder();
    boolean present = isSetResult();
    builder.append(present);
    if (present) {
      // Hashes the enum's getValue() number rather than the constant. An enum's own hashCode is
      // identity-based, so this ties the hash to the wire value.
      builder.append(this.result.getValue());
    }
    present = isSetResourses();
    builder.append(present);
    if (present) {
      builder.append(this.resourses);
    }
    return builder.toHashCode();
  }

  public String toString()
  {
    // Both fields are always printed, with "null" for a missing one.
    StringBuilder builder = new StringBuilder("TBetAndRaceSaveRaceResponse(");
    builder.append("result:");
    if (this.result == null)
      builder.append("null");
    else {
      builder.append(this.result);
    }
    builder.append(", ");
    builder.append("resourses:");
    if (this.resourses == null)
      builder.append("null");
    else {
      builder.append(this.resourses);
    }
    builder.append(")");
    return builder.toString();
  }

  public TBetAndRaceSaveRaceResponse() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TBetAndRaceSaveRaceResponse(TBetAndRaceSaveRaceResponse other) {
    if (other.isSetResult()) {
      // Enum constants are singletons, so the reference is shared; only the container is
      // deep-copied.
      this.result = other.result;
    }
    if (other.isSetResourses()) {
      this.resourses = (TResourceContainer) other.resourses.deepCopy();
    }
  }

  @Override
  public TBase deepCopy() {
    return new TBetAndRaceSaveRaceResponse(this);
  }

  @Override
  public void clear() {
    // The response then fails validate until both fields are set again.
    this.result = null;
    this.resourses = null;
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A value of the wrong type throws ClassCastException at the cast; null unsets the field.
    switch ((TBetAndRaceSaveRaceResponse$_Fields) field) {
    case RESULT:
      if (value == null) {
        this.result = null;
      } else {
        this.result = (RaceResult) value;
      }
      break;
    case RESOURSES:
      if (value == null) {
        this.resourses = null;
      } else {
        this.resourses = (TResourceContainer) value;
      }
      break;
    }
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((TBetAndRaceSaveRaceResponse$_Fields) field) {
    case RESULT:
      return this.result;
    case RESOURSES:
      return this.resourses;
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the cast.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((TBetAndRaceSaveRaceResponse$_Fields) field) {
    case RESULT:
      return this.isSetResult();
    case RESOURSES:
      return this.isSetResourses();
    }
    throw new IllegalStateException();
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Unknown ids yield null.
    return TBetAndRaceSaveRaceResponse$_Fields.findByThriftId(fieldId);
  }
}
