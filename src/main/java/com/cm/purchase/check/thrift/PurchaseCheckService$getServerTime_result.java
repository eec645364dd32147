/*
 * Holds what a getServerTime call returns, an int success value and an optional
 * ThriftServerException, and implements Thrift's TBase contract for that pair. Encoding is
 * delegated: read and write look up a scheme factory in a static map keyed by the protocol's
 * scheme class. Java serialization goes through the same read and write over a compact protocol.
 * Presence of exc is simply its non-null state. Presence of the primitive success is tracked in a
 * separate bit, so setters, clear, the copy constructor and readObject all keep that bit in step
 * with the value.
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

public class PurchaseCheckService$getServerTime_result
  implements Serializable, Cloneable, Comparable, TBase
{
  public int success;
  public ThriftServerException exc;
  // bit 0 records whether success has been set
  private byte __isset_bitfield = 0;
  static final TStruct STRUCT_DESC = new TStruct("getServerTime_result");

  /**
   * Type byte 8 is Thrift's I32 and 12 is STRUCT; the ids 0 and 1 must match the ids in the
   * _Fields enum.
   */
  static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)8, (short)0);
  static final TField EXC_FIELD_DESC = new TField("exc", (byte)12, (short)1);
  /**
   * Holds only the StandardScheme and TupleScheme factories added in the static block, so a
   * protocol passed to read or write must report one of those two scheme classes.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  public static final Map<PurchaseCheckService$getServerTime_result$_Fields, FieldMetaData> metaDataMap;

  /**
   * Orders by class name when the classes differ, then field by field: an unset field sorts before
   * a set one, and values are compared only when both sides are set. An argument of an unrelated
   * type fails the cast with ClassCastException before any comparison.
   */
  public int compareTo(Object o)
  {
    PurchaseCheckService$getServerTime_result other = (PurchaseCheckService$getServerTime_result)o;
    if (!getClass().equals(other.getClass()))
      return getClass().getName().compareTo(other.getClass().getName());
    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetSuccess()) {
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0)
        return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetExc()).compareTo(Boolean.valueOf(other.isSetExc()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetExc()) {
      lastComparison = TBaseHelper.compareTo(this.exc, other.exc);
      if (lastComparison != 0)
        return lastComparison;
    }
    return 0;
  }

  public final boolean isSetSuccess()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public final void unsetSuccess()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public final boolean isSetExc()
  {
    return this.exc != null;
  }

  /**
   * Unlike compareTo, success is compared by value whatever its isset bit says. The exc fields
   * count as equal when both are null or when deepEquals holds.
   */
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if (!(that instanceof PurchaseCheckService$getServerTime_result))
      return false;
    PurchaseCheckService$getServerTime_result other = (PurchaseCheckService$getServerTime_result)that;

    if (this.success != other.success) {
      return false;
    }
    boolean this_present_exc = isSetExc();
    boolean that_present_exc = other.isSetExc();
    if ((this_present_exc) || (that_present_exc)) {
      if ((!this_present_exc) || (!that_present_exc))
        return false;
      if (!this.exc.deepEquals(other.exc)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Hashes the list [true, success, exc present, exc if present] with List.hashCode. Example:
   * success 5 and no exc gives [true, 5, false], which hashes as 31*1+1231=1262, then
   * 31*1262+5=39127, then 31*39127+1237=1214174.
   */
  public int hashCode()
  {
    List list = new ArrayList();

    list.add(Boolean.valueOf(true));
    list.add(Integer.valueOf(this.success));
    boolean present_exc = isSetExc();
    list.add(Boolean.valueOf(present_exc));
    if (present_exc) {
      list.add(this.exc);
    }

    return list.hashCode();
  }

  public final void read(TProtocol iprot)
    throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public final void write(TProtocol oprot)
    throws TException
  {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder("getServerTime_result(");

    sb.append("success:");
    sb.append(this.success);
    sb.append(", ");
    sb.append("exc:");
    if (this.exc == null)
      sb.append("null");
    else {
      sb.append(this.exc);
    }
    sb.append(")");
    return sb.toString();
  }

  public static void validate()
  {
  }

  /**
   * Java serialization writes the struct in Thrift compact form into the object stream; a
   * TException is rethrown wrapped in an IOException.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in)
    throws IOException
  {
    try
    {
      // Starts from cleared bits so that success counts as set only if read restores it.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  static {
    // Registers the factories that read and write dispatch to. Static initialization completes
    // before any instance can be read or written.
    schemes.put(StandardScheme.class, new GetServerTimeResultStandardSchemeFactory((byte)0));
    schemes.put(TupleScheme.class, new GetServerTimeResultTupleSchemeFactory((byte)0));

    // Both fields get requirement type 3, Thrift's default requirement. The unmodifiable map is
    // also registered with FieldMetaData so it can be looked up by struct class.
    Map tmpMap = new EnumMap(PurchaseCheckService$getServerTime_result$_Fields.class);
    tmpMap.put(PurchaseCheckService$getServerTime_result$_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new FieldValueMetaData((byte)8)));

    tmpMap.put(PurchaseCheckService$getServerTime_result$_Fields.EXC, new FieldMetaData("exc", (byte)3, new FieldValueMetaData((byte)12)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PurchaseCheckService$getServerTime_result.class, metaDataMap);
  }

  /**
   * Changes only bit 0; the success value itself is left as it is.
   */
  public final void setSuccessIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public PurchaseCheckService$getServerTime_result() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PurchaseCheckService$getServerTime_result(PurchaseCheckService$getServerTime_result other) {
    // Copies the isset bits along with the value, so the copy reports success as set exactly when
    // the source did; exc is deep copied rather than shared.
    this.__isset_bitfield = other.__isset_bitfield;
    this.success = other.success;
    if (other.isSetExc()) {
      this.exc = (ThriftServerException) other.exc.deepCopy();
    }
  }

  @Override
  public TBase deepCopy() {
    return new PurchaseCheckService$getServerTime_result(this);
  }

  @Override
  public void clear() {
    // Clearing the bit and zeroing the value together give the same state as a new instance.
    this.setSuccessIsSet(false);
    this.success = 0;
    this.exc = null;
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((PurchaseCheckService$getServerTime_result$_Fields) field) {
    case SUCCESS:
      // A null value only clears the isset bit, and the previous number stays in success. A value
      // that is not an Integer fails the cast.
      if (value == null) {
        this.setSuccessIsSet(false);
      } else {
        this.success = (Integer) value;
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
    switch ((PurchaseCheckService$getServerTime_result$_Fields) field) {
    case SUCCESS:
      // Returns the boxed value even when success is unset, so a caller needs isSet to tell an
      // unset field from a real 0.
      return Integer.valueOf(this.success);
    case EXC:
      return this.exc;
    }
    // Reached only for a constant with no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((PurchaseCheckService$getServerTime_result$_Fields) field) {
    case SUCCESS:
      return this.isSetSuccess();
    case EXC:
      return this.isSetExc();
    }
    throw new IllegalStateException();
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Ids other than 0 and 1 give null rather than an exception.
    return PurchaseCheckService$getServerTime_result$_Fields.findByThriftId(fieldId);
  }
}
