/*
 * Holds a purchase-order record of three strings and two ints that passes through Thrift encoding,
 * Java serialization, comparison and hashing. A string field counts as set when it is non-null,
 * while each int keeps its set state in a bit of a private byte, so compareTo, deepEquals,
 * hashCode and toString all check the isSet accessors rather than raw values. read and write pick
 * a scheme factory from a static map keyed by the protocol's scheme class. writeObject and
 * readObject reuse write and read over the compact protocol, so Java serialization and Thrift
 * share one encoding. The static block registers those factories and the field metadata when the
 * class loads.
 */
package com.cm.purchase.check.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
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
import org.apache.thrift.TFieldIdEnum;

public class SecureOrderInfo
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("SecureOrderInfo");

  /**
   * Each descriptor carries the field's wire name, its Thrift type (11 is string, 8 is 32-bit int)
   * and the id, which must agree with SecureOrderInfo$_Fields.
   */
  static final TField PACKAGE_NAME_FIELD_DESC = new TField("packageName", (byte)11, (short)1);
  static final TField PRODUCT_ID_FIELD_DESC = new TField("productId", (byte)11, (short)2);
  static final TField ADVERTISING_ID_FIELD_DESC = new TField("advertisingId", (byte)11, (short)3);
  static final TField ORDER_CREATION_TIME_FIELD_DESC = new TField("orderCreationTime", (byte)8, (short)4);
  static final TField PAYMENT_DELAY_FIELD_DESC = new TField("paymentDelay", (byte)8, (short)5);

  /**
   * The static block puts exactly two keys here, StandardScheme and TupleScheme, and read and
   * write look up only these.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
  // Fields that may be left unset
  private static final SecureOrderInfo$_Fields[] OPTIONALS;
  public String packageName;
  public String productId;
  public String advertisingId;
  /**
   * A plain int cannot be null, so whether it holds a value is tracked in __isset_bitfield rather
   * than by comparing it against 0.
   */
  public int orderCreationTime;
  public int paymentDelay;
  /**
   * Bit 0 marks orderCreationTime as set and bit 1 marks paymentDelay; no other bit is used in
   * this class.
   */
  private byte __isset_bitfield = 0;

  /**
   * Per-field Thrift metadata, built in the static block and read-only once it has been wrapped.
   */
  public static final Map<SecureOrderInfo$_Fields, FieldMetaData> metaDataMap;

  /**
   * Compares field by field in id order, each field first by presence and then by value, and
   * returns the first nonzero result. An unset field sorts before a set one because false < true,
   * so an object without packageName is less than one with it before any later field is looked at.
   */
  @Override
  public int compareTo(Object other)
  {
    SecureOrderInfo typedOther = (SecureOrderInfo) other;
    int lastComparison = 0;

    // This is reached only when other is SecureOrderInfo or a subclass, since the cast above
    // throws ClassCastException for unrelated types; two different classes are then ordered by
    // class name.
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    lastComparison = Boolean.valueOf(isSetPackageName()).compareTo(Boolean.valueOf(typedOther.isSetPackageName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPackageName()) {
      lastComparison = TBaseHelper.compareTo(this.packageName, typedOther.packageName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProductId()).compareTo(Boolean.valueOf(typedOther.isSetProductId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProductId()) {
      lastComparison = TBaseHelper.compareTo(this.productId, typedOther.productId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAdvertisingId()).compareTo(Boolean.valueOf(typedOther.isSetAdvertisingId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAdvertisingId()) {
      lastComparison = TBaseHelper.compareTo(this.advertisingId, typedOther.advertisingId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderCreationTime()).compareTo(Boolean.valueOf(typedOther.isSetOrderCreationTime()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderCreationTime()) {
      lastComparison = TBaseHelper.compareTo(this.orderCreationTime, typedOther.orderCreationTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPaymentDelay()).compareTo(Boolean.valueOf(typedOther.isSetPaymentDelay()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaymentDelay()) {
      lastComparison = TBaseHelper.compareTo(this.paymentDelay, typedOther.paymentDelay);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Reads this struct from the protocol
  @Override
  public final void read(TProtocol iprot)
    throws TException
  {
    ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  // Writes this struct to the protocol
  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Lists only the fields that are set, and first tracks whether a ", " separator is needed. An
   * empty object prints SecureOrderInfo(), and one with only paymentDelay 3 prints
   * SecureOrderInfo(paymentDelay:3).
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("SecureOrderInfo(");
    boolean first = true;

    if (isSetPackageName()) {
      sb.append("packageName:");
      if (this.packageName == null)
        sb.append("null");
      else {
        sb.append(this.packageName);
      }
      first = false;
    }
    if (isSetProductId()) {
      if (!first) sb.append(", ");
      sb.append("productId:");
      if (this.productId == null)
        sb.append("null");
      else {
        sb.append(this.productId);
      }
      first = false;
    }
    if (isSetAdvertisingId()) {
      if (!first) sb.append(", ");
      sb.append("advertisingId:");
      if (this.advertisingId == null)
        sb.append("null");
      else {
        sb.append(this.advertisingId);
      }
      first = false;
    }
    if (isSetOrderCreationTime()) {
      if (!first) sb.append(", ");
      sb.append("orderCreationTime:");
      sb.append(this.orderCreationTime);
      first = false;
    }
    if (isSetPaymentDelay()) {
      if (!first) sb.append(", ");
      sb.append("paymentDelay:");
      // first is not updated here because no field follows paymentDelay.
      sb.append(this.paymentDelay);
    }
    sb.append(")");
    return sb.toString();
  }

  public static void validate()
  {
  }

  /**
   * This Java serialization hook writes the struct with Thrift's compact protocol over the object
   * stream instead of using default field serialization, and it wraps any TException so that
   * callers see an IOException.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    }
    catch (TException te)
    {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in)
    throws IOException
  {
    try
    {
      // Deserialization runs neither this class's constructor nor its field initializers, so the
      // set bits are cleared here and only the fields that are actually read get marked.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * String fields have no separate flag: null means unset, so assigning null to the public field
   * unsets it.
   */
  public final boolean isSetPackageName() { return this.packageName != null; }

  public final boolean isSetProductId()
  {
    return this.productId != null;
  }

  public final boolean isSetAdvertisingId()
  {
    return this.advertisingId != null;
  }

  public final boolean isSetOrderCreationTime()
  {
    // When this returns false, the value held in orderCreationTime carries no meaning.
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  /**
   * This clears only the flag; the int keeps its old value, which compareTo, deepEquals, hashCode
   * and toString then ignore.
   */
  public final void unsetOrderCreationTime() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public final boolean isSetPaymentDelay()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public final void unsetPaymentDelay() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }

  /**
   * Any SecureOrderInfo, including a subclass, is compared through deepEquals, and null or any
   * other type is unequal.
   */
  @Override
  public boolean equals(Object that)
  {
    if (that == null) {
      return false;
    }
    if ((that instanceof SecureOrderInfo)) {
      return deepEquals((SecureOrderInfo)that);
    }
    return false;
  }

  /**
   * For each field, both unset counts as equal, one set and one unset as unequal, and both set
   * compares the values. Because unset ints are skipped, two objects whose unset orderCreationTime
   * values differ, say 0 and 7, are still equal.
   */
  public final boolean deepEquals(SecureOrderInfo that) {
    if (that == null) {
      return false;
    }

    boolean this_present_packageName = isSetPackageName();
    boolean that_present_packageName = that.isSetPackageName();
    if ((this_present_packageName) || (that_present_packageName)) {
      if ((!this_present_packageName) || (!that_present_packageName)) {
        return false;
      }
      if (!this.packageName.equals(that.packageName)) {
        return false;
      }
    }
    boolean this_present_productId = isSetProductId();
    boolean that_present_productId = that.isSetProductId();
    if ((this_present_productId) || (that_present_productId)) {
      if ((!this_present_productId) || (!that_present_productId)) {
        return false;
      }
      if (!this.productId.equals(that.productId)) {
        return false;
      }
    }
    boolean this_present_advertisingId = isSetAdvertisingId();
    boolean that_present_advertisingId = that.isSetAdvertisingId();
    if ((this_present_advertisingId) || (that_present_advertisingId)) {
      if ((!this_present_advertisingId) || (!that_present_advertisingId)) {
        return false;
      }
      if (!this.advertisingId.equals(that.advertisingId)) {
        return false;
      }
    }
    boolean this_present_orderCreationTime = isSetOrderCreationTime();
    boolean that_present_orderCreationTime = that.isSetOrderCreationTime();
    if ((this_present_orderCreationTime) || (that_present_orderCreationTime)) {
      if ((!this_present_orderCreationTime) || (!that_present_orderCreationTime)) {
        return false;
      }
      if (this.orderCreationTime != that.orderCreationTime) {
        return false;
      }
    }
    boolean this_present_paymentDelay = isSetPaymentDelay();
    boolean that_present_paymentDelay = that.isSetPaymentDelay();
    if ((this_present_paymentDelay) || (that_present_paymentDelay)) {
      if ((!this_present_paymentDelay) || (!that_present_paymentDelay)) {
        return false;
      }
      if (this.paymentDelay != that.paymentDelay) {
        return false;
      }
    }
    return true;
  }

  /**
   * Builds a list of each field's presence flag, followed by its value only when it is set, which
   * mirrors deepEquals so that equal objects hash alike. For example, an object with only
   * productId "x" set gives [false, true, "x", false, false].
   */
  @Override
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_packageName = isSetPackageName();
    list.add(Boolean.valueOf(present_packageName));
    if (present_packageName) {
      list.add(this.packageName);
    }
    boolean present_productId = isSetProductId();
    list.add(Boolean.valueOf(present_productId));
    if (present_productId) {
      list.add(this.productId);
    }
    boolean present_advertisingId = isSetAdvertisingId();
    list.add(Boolean.valueOf(present_advertisingId));
    if (present_advertisingId) {
      list.add(this.advertisingId);
    }
    boolean present_orderCreationTime = isSetOrderCreationTime();
    list.add(Boolean.valueOf(present_orderCreationTime));
    if (present_orderCreationTime) {
      list.add(Integer.valueOf(this.orderCreationTime));
    }
    boolean present_paymentDelay = isSetPaymentDelay();
    list.add(Boolean.valueOf(present_paymentDelay));
    if (present_paymentDelay) {
      list.add(Integer.valueOf(this.paymentDelay));
    }
    return list.hashCode();
  }

  /**
   * Runs once at class load: it registers the two scheme factories, lists all five fields as
   * optional and builds the metadata map.
   */
  static
  {
    SCHEME_FACTORIES.put(StandardScheme.class, new SecureOrderInfoStandardSchemeFactory((byte) 0));

    SCHEME_FACTORIES.put(TupleScheme.class, new SecureOrderInfoTupleSchemeFactory((byte) 0));

    OPTIONALS = new SecureOrderInfo$_Fields[] { SecureOrderInfo$_Fields.PACKAGE_NAME, SecureOrderInfo$_Fields.PRODUCT_ID,
        SecureOrderInfo$_Fields.ADVERTISING_ID, SecureOrderInfo$_Fields.ORDER_CREATION_TIME,
        SecureOrderInfo$_Fields.PAYMENT_DELAY };

    // In each FieldMetaData, requirement 2 is Thrift's optional level, and the value type is 11
    // for strings or 8 for i32, matching the descriptors above.
    Map tmpMap = new EnumMap(SecureOrderInfo$_Fields.class);
    tmpMap.put(SecureOrderInfo$_Fields.PACKAGE_NAME, new FieldMetaData("packageName", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(SecureOrderInfo$_Fields.PRODUCT_ID, new FieldMetaData("productId", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(SecureOrderInfo$_Fields.ADVERTISING_ID, new FieldMetaData("advertisingId", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(SecureOrderInfo$_Fields.ORDER_CREATION_TIME, new FieldMetaData("orderCreationTime", (byte)2, new FieldValueMetaData((byte)8)));

    tmpMap.put(SecureOrderInfo$_Fields.PAYMENT_DELAY, new FieldMetaData("paymentDelay", (byte)2, new FieldValueMetaData((byte)8)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registering under the class lets FieldMetaData.getStructMetaDataMap return these entries for
    // SecureOrderInfo.
    FieldMetaData.addStructMetaDataMap(SecureOrderInfo.class, metaDataMap);
  }

  /**
   * Writing the public orderCreationTime field alone does not mark it present; a caller must also
   * pass true here, or use setFieldValue.
   */
  public final void setOrderCreationTimeIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public final void setPaymentDelayIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  public SecureOrderInfo() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SecureOrderInfo(SecureOrderInfo other) {
    // Copying the whole byte first carries over the set state of both ints, so the unconditional
    // int copies below keep their meaning.
    this.__isset_bitfield = other.__isset_bitfield;
    if (other.isSetPackageName()) {
      // Strings are immutable, so sharing the reference is enough for a deep copy.
      this.packageName = other.packageName;
    }
    if (other.isSetProductId()) {
      this.productId = other.productId;
    }
    if (other.isSetAdvertisingId()) {
      this.advertisingId = other.advertisingId;
    }
    this.orderCreationTime = other.orderCreationTime;
    this.paymentDelay = other.paymentDelay;
  }

  @Override
  public TBase deepCopy() {
    return new SecureOrderInfo(this);
  }

  /**
   * Returns the object to the state of a fresh instance: the strings become null, both bits are
   * cleared and both ints become 0.
   */
  @Override
  public void clear() {
    this.packageName = null;
    this.productId = null;
    this.advertisingId = null;
    this.setOrderCreationTimeIsSet(false);
    this.orderCreationTime = 0;
    this.setPaymentDelayIsSet(false);
    this.paymentDelay = 0;
  }

  /**
   * A null value unsets the field. Strings become null, while for the ints only the flag is
   * cleared and the previous number stays in the field. A non-null value is cast to String or
   * Integer, so a value of the wrong type throws ClassCastException.
   */
  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((SecureOrderInfo$_Fields) field) {
    case PACKAGE_NAME:
      if (value == null) {
        this.packageName = null;
      } else {
        this.packageName = (String) value;
      }
      break;
    case PRODUCT_ID:
      if (value == null) {
        this.productId = null;
      } else {
        this.productId = (String) value;
      }
      break;
    case ADVERTISING_ID:
      if (value == null) {
        this.advertisingId = null;
      } else {
        this.advertisingId = (String) value;
      }
      break;
    case ORDER_CREATION_TIME:
      if (value == null) {
        this.setOrderCreationTimeIsSet(false);
      } else {
        // Both the assignment and the bit are needed for the value to count as present.
        this.orderCreationTime = (Integer) value;
        this.setOrderCreationTimeIsSet(true);
      }
      break;
    case PAYMENT_DELAY:
      if (value == null) {
        this.setPaymentDelayIsSet(false);
      } else {
        this.paymentDelay = (Integer) value;
        this.setPaymentDelayIsSet(true);
      }
      break;
    }
  }

  /**
   * The ints come back boxed even when unset, so a caller must check isSet to tell an unset 0 from
   * a real 0.
   */
  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((SecureOrderInfo$_Fields) field) {
    case PACKAGE_NAME:
      return this.packageName;
    case PRODUCT_ID:
      return this.productId;
    case ADVERTISING_ID:
      return this.advertisingId;
    case ORDER_CREATION_TIME:
      return Integer.valueOf(this.orderCreationTime);
    case PAYMENT_DELAY:
      return Integer.valueOf(this.paymentDelay);
    }
    // This is reached only if a constant is added to SecureOrderInfo$_Fields without a matching
    // case here.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected up front instead of failing inside the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((SecureOrderInfo$_Fields) field) {
    case PACKAGE_NAME:
      return this.isSetPackageName();
    case PRODUCT_ID:
      return this.isSetProductId();
    case ADVERTISING_ID:
      return this.isSetAdvertisingId();
    case ORDER_CREATION_TIME:
      return this.isSetOrderCreationTime();
    case PAYMENT_DELAY:
      return this.isSetPaymentDelay();
    }
    throw new IllegalStateException();
  }

  /**
   * Returns null for any id other than 1 through 5.
   */
  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return SecureOrderInfo$_Fields.findByThriftId(fieldId);
  }
}
