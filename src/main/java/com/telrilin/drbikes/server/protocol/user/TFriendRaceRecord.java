/*
 * Holds one friend's race record as a Thrift struct: user id, name, country, a statistics map
 * keyed by rating type, and an integer rating. read() and write() look up a scheme factory by the
 * protocol's scheme class and hand the struct to that scheme, so the wire encoding lives outside
 * this class. The four reference fields count as present when non-null, while the primitive rating
 * keeps its presence in a bit of __isset_bitfield. isSet, validate and compareTo rely on these
 * presence checks. Java serialization goes through the compact protocol.
 */
package com.telrilin.drbikes.server.protocol.user;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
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

public class TFriendRaceRecord implements Serializable, Cloneable, Comparable, TBase {
  /**
   * The descriptors give each field's wire name, type code and id. Ids 1 to 5 match the constants
   * and findByThriftId cases of TFriendRaceRecord$_Fields.
   */
  static final TStruct STRUCT_DESC = new TStruct("TFriendRaceRecord");

  // field types: 11 = string, 13 = map, 8 = i32
  static final TField userIdFieldDesc = new TField("userId", (byte) 11, (short)1);
  static final TField userNameFieldDesc = new TField("userName", (byte) 11, (short)2);
  static final TField countryFieldDesc = new TField("country", (byte) 11, (short)3);
  static final TField statisticFieldDesc = new TField("statistic", (byte) 13, (short)4);
  static final TField ratingFieldDesc = new TField("rating", (byte) 8, (short)5);

  /**
   * Maps a protocol's scheme class to the factory that read() and write() use. Only StandardScheme
   * and TupleScheme are registered, so a protocol reporting any other scheme class finds no
   * factory here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemeFactories.put(StandardScheme.class, new GenericSchemeFactory((byte) 0));
    schemeFactories.put(TupleScheme.class, new MigrateUserArgsSchemeFactory((byte) 0));
  }

  /**
   * Reference fields have no separate flag: null means unset.
   */
  String userId; // required
  String userName; // required
  String country; // required
  Map<TRatingType, TRecord> statistic; // required
  /**
   * Because rating is a primitive, 0 cannot signal absence, so its presence is kept in bit
   * __RATING_ISSET_ID of __isset_bitfield.
   */
  int rating; // required

  // isset id assignments
  private static final int __RATING_ISSET_ID = 0;
  /**
   * One byte of presence flags, of which only bit 0 (rating) is used.
   */
  private byte __isset_bitfield = 0;
  /**
   * Field metadata keyed by the _Fields enum. All five entries use requirement 1, which validate()
   * enforces at run time.
   */
  public static final Map<TFriendRaceRecord$_Fields, FieldMetaData> metaDataMap;
  static {
    // requirement type 1 = required
    Map<TFriendRaceRecord$_Fields, FieldMetaData> tmpMap = new EnumMap<TFriendRaceRecord$_Fields, FieldMetaData>(TFriendRaceRecord$_Fields.class);
    tmpMap.put(TFriendRaceRecord$_Fields.USER_ID, new FieldMetaData("userId", (byte) 1, 
        new FieldValueMetaData((byte) 11)));
    tmpMap.put(TFriendRaceRecord$_Fields.USER_NAME, new FieldMetaData("userName", (byte) 1, 
        new FieldValueMetaData((byte) 11)));
    tmpMap.put(TFriendRaceRecord$_Fields.COUNTRY, new FieldMetaData("country", (byte) 1, 
        new FieldValueMetaData((byte) 11)));
    // The map entry records both key and value as structs: TRatingType keys and TRecord values.
    tmpMap.put(TFriendRaceRecord$_Fields.STATISTIC, new FieldMetaData("statistic", (byte) 1, 
        new MapMetaData(TType.MAP,
            new StructMetaData(TType.STRUCT, TRatingType.class), 
            new StructMetaData(TType.STRUCT, TRecord.class))));
    tmpMap.put(TFriendRaceRecord$_Fields.RATING, new FieldMetaData("rating", (byte) 1, 
        new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata under this class so that FieldMetaData lookups by class can find it.
    FieldMetaData.addStructMetaDataMap(TFriendRaceRecord.class, metaDataMap);
  }

  public final String getUserId() {
    return this.userId;
  }

  /** Returns true if field userId is set (has been assigned a value) and false otherwise */
  private boolean hasUserId() {
    return this.userId != null;
  }

  public final String getUserName() {
    return this.userName;
  }

  /** Returns true if field userName is set (has been assigned a value) and false otherwise */
  private boolean hasUserName() {
    return this.userName != null;
  }

  public final String getCountry() {
    return this.country;
  }

  /** Returns true if field country is set (has been assigned a value) and false otherwise */
  private boolean hasCountry() {
    return this.country != null;
  }

  public final Map<TRatingType, TRecord> getStatistic() {
    return this.statistic;
  }

  /** Returns true if field statistic is set (has been assigned a value) and false otherwise */
  private boolean hasStatistic() {
    return this.statistic != null;
  }

  public final int getRating() {
    return this.rating;
  }

  /** Returns true if field rating is set (has been assigned a value) and false otherwise */
  private boolean isRatingSet() {
    // Tests bit 0 of the bitfield: a bitfield of 1 means rating is set, and 0 means unset.
    return EncodingUtils.testBit(__isset_bitfield, __RATING_ISSET_ID);
  }

  /**
   * Only sets the presence bit; the stored rating value is not changed.
   */
  public final void setRatingIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RATING_ISSET_ID, true);
  }

