/*
 * Holds the three arguments of a purchaseCollectible call, a password string and two enum-valued
 * fields, and reads or writes them through Thrift. read and write pick a scheme from the static
 * schemeFactories map by the protocol's scheme class. Java serialization is routed through the
 * same write and read over a compact protocol. The static block builds the field descriptors, the
 * scheme map and the metadata map, which it registers with FieldMetaData. A null field counts as
 * unset, and compareTo, equals, hashCode and the copy constructor all follow that rule.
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
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

public class TGameResourcesService$purchaseCollectible_args
  implements Serializable, Cloneable, Comparable, TBase
{
  /**
   * These fields have package access and no defaults, and null means unset for each of them, as
   * the isSet methods test.
   */
  String password;
  GoldPack collectible;
  Quantity amount;
  static final TStruct STRUCT_DESC;
  static final TField PASSWORD_FIELD_DESC;
  static final TField COLLECTIBLE_FIELD_DESC;
  static final TField AMOUNT_FIELD_DESC;
  /**
   * The map is keyed by scheme class, and only StandardScheme and TupleScheme are put in, so a
   * protocol must report one of these for read and write to find a factory.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories;
  public static final Map<TGameResourcesService$purchaseCollectible_args$_Fields, FieldMetaData> metaDataMap;

  @Override
  public int compareTo(Object other)
  {
    // The cast comes first, so an argument of another type throws ClassCastException, and the
    // class-name branch only orders subclasses.
    TGameResourcesService$purchaseCollectible_args typedOther = (TGameResourcesService$purchaseCollectible_args)other;
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and for each one an unset field sorts before a set one
    // because Boolean false compares below true. For example, a null password against "x" gives -1
    // at once, and the values are compared only when both are set.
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
    lastComparison = Boolean.valueOf(isSetCollectible()).compareTo(Boolean.valueOf(typedOther.isSetCollectible()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCollectible()) {
      lastComparison = TBaseHelper.compareTo(this.collectible, typedOther.collectible);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAmount()).compareTo(Boolean.valueOf(typedOther.isSetAmount()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAmount()) {
      lastComparison = TBaseHelper.compareTo(this.amount, typedOther.amount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Equal presence and equal values in all three fields give 0.
    return 0;
  }

  public final void setPassword(String password)
  {
    this.password = password;
  }

  public final boolean isSetPassword() {
    return this.password != null;
  }

  public final void setCollectible(GoldPack collectible) {
    this.collectible = collectible;
  }

  public final boolean isSetCollectible() {
    return this.collectible != null;
  }

  public final void setAmount(Quantity amount) {
    this.amount = amount;
  }

  public final boolean isSetAmount() {
    return this.amount != null;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof TGameResourcesService$purchaseCollectible_args))
      return false;
    TGameResourcesService$purchaseCollectible_args typedThat = (TGameResourcesService$purchaseCollectible_args)that;

    boolean this_present_password = isSetPassword();
    boolean that_present_password = typedThat.isSetPassword();
    // Two unset fields count as equal, while one set and one unset makes the structs unequal.
    if ((this_present_password) || (that_present_password)) {
      if (!this_present_password)
        return false;
      if (!that_present_password)
        return false;
      if (!this.password.equals(typedThat.password)) {
        return false;
      }
    }

    boolean this_present_collectible = isSetCollectible();
    boolean that_present_collectible = typedThat.isSetCollectible();
    if ((this_present_collectible) || (that_present_collectible)) {
      if (!this_present_collectible)
        return false;
      if (!that_present_collectible)
        return false;
      if (!this.collectible.equals(typedThat.collectible)) {
        return false;
      }
    }

    boolean this_present_amount = isSetAmount();
    boolean that_present_amount = typedThat.isSetAmount();
    if ((this_present_amount) || (that_present_amount)) {
      if (!this_present_amount)
        return false;
      if (!that_present_amount)
        return false;
      if (!this.amount.equals(typedThat.amount)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    // Each presence flag is appended before its value, so structs that agree on presence and
    // values build the same sequence.
    boolean present_password = true && isSetPassword();
    builder.append(present_password);
    if (present_password) {
      builder.append(this.password);
    }
    boolean present_collectible = true && isSetCollectible();
    builder.append(present_collectible);
    if (present_collectible) {
      // The enum fields contribute their getValue() number rather than the object itself.
      builder.append(this.collectible.getValue());
    }
    boolean present_amount = true && isSetAmount();
    builder.append(present_amount);
    if (present_amount) {
      builder.append(this.amount.getValue());
    }
    return builder.toHashCode();
  }

  // Reads this struct with the scheme registered for the protocol
  @Override
  public final void read(TProtocol iprot)
    throws TException
  {
    // The protocol's scheme class must be one of the two keys registered in the static block.
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // Writes this struct with the scheme registered for the protocol
  @Override
  public final void write(TProtocol oprot) throws TException {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("purchaseCollectible_args(");

    sb.append("password:");
    if (this.password == null)
      sb.append("null");
    else {
      sb.append(this.password);
    }
    sb.append(", ");
    sb.append("collectible:");
    if (this.collectible == null)
      sb.append("null");
    else {
      sb.append(this.collectible);
    }
    sb.append(", ");
    sb.append("amount:");
    if (this.amount == null)
      sb.append("null");
    else {
      sb.append(this.amount);
    }
    sb.append(")");
    return sb.toString();
  }

  // No required fields to check
  public static void validate()
  {
  }

  /**
   * Java serialization writes the struct in Thrift compact form instead of the default field
   * serialization, and a TException is rethrown as an IOException that carries only its message.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  /**
   * This mirrors writeObject, so the stream must hold the compact-protocol bytes that writeObject
   * wrote.
   */
  private void readObject(ObjectInputStream in) throws IOException
  {
    try
    {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  static
  {
    STRUCT_DESC = new TStruct("purchaseCollectible_args");

    // The byte is the Thrift type code, TType.STRING for the password, and the short is the field
    // id that matches the _Fields enum.
    PASSWORD_FIELD_DESC = new TField("password", (byte)11, (short)1);

    // Both enum fields go on the wire as TType.I32 values, with ids 2 and 3.
    COLLECTIBLE_FIELD_DESC = new TField("collectible", (byte)8, (short)2);

    AMOUNT_FIELD_DESC = new TField("amount", (byte)8, (short)3);

    schemeFactories = new HashMap();

    schemeFactories.put(StandardScheme.class, new PurchaseCollectibleArgsStandardSchemeFactory((byte)0));
    schemeFactories.put(TupleScheme.class, new PurchaseCollectibleArgsTupleSchemeFactory((byte)0));

    Map tmpMap = new EnumMap(TGameResourcesService$purchaseCollectible_args$_Fields.class);
    // Requirement byte 3 is TFieldRequirementType.DEFAULT for every field, which fits validate
    // checking nothing.
    tmpMap.put(TGameResourcesService$purchaseCollectible_args$_Fields.PASSWORD, new FieldMetaData("password", (byte)3, new FieldValueMetaData((byte)11)));

    tmpMap.put(TGameResourcesService$purchaseCollectible_args$_Fields.COLLECTIBLE, new FieldMetaData("collectible", (byte)3, new EnumMetaData(TType.ENUM, GoldPack.class)));

    tmpMap.put(TGameResourcesService$purchaseCollectible_args$_Fields.AMOUNT, new FieldMetaData("amount", (byte)3, new EnumMetaData(TType.ENUM, Quantity.class)));

    // The map is wrapped as unmodifiable, so callers of the public metaDataMap cannot alter the
    // shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TGameResourcesService$purchaseCollectible_args.class, metaDataMap);
  }

  public TGameResourcesService$purchaseCollectible_args() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TGameResourcesService$purchaseCollectible_args(TGameResourcesService$purchaseCollectible_args other) {
    // Only set fields are copied, and the values are assigned by reference, so the copy holds the
    // same String and enum objects as the source.
    if (other.isSetPassword()) {
      this.password = other.password;
    }
    if (other.isSetCollectible()) {
      this.collectible = other.collectible;
    }
    if (other.isSetAmount()) {
      this.amount = other.amount;
    }
  }

  @Override
  public TBase deepCopy() {
    return new TGameResourcesService$purchaseCollectible_args(this);
  }

  @Override
  public void clear() {
    this.password = null;
    this.collectible = null;
    this.amount = null;
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A null value clears the field, and a value of the wrong type throws ClassCastException from
    // the cast.
    switch ((TGameResourcesService$purchaseCollectible_args$_Fields) field) {
    case PASSWORD:
      if (value == null) {
        this.password = null;
      } else {
        this.password = (String) value;
      }
      break;
    case COLLECTIBLE:
      if (value == null) {
        this.collectible = null;
      } else {
        this.collectible = (GoldPack) value;
      }
      break;
    case AMOUNT:
      if (value == null) {
        this.amount = null;
      } else {
        this.amount = (Quantity) value;
      }
      break;
    }
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((TGameResourcesService$purchaseCollectible_args$_Fields) field) {
    case PASSWORD:
      return this.password;
    case COLLECTIBLE:
      return this.collectible;
    case AMOUNT:
      return this.amount;
    }
    // This is reached only if the field matches none of the cases.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here, before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((TGameResourcesService$purchaseCollectible_args$_Fields) field) {
    case PASSWORD:
      return this.isSetPassword();
    case COLLECTIBLE:
      return this.isSetCollectible();
    case AMOUNT:
      return this.isSetAmount();
    }
    throw new IllegalStateException();
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Returns null for any id other than 1 to 3.
    return TGameResourcesService$purchaseCollectible_args$_Fields.findByThriftId(fieldId);
  }
}
