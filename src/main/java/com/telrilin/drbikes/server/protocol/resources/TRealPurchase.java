/*
 * Holds a Thrift purchase record made of a required product id string and four optional int
 * amounts (credits, bonus credits, gold, bonus gold). Whether each int is present is kept in a bit
 * field, not in its value. Reading and writing go through scheme factories chosen by the
 * protocol's scheme class, and Java serialization reuses that path over the compact protocol.
 * Equality, hashing, ordering and printing look only at fields marked present, so an int that was
 * never set counts as absent whatever number it holds. Generic access by TRealPurchase$_Fields
 * constants lets Thrift utilities get, set and test fields without the typed accessors.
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
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.TFieldIdEnum;

public class TRealPurchase implements Serializable, Cloneable, Comparable, TBase {
  static final TStruct STRUCT_DESC = new TStruct("TRealPurchase");

  /**
   * Each descriptor pairs a field name with its Thrift type code (11 for string, 8 for i32) and
   * the same ids 1 to 5 that TRealPurchase$_Fields maps, so an id changed here must also change
   * there.
   */
  static final TField PRODUCT_ID_FIELD_DESC = new TField("productId", (byte)11, (short)1);
  static final TField CREDITS_FIELD_DESC = new TField("credits", (byte)8, (short)2);
  static final TField BONUS_CREDITS_FIELD_DESC = new TField("bonusCredits", (byte)8, (short)3);
  static final TField GOLD_FIELD_DESC = new TField("gold", (byte)8, (short)4);
  static final TField BONUS_GOLD_FIELD_DESC = new TField("bonusGold", (byte)8, (short)5);

  /**
   * Factories keyed by scheme class; read and write pick the entry matching the protocol's
   * getScheme() result, so one struct serves both the standard and the tuple encoding.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    SCHEMES.put(StandardScheme.class, new RealPurchaseStandardSchemeFactory((byte) 0));
    SCHEMES.put(TupleScheme.class, new RealPurchaseTupleSchemeFactory((byte) 0));
  }

  /**
   * productId has no isset bit; null is its unset state, which is why isSetProductId tests for
   * null and clear assigns null.
   */
  String productId; // required
  /**
   * An int cannot be null, so a 0 here may mean either an explicit zero or never set; only
   * __isset_bitfield tells the two apart.
   */
  int credits; // optional
  int bonusCredits; // optional
  int gold; // optional
  int bonusGold; // optional

  // isset id assignments
  private static final int __CREDITS_ISSET_ID = 0;
  private static final int __BONUSCREDITS_ISSET_ID = 1;
  private static final int __GOLD_ISSET_ID = 2;
  private static final int __BONUSGOLD_ISSET_ID = 3;
  /**
   * Bit n is on when the field with isset id n is present; with credits and gold set the byte is 1
   * + 4 = 5, and also setting bonusGold makes it 5 + 8 = 13.
   */
  private byte __isset_bitfield = 0;
  private TRealPurchase$_Fields optionals[] = {TRealPurchase$_Fields.CREDITS,TRealPurchase$_Fields.BONUS_CREDITS,TRealPurchase$_Fields.GOLD,TRealPurchase$_Fields.BONUS_GOLD};
  public static final Map<TRealPurchase$_Fields, FieldMetaData> METADATA;
  static {
    // The requirement byte is 1 for the required productId and 2 for the optional ints, matching
    // the field comments above, and each value type repeats the type code of its descriptor.
    Map<TRealPurchase$_Fields, FieldMetaData> tmpMap = new EnumMap<TRealPurchase$_Fields, FieldMetaData>(TRealPurchase$_Fields.class);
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
    METADATA = Collections.unmodifiableMap(tmpMap);
    // Registering the unmodifiable map under TRealPurchase.class lets library code that looks up
    // field metadata by struct class find it.
    FieldMetaData.addStructMetaDataMap(TRealPurchase.class, METADATA);
  }

  public TRealPurchase() {
  }

  public final String getProductId() {
    return this.productId;
  }

  /** Returns true if field productId is set (has been assigned a value) and false otherwise */
  private boolean isSetProductId() {
    return this.productId != null;
  }

  public final int getCredits() {
    return this.credits;
  }

  /** Returns true if field credits is set (has been assigned a value) and false otherwise */
  public final boolean isSetCredits() {
    return EncodingUtils.testBit(__isset_bitfield, __CREDITS_ISSET_ID);
  }

  /** Marks field credits as set */
  public final void setCreditsIsSet() {
    // Only turns the bit on; the number must already be stored in credits, since marking alone
    // exposes whatever the field holds, initially 0.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREDITS_ISSET_ID, true);
  }

  public final int getBonusCredits() {
    return this.bonusCredits;
  }

  /** Returns true if field bonusCredits is set (has been assigned a value) and false otherwise */
  public final boolean isSetBonusCredits() {
    return EncodingUtils.testBit(__isset_bitfield, __BONUSCREDITS_ISSET_ID);
  }

  /** Marks field bonusCredits as set */
  public final void setBonusCreditsIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BONUSCREDITS_ISSET_ID, true);
  }

  public final int getGold() {
    return this.gold;
  }

  /** Returns true if field gold is set (has been assigned a value) and false otherwise */
  public final boolean isSetGold() {
    return EncodingUtils.testBit(__isset_bitfield, __GOLD_ISSET_ID);
  }

  /** Marks field gold as set */
  public final void setGoldIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GOLD_ISSET_ID, true);
  }

  public final int getBonusGold() {
    return this.bonusGold;
  }

  /** Returns true if field bonusGold is set (has been assigned a value) and false otherwise */
  public final boolean isSetBonusGold() {
    return EncodingUtils.testBit(__isset_bitfield, __BONUSGOLD_ISSET_ID);
  }

  /** Marks field bonusGold as set */
  public final void setBonusGoldIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BONUSGOLD_ISSET_ID, true);
  }

  @Override
  public boolean equals(Object o) {
    // null and non-TRealPurchase arguments are unequal; a subclass instance passes the instanceof
    // test.
    if (o == null)
      return false;
    if (!(o instanceof TRealPurchase))
      return false;
    TRealPurchase that = (TRealPurchase) o;

    // Each field counts only when set: set on exactly one side makes the objects unequal, set on
    // both requires equal values, and set on neither ignores the stored numbers, so two objects
    // with credits unset but holding 3 and 7 are equal.
    boolean this_present_productId = true && this.isSetProductId();
    boolean that_present_productId = true && that.isSetProductId();
    if (this_present_productId || that_present_productId) {
      if (!(this_present_productId && that_present_productId))
        return false;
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
    // Appends every field's presence flag and its value only when present, mirroring equals so
    // that equal objects hash alike.
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_productId = true && (isSetProductId());
    builder.append(present_productId);
    if (present_productId)
      builder.append(productId);

    boolean present_credits = true && (isSetCredits());
    builder.append(present_credits);
    if (present_credits)
      builder.append(credits);

    boolean present_bonusCredits = true && (isSetBonusCredits());
    builder.append(present_bonusCredits);
    if (present_bonusCredits)
      builder.append(bonusCredits);

    boolean present_gold = true && (isSetGold());
    builder.append(present_gold);
    if (present_gold)
      builder.append(gold);

    boolean present_bonusGold = true && (isSetBonusGold());
    builder.append(present_bonusGold);
    if (present_bonusGold)
      builder.append(bonusGold);

    return builder.toHashCode();
  }

  @Override
  public int compareTo(Object o) {
    // The cast throws ClassCastException for an argument that is not a TRealPurchase; objects of
    // different classes are then ordered by class name.
    TRealPurchase other = (TRealPurchase) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order; an unset field sorts before a set one because Boolean false
    // compares below true, and values are compared only when both are set. With equal productIds,
    // credits unset here and 5 on the other side, the result is negative.
    lastComparison = Boolean.valueOf(isSetProductId()).compareTo(other.isSetProductId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProductId()) {
      lastComparison = TBaseHelper.compareTo(this.productId, other.productId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCredits()).compareTo(other.isSetCredits());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCredits()) {
      lastComparison = TBaseHelper.compareTo(this.credits, other.credits);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBonusCredits()).compareTo(other.isSetBonusCredits());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBonusCredits()) {
      lastComparison = TBaseHelper.compareTo(this.bonusCredits, other.bonusCredits);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGold()).compareTo(other.isSetGold());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGold()) {
      lastComparison = TBaseHelper.compareTo(this.gold, other.gold);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBonusGold()).compareTo(other.isSetBonusGold());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBonusGold()) {
      lastComparison = TBaseHelper.compareTo(this.bonusGold, other.bonusGold);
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
    // productId is always printed, as null when unset, and first is cleared after it, so every
    // present int is preceded by a comma; productId "p" with only gold 3 set gives
    // TRealPurchase(productId:p, gold:3).
    StringBuilder sb = new StringBuilder("TRealPurchase(");
    boolean first = true;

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
   * Only productId is required; all four ints may be unset and the check still passes.
   */
  public final void validate() throws TProtocolException {
    // check for required fields
    if (!isSetProductId()) {
      throw new TProtocolException("Required field 'productId' is unset! Struct:" + toString());
    }
  }

  /**
   * Performs Java serialization
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // The Serializable form is the Thrift compact encoding written over the object stream, not
      // default field serialization; a TException is rethrown as an IOException carrying only its
      // message.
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
   * Unlike the no-argument markers these can also clear a bit; clearing leaves the stored int
   * untouched, hiding it only from equals, hashCode, compareTo and toString.
   */
  public final void setCreditsIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __CREDITS_ISSET_ID, value);
  }

  public final void setBonusCreditsIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __BONUSCREDITS_ISSET_ID, value);
  }

  public final void setGoldIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __GOLD_ISSET_ID, value);
  }

  public final void setBonusGoldIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __BONUSGOLD_ISSET_ID, value);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TRealPurchase(TRealPurchase other) {
    // The bit field is copied first so presence carries over; the ints are copied whatever their
    // bits say, and sharing the productId reference suffices because String is immutable.
    this.__isset_bitfield = other.__isset_bitfield;
    if (other.isSetProductId()) {
      this.productId = other.productId;
    }
    this.credits = other.credits;
    this.bonusCredits = other.bonusCredits;
    this.gold = other.gold;
    this.bonusGold = other.bonusGold;
  }

  @Override
  public TBase deepCopy() {
    return new TRealPurchase(this);
  }

  @Override
  public void clear() {
    // Resetting both bits and values leaves the object in the same state as one made by the
    // no-argument constructor.
    this.productId = null;
    this.setCreditsIsSet(false);
    this.credits = 0;
    this.setBonusCreditsIsSet(false);
    this.bonusCredits = 0;
    this.setGoldIsSet(false);
    this.gold = 0;
    this.setBonusGoldIsSet(false);
    this.bonusGold = 0;
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((TRealPurchase$_Fields) field) {
    case PRODUCT_ID:
      // A null value unsets the field: productId by storing null, an int by clearing its bit while
      // keeping the old number. Non-null values are cast, so a value of the wrong type throws
      // ClassCastException.
      if (value == null) {
        this.productId = null;
      } else {
        this.productId = (String) value;
      }
      break;
    case CREDITS:
      if (value == null) {
        this.setCreditsIsSet(false);
      } else {
        this.credits = (Integer) value;
        this.setCreditsIsSet(true);
      }
      break;
    case BONUS_CREDITS:
      if (value == null) {
        this.setBonusCreditsIsSet(false);
      } else {
        this.bonusCredits = (Integer) value;
        this.setBonusCreditsIsSet(true);
      }
      break;
    case GOLD:
      if (value == null) {
        this.setGoldIsSet(false);
      } else {
        this.gold = (Integer) value;
        this.setGoldIsSet(true);
      }
      break;
    case BONUS_GOLD:
      if (value == null) {
        this.setBonusGoldIsSet(false);
      } else {
        this.bonusGold = (Integer) value;
        this.setBonusGoldIsSet(true);
      }
      break;
    }
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    // Ints are returned boxed even when unset, giving 0 or an earlier number, so callers must
    // check isSet to tell absent from zero; a field constant from another struct's enum fails the
    // cast.
    switch ((TRealPurchase$_Fields) field) {
    case PRODUCT_ID:
      return this.productId;
    case CREDITS:
      return Integer.valueOf(this.credits);
    case BONUS_CREDITS:
      return Integer.valueOf(this.bonusCredits);
    case GOLD:
      return Integer.valueOf(this.gold);
    case BONUS_GOLD:
      return Integer.valueOf(this.bonusGold);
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

    switch ((TRealPurchase$_Fields) field) {
    case PRODUCT_ID:
      return this.isSetProductId();
    case CREDITS:
      return this.isSetCredits();
    case BONUS_CREDITS:
      return this.isSetBonusCredits();
    case GOLD:
      return this.isSetGold();
    case BONUS_GOLD:
      return this.isSetBonusGold();
    }
    throw new IllegalStateException();
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // An unknown id yields null here; findByThriftIdOrThrow is the variant that throws instead.
    return TRealPurchase$_Fields.findByThriftId(fieldId);
  }
}
