/*
 * Holds the result struct of the checkIfOrderExist call: a boolean success (id 0) and an optional
 * ThriftServerException exc (id 1). A primitive boolean cannot be null, so whether success is set
 * lives in bit 0 of a private byte. setSuccessIsSet, unsetSuccess, clear and setFieldValue change
 * that bit and isSetSuccess reads it. Reading and writing use scheme factories picked from a
 * static map by the protocol's scheme class, and Java serialization goes through Thrift's compact
 * protocol. equals and hashCode look at the success value itself, while compareTo first compares
 * the presence bit.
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

/**
 * @Title PurchaseCheckService$checkIfOrderExist_result.java
 * @Package com.cm.purchase.check.thrift
 */
public class PurchaseCheckService$checkIfOrderExist_result
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("checkIfOrderExist_result");

  /**
   * Type byte 2 is Thrift's BOOL and 12 its STRUCT, matching the metadata registered in the static
   * block.
   */
  static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)2, (short)0);
  static final TField EXC_FIELD_DESC = new TField("exc", (byte)12, (short)1);

  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  /**
   * A false here may be either a false answer or no answer, so isSetSuccess is what tells the two
   * apart.
   */
  public boolean success;
  public ThriftServerException exc;
  // bit 0 records whether success has been set
  private byte __isset_bitfield = 0;
  public static final Map<PurchaseCheckService$checkIfOrderExist_result$_Fields, FieldMetaData> metaDataMap;

  /**
   * Clears only the presence bit; success keeps the value it held.
   */
  public final void unsetSuccess() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  /**
   * Tests bit 0 of the presence byte; e.g. a byte of 1 gives true and 0 gives false.
   */
  public final boolean isSetSuccess()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  /**
   * exc counts as set whenever the reference is non-null; it has no presence bit.
   */
  public final boolean isSetExc()
  {
    return this.exc != null;
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if (!(that instanceof PurchaseCheckService$checkIfOrderExist_result))
      return false;
    PurchaseCheckService$checkIfOrderExist_result other = (PurchaseCheckService$checkIfOrderExist_result)that;

    // Compares the raw success values and ignores the presence bit, so an unset false equals a set
    // false.
    if (this.success != other.success) {
      return false;
    }
    boolean this_present_exc = isSetExc();
    boolean that_present_exc = other.isSetExc();
    if ((this_present_exc) || (that_present_exc)) {
      if ((!this_present_exc) || (!that_present_exc))
        return false;
      if (!this.exc.equals(other.exc)) {
        return false;
      }
    }

    return true; }

  @Override
  public int hashCode() {
    // A constant true comes first, then the success value, then exc's presence flag and, only when
    // set, exc itself.
    List list = new ArrayList();

    list.add(Boolean.valueOf(true));
    list.add(Boolean.valueOf(this.success));
    boolean present_exc = isSetExc();
    list.add(Boolean.valueOf(present_exc));
    if (present_exc) {
      list.add(this.exc);
    }
    return list.hashCode();
  }

  @Override
  public int compareTo(Object that) {
    PurchaseCheckService$checkIfOrderExist_result other = (PurchaseCheckService$checkIfOrderExist_result)that;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unlike equals, ordering starts from the presence bit: an instance with success unset sorts
    // before one with it set, whatever the values.
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when both have success set, because a mismatch in presence already
    // returned above.
    if (isSetSuccess()) {
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reached only when success tied; exc is compared the same way, presence first and then the
    // exception itself.
    lastComparison = Boolean.valueOf(isSetExc()).compareTo(Boolean.valueOf(other.isSetExc()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExc()) {
      lastComparison = TBaseHelper.compareTo(this.exc, other.exc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Chooses the registered factory by the protocol's scheme class and lets its scheme decode into
   * this instance.
   */
  @Override
  public final void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("checkIfOrderExist_result(");

    sb.append("success:");
    sb.append(this.success);
    sb.append(", ");
    sb.append("exc:");
    if (this.exc == null) {
      sb.append("null");
    } else {
      sb.append(this.exc);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Static and empty, so it checks nothing and needs no instance.
   */
  public static void validate()
  {
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException
  {
    try {
      // Reset explicitly because Java deserialization does not run this class's field
      // initializers, so the bit must start cleared before decoding.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  static
  {
    // Registers one factory for each of the two scheme classes the protocols may report.
    schemes.put(StandardScheme.class, new CheckIfOrderExistResultStandardSchemeFactory((byte)0));
    schemes.put(TupleScheme.class, new CheckIfOrderExistResultTupleSchemeFactory((byte)0));

    Map tmpMap = new EnumMap(PurchaseCheckService$checkIfOrderExist_result$_Fields.class);
    // success is described as a boolean (type 2) carrying the typedef name OperationCode, and exc
    // as a plain struct (type 12) without naming its class.
    tmpMap.put(PurchaseCheckService$checkIfOrderExist_result$_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new FieldValueMetaData((byte)2, "OperationCode")));

    tmpMap.put(PurchaseCheckService$checkIfOrderExist_result$_Fields.EXC, new FieldMetaData("exc", (byte)3, new FieldValueMetaData((byte)12)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PurchaseCheckService$checkIfOrderExist_result.class, metaDataMap);
  }

  /**
   * EncodingUtils.setBit sets or clears bit 0 according to value; e.g. starting from 0, true gives
   * 1 and false leaves 0.
   */
  public final void setSuccessIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public PurchaseCheckService$checkIfOrderExist_result() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PurchaseCheckService$checkIfOrderExist_result(PurchaseCheckService$checkIfOrderExist_result other) {
    // Copies the whole presence byte along with success, so the copy reports the same set state;
    // exc is deep-copied only when present.
    this.__isset_bitfield = other.__isset_bitfield;
    this.success = other.success;
    if (other.isSetExc()) {
      this.exc = (ThriftServerException) other.exc.deepCopy();
    }
  }

  @Override
  public TBase deepCopy() {
    return new PurchaseCheckService$checkIfOrderExist_result(this);
  }

  /**
   * Clears the presence bit, resets success to false and drops exc, which matches a newly built
   * instance.
   */
  @Override
  public void clear() {
    this.setSuccessIsSet(false);
    this.success = false;
    this.exc = null;
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((PurchaseCheckService$checkIfOrderExist_result$_Fields) field) {
    case SUCCESS:
      // Null unsets success but leaves its last value in place; a non-null value must be a
      // Boolean, which is unboxed and marks success as set.
      if (value == null) {
        this.setSuccessIsSet(false);
      } else {
        this.success = (Boolean) value;
        this.setSuccessIsSet(true);
      }
      break;
    case EXC:
      if (value == null) {
        this.exc = null;
      } else {
        this.exc = (ThriftServerException) value;
      }
      break;
    }
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((PurchaseCheckService$checkIfOrderExist_result$_Fields) field) {
    case SUCCESS:
      // Returns the boxed success even when its bit is clear, so presence must be checked through
      // isSet.
      return Boolean.valueOf(this.success);
    case EXC:
      return this.exc;
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the switch would try to use it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((PurchaseCheckService$checkIfOrderExist_result$_Fields) field) {
    case SUCCESS:
      return this.isSetSuccess();
    case EXC:
      return this.isSetExc();
    }
    throw new IllegalStateException();
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Null for any id other than 0 and 1, as findByThriftId gives.
    return PurchaseCheckService$checkIfOrderExist_result$_Fields.findByThriftId(fieldId);
  }
}
