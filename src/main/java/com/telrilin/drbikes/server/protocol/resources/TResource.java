/*
 * Holds a Thrift struct with one optional int, amount, whose presence is tracked by bit 0 of a
 * byte field. Reads and writes go through scheme factories picked by the protocol's scheme class,
 * and Java serialization reuses that path with the compact protocol. Equality, hashing, ordering
 * and printing consider amount only when its bit is set, and generic access goes through
 * TResource$_Fields constants.
 */
package com.telrilin.drbikes.server.protocol.resources;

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

public class TResource implements Serializable, Cloneable, Comparable, TBase {
  static final TStruct STRUCT_DESC = new TStruct("TResource");

  /**
   * Type code 8 is Thrift's i32 and id 1 matches TResource$_Fields.AMOUNT, so the two must change
   * together.
   */
  static final TField AMOUNT_FIELD_DESC = new TField("amount", (byte)8, (short)1);

  /**
   * read and write choose the factory whose key equals the protocol's getScheme() class.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    SCHEMES.put(StandardScheme.class, new ResourceStandardSchemeFactory((byte) 0));
    SCHEMES.put(TupleScheme.class, new ResourceTupleSchemeFactory((byte) 0));
  }

  /**
   * Starts at 0 but counts as present only once bit 0 of __isset_bitfield is on.
   */
  int amount; // optional

  // isset id assignments
  private static final int __AMOUNT_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  private TResource$_Fields optionals[] = {TResource$_Fields.AMOUNT};
  public static final Map<TResource$_Fields, FieldMetaData> METADATA;
  static {
    Map<TResource$_Fields, FieldMetaData> tmpMap = new EnumMap<TResource$_Fields, FieldMetaData>(TResource$_Fields.class);
    tmpMap.put(TResource$_Fields.AMOUNT, new FieldMetaData("amount", (byte)2, 
        new FieldValueMetaData((byte)8)));
    METADATA = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TResource.class, METADATA);
  }

  public TResource() {
  }

  public final int getAmount() {
    return this.amount;
  }

  /**
   * Storing and marking together means setAmount(0) counts as present, while a new object, also
   * holding 0, does not.
   */
  public final void setAmount(int amount) {
    this.amount = amount;
    setAmountIsSet();
  }

  /** Returns true if field amount is set (has been assigned a value) and false otherwise */
  public final boolean isSetAmount() {
    return EncodingUtils.testBit(__isset_bitfield, __AMOUNT_ISSET_ID);
  }

  /** Marks field amount as set */
  public final void setAmountIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AMOUNT_ISSET_ID, true);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // The typed overload does the field work, so both forms give the same answer for a TResource
    // argument.
    if (that instanceof TResource)
      return this.equals((TResource)that);
    return false;
  }

  public final boolean equals(TResource that) {
    if (that == null)
      return false;

    // amount set on only one side makes the objects unequal; set on neither makes them equal
    // whatever numbers they hold.
    boolean this_present_amount = true && this.isSetAmount();
    boolean that_present_amount = true && that.isSetAmount();
    if (this_present_amount || that_present_amount) {
      if (!(this_present_amount && that_present_amount))
        return false;
      if (this.amount != that.amount)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    // The value is appended only when present, matching equals so equal objects get equal hashes.
    boolean present_amount = true && (isSetAmount());
    builder.append(present_amount);
    if (present_amount)
      builder.append(amount);

    return builder.toHashCode();
  }

  @Override
  public int compareTo(Object o) {
    TResource other = (TResource) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset amount sorts before a set one, so unset against amount 4 is negative; values are
    // compared only when both are set.
    lastComparison = Boolean.valueOf(isSetAmount()).compareTo(other.isSetAmount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAmount()) {
      lastComparison = TBaseHelper.compareTo(this.amount, other.amount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // reads this struct with the scheme registered for the protocol
  @Override
  public final void read(TProtocol iprot) throws TException {
    SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // writes this struct with the scheme registered for the protocol
  @Override
  public final void write(TProtocol oprot) throws TException {
    SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TResource(");

    // An unset amount prints as TResource(), and amount 7 as TResource(amount:7).
    if (isSetAmount()) {
      sb.append("amount:");
      sb.append(this.amount);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Static and empty because the struct has no required field; it never throws.
   */
  public static void validate() {
    // no required fields to check
  }

  /**
   * Performs Java serialization
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // A TException during the compact write is rethrown as an IOException with only its message.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  /**
   * Performs Java deserialization
   */
  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Java deserialization does not run the field initializers, so the isset bits are reset here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  /**
   * Clearing the bit leaves the stored int in place; only the presence checks stop seeing it.
   */
  public final void setAmountIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __AMOUNT_ISSET_ID, value);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TResource(TResource other) {
    // Bits and value are copied together, so presence and the stored number both carry over.
    this.__isset_bitfield = other.__isset_bitfield;
    this.amount = other.amount;
  }

  @Override
  public TBase deepCopy() {
    return new TResource(this);
  }

  @Override
  public void clear() {
    // Clears the bit and zeroes the value, matching a freshly constructed object.
    this.setAmountIsSet(false);
    this.amount = 0;
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((TResource$_Fields) field) {
    case AMOUNT:
      // A null value unsets amount without zeroing it; a non-Integer value throws
      // ClassCastException at the cast.
      if (value == null) {
        this.setAmountIsSet(false);
      } else {
        this.amount = (Integer) value;
        this.setAmountIsSet(true);
      }
      break;
    }
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((TResource$_Fields) field) {
    case AMOUNT:
      // Returns the stored number even when unset, so check isSet to tell absent from zero.
      return Integer.valueOf(this.amount);
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected with IllegalArgumentException before the switch would dereference
    // it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((TResource$_Fields) field) {
    case AMOUNT:
      return this.isSetAmount();
    }
    throw new IllegalStateException();
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Any id other than 1 yields null.
    return TResource$_Fields.findByThriftId(fieldId);
  }
}