  @Override
  public boolean equals(Object o) {
    if (o == null)
      return false;
    if (!(o instanceof TFriendRaceRecord))
      return false;
    TFriendRaceRecord that = (TFriendRaceRecord) o;

    // A field present on only one side makes the records unequal. Two absent fields count as equal
    // and are not compared further.
    boolean this_present_userId = true && this.hasUserId();
    boolean that_present_userId = true && that.hasUserId();
    if (this_present_userId || that_present_userId) {
      if (!(this_present_userId && that_present_userId))
        return false;
      if (!this.userId.equals(that.userId))
        return false;
    }

    boolean this_present_userName = true && this.hasUserName();
    boolean that_present_userName = true && that.hasUserName();
    if (this_present_userName || that_present_userName) {
      if (!(this_present_userName && that_present_userName))
        return false;
      if (!this.userName.equals(that.userName))
        return false;
    }

    boolean this_present_country = true && this.hasCountry();
    boolean that_present_country = true && that.hasCountry();
    if (this_present_country || that_present_country) {
      if (!(this_present_country && that_present_country))
        return false;
      if (!this.country.equals(that.country))
        return false;
    }

    boolean this_present_statistic = true && this.hasStatistic();
    boolean that_present_statistic = true && that.hasStatistic();
    if (this_present_statistic || that_present_statistic) {
      if (!(this_present_statistic && that_present_statistic))
        return false;
      if (!this.statistic.equals(that.statistic))
        return false;
    }

    // rating is compared by value alone, without its presence bit, so an unset rating of 0 equals
    // a set rating of 0.
    if (this.rating != that.rating)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Each reference field adds a presence flag before its value, so an absent field and a set one
    // feed different inputs. rating always adds true and then its value.
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_userId = true && (hasUserId());
    builder.append(present_userId);
    if (present_userId)
      builder.append(userId);

    boolean present_userName = true && (hasUserName());
    builder.append(present_userName);
    if (present_userName)
      builder.append(userName);

    boolean present_country = true && (hasCountry());
    builder.append(present_country);
    if (present_country)
      builder.append(country);

    boolean present_statistic = true && (hasStatistic());
    builder.append(present_statistic);
    if (present_statistic)
      builder.append(statistic);

    builder.append(true);
    builder.append(rating);

    return builder.toHashCode();
  }

