/*
 * Holds the argument struct of the checkIfOrderExist call: one optional UnsecureOrderInfo named
 * order, with field id 1. read and write hand the work to a scheme picked from a static map by the
 * protocol's scheme class. equals, hashCode and compareTo treat a null order as unset. Java
 * serialization goes through Thrift's compact protocol, so the serialized bytes are the Thrift
 * encoding. setFieldValue, getFieldValue and isSet dispatch on the _Fields enum so generic Thrift
 * code can handle the field without naming it.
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

/**
 * @Title PurchaseCheckService$checkIfOrderExist_args.java
 * @Package com.cm.purchase.check.thrift
 */
public class PurchaseCheckService$checkIfOrderExist_args
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("checkIfOrderExist_args");

  /**
   * Type byte 12 is Thrift's STRUCT type, matching the StructMetaData registered in the static
   * block; id 1 ties this descriptor to _Fields.ORDER.
   */
  static final TField ORDER_FIELD_DESC = new TField("order", (byte)12, (short)1);
  public UnsecureOrderInfo order;
  /**
   * Keyed by scheme class; the static block registers one factory for StandardScheme and one for
   * TupleScheme.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  /**
   * Unmodifiable once the static block has run, and also registered with FieldMetaData so it can
   * be looked up by this class.
   */
  public static final Map<PurchaseCheckService$checkIfOrderExist_args$_Fields, FieldMetaData> metaDataMap;

  public final boolean isSetOrder()
  {
    return this.order != null;
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if (!(that instanceof PurchaseCheckService$checkIfOrderExist_args))
      return false;
    PurchaseCheckService$checkIfOrderExist_args other = (PurchaseCheckService$checkIfOrderExist_args)that;

    boolean this_present_order = isSetOrder();
    boolean that_present_order = other.isSetOrder();
    // If both are unset they are equal; if exactly one is set they differ; only when both are set
    // does the order's own equals decide.
    if ((this_present_order) || (that_present_order)) {
      if ((!this_present_order) || (!that_present_order))
        return false;
      if (!this.order.equals(other.order)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    // Adds the presence flag and then, only when set, the order, so instances that equals treats
    // as equal build equal lists and hash the same.
    List list = new ArrayList();

    boolean present_order = isSetOrder();
    list.add(Boolean.valueOf(present_order));
    if (present_order)

      list.add(this.order);
    return list.hashCode();
  }

  @Override
  public int compareTo(Object that)
  {
    PurchaseCheckService$checkIfOrderExist_args other = (PurchaseCheckService$checkIfOrderExist_args)that;
    // Objects of different classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set because Boolean false compares below true; e.g. an instance with no
    // order compares as less than one with an order.
    lastComparison = Boolean.valueOf(isSetOrder()).compareTo(Boolean.valueOf(other.isSetOrder()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrder()) {
      lastComparison = TBaseHelper.compareTo(this.order, other.order);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * The protocol reports its scheme class, which selects one of the two registered factories; that
   * scheme then decodes straight into this instance.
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
    StringBuilder sb = new StringBuilder("checkIfOrderExist_args(");

    sb.append("order:");
    if (this.order == null) {
      sb.append("null");
    } else {
      sb.append(this.order);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Does nothing when order is null; otherwise calls the static validate of UnsecureOrderInfo,
   * which takes no instance.
   */
  public final void validate()
  {
    if (this.order != null)
    {
      UnsecureOrderInfo.validate();
    }
  }

  /**
   * Java serialization writes the Thrift compact encoding onto the object stream; a TException is
   * wrapped in IOException because writeObject may only throw IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Mirror of writeObject: the fields are rebuilt by decoding the compact encoding from the
   * stream.
   */
  private void readObject(ObjectInputStream in) throws IOException
  {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Runs once at class load, so the scheme map and metadata exist before any read, write or
   * metadata lookup.
   */
  static
  {
    schemes.put(StandardScheme.class, new CheckIfOrderExistArgsStandardSchemeFactory((byte)0));
    schemes.put(TupleScheme.class, new CheckIfOrderExistArgsStandardSchemeFactory2((byte)0));

    Map tmpMap = new EnumMap(PurchaseCheckService$checkIfOrderExist_args$_Fields.class);
    // Describes order as a struct of class UnsecureOrderInfo with requirement code 3.
    tmpMap.put(PurchaseCheckService$checkIfOrderExist_args$_Fields.ORDER, new FieldMetaData("order", (byte)3, new StructMetaData(TType.STRUCT, UnsecureOrderInfo.class)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PurchaseCheckService$checkIfOrderExist_args.class, metaDataMap);
  }

  public PurchaseCheckService$checkIfOrderExist_args() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PurchaseCheckService$checkIfOrderExist_args(PurchaseCheckService$checkIfOrderExist_args other) {
    // Copies order only when set, using its deepCopy, so later changes to either object's order do
    // not reach the other; an unset order stays null.
    if (other.isSetOrder()) {
      this.order = (UnsecureOrderInfo) other.order.deepCopy();
    }
  }

  @Override
  public TBase deepCopy() {
    return new PurchaseCheckService$checkIfOrderExist_args(this);
  }

  @Override
  public void clear() {
    this.order = null;
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((PurchaseCheckService$checkIfOrderExist_args$_Fields) field) {
    case ORDER:
      // A null value unsets order, because presence is only a non-null reference; a value of any
      // other type fails the cast with ClassCastException.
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
    switch ((PurchaseCheckService$checkIfOrderExist_args$_Fields) field) {
    case ORDER:
      return this.order;
    }
    // Thrown when the switch matches no case.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here, before the switch would try to use it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((PurchaseCheckService$checkIfOrderExist_args$_Fields) field) {
    case ORDER:
      return this.isSetOrder();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to findByThriftId, so ids other than 1 give null.
   */
  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return PurchaseCheckService$checkIfOrderExist_args$_Fields.findByThriftId(fieldId);
  }
}
