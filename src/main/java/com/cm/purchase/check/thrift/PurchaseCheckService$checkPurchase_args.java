/*
 * Holds the argument struct of the checkPurchase call: one optional PurchaseInfo named purchase,
 * with field id 1. read and write hand the work to a scheme picked from a static map by the
 * protocol's scheme class. A null purchase counts as unset in equals, hashCode and compareTo. Java
 * serialization goes through Thrift's compact protocol, so the serialized bytes are the Thrift
 * encoding. setFieldValue, getFieldValue and isSet dispatch on the _Fields enum for generic Thrift
 * code.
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
 * @Title PurchaseCheckService$checkPurchase_args.java
 * @Package com.cm.purchase.check.thrift
 */
public class PurchaseCheckService$checkPurchase_args
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("checkPurchase_args");

  /**
   * Type byte 12 is Thrift's STRUCT type, matching the StructMetaData for PurchaseInfo; id 1 links
   * it to _Fields.PURCHASE.
   */
  static final TField PURCHASE_FIELD_DESC = new TField("purchase", (byte)12, (short)1);
  public PurchaseInfo purchase;
  /**
   * Keyed by scheme class; the static block registers factories for StandardScheme and TupleScheme
   * only.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  /**
   * Set once in the static block as an unmodifiable map and also registered with FieldMetaData
   * under this class.
   */
  public static final Map<PurchaseCheckService$checkPurchase_args$_Fields, FieldMetaData> metaDataMap;

  public final boolean isSetPurchase()
  {
    return this.purchase != null;
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if (!(that instanceof PurchaseCheckService$checkPurchase_args))
      return false;
    PurchaseCheckService$checkPurchase_args other = (PurchaseCheckService$checkPurchase_args)that;

    boolean this_present_purchase = isSetPurchase();
    boolean that_present_purchase = other.isSetPurchase();
    // If both are unset they are equal; if exactly one is set they differ; if both are set,
    // PurchaseInfo.equals decides.
    if ((this_present_purchase) || (that_present_purchase)) {
      if ((!this_present_purchase) || (!that_present_purchase))
        return false;
      if (!this.purchase.equals(other.purchase)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    // Adds the presence flag and then, only when set, the purchase, so hashCode agrees with
    // equals.
    List list = new ArrayList();

    boolean present_purchase = isSetPurchase();
    list.add(Boolean.valueOf(present_purchase));
    if (present_purchase)

      list.add(this.purchase);
    return list.hashCode();
  }

  @Override
  public int compareTo(Object that)
  {
    PurchaseCheckService$checkPurchase_args other = (PurchaseCheckService$checkPurchase_args)that;
    // Different classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts first, since Boolean false compares below true; e.g. an empty instance compares
    // as less than one holding a purchase.
    lastComparison = Boolean.valueOf(isSetPurchase()).compareTo(Boolean.valueOf(other.isSetPurchase()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPurchase()) {
      lastComparison = TBaseHelper.compareTo(this.purchase, other.purchase);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * The protocol's scheme class picks one of the registered factories, whose scheme decodes into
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
    StringBuilder sb = new StringBuilder("checkPurchase_args(");

    sb.append("purchase:");
    if (this.purchase == null) {
      sb.append("null");
    } else {
      sb.append(this.purchase);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Does nothing when purchase is null; otherwise calls the static validate of PurchaseInfo, which
   * takes no instance.
   */
  public final void validate()
  {
    if (this.purchase != null)
    {
      PurchaseInfo.validate();
    }
  }

  /**
   * Java serialization writes the compact Thrift encoding onto the stream; TException is wrapped
   * in IOException to fit writeObject's signature.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Decodes the compact Thrift encoding back into the fields; failures surface as IOException.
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
   * Runs once at class load, so the schemes and metadata are ready before any read, write or
   * metadata lookup.
   */
  static
  {
    schemes.put(StandardScheme.class, new CheckPurchaseArgsStandardSchemeFactory((byte)0));
    schemes.put(TupleScheme.class, new CheckPurchaseArgsTupleSchemeFactory((byte)0));

    Map tmpMap = new EnumMap(PurchaseCheckService$checkPurchase_args$_Fields.class);
    // Describes purchase as a struct of class PurchaseInfo with requirement code 3.
    tmpMap.put(PurchaseCheckService$checkPurchase_args$_Fields.PURCHASE, new FieldMetaData("purchase", (byte)3, new StructMetaData(TType.STRUCT, PurchaseInfo.class)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PurchaseCheckService$checkPurchase_args.class, metaDataMap);
  }

  public PurchaseCheckService$checkPurchase_args() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PurchaseCheckService$checkPurchase_args(PurchaseCheckService$checkPurchase_args other) {
    // A set purchase is duplicated with its deepCopy so the two objects share no PurchaseInfo; an
    // unset one stays null.
    if (other.isSetPurchase()) {
      this.purchase = (PurchaseInfo) other.purchase.deepCopy();
    }
  }

  @Override
  public TBase deepCopy() {
    return new PurchaseCheckService$checkPurchase_args(this);
  }

  @Override
  public void clear() {
    this.purchase = null;
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((PurchaseCheckService$checkPurchase_args$_Fields) field) {
    case PURCHASE:
      // Null unsets purchase, since presence is only a non-null reference; a non-PurchaseInfo
      // value fails the cast with ClassCastException.
      if (value == null) {
        this.purchase = null;
      } else {
        this.purchase = (PurchaseInfo) value;
      }
      break;
    }
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((PurchaseCheckService$checkPurchase_args$_Fields) field) {
    case PURCHASE:
      return this.purchase;
    }
    // Thrown when the switch matches no case.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the switch would try to use it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((PurchaseCheckService$checkPurchase_args$_Fields) field) {
    case PURCHASE:
      return this.isSetPurchase();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to findByThriftId, so every id but 1 yields null.
   */
  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return PurchaseCheckService$checkPurchase_args$_Fields.findByThriftId(fieldId);
  }
}
