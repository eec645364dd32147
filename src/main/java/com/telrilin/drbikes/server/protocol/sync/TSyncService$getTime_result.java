/*
 * Carries the outcome of the getTime call: a long in success and a TDragRacingBEException in
 * unknownError. A primitive long cannot be null, so whether success is set is kept as bit 0 of
 * __isset_bitfield through EncodingUtils; unknownError counts as set when it is non-null. read and
 * write delegate to a scheme picked from the static schemes map by the protocol's scheme class,
 * and the static block builds that map and metaDataMap. Java serialization uses the compact
 * protocol.
 */
package com.telrilin.drbikes.server.protocol.sync;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TSyncService$getTime_result
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("getTime_result");
  /**
   * Type code 10 is Thrift's 64-bit integer type, matching the long field; unknownError uses
   * struct code 12.
   */
  static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)10, (short)0);
  static final TField UNKNOWN_ERROR_FIELD_DESC = new TField("unknownError", (byte)12, (short)1);
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  /**
   * Stays 0 until it is assigned; only bit 0 of __isset_bitfield tells a real 0 from an unset
   * value.
   */
  long success;
  TDragRacingBEException unknownError;
  /**
   * Bit 0 is the success flag; no other bit is used in this class.
   */
  private byte __isset_bitfield = 0;
  public static final Map<TSyncService$getTime_result$_Fields, FieldMetaData> metaDataMap;

  /**
   * Clears only the flag; the stored long keeps its previous value.
   */
  public final void unsetSuccess() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public final void setSuccessIsSet() {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
  }

  public final boolean isSetSuccess()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public final boolean isSetUnknownError()
  {
    return this.unknownError != null;
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == null)
      return false;
    if (!(o instanceof TSyncService$getTime_result))
      return false;
    TSyncService$getTime_result that = (TSyncService$getTime_result)o;

    // Presence is fixed to true, so equals compares the stored longs directly and ignores bit 0.
    // For example, two results that both hold 0, one flagged and one not, are equal.
    boolean this_present_success = true;
    boolean that_present_success = true;
    if ((this_present_success) || (that_present_success)) {
      if ((!this_present_success) || (!that_present_success)) {
        return false;
      }
      if (this.success != that.success) {
        return false;
      }
    }
    boolean this_present_unknownError = isSetUnknownError();
    boolean that_present_unknownError = that.isSetUnknownError();
    if ((this_present_unknownError) || (that_present_unknownError)) {
      if ((!this_present_unknownError) || (!that_present_unknownError)) {
        return false;
      }
      if (!this.unknownError.equals(that.unknownError)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    // As in equals, success always contributes a true flag and its value, whatever bit 0 holds.
    boolean present_success = true;
    builder.append(present_success);
    if (present_success) {
      builder.append(this.success);
    }
    boolean present_unknownError = isSetUnknownError();
    builder.append(present_unknownError);
    if (present_unknownError) {
      builder.append(this.unknownError);
    }
    return builder.toHashCode();
  }

  @Override
  public int compareTo(Object o)
  {
    TSyncService$getTime_result other = (TSyncService$getTime_result)o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Here bit 0 does count: a result with success flagged sorts after one without, and the values
    // are compared only when both are flagged. For example, 5 flagged against 5 unflagged gives
    // true.compareTo(false), which is positive.
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      // The two longs are compared numerically, so 3 against 7 is negative.
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUnknownError()).compareTo(Boolean.valueOf(other.isSetUnknownError()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUnknownError()) {
      lastComparison = TBaseHelper.compareTo(this.unknownError, other.unknownError);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("getTime_result(");

    sb.append("success:");
    // The stored long is printed whatever bit 0 holds, so a never-assigned result shows success:0.
    sb.append(this.success);
    sb.append(", ");
    sb.append("unknownError:");
    if (this.unknownError == null) {
      sb.append("null");
    }
    else {
      sb.append(this.unknownError);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks on either field.
   */
  public static void validate()
  {
  }

  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      // Java serialization hook that encodes with the compact protocol over the object stream.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void readObject(ObjectInputStream in)
    throws IOException
  {
    try {
      // Deserialization bypasses field initializers, so reset the isset flags first.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  static
  {
    // Registers factories for the standard and tuple schemes; read and write fail for any other
    // scheme class.
    schemes.put(StandardScheme.class, new GetTimeResultStandardSchemeFactory((byte) 0));
    schemes.put(TupleScheme.class, new GetTimeResultTupleSchemeFactory((byte) 0));

    Map tmpMap = new EnumMap(TSyncService$getTime_result$_Fields.class);
    tmpMap.put(TSyncService$getTime_result$_Fields.SUCCESS, new FieldMetaData
      ("success", (byte)3, new FieldValueMetaData((byte)10)));
    tmpMap.put(TSyncService$getTime_result$_Fields.UNKNOWN_ERROR, new FieldMetaData
      ("unknownError", (byte)3, new FieldValueMetaData((byte)12)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Publishes the map through FieldMetaData.getStructMetaDataMap for this class.
    FieldMetaData.addStructMetaDataMap(TSyncService$getTime_result.class, metaDataMap);
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return TSyncService$getTime_result$_Fields.findByThriftId(fieldId);
  }

  /**
   * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
   */
  @Override
  public boolean isSet(TFieldIdEnum fieldId) {
    if (fieldId == null) {
      throw new IllegalArgumentException();
    }
    switch ((TSyncService$getTime_result$_Fields) fieldId) {
    case SUCCESS:
      return isSetSuccess();
    case UNKNOWN_ERROR:
      return isSetUnknownError();
    }
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    switch ((TSyncService$getTime_result$_Fields) fieldId) {
    case SUCCESS:
      // The long is boxed whether or not bit 0 is set, so an unset success returns its stored
      // number rather than null.
      return Long.valueOf(this.success);
    case UNKNOWN_ERROR:
      return this.unknownError;
    }
    throw new IllegalStateException();
  }

  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value) {
    switch ((TSyncService$getTime_result$_Fields) fieldId) {
    case SUCCESS:
      // A null value only clears the flag and leaves the stored long as it was.
      if (value == null) {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
      } else {
        // The cast needs a Long; any other type throws ClassCastException before the flag is set.
        this.success = (Long) value;
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
      }
      break;
    case UNKNOWN_ERROR:
      if (value == null) {
        this.unknownError = null;
      } else {
        this.unknownError = (TDragRacingBEException) value;
      }
      break;
    }
  }

  public TSyncService$getTime_result() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TSyncService$getTime_result(TSyncService$getTime_result other) {
    // Copying the whole bitfield carries over the success flag, the long is copied by value, and
    // the error struct is copied through its own deepCopy.
    this.__isset_bitfield = other.__isset_bitfield;
    this.success = other.success;
    if (other.isSetUnknownError()) {
      this.unknownError = (TDragRacingBEException) other.unknownError.deepCopy();
    }
  }

  @Override
  public TBase deepCopy() {
    return new TSyncService$getTime_result(this);
  }

  @Override
  public void clear() {
    // Clears the flag and zeroes the value, so a cleared result equals a new one and sorts with
    // it.
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    this.success = 0L;
    this.unknownError = null;
  }
}
