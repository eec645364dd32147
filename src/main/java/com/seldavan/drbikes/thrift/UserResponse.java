/*
 * Holds one user record with uid, name, os, country, city and rates, and fits it into Apache
 * Thrift's TBase contract for serialization, generic field access, copying and ordering. Presence
 * is tracked in two ways: the primitive uid through bit 0 of __isset_bit_vector, and each object
 * field by being non-null. read and write pass the object to a scheme chosen from SCHEME_FACTORIES
 * by the protocol's scheme class, and Java serialization reuses them through a compact-protocol
 * wrapper. The static block registers both scheme factories and the per-field metadata that read,
 * write and metadata lookups rely on.
 */
package com.seldavan.drbikes.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class UserResponse
  implements Serializable, Cloneable, TBase
{
  /**
   * Wire descriptors; each field id matches the Thrift id of the UserResponse$_Fields constant
   * with the same name.
   */
  static final TStruct STRUCT_DESC = new TStruct("UserResponse");
  static final TField UID_FIELD_DESC = new TField("uid", (byte)10, (short)1);
  static final TField NAME_FIELD_DESC = new TField("name", (byte)11, (short)2);
  static final TField OS_FIELD_DESC = new TField("os", (byte)8, (short)3);
  static final TField COUNTRY_FIELD_DESC = new TField("country", (byte)11, (short)4);
  static final TField CITY_FIELD_DESC = new TField("city", (byte)11, (short)5);
  static final TField RATES_FIELD_DESC = new TField("rates", (byte)11, (short)6);

  /**
   * Keyed by scheme class and holding only StandardScheme and TupleScheme, so a protocol that
   * reports any other scheme makes read and write fail with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();

  public static final Map<UserResponse$_Fields, FieldMetaData> META_DATA_MAP;
  /**
   * Bit 0 records whether uid has been set, because a primitive long has no null to mark absence.
   */
  private BitSet __isset_bit_vector = new BitSet(1);
  /**
   * CITY and RATES are the same two fields whose metadata carries requirement code 2 instead of 3.
   */
  private UserResponse$_Fields[] optionals = { UserResponse$_Fields.CITY, UserResponse$_Fields.RATES };

  /**
   * These fields can be assigned directly, but assigning uid this way leaves bit 0 alone, so
   * isUidSet stays false until setUidIsSet(true) is called.
   */
  public long uid;
  public String name;
  public OsType os;
  public String country;
  public String city;
  public String rates;

  /**
   * Java deserialization does not run this class's field initializers, so the bit vector would be
   * null; it is rebuilt before read fills the fields from the compact-encoded stream. TException
   * is wrapped because readObject may only throw IOException or ClassNotFoundException.
   */
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    try
    {
      this.__isset_bit_vector = new BitSet(1);
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Writes with the compact protocol directly onto the serialization stream, in the format
   * readObject reads back.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * uid starts at 0 with its bit clear, so a fresh instance reports every field as unset.
   */
  public UserResponse()
  {
    this.uid = 0L;
  }

  /**
   * Copies the presence bits first and then each value. Strings and enum constants are immutable,
   * so sharing their references gives an independent copy. uid is copied even when it is unset.
   */
  private UserResponse(UserResponse other)
  {
    this.__isset_bit_vector.clear();
    this.__isset_bit_vector.or(other.__isset_bit_vector);
    this.uid = other.uid;
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetOs()) {
      this.os = other.os;
    }
    if (other.isSetCountry()) {
      this.country = other.country;
    }

    if (other.isSetCity()) {
      this.city = other.city;
    }
    if (other.isSetRates())
      this.rates = other.rates;
  }

  public TBase deepCopy()
  {
    return new UserResponse(this);
  }

  /**
   * Afterwards isSet reports false for every field, the same state as a new instance.
   */
  public void clear()
  {
    this.uid = 0L;
    setUidIsSet(false);
    this.name = null;
    this.os = null;
    this.country = null;
    this.city = null;
    this.rates = null;
  }

  /**
   * Returns the stored value whether or not uid is marked set.
   */
  public final long getUid()
  {
    return this.uid;
  }

  // Marks uid as set or unset according to the argument.
  public final void setUidIsSet(boolean value) {
    this.__isset_bit_vector.set(0, value);
  }

  public final void setNameIsSet(boolean value) {
  }

  public final void setOsIsSet(boolean value) {
  }

  public final void setCountryIsSet(boolean value) {
  }

  public final void setCityIsSet(boolean value) {
  }

  public final void setRatesIsSet(boolean value) {
  }

  /**
   * The field is cast to UserResponse$_Fields and the value to that field's type, so a mismatched
   * value throws ClassCastException. For UID, a null value only clears bit 0 and keeps the stored
   * number; for the other fields, null unsets the field.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((UserResponse$_Fields)field) {
    case UID:
      if (value == null) {
        this.__isset_bit_vector.clear(0);
      } else {
        // Unboxes through a Long cast, so an Integer argument throws ClassCastException instead of
        // widening.
        this.uid = ((Long)value).longValue();
        setUidIsSet(true);
      }
      break;
    case NAME:
      if (value == null) {
        this.name = null;
      } else {
        this.name = (String)value;
      }
      break;
    case OS:
      if (value == null) {
        this.os = null;
      } else {
        this.os = (OsType)value;
      }
      break;
    case COUNTRY:
      if (value == null) {
        this.country = null;
      } else {
        this.country = (String)value;
      }
      break;
    case CITY:
      if (value == null) {
        this.city = null;
      } else {
        this.city = (String)value;
      }
      break;
    case RATES:
      if (value == null) {
        this.rates = null;
      } else {
        this.rates = (String)value;
      }
      break;
    default:
      break;
    }
  }

  /**
   * uid is boxed into a Long, while the object fields are returned as stored, null when unset.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((UserResponse$_Fields)field) {
    case UID:
      return Long.valueOf(getUid());
    case NAME:
      return this.name;
    case OS:
      return this.os;
    case COUNTRY:
      return this.country;
    case CITY:
      return this.city;
    case RATES:
      return this.rates;
    }
    throw new IllegalStateException();
  }

  /**
   * A null field is rejected explicitly here with IllegalArgumentException.
   */
  public boolean isSet(TFieldIdEnum field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((UserResponse$_Fields)field) {
    case UID:
      return isUidSet();
    case NAME:
      return isSetName();
    case OS:
      return isSetOs();
    case COUNTRY:
      return isSetCountry();
    case CITY:
      return isSetCity();
    case RATES:
      return isSetRates();
    }
    throw new IllegalStateException();
  }

  public final boolean isUidSet()
  {
    return this.__isset_bit_vector.get(0);
  }

  public final boolean isSetName() {
    return this.name != null;
  }

  public final boolean isSetOs() {
    return this.os != null;
  }

  public final boolean isSetCountry() {
    return this.country != null;
  }

  public final boolean isSetCity() {
    return this.city != null;
  }

  public final boolean isSetRates() {
    return this.rates != null;
  }

  /**
   * uid is compared by value even when either side has it unset. Each object field counts as equal
   * when absent on both sides and unequal when present on only one; otherwise the values are
   * compared with equals. For example, name null against "Ann" returns false at the presence
   * check.
   */
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof UserResponse))
      return false;
    UserResponse typedThat = (UserResponse)that;

    if (this.uid != typedThat.uid)
      return false;

    boolean this_present_name = isSetName();
    boolean that_present_name = typedThat.isSetName();
    if ((this_present_name) || (that_present_name)) {
      if (!((this_present_name) && (that_present_name)))
        return false;
      if (!this.name.equals(typedThat.name))
        return false;
    }

    boolean this_present_os = isSetOs();
    boolean that_present_os = typedThat.isSetOs();
    if ((this_present_os) || (that_present_os)) {
      if (!((this_present_os) && (that_present_os)))
        return false;
      if (!this.os.equals(typedThat.os))
        return false;
    }

    boolean this_present_country = isSetCountry();
    boolean that_present_country = typedThat.isSetCountry();
    if ((this_present_country) || (that_present_country)) {
      if (!((this_present_country) && (that_present_country)))
        return false;
      if (!this.country.equals(typedThat.country))
        return false;
    }

    boolean this_present_city = isSetCity();
    boolean that_present_city = typedThat.isSetCity();
    if ((this_present_city) || (that_present_city)) {
      if (!((this_present_city) && (that_present_city)))
        return false;
      if (!this.city.equals(typedThat.city))
        return false;
    }

    boolean this_present_rates = isSetRates();
    boolean that_present_rates = typedThat.isSetRates();
    if ((this_present_rates) || (that_present_rates)) {
      if (!((this_present_rates) && (that_present_rates)))
        return false;
      if (!this.rates.equals(typedThat.rates))
        return false;
    }

    return true;
  }

  public int hashCode() {
    return 0;
  }

  /**
   * Compares field by field in id order and stops at the first difference. For each field an unset
   * side sorts before a set one, because false compares below true, and values are compared only
   * when both are set. For example, uids 5 and 9 give a negative result; with equal uids, the side
   * missing a name sorts first. The cast throws ClassCastException for arguments that are not
   * UserResponse, so the class-name branch only separates subclasses.
   */
  public int compareTo(Object other) {
    UserResponse typedOther = (UserResponse)other;
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isUidSet()).compareTo(Boolean.valueOf(typedOther.isUidSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isUidSet()) {
      lastComparison = TBaseHelper.compareTo(this.uid, typedOther.uid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetName()).compareTo(Boolean.valueOf(typedOther.isSetName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, typedOther.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOs()).compareTo(Boolean.valueOf(typedOther.isSetOs()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOs()) {
      lastComparison = TBaseHelper.compareTo(this.os, typedOther.os);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCountry()).compareTo(Boolean.valueOf(typedOther.isSetCountry()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCountry()) {
      lastComparison = TBaseHelper.compareTo(this.country, typedOther.country);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCity()).compareTo(Boolean.valueOf(typedOther.isSetCity()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCity()) {
      lastComparison = TBaseHelper.compareTo(this.city, typedOther.city);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRates()).compareTo(Boolean.valueOf(typedOther.isSetRates()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRates()) {
      lastComparison = TBaseHelper.compareTo(this.rates, typedOther.rates);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for ids outside 1 to 6.
   */
  public TFieldIdEnum fieldForId(int fieldId) {
    return UserResponse$_Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol reports its scheme class, which selects the standard or tuple scheme registered
   * in the static block.
   */
  public void read(TProtocol iprot) throws TException {
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * uid, name, os and country always appear, with null values printed as the text null, while city
   * and rates appear only when set. For example, a new instance prints UserResponse(uid:0,
   * name:null, os:null, country:null).
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("UserResponse(");
    boolean first = true;

    sb.append("uid:");
    sb.append(this.uid);
    first = false;
    if (!first) sb.append(", ");
    sb.append("name:");
    if (this.name == null)
      sb.append("null");
    else {
      sb.append(this.name);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("os:");
    if (this.os == null)
      sb.append("null");
    else {
      sb.append(this.os);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("country:");
    if (this.country == null)
      sb.append("null");
    else {
      sb.append(this.country);
    }
    first = false;
    if (isSetCity()) {
      if (!first) sb.append(", ");
      sb.append("city:");
      if (this.city == null)
        sb.append("null");
      else {
        sb.append(this.city);
      }
      first = false;
    }
    if (isSetRates()) {
      if (!first) sb.append(", ");
      sb.append("rates:");
      if (this.rates == null)
        sb.append("null");
      else {
        sb.append(this.rates);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  // No required-field checks are performed.
  public static void validate() throws TException
  {
  }

  /**
   * Runs once at class load, and read and write depend on the two factory entries it adds.
   */
  static
  {
    SCHEME_FACTORIES.put(StandardScheme.class, new UserResponseStandardSchemeFactory((byte)0));

    SCHEME_FACTORIES.put(TupleScheme.class, new UserResponseTupleSchemeFactory((byte)0));

    // Records for each field its name, a requirement code (3 for the first four fields, 2 for city
    // and rates) and its value type; os uses EnumMetaData naming OsType.
    Map tmpMap = new EnumMap<>(UserResponse$_Fields.class);
    tmpMap.put(UserResponse$_Fields.UID, new FieldMetaData("uid", (byte)3, new FieldValueMetaData((byte)10)));

    tmpMap.put(UserResponse$_Fields.NAME, new FieldMetaData("name", (byte)3, new FieldValueMetaData((byte)11)));

    tmpMap.put(UserResponse$_Fields.OS, new FieldMetaData("os", (byte)3, new EnumMetaData((byte)16, OsType.class)));

    tmpMap.put(UserResponse$_Fields.COUNTRY, new FieldMetaData("country", (byte)3, new FieldValueMetaData((byte)11)));

    tmpMap.put(UserResponse$_Fields.CITY, new FieldMetaData("city", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(UserResponse$_Fields.RATES, new FieldMetaData("rates", (byte)2, new FieldValueMetaData((byte)11)));

    // Published read-only and registered under UserResponse.class, so Thrift metadata lookups by
    // class find this map.
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(UserResponse.class, META_DATA_MAP);
  }
}
