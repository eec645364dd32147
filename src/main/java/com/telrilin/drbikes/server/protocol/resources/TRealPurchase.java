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
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Purchase record with one required field, productId, and four optional int fields. equals,
 * hashCode, compareTo and toString look only at fields that are set.
 */
public class TRealPurchase implements Serializable, Cloneable, Comparable, TBase {
  static final TStruct STRUCT_DESC = new TStruct("TRealPurchase");

  /**
   * Field ids 1 to 5 must stay in step with TRealPurchase$_Fields and its findByThriftId cases.
   * Type code 11 goes with the String field and 8 with the ints, the same codes used in METADATA.
   */
  static final TField PRODUCT_ID_FIELD_DESC = new TField("productId", (byte)11, (short)1);
  static final TField CREDITS_FIELD_DESC = new TField("credits", (byte)8, (short)2);
  static final TField BONUS_CREDITS_FIELD_DESC = new TField("bonusCredits", (byte)8, (short)3);
  static final TField GOLD_FIELD_DESC = new TField("gold", (byte)8, (short)4);
  static final TField BONUS_GOLD_FIELD_DESC = new TField("bonusGold", (byte)8, (short)5);

  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    SCHEMES.put(StandardScheme.class, new RealPurchaseStandardSchemeFactory((byte) 0));
    SCHEMES.put(TupleScheme.class, new RealPurchaseTupleSchemeFactory((byte) 0));
  }

  /**
   * productId counts as unset only while it is null. The int fields cannot be null, so whether
   * they are set is tracked in __isset_bitfield instead.
   */
  String productId; // required
  int credits; // optional
  int bonusCredits; // optional
  int gold; // optional
  int bonusGold; // optional

  // isset id assignments
  private static final int __CREDITS_ISSET_ID = 0;
  private static final int __BONUSCREDITS_ISSET_ID = 1;
  private static final int __GOLD_ISSET_ID = 2;
  private static final int __BONUSGOLD_ISSET_ID = 3;
  private byte __isset_bitfield = 0;
  private TRealPurchase$_Fields optionals[] = {TRealPurchase$_Fields.CREDITS,TRealPurchase$_Fields.BONUS_CREDITS,TRealPurchase$_Fields.GOLD,TRealPurchase$_Fields.BONUS_GOLD};
  public static final Map<TRealPurchase$_Fields, FieldMetaData> METADATA;
  static {
    Map<TRealPurchase$_Fields, FieldMetaData> tmpMap = new EnumMap<TRealPurchase$_Fields, FieldMetaData>(TRealPurchase$_Fields.class);
    // productId is registered with 1 and the four ints with 2. This matches validate, which
    // demands only productId.
    tmpMap.put(TRealPurchase$_Fields.PRODUCT_ID, new FieldMetaData("productId", (byte)1, 
        new FieldValueMetaData((byte)11)));
    tmpMap.put(TRealPurchase$_Fields.CREDITS, new FieldMetaData("credits", (byte)2, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(TRealPurchase$_Fields.BONUS_CREDITS, new FieldMetaData("bonusCredits", (byte)2, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(TRealPurchase$_Fields.GOLD, new FieldMetaData("gold", (byte)2, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(TRealPurchase$_Fields.BONUS_GOLD, new FieldMetaData("bonusGold", (byte)2, 
        new FieldValueMetaData((byte)8)));
    // The map is wrapped as unmodifiable because the same instance is shared by every caller of
    // METADATA.
    METADATA = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.a(TRealPurchase.class, METADATA);
  }

  public TRealPurchase() {
  }

  public final String getProductId() {
    return this.productId;
  }

  /** Returns true if field productId is set (has been assigned a value) and false otherwise */
  private boolean isSetProductId() {
    // An empty string still counts as set; only null is unset.
    return this.productId != null;
  }

  /**
   * This returns 0 when credits was never assigned. Use isSetCredits to tell a real 0 from an
   * absent value.
   */
  public final int getCredits() {
    return this.credits;
  }

  /** Returns true if field credits is set (has been assigned a value) and false otherwise */
  public final boolean isSetCredits() {
    return EncodingUtils.a(__isset_bitfield, __CREDITS_ISSET_ID);
  }

  /** Marks field credits as set */
  public final void setCreditsIsSet() {
    __isset_bitfield = EncodingUtils.b(__isset_bitfield, __CREDITS_ISSET_ID);
  }

  public final int getBonusCredits() {
    return this.bonusCredits;
  }

  /** Returns true if field bonusCredits is set (has been assigned a value) and false otherwise */
  public final boolean isSetBonusCredits() {
    return EncodingUtils.a(__isset_bitfield, __BONUSCREDITS_ISSET_ID);
  }

  /** Marks field bonusCredits as set */
  public final void setBonusCreditsIsSet() {
    __isset_bitfield = EncodingUtils.b(__isset_bitfield, __BONUSCREDITS_ISSET_ID);
  }

  public final int getGold() {
    return this.gold;
  }

  /** Returns true if field gold is set (has been assigned a value) and false otherwise */
  public final boolean isSetGold() {
    return EncodingUtils.a(__isset_bitfield, __GOLD_ISSET_ID);
  }

  /** Marks field gold as set */
  public final void setGoldIsSet() {
    __isset_bitfield = EncodingUtils.b(__isset_bitfield, __GOLD_ISSET_ID);
  }

  public final int getBonusGold() {
    return this.bonusGold;
  }

  /** Returns true if field bonusGold is set (has been assigned a value) and false otherwise */
  public final boolean isSetBonusGold() {
    return EncodingUtils.a(__isset_bitfield, __BONUSGOLD_ISSET_ID);
  }

  /** Marks field bonusGold as set */
  public final void setBonusGoldIsSet() {
    __isset_bitfield = EncodingUtils.b(__isset_bitfield, __BONUSGOLD_ISSET_ID);
  }

  /**
   * A field takes part only if it is set on at least one side. Set on one side but not the other
   * means unequal, even when the stored ints match. Unset on both sides means the stored values
   * are ignored.
   */
  @Override
  public boolean equals(Object o) {
    if (o == null)
      return false;
    if (!(o instanceof TRealPurchase))
      return false;
    TRealPurchase that = (TRealPurchase) o;

    boolean this_present_productId = true && this.isSetProductId();
    boolean that_present_productId = true && that.isSetProductId();
    if (this_present_productId || that_present_productId) {
      if (!(this_present_productId && that_present_productId))
        return false;
      // No null check is needed here, because both sides being present means both are non-null.
      if (!this.productId.equals(that.productId))
        return false;
    }

    boolean this_present_credits = true && this.isSetCredits();
    boolean that_present_credits = true && that.isSetCredits();
    if (this_present_credits || that_present_credits) {
      if (!(this_present_credits && that_present_credits))
        return false;
      if (this.credits != that.credits)
        return false;
    }

    boolean this_present_bonusCredits = true && this.isSetBonusCredits();
    boolean that_present_bonusCredits = true && that.isSetBonusCredits();
    if (this_present_bonusCredits || that_present_bonusCredits) {
      if (!(this_present_bonusCredits && that_present_bonusCredits))
        return false;
      if (this.bonusCredits != that.bonusCredits)
        return false;
    }

    boolean this_present_gold = true && this.isSetGold();
    boolean that_present_gold = true && that.isSetGold();
    if (this_present_gold || that_present_gold) {
      if (!(this_present_gold && that_present_gold))
        return false;
      if (this.gold != that.gold)
        return false;
    }

    boolean this_present_bonusGold = true && this.isSetBonusGold();
    boolean that_present_bonusGold = true && that.isSetBonusGold();
    if (this_present_bonusGold || that_present_bonusGold) {
      if (!(this_present_bonusGold && that_present_bonusGold))
        return false;
      if (this.bonusGold != that.bonusGold)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // This follows the same presence rule as equals, so objects that equal treats as the same also
    // hash alike. Keep the two in step when fields change.
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_productId = true && (isSetProductId());
    builder.a(present_productId);
    if (present_productId)
      builder.a(productId);

    boolean present_credits = true && (isSetCredits());
    builder.a(present_credits);
    if (present_credits)
      builder.a(credits);

    boolean present_bonusCredits = true && (isSetBonusCredits());
    builder.a(present_bonusCredits);
    if (present_bonusCredits)
      builder.a(bonusCredits);

    boolean present_gold = true && (isSetGold());
    builder.a(present_gold);
    if (present_gold)
      builder.a(gold);

    boolean present_bonusGold = true && (isSetBonusGold());
    builder.a(present_bonusGold);
    if (present_bonusGold)
      builder.a(bonusGold);

    return builder.a();
  }

  @Override
  public int compareTo(Object o) {
    // A non-TRealPurchase argument throws ClassCastException here, and a null argument throws
    // NullPointerException on the next line.
    TRealPurchase other = (TRealPurchase) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and an unset field sorts before a set one. For example,
    // unset credits sorts before credits = 0.
    lastComparison = Boolean.valueOf(isSetProductId()).compareTo(other.isSetProductId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProductId()) {
      lastComparison = TBaseHelper.a(this.productId, other.productId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCredits()).compareTo(other.isSetCredits());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCredits()) {
      lastComparison = TBaseHelper.a(this.credits, other.credits);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBonusCredits()).compareTo(other.isSetBonusCredits());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBonusCredits()) {
      lastComparison = TBaseHelper.a(this.bonusCredits, other.bonusCredits);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGold()).compareTo(other.isSetGold());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGold()) {
      lastComparison = TBaseHelper.a(this.gold, other.gold);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBonusGold()).compareTo(other.isSetBonusGold());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBonusGold()) {
      lastComparison = TBaseHelper.a(this.bonusGold, other.bonusGold);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // reads this struct with the scheme registered for the protocol
  @Override
  public final void a(TProtocol iprot) throws TException {
    SCHEMES.get(iprot.t()).a().b(iprot, this);
  }

  // writes this struct with the scheme registered for the protocol
  @Override
  public final void b(TProtocol oprot) throws TException {
    SCHEMES.get(oprot.t()).a().a(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TRealPurchase(");
    boolean first = true;

    // productId is always printed, as "null" when unset. The optional fields appear only when set,
    // each after ", ". Example: TRealPurchase(productId:p, gold:5).
    sb.append("productId:");
    if (this.productId == null) {
      sb.append("null");
    } else {
      sb.append(this.productId);
    }
    first = false;
    if (isSetCredits()) {
      if (!first) sb.append(", ");
      sb.append("credits:");
      sb.append(this.credits);
      first = false;
    }
    if (isSetBonusCredits()) {
      if (!first) sb.append(", ");
      sb.append("bonusCredits:");
      sb.append(this.bonusCredits);
      first = false;
    }
    if (isSetGold()) {
      if (!first) sb.append(", ");
      sb.append("gold:");
      sb.append(this.gold);
      first = false;
    }
    if (isSetBonusGold()) {
      if (!first) sb.append(", ");
      sb.append("bonusGold:");
      sb.append(this.bonusGold);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only productId is required; the optional ints are never checked.
   */
  public final void validate() throws TProtocolException {
    // check for required fields
    if (!isSetProductId()) {
      throw new TProtocolException("Required field 'productId' is unset! Struct:" + toString(), (byte) 0);
    }
  }

  /**
   * Performs Java serialization
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization writes the compact Thrift encoding. A TException becomes an IOException
      // that keeps only the message.
      b(new TCompactProtocol(new TIOStreamTransport(out), (byte) 0));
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
      a(new TCompactProtocol(new TIOStreamTransport(in), (byte) 0));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

}
