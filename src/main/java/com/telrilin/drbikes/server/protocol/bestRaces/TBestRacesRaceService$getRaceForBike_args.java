/*
 * Holds the arguments of the getRaceForBike call: a password string, a TRatingType struct and an
 * int bikeId. The object fields count as present when non-null. bikeId is a primitive, so its
 * presence lives in bit 0 of __isset_bitfield; setBikeId and setBikeIdIsSet set that bit, and
 * clear and a null setFieldValue clear it. read and write hand the struct to the scheme registered
 * for the protocol's scheme class, and Java serialization passes through them on a compact
 * protocol. Ordering weighs presence field by field, whereas equals and hashCode treat bikeId as
 * always present.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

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

public class TBestRacesRaceService$getRaceForBike_args
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("getRaceForBike_args");

  /**
   * Type codes follow TType: 11 for the string password, 12 for the ratingType struct, 8 for the
   * 32-bit bikeId.
   */
  static final TField PASSWORD_FIELD_DESC = new TField("password", (byte)11, (short)1);
  static final TField RATING_TYPE_FIELD_DESC = new TField("ratingType", (byte)12, (short)2);
  static final TField BIKE_ID_FIELD_DESC = new TField("bikeId", (byte)8, (short)3);
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
  String password;
  TRatingType ratingType;
  /**
   * An int can't be null, so its presence is kept in __isset_bitfield, and an unset bikeId still
   * reads 0.
   */
  int bikeId;
  /**
   * Bit 0 is bikeId's presence flag; no other bit is used.
   */
  private byte __isset_bitfield = 0;
  public static final Map<TBestRacesRaceService$getRaceForBike_args$_Fields, FieldMetaData> metaDataMap;

  private void readObject(ObjectInputStream stream)
    throws IOException
  {
    try
    {
      // Resets the presence bit first, so the object starts the read with bikeId marked unset.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(stream)));
      return;
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  /**
   * Java serialization writes the struct in compact encoding through write; a TException surfaces
   * as an IOException with its message.
   */
  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(stream)));
      return;
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  /**
   * Stores the value and marks it present; assigning the field directly would leave isSetBikeId
   * false.
   */
  public final void setBikeId(int bikeId) {
    this.bikeId = bikeId;
    setBikeIdIsSet();
  }

  /**
   * No flag to update: ratingType's presence is its nullness, so passing null unsets it.
   */
  public final void setRatingType(TRatingType ratingType) {
    this.ratingType = ratingType;
  }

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

  public final boolean isSetRatingType() {
    return this.ratingType != null;
  }

  /**
   * Tests bit 0 rather than the value, since in the int an unset bikeId and a bikeId of 0 look
   * alike.
   */
  public final boolean isSetBikeId() {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  @Override
  public int compareTo(Object o)
  {
    // A wrong type throws ClassCastException; null passes the cast and throws NullPointerException
    // at getClass.
    TBestRacesRaceService$getRaceForBike_args other = (TBestRacesRaceService$getRaceForBike_args) o;
    int lastComparison;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Fields compare in id order, presence first: absent sorts before present, as Boolean false is
    // less than true.
    lastComparison = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPassword() && (lastComparison = TBaseHelper.compareTo(this.password, other.password)) != 0) {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetRatingType()).compareTo(Boolean.valueOf(other.isSetRatingType()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRatingType() && (lastComparison = TBaseHelper.compareTo(this.ratingType, other.ratingType)) != 0) {
      return lastComparison;
    }
    // Here bikeId's presence is its isset bit, so an unset 0 and a set 0 differ in order, though
    // equals finds them equal.
    lastComparison = Boolean.valueOf(isSetBikeId()).compareTo(Boolean.valueOf(other.isSetBikeId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    // For example bikeId 3 against 7 returns a negative value.
    if (isSetBikeId() && (lastComparison = TBaseHelper.compareTo(this.bikeId, other.bikeId)) != 0) {
      return lastComparison;
    }
    return 0;
  }

  /**
   * Sets bit 0 without touching bikeId, which keeps whatever value it holds.
   */
  public final void setBikeIdIsSet() {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
  }

  /**
   * Only ratingType is checked, and only when present; password and bikeId are not examined.
   */
  public final void validate()
    throws TProtocolException
  {
    if (this.ratingType != null)
      this.ratingType.validate();
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if (!(that instanceof TBestRacesRaceService$getRaceForBike_args))
      return false;
    TBestRacesRaceService$getRaceForBike_args other = (TBestRacesRaceService$getRaceForBike_args) that;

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
    boolean this_present_ratingType = isSetRatingType();
    boolean that_present_ratingType = other.isSetRatingType();
    if ((this_present_ratingType) || (that_present_ratingType)) {
      if ((!this_present_ratingType) || (!that_present_ratingType))
        return false;
      if (!this.ratingType.isEqualTo(other.ratingType)) {
        return false;
      }
    }
    // bikeId compares by value alone; its isset bit plays no part.
    return this.bikeId == other.bikeId;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_password = isSetPassword();
    builder.append(present_password);
    if (present_password)
      builder.append(this.password);
    boolean present_ratingType = isSetRatingType();
    builder.append(present_ratingType);
    if (present_ratingType)
      builder.append(this.ratingType);
    // A constant true is appended where a presence check for bikeId would go, matching equals,
    // which ignores that bit.
    builder.append(true);
    builder.append(this.bikeId);
    return builder.toHashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("getRaceForBike_args(");

    sb.append("password:");
    if (this.password == null) {
      sb.append("null");
    }
    else
    {
      sb.append(this.password);
    }
    sb.append(", ");
    sb.append("ratingType:");
    if (this.ratingType == null) {
      sb.append("null");
    }
    else
    {
      sb.append(this.ratingType);
    }
    sb.append(", ");
    sb.append("bikeId:");
    sb.append(this.bikeId);
    sb.append(")");
    return sb.toString();
  }

  static
  {
    // Must run before any read or write call; these two entries are the only keys those methods can find.
    SCHEME_FACTORIES.put(StandardScheme.class, new GetRaceForBikeArgsStandardSchemeFactory((byte) 0));
    SCHEME_FACTORIES.put(TupleScheme.class, new GetRaceForBikeArgsTupleSchemeFactory((byte) 0));

    Map map = new EnumMap<>(TBestRacesRaceService$getRaceForBike_args$_Fields.class);
    // Requirement level 3 is the library's default level, given to all three fields.
    map.put(TBestRacesRaceService$getRaceForBike_args$_Fields.PASSWORD, new FieldMetaData("password", (byte)3, new FieldValueMetaData((byte)11)));

    map.put(TBestRacesRaceService$getRaceForBike_args$_Fields.RATING_TYPE, new FieldMetaData("ratingType", (byte)3, new StructMetaData(TType.STRUCT, TRatingType.class)));

    map.put(TBestRacesRaceService$getRaceForBike_args$_Fields.BIKE_ID, new FieldMetaData("bikeId", (byte)3, new FieldValueMetaData((byte)8)));

    metaDataMap = Collections.unmodifiableMap(map);
    // Registers the map under this class with FieldMetaData for metadata lookup by class.
    FieldMetaData.addStructMetaDataMap(TBestRacesRaceService$getRaceForBike_args.class, metaDataMap);
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return TBestRacesRaceService$getRaceForBike_args$_Fields.findByThriftId(fieldId);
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
    switch ((TBestRacesRaceService$getRaceForBike_args$_Fields) fieldId) {
    case PASSWORD:
      return isSetPassword();
    case RATING_TYPE:
      return isSetRatingType();
    case BIKE_ID:
      return isSetBikeId();
    }
    // Reached only by a constant lacking a case; all three current constants return above.
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    // No null check here, so a null id throws NullPointerException from the switch.
    switch ((TBestRacesRaceService$getRaceForBike_args$_Fields) fieldId) {
    case PASSWORD:
      return this.password;
    case RATING_TYPE:
      return this.ratingType;
    case BIKE_ID:
      // bikeId is boxed and returned even when its bit is clear.
      return Integer.valueOf(this.bikeId);
    }
    throw new IllegalStateException();
  }

  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value) {
    // An id of another enum type fails the cast; a valid id with a value of the wrong class fails
    // its own cast.
    switch ((TBestRacesRaceService$getRaceForBike_args$_Fields) fieldId) {
    case PASSWORD:
      if (value == null) {
        this.password = null;
      } else {
        this.password = (String) value;
      }
      break;
    case RATING_TYPE:
      if (value == null) {
        this.ratingType = null;
      } else {
        this.ratingType = (TRatingType) value;
      }
      break;
    case BIKE_ID:
      // A null value clears only the presence bit; bikeId keeps its old number, which equals and
      // hashCode still use.
      if (value == null) {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
      } else {
        // Unboxing the Integer and then setting bit 0 keeps value and flag in step.
        this.bikeId = (Integer) value;
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
      }
      break;
    }
  }

  public TBestRacesRaceService$getRaceForBike_args() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TBestRacesRaceService$getRaceForBike_args(TBestRacesRaceService$getRaceForBike_args other) {
    // Copying the whole bitfield carries bikeId's presence over together with its value.
    this.__isset_bitfield = other.__isset_bitfield;
    if (other.isSetPassword()) {
      // The String is shared, not copied; Java strings are immutable.
      this.password = other.password;
    }
    if (other.isSetRatingType()) {
      // ratingType is copied through its own deepCopy rather than shared.
      this.ratingType = (TRatingType) other.ratingType.deepCopy();
    }
    // Copied even when unset, so the copy holds the same number as other.
    this.bikeId = other.bikeId;
  }

  @Override
  public TBase deepCopy() {
    return new TBestRacesRaceService$getRaceForBike_args(this);
  }

  @Override
  public void clear() {
    this.password = null;
    this.ratingType = null;
    // Both the bit and the value are reset, so a cleared object matches a fresh one in equals as
    // well as in isSet.
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    this.bikeId = 0;
  }
}
