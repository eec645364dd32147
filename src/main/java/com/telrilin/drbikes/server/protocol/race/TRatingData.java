/*
 * Holds one rating entry as a Thrift struct: a user, a distance and a bike level. All three are
 * required reference fields, so presence is simply non-null and no bitfield is kept. read and
 * write dispatch to a scheme chosen by the protocol, and Java serialization goes through them with
 * the compact protocol. equals, hashCode, compareTo and toString walk the fields in id order, and
 * validate rejects any missing field before checking the nested user.
 */
package com.telrilin.drbikes.server.protocol.race;

import com.telrilin.drbikes.server.protocol.bike.TBikeLevel;
import com.telrilin.drbikes.server.protocol.user.TUser;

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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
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

public class TRatingData
  implements Serializable, Cloneable, Comparable, TBase
{
  /**
   * user is a struct (type 12). distance and bikeLevel are enums carried as i32 (type 8).
   */
  static final TStruct STRUCT_DESC = new TStruct("TRatingData");
  static final TField USER_FIELD_DESC = new TField("user", (byte)12, (short)1);
  static final TField DISTANCE_FIELD_DESC = new TField("distance", (byte)8, (short)2);
  static final TField BIKE_LEVEL_FIELD_DESC = new TField("bikeLevel", (byte)8, (short)3);
  /**
   * Fields are package-private with no setters shown. They get values through setFieldValue, read
   * or direct package access.
   */
  TUser user;
  TDistance distance;
  TBikeLevel bikeLevel;
  /**
   * Keyed by scheme class and filled in the static block. read and write select the entry by
   * protocol.getScheme().
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories;
  public static final Map<TRatingData$_Fields, FieldMetaData> metaDataMap;

  private boolean isSetUser()
  {
    return this.user != null;
  }

  private boolean isSetDistance()
  {
    return this.distance != null;
  }

  private boolean isSetBikeLevel()
  {
    return this.bikeLevel != null;
  }

  /**
   * No flag reset is needed, unlike TRaceData, since presence comes from null checks alone. A
   * TException is rethrown as an IOException that carries only its message.
   */
  private void readObject(ObjectInputStream stream)
    throws IOException
  {
    try
    {
      read(new TCompactProtocol(new TIOStreamTransport(stream)));
      return;
    }
    catch (TException e)
    {
      throw new IOException(e.getMessage());
    }
  }

  /**
   * Must stay on the same protocol as readObject so written streams can be read back.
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

  public final TUser getUser()
  {
    return this.user;
  }

  // dispatches to the scheme registered for the protocol's scheme type
  @Override
  public final void read(TProtocol protocol)
    throws TException
  {
    schemeFactories.get(protocol.getScheme()).getScheme().read(protocol, this);
  }

  /**
   * A field matches only if both sides lack it, or both have it and the values are equal. user is
   * compared with TUser.isEqualTo and the enums with equals.
   */
  public final boolean isEqualTo(TRatingData other)
  {
    if (other == null)
      return false;
    boolean thisPresent = isSetUser();
    boolean thatPresent = other.isSetUser();
    if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.user.isEqualTo(other.user)))
      return false;
    thisPresent = isSetDistance();
    thatPresent = other.isSetDistance();
    if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.distance.equals(other.distance)))
      return false;
    thisPresent = isSetBikeLevel();
    thatPresent = other.isSetBikeLevel();
    if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.bikeLevel.equals(other.bikeLevel)))
      return false;
    return true;
  }

  public final TDistance getDistance()
  {
    return this.distance;
  }

  @Override
  public final void write(TProtocol protocol)
    throws TException
  {
    schemeFactories.get(protocol.getScheme()).getScheme().write(protocol, this);
  }

  public final TBikeLevel getBikeLevel()
  {
    return this.bikeLevel;
  }

  /**
   * Different classes are ordered by class name. Otherwise each field compares presence first
   * (absent before present) and then value, and the first nonzero result is returned.
   */
  @Override
  public int compareTo(Object o)
  {
    TRatingData other = (TRatingData)o;

    if (!getClass().equals(other.getClass()))
      return getClass().getName().compareTo(other.getClass().getName());

    int result = Boolean.valueOf(isSetUser()).compareTo(Boolean.valueOf(other.isSetUser()));
    if (result != 0)
      return result;
    if (isSetUser())
    {
      result = TBaseHelper.compareTo(this.user, other.user);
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
    result = Boolean.valueOf(isSetBikeLevel()).compareTo(Boolean.valueOf(other.isSetBikeLevel()));
    if (result != 0)
      return result;
    if (isSetBikeLevel())
    {
      result = TBaseHelper.compareTo(this.bikeLevel, other.bikeLevel);
      if (result != 0)
        return result;
    }
    return 0;
  }

  /**
   * Throws TProtocolException on the first null among user, distance and bikeLevel, checked in
   * that order. Only user is validated recursively, since the enums have no nested fields.
   */
  public final void validate()
    throws TProtocolException
  {
    if (this.user == null) {
      throw new TProtocolException("Required field 'user' is unset! Struct:" + toString());
    }
    if (this.distance == null) {
      throw new TProtocolException("Required field 'distance' is unset! Struct:" + toString());
    }
    if (this.bikeLevel == null) {
      throw new TProtocolException("Required field 'bikeLevel' is unset! Struct:" + toString());
    }
    if (this.user != null)
      this.user.validate();
  }

  @Override
  public boolean equals(Object o)
  {
    // instanceof already excludes null, so the explicit null test only short-circuits.
    if ((o == null) || (!(o instanceof TRatingData)))
      return false;
    return isEqualTo((TRatingData)o);
  }

  @Override
  public int hashCode()
  {
    // Each field adds its presence flag and then its value. Both enums contribute getValue(),
    // which keeps the hash independent of enum identity hashes that vary between JVM runs.
    HashCodeBuilder builder = new HashCodeBuilder();
    boolean present = isSetUser();
    builder.append(present);
    if (present) {
      builder.append(this.user);
    }
    present = isSetDistance();
    builder.append(present);
    if (present) {
      builder.append(this.distance.getValue());
    }
    present = isSetBikeLevel();
    builder.append(present);
    if (present) {
      builder.append(this.bikeLevel.getValue());
    }
    return builder.toHashCode();
  }

  /**
   * Every field is printed, with a missing one shown as "null", for example
   * "TRatingData(user:null, distance:..., bikeLevel:null)".
   */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder("TRatingData(");

    builder.append("user:");
    if (this.user == null)
      builder.append("null");
    else {
      builder.append(this.user);
    }
    builder.append(", ");
    builder.append("distance:");
    if (this.distance == null)
      builder.append("null");
    else {
      builder.append(this.distance);
    }
    builder.append(", ");
    builder.append("bikeLevel:");
    if (this.bikeLevel == null)
      builder.append("null");
    else {
      builder.append(this.bikeLevel);
    }
    builder.append(")");
    return builder.toString();
  }

  /**
   * Requirement byte 1 marks all three fields required (Thrift's TFieldRequirementType), which
   * matches validate.
   */
  static
  {
    schemeFactories = new HashMap();
    schemeFactories.put(StandardScheme.class, new RatingDataSchemeFactory((byte)0));
    schemeFactories.put(TupleScheme.class, new RatingDataTupleSchemeFactory((byte)0));

    Map<TRatingData$_Fields, FieldMetaData> fieldMap = new EnumMap<>(TRatingData$_Fields.class);
    fieldMap.put(TRatingData$_Fields.USER, new FieldMetaData("user", (byte)1, new StructMetaData(TType.STRUCT, TUser.class)));
    fieldMap.put(TRatingData$_Fields.DISTANCE, new FieldMetaData("distance", (byte)1, new EnumMetaData(TType.ENUM, TDistance.class)));
    fieldMap.put(TRatingData$_Fields.BIKE_LEVEL, new FieldMetaData("bikeLevel", (byte)1, new EnumMetaData(TType.ENUM, TBikeLevel.class)));
    metaDataMap = Collections.unmodifiableMap(fieldMap);

    // Registers the metadata under TRatingData.class for lookups by struct class.
    FieldMetaData.addStructMetaDataMap(TRatingData.class, metaDataMap);
  }

  /**
   * Returns null for ids other than 1 to 3.
   */
  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return TRatingData$_Fields.findByThriftId(fieldId);
  }

  /**
   * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
   */
  @Override
  public boolean isSet(TFieldIdEnum fieldId) {
    // A null id throws IllegalArgumentException. The final IllegalStateException is hit only for a
    // constant that has no case.
    if (fieldId == null) {
      throw new IllegalArgumentException();
    }
    switch ((TRatingData$_Fields) fieldId) {
    case USER:
      return isSetUser();
    case DISTANCE:
      return isSetDistance();
    case BIKE_LEVEL:
      return isSetBikeLevel();
    }
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    // An unset field comes back as null. A null fieldId throws NullPointerException from the
    // switch.
    switch ((TRatingData$_Fields) fieldId) {
    case USER:
      return this.user;
    case DISTANCE:
      return this.distance;
    case BIKE_LEVEL:
      return this.bikeLevel;
    }
    throw new IllegalStateException();
  }

  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value) {
    // A null value unsets the field. A value of the wrong type fails the cast with
    // ClassCastException.
    switch ((TRatingData$_Fields) fieldId) {
    case USER:
      if (value == null) {
        this.user = null;
      } else {
        this.user = (TUser) value;
      }
      break;
    case DISTANCE:
      if (value == null) {
        this.distance = null;
      } else {
        this.distance = (TDistance) value;
      }
      break;
    case BIKE_LEVEL:
      if (value == null) {
        this.bikeLevel = null;
      } else {
        this.bikeLevel = (TBikeLevel) value;
      }
      break;
    }
  }

  /**
   * Leaves all three fields null, so validate fails until each one is assigned.
   */
  public TRatingData() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TRatingData(TRatingData other) {
    // user is deep-copied, while distance and bikeLevel are enums and are shared. Fields that are
    // null in other stay null here.
    if (other.isSetUser()) {
      this.user = (TUser) other.user.deepCopy();
    }
    if (other.isSetDistance()) {
      this.distance = other.distance;
    }
    if (other.isSetBikeLevel()) {
      this.bikeLevel = other.bikeLevel;
    }
  }

  @Override
  public TBase deepCopy() {
    return new TRatingData(this);
  }

  /**
   * After this every isSet returns false and validate fails on user first.
   */
  @Override
  public void clear() {
    this.user = null;
    this.distance = null;
    this.bikeLevel = null;
  }
}
