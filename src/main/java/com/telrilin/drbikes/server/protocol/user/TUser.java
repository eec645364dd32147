/*
 * Holds a user account as a Thrift struct: string id, name, password and country, an OsType, and
 * int poolId and color. The object fields count as set when non-null, while the two ints use bits
 * 0 and 1 of a byte, so presence is tracked in two different ways. Every field except color is
 * required by validate. read and write delegate to a scheme looked up by the protocol's scheme
 * class, and Java serialization goes through the same path on a compact protocol.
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
import org.apache.thrift.meta_data.EnumMetaData;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

public class TUser
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct structDesc = new TStruct("TUser");
  static final TField idFieldDesc = new TField("id", (byte)11, (short)1);
  static final TField nameFieldDesc = new TField("name", (byte)11, (short)2);
  static final TField passwordFieldDesc = new TField("password", (byte)11, (short)3);
  /**
   * The os field is described with wire type 8, an i32, while the string fields use type 11.
   */
  static final TField osFieldDesc = new TField("os", (byte)8, (short)4);
  static final TField countryFieldDesc = new TField("country", (byte)11, (short)5);
  static final TField poolIdFieldDesc = new TField("poolId", (byte)8, (short)6);
  static final TField colorFieldDesc = new TField("color", (byte)8, (short)7);
  String id;
  String name;
  String password;
  OsType os;
  String country;
  int poolId;
  int color;
  /**
   * Bit 0 records whether poolId is set and bit 1 whether color is set; the string and OsType
   * fields have no bits.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists color as the struct's one optional field, matching requirement code 2 in the metadata.
   */
  private TUser$_Fields[] optionals = { TUser$_Fields.COLOR };

  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
  public static final Map<TUser$_Fields, FieldMetaData> metaDataMap;

  /**
   * Compares by class name first, then field by field in wire-id order: an unset field sorts
   * before a set one, and set fields compare by value; the first difference decides, so two users
   * with different ids never reach the name comparison.
   */
  @Override
  public int compareTo(Object o)
  {
    // Throws ClassCastException for a non-TUser argument before the class check runs.
    TUser typedOther = (TUser)o;

    int lastComparison = 0;
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    lastComparison = Boolean.valueOf(isSetId()).compareTo(Boolean.valueOf(typedOther.isSetId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, typedOther.id);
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
    lastComparison = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(typedOther.isSetPassword()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPassword()) {
      lastComparison = TBaseHelper.compareTo(this.password, typedOther.password);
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
    lastComparison = Boolean.valueOf(isSetPoolId()).compareTo(Boolean.valueOf(typedOther.isSetPoolId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPoolId()) {
      lastComparison = TBaseHelper.compareTo(this.poolId, typedOther.poolId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetColor()).compareTo(Boolean.valueOf(typedOther.isSetColor()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetColor()) {
      lastComparison = TBaseHelper.compareTo(this.color, typedOther.color);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public final String getId() {
    return this.id;
  }

  /**
   * Presence of the object fields is only a non-null check, so assigning null is how they become
   * unset.
   */
  private boolean isSetId()
  {
    return this.id != null;
  }

  public final String getName2() {
    return this.name;
  }

  private boolean isSetName()
  {
    return this.name != null;
  }

  public final String getPassword() {
    return this.password;
  }

  private boolean isSetPassword()
  {
    return this.password != null;
  }

  private boolean isSetOs()
  {
    return this.os != null;
  }

  public final String getCountry() {
    return this.country;
  }

  private boolean isSetCountry()
  {
    return this.country != null;
  }

  private boolean isSetPoolId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public final void unsetPoolId() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public final boolean isSetColor()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public final void unsetColor() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }

  @Override
  public boolean equals(Object that)
  {
    if ((that == null) || (!(that instanceof TUser))) {
      return false;
    }
    return isEqualTo((TUser)that);
  }

  /**
   * For each field, both absent counts as equal, exactly one absent as unequal, and both present
   * compares values; e.g. two users with null country and otherwise equal fields are equal. A null
   * argument returns false.
   */
  public final boolean isEqualTo(TUser that) {
    if (that == null) {
      return false;
    }

    boolean this_present_id = isSetId();
    boolean that_present_id = that.isSetId();
    if ((this_present_id) || (that_present_id)) {
      if ((!this_present_id) || (!that_present_id)) {
        return false;
      }
      if (!this.id.equals(that.id)) {
        return false;
      }

    }

    boolean this_present_name = isSetName();
    boolean that_present_name = that.isSetName();
    if ((this_present_name) || (that_present_name)) {
      if ((!this_present_name) || (!that_present_name)) {
        return false;
      }
      if (!this.name.equals(that.name)) {
        return false;
      }

    }

    boolean this_present_password = isSetPassword();
    boolean that_present_password = that.isSetPassword();
    if ((this_present_password) || (that_present_password)) {
      if ((!this_present_password) || (!that_present_password)) {
        return false;
      }
      if (!this.password.equals(that.password)) {
        return false;
      }

    }

    boolean this_present_os = isSetOs();
    boolean that_present_os = that.isSetOs();
    if ((this_present_os) || (that_present_os)) {
      if ((!this_present_os) || (!that_present_os)) {
        return false;
      }
      if (!this.os.equals(that.os)) {
        return false;
      }

    }

    boolean this_present_country = isSetCountry();
    boolean that_present_country = that.isSetCountry();
    if ((this_present_country) || (that_present_country)) {
      if ((!this_present_country) || (!that_present_country)) {
        return false;
      }
      if (!this.country.equals(that.country)) {
        return false;
      }
    }

    // poolId is treated as always present, so its raw values are compared even when the flag is
    // clear on one or both sides.
    boolean this_present_poolId = true;
    boolean that_present_poolId = true;
    if ((this_present_poolId) || (that_present_poolId)) {
      if ((!this_present_poolId) || (!that_present_poolId)) {
        return false;
      }
      if (this.poolId != that.poolId) {
        return false;
      }

    }

    // color is compared only when set; two users both without color are equal whatever their
    // stored color values.
    boolean this_present_color = isSetColor();
    boolean that_present_color = that.isSetColor();
    if ((this_present_color) || (that_present_color)) {
      if ((!this_present_color) || (!that_present_color)) {
        return false;
      }
      if (this.color != that.color) {
        return false;
      }

    }

    return true;
  }

  @Override
  public int hashCode()
  {
    // Each field adds its presence flag and, when present, its value, mirroring isEqualTo so that
    // equal users hash alike; poolId always adds true and its value, matching its forced presence
    // in isEqualTo.
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_id = isSetId();
    builder.append(present_id);
    if (present_id) {
      builder.append(this.id);
    }
    boolean present_name = isSetName();
    builder.append(present_name);
    if (present_name) {
      builder.append(this.name);
    }
    boolean present_password = isSetPassword();
    builder.append(present_password);
    if (present_password) {
      builder.append(this.password);
    }
    boolean present_os = isSetOs();
    builder.append(present_os);
    if (present_os) {
      // The OsType contributes through getValue rather than its own hashCode.
      builder.append(this.os.getValue());
    }
    boolean present_country = isSetCountry();
    builder.append(present_country);
    if (present_country) {
      builder.append(this.country);
    }
    builder.append(true);
    builder.append(this.poolId);

    boolean present_color = isSetColor();
    builder.append(present_color);
    if (present_color) {
      builder.append(this.color);
    }
    return builder.toHashCode();
  }

  @Override
  public final void read(TProtocol iprot) throws TException
  {
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TUser(");
    sb.append("id:");
    if (this.id == null)
      sb.append("null");
    else {
      sb.append(this.id);
    }
    sb.append(", ");
    sb.append("name:");
    if (this.name == null)
      sb.append("null");
    else {
      sb.append(this.name);
    }
    sb.append(", ");
    sb.append("password:");
    if (this.password == null)
      sb.append("null");
    else {
      sb.append(this.password);
    }
    sb.append(", ");
    sb.append("os:");
    if (this.os == null)
      sb.append("null");
    else {
      sb.append(this.os);
    }
    sb.append(", ");
    sb.append("country:");
    if (this.country == null)
      sb.append("null");
    else {
      sb.append(this.country);
    }
    sb.append(", ");
    sb.append("poolId:");
    sb.append(this.poolId);
    // color is printed only when set, while poolId is always printed.
    if (isSetColor()) {
      sb.append(", ");
      sb.append("color:");
      sb.append(this.color);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field except the optional color must be set; the checks run in wire-id order, so the
   * field named in the exception is the lowest-numbered missing one.
   */
  public final void validate() throws TProtocolException {
    if (!isSetId())
      throw new TProtocolException("Required field 'id' is unset! Struct:" + toString());
    if (!isSetName())
      throw new TProtocolException("Required field 'name' is unset! Struct:" + toString());
    if (!isSetPassword())
      throw new TProtocolException("Required field 'password' is unset! Struct:" + toString());
    if (!isSetOs())
      throw new TProtocolException("Required field 'os' is unset! Struct:" + toString());
    if (!isSetCountry())
      throw new TProtocolException("Required field 'country' is unset! Struct:" + toString());

    // poolId presence comes from bit 0, so a zero assigned through setFieldValue passes, while the
    // zero left after clear does not.
    if (!isSetPoolId())
      throw new TProtocolException("Required field 'poolId' is unset! Struct:" + toString());
  }

  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      // Writes the struct in compact protocol form for Java serialization; a TException becomes an
      // IOException with the same message.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Resets the int flags before reading so that poolId and color are marked set only if the
      // stream carries them.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  static
  {
    // StandardScheme and TupleScheme are the only schemes registered; read and write look up the
    // factory by the protocol's scheme class.
    schemeFactories.put(StandardScheme.class, new UserSchemeFactory((byte)0));

    schemeFactories.put(TupleScheme.class, new UserTupleSchemeFactory());

    Map tmpMap = new EnumMap(TUser$_Fields.class);
    tmpMap.put(TUser$_Fields.ID, new FieldMetaData("id", (byte)1, new FieldValueMetaData((byte)11)));

    tmpMap.put(TUser$_Fields.NAME, new FieldMetaData("name", (byte)1, new FieldValueMetaData((byte)11)));

    tmpMap.put(TUser$_Fields.PASSWORD, new FieldMetaData("password", (byte)1, new FieldValueMetaData((byte)11)));

    // os carries enum metadata tied to OsType, while the other fields use plain value metadata
    // with type 11 for strings and 8 for ints.
    tmpMap.put(TUser$_Fields.OS, new FieldMetaData("os", (byte)1, new EnumMetaData(TType.ENUM, OsType.class)));

    tmpMap.put(TUser$_Fields.COUNTRY, new FieldMetaData("country", (byte)1, new FieldValueMetaData((byte)11)));

    tmpMap.put(TUser$_Fields.POOL_ID, new FieldMetaData("poolId", (byte)1, new FieldValueMetaData((byte)8)));

    // Requirement code 2 marks color optional; every other field uses code 1, required.
    tmpMap.put(TUser$_Fields.COLOR, new FieldMetaData("color", (byte)2, new FieldValueMetaData((byte)8)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TUser.class, metaDataMap);
  }

  public final void setPoolIdIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public final void setColorIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  public TUser() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TUser(TUser other) {
    // Copying the bit field preserves the set flags of poolId and color; the references copied
    // below are shared with the source, not cloned.
    this.__isset_bitfield = other.__isset_bitfield;
    if (other.isSetId()) {
      this.id = other.id;
    }
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetPassword()) {
      this.password = other.password;
    }
    if (other.isSetOs()) {
      this.os = other.os;
    }
    if (other.isSetCountry()) {
      this.country = other.country;
    }
    // The ints are copied unconditionally, so an unset value is carried over along with its clear
    // flag.
    this.poolId = other.poolId;
    this.color = other.color;
  }

  @Override
  public TBase deepCopy() {
    return new TUser(this);
  }

  @Override
  public void clear() {
    // Nulling the object fields and clearing both bits leaves every field unset, so validate fails
    // immediately afterwards.
    this.id = null;
    this.name = null;
    this.password = null;
    this.os = null;
    this.country = null;
    this.setPoolIdIsSet(false);
    this.poolId = 0;
    this.setColorIsSet(false);
    this.color = 0;
  }

  /**
   * A null value unsets a field: object fields become null, while poolId and color only lose their
   * flag and keep the old int. A value of the wrong type throws ClassCastException.
   */
  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((TUser$_Fields) field) {
    case ID:
      if (value == null) {
        this.id = null;
      } else {
        this.id = (String) value;
      }
      break;
    case NAME:
      if (value == null) {
        this.name = null;
      } else {
        this.name = (String) value;
      }
      break;
    case PASSWORD:
      if (value == null) {
        this.password = null;
      } else {
        this.password = (String) value;
      }
      break;
    case OS:
      if (value == null) {
        this.os = null;
      } else {
        this.os = (OsType) value;
      }
      break;
    case COUNTRY:
      if (value == null) {
        this.country = null;
      } else {
        this.country = (String) value;
      }
      break;
    case POOL_ID:
      if (value == null) {
        this.setPoolIdIsSet(false);
      } else {
        this.poolId = (Integer) value;
        this.setPoolIdIsSet(true);
      }
      break;
    case COLOR:
      if (value == null) {
        this.setColorIsSet(false);
      } else {
        this.color = (Integer) value;
        this.setColorIsSet(true);
      }
      break;
    }
  }

  /**
   * Ints are returned boxed even when unset, so an absent color reads back as its stored value
   * rather than null.
   */
  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((TUser$_Fields) field) {
    case ID:
      return this.id;
    case NAME:
      return this.name;
    case PASSWORD:
      return this.password;
    case OS:
      return this.os;
    case COUNTRY:
      return this.country;
    case POOL_ID:
      return Integer.valueOf(this.poolId);
    case COLOR:
      return Integer.valueOf(this.color);
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here with IllegalArgumentException instead of reaching the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((TUser$_Fields) field) {
    case ID:
      return this.isSetId();
    case NAME:
      return this.isSetName();
    case PASSWORD:
      return this.isSetPassword();
    case OS:
      return this.isSetOs();
    case COUNTRY:
      return this.isSetCountry();
    case POOL_ID:
      return this.isSetPoolId();
    case COLOR:
      return this.isSetColor();
    }
    throw new IllegalStateException();
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Returns null for ids outside 1 to 7.
    return TUser$_Fields.findByThriftId(fieldId);
  }
}