  @Override
  public int compareTo(Object o) {
    TFriendRaceRecord other = (TFriendRaceRecord) o;
    // Objects of different classes are ordered by class name before any field is examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order and the first difference decides. Boolean ordering puts
    // false before true, so a record missing a field sorts ahead of one that has it. For example,
    // userIds "a" and "b" return a negative result without looking at later fields.
    lastComparison = Boolean.valueOf(hasUserId()).compareTo(other.hasUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasUserId()) {
      lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasUserName()).compareTo(other.hasUserName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasUserName()) {
      lastComparison = TBaseHelper.compareTo(this.userName, other.userName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasCountry()).compareTo(other.hasCountry());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasCountry()) {
      lastComparison = TBaseHelper.compareTo(this.country, other.country);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasStatistic()).compareTo(other.hasStatistic());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasStatistic()) {
      lastComparison = TBaseHelper.compareTo(this.statistic, other.statistic);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals, rating values are compared here only after both presence bits agree and are
    // set.
    lastComparison = Boolean.valueOf(isRatingSet()).compareTo(other.isRatingSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isRatingSet()) {
      lastComparison = TBaseHelper.compareTo(this.rating, other.rating);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Reads this struct from the protocol.
  @Override
  public final void read(TProtocol iprot) throws TException {
    // Delegates to the registered scheme: getScheme() gets the scheme, and read() reads into this struct.
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // Writes this struct to the protocol.
  @Override
  public final void write(TProtocol oprot) throws TException {
    // Same lookup, but the scheme's write() writes this struct.
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Absent reference fields print as "null", while rating always prints its number.
    StringBuilder sb = new StringBuilder("TFriendRaceRecord(");

    sb.append("userId:");
    if (this.userId == null) {
      sb.append("null");
    } else {
      sb.append(this.userId);
    }
    sb.append(", ");
    sb.append("userName:");
    if (this.userName == null) {
      sb.append("null");
    } else {
      sb.append(this.userName);
    }
    sb.append(", ");
    sb.append("country:");
    if (this.country == null) {
      sb.append("null");
    } else {
      sb.append(this.country);
    }
    sb.append(", ");
    sb.append("statistic:");
    if (this.statistic == null) {
      sb.append("null");
    } else {
      sb.append(this.statistic);
    }
    sb.append(", ");
    sb.append("rating:");
    sb.append(this.rating);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks fields in id order and throws on the first missing one, putting toString() output in
   * the message. For example, a record with only rating set fails on userId.
   */
  public final void validate() throws TProtocolException {
    // check for required fields
    if (!hasUserId()) {
      throw new TProtocolException("Required field 'userId' is unset! Struct:" + toString());
    }

    if (!hasUserName()) {
      throw new TProtocolException("Required field 'userName' is unset! Struct:" + toString());
    }

    if (!hasCountry()) {
      throw new TProtocolException("Required field 'country' is unset! Struct:" + toString());
    }

    if (!hasStatistic()) {
      throw new TProtocolException("Required field 'statistic' is unset! Struct:" + toString());
    }

    if (!isRatingSet()) {
      throw new TProtocolException("Required field 'rating' is unset! Struct:" + toString());
    }
  }

  /**
   * Java serialization writes the struct with TCompactProtocol over the object stream. A
   * TException is rethrown as IOException carrying only its message.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Clearing the presence bits first means rating counts as set afterwards only if the read
      // sets it.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  /**
   * Sets or clears the rating presence bit to match value, leaving the rating number itself as it
   * is.
   */
  public final void setRatingIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __RATING_ISSET_ID, value);
  }

  public TFriendRaceRecord() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TFriendRaceRecord(TFriendRaceRecord other) {
    // Presence bits and rating are copied as values, and the strings are shared references. The
    // statistic map is rebuilt as a new HashMap with deepCopy() called on each key and value, so
    // later puts or removals on the copy's map do not affect the original's map.
    this.__isset_bitfield = other.__isset_bitfield;
    if (other.hasUserId()) {
      this.userId = other.userId;
    }
    if (other.hasUserName()) {
      this.userName = other.userName;
    }
    if (other.hasCountry()) {
      this.country = other.country;
    }
    if (other.hasStatistic()) {
      Map<TRatingType, TRecord> __this__statistic = new HashMap<TRatingType, TRecord>();
      for (Map.Entry<TRatingType, TRecord> other_element : other.statistic.entrySet()) {
        __this__statistic.put((TRatingType) other_element.getKey().deepCopy(), (TRecord) other_element.getValue().deepCopy());
      }
      this.statistic = __this__statistic;
    }
    this.rating = other.rating;
  }

  @Override
  public TBase deepCopy() {
    return new TFriendRaceRecord(this);
  }

  @Override
  public void clear() {
    this.userId = null;
    this.userName = null;
    this.country = null;
    this.statistic = null;
    // Unsets the rating bit and zeroes rating, so isSet(RATING) and validate() both treat rating
    // as missing.
    this.setRatingIsSet(false);
    this.rating = 0;
  }

  /**
   * A null value unsets a field. For RATING, null only clears the bit and leaves the old number in
   * place. A non-null RATING value must be an Integer and also sets the bit. The map is stored as
   * given, not copied.
   */
  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((TFriendRaceRecord$_Fields) field) {
    case USER_ID:
      if (value == null) {
        this.userId = null;
      } else {
        this.userId = (String) value;
      }
      break;
    case USER_NAME:
      if (value == null) {
        this.userName = null;
      } else {
        this.userName = (String) value;
      }
      break;
    case COUNTRY:
      if (value == null) {
        this.country = null;
      } else {
        this.country = (String) value;
      }
      break;
    case STATISTIC:
      if (value == null) {
        this.statistic = null;
      } else {
        this.statistic = (Map<TRatingType, TRecord>) value;
      }
      break;
    case RATING:
      if (value == null) {
        this.setRatingIsSet(false);
      } else {
        this.rating = (Integer) value;
        this.setRatingIsSet(true);
      }
      break;
    }
  }

  /**
   * rating is boxed and returned even when its bit is unset, so callers need isSet to tell 0 from
   * absent.
   */
  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((TFriendRaceRecord$_Fields) field) {
    case USER_ID:
      return this.userId;
    case USER_NAME:
      return this.userName;
    case COUNTRY:
      return this.country;
    case STATISTIC:
      return this.statistic;
    case RATING:
      return Integer.valueOf(this.rating);
    }
    // Reached only if the switch matches none of the five constants.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here. A field that is not a TFriendRaceRecord$_Fields constant
    // fails the cast below with ClassCastException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((TFriendRaceRecord$_Fields) field) {
    case USER_ID:
      return this.hasUserId();
    case USER_NAME:
      return this.hasUserName();
    case COUNTRY:
      return this.hasCountry();
    case STATISTIC:
      return this.hasStatistic();
    case RATING:
      return this.isRatingSet();
    }
    throw new IllegalStateException();
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Returns null for ids outside 1 to 5.
    return TFriendRaceRecord$_Fields.findByThriftId(fieldId);
  }
}
