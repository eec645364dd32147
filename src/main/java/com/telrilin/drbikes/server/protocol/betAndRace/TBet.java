/*
 * Holds a bet made of an integer credit amount and an optional gold struct, and lets both Thrift
 * and Java serialization move it. Both fields are optional. Credits' presence lives in bit 0 of a
 * byte bitfield, which setCredits, setFieldValue and clear keep in step with the value; gold
 * counts as present when it is non-null. read and write pick a scheme factory by the protocol's
 * scheme class, and Java serialization routes through them with a compact protocol. equals,
 * hashCode, compareTo and toString all check presence first, then values.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.resources.TGold;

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
import org.apache.thrift.meta_data.StructMetaData;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

public class TBet
implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct structDesc = new TStruct("TBet");
  /**
   * Type byte 8 is Thrift's i32 and 12 is a struct. The ids 1 and 2 must match those in
   * TBet$_Fields.
   */
  static final TField creditsFieldDesc = new TField("credits", (byte)8, (short)1);
  static final TField goldFieldDesc = new TField("gold", (byte)12, (short)2);
  int credits;
  TGold gold;
  // Bit 0 records whether credits has been set.
  private byte __isset_bitfield = 0;
  private TBet$_Fields[] optionals = { TBet$_Fields.CREDITS, TBet$_Fields.GOLD };
  /**
   * The key is the scheme class. read and write look up protocol.getScheme() here, and only
   * StandardScheme and TupleScheme have factories, so a protocol reporting any other scheme finds
   * none.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
  public static final Map<TBet$_Fields, FieldMetaData> metaDataMap;

  static
  {
    schemeFactories.put(StandardScheme.class, new BetStandardSchemeFactory((byte)0));
    schemeFactories.put(TupleScheme.class, new BetTupleSchemeFactory((byte)0));
    Map map = new EnumMap(TBet$_Fields.class);
    // Requirement byte 2 marks both fields optional, which is why validate demands neither.
    map.put(TBet$_Fields.CREDITS, new FieldMetaData("credits", (byte)2, new FieldValueMetaData((byte)8)));
    map.put(TBet$_Fields.GOLD, new FieldMetaData("gold", (byte)2, new StructMetaData(TType.STRUCT, TGold.class)));
    metaDataMap = Collections.unmodifiableMap(map);
    // Registers the map with Thrift's global metadata registry, so lookups for TBet find these
    // field descriptions.
    FieldMetaData.addStructMetaDataMap(TBet.class, metaDataMap);
  }

  private void readObject(ObjectInputStream stream)
    throws IOException
  {
    try
    {
      // Java deserialization does not run field initializers, so the bit is cleared here
      // explicitly and ends up set only if the stream carries credits.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      // Only the message of the TException survives; the cause is not chained.
      throw new IOException(e.getMessage());
    }
  }

  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  /**
   * Setting credits always marks it present, even for 0, which keeps an explicit zero distinct
   * from an unset field.
   */
  public final void setCredits(int credits)
  {
    this.credits = credits;
    setCreditsIsSet();
  }

  /**
   * Passing null makes gold unset, because presence is only a null check.
   */
  public final void setGold(TGold gold)
  {
    this.gold = gold;
  }

  // Reads this struct from the protocol.
  @Override
  public final void read(TProtocol protocol)
    throws TException
  {
    schemeFactories.get(protocol.getScheme()).getScheme().read(protocol, this);
  }

  public final boolean isSetCredits()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  /**
   * Two fields match when both are absent, or when both are present with equal values; one present
   * and one absent is a mismatch. Example: this has credits 5 set, and bet has credits unset
   * although its int also holds 5. The first check returns false.
   */
  public final boolean isEqualTo(TBet bet) {
    if (bet == null) return false;

    boolean thisPresent = isSetCredits();
    boolean thatPresent = bet.isSetCredits();
    if (((thisPresent) || (thatPresent)) && ((!thisPresent) || (!thatPresent) || (this.credits != bet.credits)))
    {
      return false;
    }
    thisPresent = isSetGold();
    thatPresent = bet.isSetGold();
    // Gold is compared with TGold.equals, and only when both sides are non-null.
    return ((!thisPresent) && (!thatPresent)) || ((thisPresent) && (thatPresent) && (this.gold.equals(bet.gold)));
  }

  public final void setCreditsIsSet()
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
  }

  // Writes this struct to the protocol.
  @Override
  public final void write(TProtocol protocol)
    throws TException
  {
    schemeFactories.get(protocol.getScheme()).getScheme().write(protocol, this);
  }

  public final boolean isSetGold() {
    return this.gold != null;
  }

  /**
   * Orders by credits presence, then credits value, then gold presence, then gold. At each step an
   * unset field sorts before a set one, because false compares below true. Example: this has
   * credits unset and other has credits 10, so false against true gives -1 and gold is never
   * examined.
   */
  public int compareTo(Object o)
  {
    TBet other = (TBet)o;
    int lastComparison;
    if (!getClass().equals(other.getClass())) {
      lastComparison = getClass().getName().compareTo(other.getClass().getName());
    } else {
      lastComparison = Boolean.valueOf(isSetCredits()).compareTo(Boolean.valueOf(other.isSetCredits()));
      if (lastComparison == 0) {
        if (isSetCredits()) {
          lastComparison = TBaseHelper.compareTo(this.credits, other.credits);
          if (lastComparison != 0)
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetGold()).compareTo(Boolean.valueOf(other.isSetGold()));
        if (lastComparison == 0) {
          if (isSetGold()) {
            lastComparison = TBaseHelper.compareTo(this.gold, other.gold);
            if (lastComparison != 0)
              return lastComparison;
          }
          // This is reached only when every field tied, so the bets compare as equal.
          lastComparison = 0;
        }
      }
    }
    return lastComparison;
  }

  /**
   * Only the nested gold is checked, since neither field is required here.
   */
  public final void validate() throws TProtocolException
  {
    if (this.gold != null)
      this.gold.validate();
  }

  public boolean equals(Object o)
  {
    if ((o == null) || (!(o instanceof TBet))) return false;
    return isEqualTo((TBet)o);
  }

  /**
   * Presence flags are appended before values, mirroring isEqualTo, so an unset credits whose int
   * still holds a number does not hash like a set one.
   */
  public int hashCode()
  {
    HashCodeBuilder builder = new HashCodeBuilder();
    boolean present = isSetCredits();
    builder.append(present);
    if (present) {
      builder.append(this.credits);
    }
    present = isSetGold();
    builder.append(present);
    if (present) {
      builder.append(this.gold);
    }
    return builder.toHashCode();
  }

  public String toString()
  {
    StringBuilder builder = new StringBuilder("TBet(");
    // Stays 1 until a field has been written, so ", " appears only between two printed fields.
    // Unset fields are omitted, so an empty bet prints "TBet()".
    int first = 1;
    if (isSetCredits()) {
      builder.append("credits:");
      builder.append(this.credits);
      first = 0;
    }
    if (isSetGold()) {
      if (first == 0) {
        builder.append(", ");
      }
      builder.append("gold:");
      if (this.gold == null)
        builder.append("null");
      else {
        builder.append(this.gold);
      }
    }
    builder.append(")");
    return builder.toString();
  }

  /**
   * Unlike the no-argument overload, this can also clear the bit, which clear and setFieldValue
   * rely on.
   */
  public final void setCreditsIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public TBet() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TBet(TBet other) {
    // Copying the bitfield carries credits' presence along with its value. Gold gets its own
    // deepCopy, and stays null when the source has none.
    this.__isset_bitfield = other.__isset_bitfield;
    this.credits = other.credits;
    if (other.isSetGold()) {
      this.gold = (TGold) other.gold.deepCopy();
    }
  }

  @Override
  public TBase deepCopy() {
    return new TBet(this);
  }

  @Override
  public void clear() {
    // The bit and the value are both reset, so a cleared bet matches a newly built one in equals,
    // hashCode and compareTo.
    this.setCreditsIsSet(false);
    this.credits = 0;
    this.gold = null;
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((TBet$_Fields) field) {
    case CREDITS:
      // A null value clears only the presence bit. The old int stays but is ignored by equals,
      // hashCode, compareTo and toString. A value that is not an Integer throws ClassCastException
      // at the cast.
      if (value == null) {
        this.setCreditsIsSet(false);
      } else {
        this.credits = (Integer) value;
        this.setCreditsIsSet(true);
      }
      break;
    case GOLD:
      if (value == null) {
        this.gold = null;
      } else {
        this.gold = (TGold) value;
      }
      break;
    }
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((TBet$_Fields) field) {
    case CREDITS:
      // Returns the boxed int whether or not credits is set, so an unset field reads as its stored
      // value, which is 0 after clear.
      return Integer.valueOf(this.credits);
    case GOLD:
      return this.gold;
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the cast and the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((TBet$_Fields) field) {
    case CREDITS:
      return this.isSetCredits();
    case GOLD:
      return this.isSetGold();
    }
    throw new IllegalStateException();
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Returns null for any id other than 1 or 2.
    return TBet$_Fields.findByThriftId(fieldId);
  }
}
