/*
 * Carries the reply to a race request: race response data plus a resource container, both declared
 * required. Each field counts as present when its reference is non-null, and isEqualTo, hashCode,
 * compareTo and the copy constructor all use that test. read and write hand the work to a scheme
 * chosen by the protocol's scheme class, and Java serialization goes through them with a compact
 * protocol. validate refuses an instance that lacks either field, then validates the nested
 * structs.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;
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

public class TBetAndRaceGetRaceResponse
implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct structDesc = new TStruct("TBetAndRaceGetRaceResponse");
  /**
   * Both fields are Thrift structs (type byte 12), with ids that match
   * TBetAndRaceGetRaceResponse$_Fields.
   */
  static final TField responseDataFieldDesc = new TField("responseData", (byte)12, (short)1);
  static final TField resoursesFieldDesc = new TField("resourses", (byte)12, (short)2);
  TGetRaceResponseData responseData;
  TResourceContainer resourses;
  /**
   * read and write look up the protocol's scheme class here. Only the standard and tuple schemes
   * have factories.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
  public static final Map<TBetAndRaceGetRaceResponse$_Fields, FieldMetaData> metaDataMap;

  static
  {
    schemeFactories.put(StandardScheme.class, new GetRaceResponseStandardSchemeFactory((byte)0));
    schemeFactories.put(TupleScheme.class, new GetRaceResponseTupleSchemeFactory((byte)0));

    Map map = new EnumMap(TBetAndRaceGetRaceResponse$_Fields.class);
    // Requirement byte 1 marks both fields required, which matches the checks in validate.
    map.put(TBetAndRaceGetRaceResponse$_Fields.RESPONSE_DATA, new FieldMetaData("responseData", (byte)1, new StructMetaData(TType.STRUCT, TGetRaceResponseData.class)));
    map.put(TBetAndRaceGetRaceResponse$_Fields.RESOURSES, new FieldMetaData("resourses", (byte)1, new StructMetaData(TType.STRUCT, TResourceContainer.class)));
    metaDataMap = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap(TBetAndRaceGetRaceResponse.class, metaDataMap);
  }

  /**
   * No isset bit is needed, because a reference field is present exactly when it is non-null.
   */
  private boolean isSetResponseData() {
    return this.responseData != null;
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
      // The TException is reduced to its message inside the IOException.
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
   * Returns the stored reference, not a copy.
   */
  public final TGetRaceResponseData getResponseData()
  {
    return this.responseData;
  }

  // Reads this struct from the protocol.
  @Override
  public final void read(TProtocol protocol)
    throws TException
  {
    schemeFactories.get(protocol.getScheme()).getScheme().read(protocol, this);
  }

  public final boolean isEqualTo(TBetAndRaceGetRaceResponse response) {
    if (response == null) return false;

    boolean thisPresent = isSetResponseData();
    boolean thatPresent = response.isSetResponseData();
    // Both null counts as a match and one null as a mismatch. The nested isEqualTo runs only when
    // both are set, so it is never called on a null receiver.
    if (((thisPresent) || (thatPresent)) && ((!thisPresent) || (!thatPresent) || (!this.responseData.isEqualTo(response.responseData))))
    {
      return false;
    }thisPresent = isSetResourses();
    thatPresent = response.isSetResourses();
    // Resourses follows the same rule, using the container's own isEqualTo.
    return ((!thisPresent) && (!thatPresent)) || ((thisPresent) && (thatPresent) && (this.resourses.isEqualTo(response.resourses)));
  }

  public final void validate()
    throws TProtocolException
  {
    // responseData is checked first, so an instance missing both fields reports only responseData.
    // toString is embedded in the message and prints null for the missing field.
    if (!isSetResponseData()) {
      throw new TProtocolException("Required field 'responseData' is unset! Struct:" + toString());
    }
    if (!isSetResourses()) {
      throw new TProtocolException("Required field 'resourses' is unset! Struct:" + toString());
    }

    // Nested validation runs only once both fields are known to be present.
    if (this.responseData != null)
      this.responseData.validate();
    if (this.resourses != null)
      this.resourses.validate();
  }

  // Writes this struct to the protocol.
  @Override
  public final void write(TProtocol protocol)
    throws TException
  {
    schemeFactories.get(protocol.getScheme()).getScheme().write(protocol, this);
  }

  /**
   * Orders by responseData presence, then its value, then resourses presence and value. An unset
   * field sorts first, because false is below true. Example: this has responseData null and other
   * has it set, which gives -1 at once.
   */
  public int compareTo(Object o)
  {
    TBetAndRaceGetRaceResponse other = (TBetAndRaceGetRaceResponse)o;
    int lastComparison;
    if (!getClass().equals(other.getClass())) {
      lastComparison = getClass().getName().compareTo(other.getClass().getName());
    } else {
      lastComparison = Boolean.valueOf(isSetResponseData()).compareTo(Boolean.valueOf(other.isSetResponseData()));
      if (lastComparison == 0) {
        if (isSetResponseData()) {
          lastComparison = TBaseHelper.compareTo(this.responseData, other.responseData);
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
    if ((o == null) || (!(o instanceof TBetAndRaceGetRaceResponse))) return false;
    return isEqualTo((TBetAndRaceGetRaceResponse)o);
  }

  /**
   * Presence booleans are appended before values, mirroring the presence rules of isEqualTo.
   */
  public int hashCode()
  {
    HashCodeBuilder builder = new HashCodeBuilder();
    boolean present = isSetResponseData();
    builder.append(present);
    if (present) {
      builder.append(this.responseData);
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
    // Unlike TBet, both fields are always printed, with "null" for a missing one.
    StringBuilder builder = new StringBuilder("TBetAndRaceGetRaceResponse(");
    builder.append("responseData:");
    if (this.responseData == null)
      builder.append("null");
    else {
      builder.append(this.responseData);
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

  public TBetAndRaceGetRaceResponse() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TBetAndRaceGetRaceResponse(TBetAndRaceGetRaceResponse other) {
    // Each present nested struct gets its own deepCopy; absent ones stay null.
    if (other.isSetResponseData()) {
      this.responseData = (TGetRaceResponseData) other.responseData.deepCopy();
    }
    if (other.isSetResourses()) {
      this.resourses = (TResourceContainer) other.resourses.deepCopy();
    }
  }

  @Override
  public TBase deepCopy() {
    return new TBetAndRaceGetRaceResponse(this);
  }

  @Override
  public void clear() {
    // The response then fails validate until both fields are set again.
    this.responseData = null;
    this.resourses = null;
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A field constant from another enum fails this cast with ClassCastException. A null value
    // unsets the field.
    switch ((TBetAndRaceGetRaceResponse$_Fields) field) {
    case RESPONSE_DATA:
      if (value == null) {
        this.responseData = null;
      } else {
        this.responseData = (TGetRaceResponseData) value;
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
    // Returns the stored references directly, without copying.
    switch ((TBetAndRaceGetRaceResponse$_Fields) field) {
    case RESPONSE_DATA:
      return this.responseData;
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

    switch ((TBetAndRaceGetRaceResponse$_Fields) field) {
    case RESPONSE_DATA:
      return this.isSetResponseData();
    case RESOURSES:
      return this.isSetResourses();
    }
    throw new IllegalStateException();
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Unknown ids yield null.
    return TBetAndRaceGetRaceResponse$_Fields.findByThriftId(fieldId);
  }
}
