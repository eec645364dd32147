/*
 * Carries the single argument of a storeOrder call, an UnsecureOrderInfo struct, and implements
 * Thrift's TBase contract for it. The field has no isset bit; it counts as present exactly when it
 * is non-null. Reading and writing are delegated to scheme objects chosen from a static map by the
 * protocol's scheme class. Java serialization goes through the same path using a compact protocol.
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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

public class PurchaseCheckService$storeOrder_args
  implements Serializable, Cloneable, Comparable, TBase
{
  public UnsecureOrderInfo order;
  static final TStruct STRUCT_DESC = new TStruct("storeOrder_args");

  /**
   * Type byte 12 is Thrift's STRUCT, and id 1 must match the _Fields enum.
   */
  static final TField ORDER_FIELD_DESC = new TField("order", (byte)12, (short)1);
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  public static final Map<PurchaseCheckService$storeOrder_args$_Fields, FieldMetaData> metaDataMap;

  /**
   * Sorts a missing order before a present one and compares two present orders with TBaseHelper.
   * An argument that is not this type throws ClassCastException at the cast.
   */
  public int compareTo(Object o)
  {
    PurchaseCheckService$storeOrder_args other = (PurchaseCheckService$storeOrder_args)o;
    if (!getClass().equals(other.getClass()))
      return getClass().getName().compareTo(other.getClass().getName());
    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetOrder()).compareTo(Boolean.valueOf(other.isSetOrder()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetOrder()) {
      lastComparison = TBaseHelper.compareTo(this.order, other.order);
      if (lastComparison != 0)
        return lastComparison;
    }
    return 0;
  }

  public final boolean isSetOrder()
  {
    return this.order != null;
  }

  /**
   * Two instances are equal when both orders are null or when UnsecureOrderInfo.equals holds. No
   * other state takes part.
   */
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if (!(that instanceof PurchaseCheckService$storeOrder_args))
      return false;
    PurchaseCheckService$storeOrder_args other = (PurchaseCheckService$storeOrder_args)that;

    boolean this_present_order = isSetOrder();
    boolean that_present_order = other.isSetOrder();
    if ((this_present_order) || (that_present_order)) {
      if ((!this_present_order) || (!that_present_order))
        return false;
      if (!this.order.equals(other.order)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Hashes [order present, order if present] with List.hashCode. Example: with no order the list
   * is [false], which gives 31*1+1237=1268.
   */
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_order = isSetOrder();
    list.add(Boolean.valueOf(present_order));
    if (present_order) {
      list.add(this.order);
    }

    return list.hashCode();
  }

  /**
   * The protocol's scheme class must be StandardScheme or TupleScheme, the only two registered.
   */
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
    StringBuilder sb = new StringBuilder("storeOrder_args(");

    sb.append("order:");
    if (this.order == null)
      sb.append("null");
    else {
      sb.append(this.order);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Calls UnsecureOrderInfo's static validate only when order is present; a null order passes
   * without any check.
   */
  public final void validate()
  {
    if (this.order != null)
      UnsecureOrderInfo.validate();
  }

  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      // Java serialization stores the struct in Thrift compact form; a TException is rethrown
      // wrapped in an IOException.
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
      // No bitfield needs resetting here, because the presence of order is read directly from the
      // field.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  static {
    // Registers the factories that read and write look up.
    schemes.put(StandardScheme.class, new StoreOrderArgsStandardSchemeFactory((byte)0));
    schemes.put(TupleScheme.class, new StoreOrderArgsTupleSchemeFactory((byte)0));

    Map tmpMap = new EnumMap(PurchaseCheckService$storeOrder_args$_Fields.class);
    // Declares order with the default requirement type 3 and as a STRUCT of class
    // UnsecureOrderInfo. The map is made unmodifiable and registered with FieldMetaData.
    tmpMap.put(PurchaseCheckService$storeOrder_args$_Fields.ORDER, new FieldMetaData("order", (byte)3, new StructMetaData(TType.STRUCT, UnsecureOrderInfo.class)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PurchaseCheckService$storeOrder_args.class, metaDataMap);
  }

  public PurchaseCheckService$storeOrder_args() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PurchaseCheckService$storeOrder_args(PurchaseCheckService$storeOrder_args other) {
    // The copy gets its own deep copy of order, so later changes to either object do not affect
    // the other.
    if (other.isSetOrder()) {
      this.order = (UnsecureOrderInfo) other.order.deepCopy();
    }
  }

  @Override
  public TBase deepCopy() {
    return new PurchaseCheckService$storeOrder_args(this);
  }

  @Override
  public void clear() {
    this.order = null;
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((PurchaseCheckService$storeOrder_args$_Fields) field) {
    case ORDER:
      // Setting null removes the order; a value of any other type fails the cast to
      // UnsecureOrderInfo.
      if (value == null) {
        this.order = null;
      } else {
        this.order = (UnsecureOrderInfo) value;
      }
      break;
    }
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((PurchaseCheckService$storeOrder_args$_Fields) field) {
    case ORDER:
      // May return null when no order is set.
      return this.order;
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    // A null field throws before the switch would fail on the cast.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((PurchaseCheckService$storeOrder_args$_Fields) field) {
    case ORDER:
      return this.isSetOrder();
    }
    throw new IllegalStateException();
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Unknown ids give null.
    return PurchaseCheckService$storeOrder_args$_Fields.findByThriftId(fieldId);
  }
}
