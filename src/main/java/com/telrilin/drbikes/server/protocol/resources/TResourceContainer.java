/*
 * Holds three required nested structs (gold, shields, tickets) and two optional primitives
 * (adsDisabled, addCredits) as a Thrift struct that can be encoded, decoded, validated, copied,
 * compared and hashed. Struct fields count as present when non-null, and the primitives count as
 * present through two bits in __isset_bitfield. Every comparison method checks presence before
 * value, field by field in id order. read and write pass the work to a scheme chosen by the
 * protocol's scheme class. Java serialization reuses that path through the compact protocol.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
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

public class TResourceContainer
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct structDesc = new TStruct("TResourceContainer");
  /**
   * Each descriptor gives the wire name, the Thrift type code and the field id. Code 12 is
   * TType.STRUCT, 2 is TType.BOOL and 8 is TType.I32, and ids 1 to 5 match the _Fields enum.
   */
  static final org.apache.thrift.protocol.TField goldFieldDesc = new org.apache.thrift.protocol.TField("gold", (byte)12, (short)1);
  static final org.apache.thrift.protocol.TField shieldsFieldDesc = new org.apache.thrift.protocol.TField("shields", (byte)12, (short)2);
  static final org.apache.thrift.protocol.TField ticketsFieldDesc = new org.apache.thrift.protocol.TField("tickets", (byte)12, (short)3);
  static final org.apache.thrift.protocol.TField adsDisabledFieldDesc = new org.apache.thrift.protocol.TField("adsDisabled", (byte)2, (short)4);
  static final org.apache.thrift.protocol.TField addCreditsFieldDesc = new org.apache.thrift.protocol.TField("addCredits", (byte)8, (short)5);
  /**
   * This map is keyed by the scheme class that a protocol reports. write and read look it up, so
   * only protocols whose scheme is StandardScheme or TupleScheme find a factory; those two are
   * registered in the static block.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
  // bit 0: adsDisabled is set, bit 1: addCredits is set
  private byte __isset_bitfield = 0;
  public static final Map<TResourceContainer$_Fields, FieldMetaData> metaDataMap;
  /**
   * The struct fields have no separate flag: null means unset, which is what isGoldSet and its
   * siblings test.
   */
  TGold gold;
  TShields shields;
  TTickets tickets;
  /**
   * A primitive cannot be null, so whether adsDisabled and addCredits are present is tracked in
   * __isset_bitfield rather than in these values.
   */
  boolean adsDisabled;
  int addCredits;
  private TResourceContainer$_Fields[] optionals = { TResourceContainer$_Fields.ADS_DISABLED, TResourceContainer$_Fields.ADD_CREDITS };

  private boolean isGoldSet()
  {
    return this.gold != null;
  }

  private boolean isShieldsSet() {
    return this.shields != null;
  }

  private boolean isTicketsSet() {
    return this.tickets != null;
  }

  /**
   * Fields are compared in id order and the first difference decides. For each field, presence is
   * compared first, and Boolean false sorts before true. If this has gold unset and other has it
   * set, the result is false compared with true, which is -1, so this sorts first. The values are
   * compared only when both sides have the field set.
   */
  @Override
  public int compareTo(Object o) {
    TResourceContainer other = (TResourceContainer) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isGoldSet()).compareTo(Boolean.valueOf(other.isGoldSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isGoldSet()) {
      lastComparison = TBaseHelper.compareTo(this.gold, other.gold);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isShieldsSet()).compareTo(Boolean.valueOf(other.isShieldsSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isShieldsSet()) {
      lastComparison = TBaseHelper.compareTo(this.shields, other.shields);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isTicketsSet()).compareTo(Boolean.valueOf(other.isTicketsSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isTicketsSet()) {
      lastComparison = TBaseHelper.compareTo(this.tickets, other.tickets);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isAdsDisabledSet()).compareTo(Boolean.valueOf(other.isAdsDisabledSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isAdsDisabledSet()) {
      lastComparison = TBaseHelper.compareTo(this.adsDisabled, other.adsDisabled);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isAddCreditsSet()).compareTo(Boolean.valueOf(other.isAddCreditsSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isAddCreditsSet()) {
      lastComparison = TBaseHelper.compareTo(this.addCredits, other.addCredits);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public final TGold getGold() {
    return this.gold;
  }

  public final TShields getShields() {
    return this.shields;
  }

  public final TTickets getTickets() {
    return this.tickets;
  }

  /**
   * Clears the presence bits so that only the fields found in the stream count as set, then
   * decodes with the compact protocol that writeObject uses. Only the TException message carries
   * over into the IOException.
   */
  private void readObject(ObjectInputStream in)
    throws IOException
  {
    try
    {
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  /**
   * Returns the stored value even when the field is unset, where it is false unless assigned. Use
   * isAdsDisabledSet to tell an explicit false from absence.
   */
  public final boolean isAdsDisabled() {
    return this.adsDisabled;
  }

  public final boolean isAdsDisabledSet() {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public final void unsetAdsDisabled() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  /**
   * Returns the stored int whether or not bit 1 is set, so 0 may mean either unset or an explicit
   * zero.
   */
  public final int getAddCredits()
  {
    return this.addCredits;
  }

  /**
   * Clears only the flag and keeps the int. equals, hashCode, compareTo and toString then ignore
   * that kept value because they test the flag first.
   */
  public final void unsetAddCredits() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }

  public final boolean isAddCreditsSet() {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  /**
   * Checks the three required struct fields in id order, so the first missing one is named in the
   * exception. The two optional flags are never checked. Each nested struct then runs its own
   * validate, so a failure inside gold, shields or tickets surfaces from this call.
   */
  public final void validate()
    throws TProtocolException
  {
    if (!isGoldSet()) {
      throw new TProtocolException("Required field 'gold' is unset! Struct:" + toString());
    }

    if (!isShieldsSet()) {
      throw new TProtocolException("Required field 'shields' is unset! Struct:" + toString());
    }

    if (!isTicketsSet()) {
      throw new TProtocolException("Required field 'tickets' is unset! Struct:" + toString());
    }

    if (this.gold != null)
      this.gold.validate();
    if (this.shields != null)
      this.shields.validate();
    if (this.tickets != null)
      this.tickets.validate();
  }

  /**
   * The registered scheme does the field-by-field encoding. This method only selects that scheme
   * from the protocol.
   */
  @Override
  public final void write(TProtocol oprot)
    throws TException
  {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Required fields always appear and print "null" when missing; optional ones appear only when
   * their bit is set. With gold set, shields and tickets null and addCredits set to 7, the output
   * is "TResourceContainer(gold:..., shields:null, tickets:null, addCredits:7)".
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("TResourceContainer(");
    sb.append("gold:");
    if (this.gold == null)
      sb.append("null");
    else {
      sb.append(this.gold);
    }
    sb.append(", ");
    sb.append("shields:");
    if (this.shields == null)
      sb.append("null");
    else {
      sb.append(this.shields);
    }
    sb.append(", ");
    sb.append("tickets:");
    if (this.tickets == null)
      sb.append("null");
    else {
      sb.append(this.tickets);
    }
    if (isAdsDisabledSet()) {
      sb.append(", ");
      sb.append("adsDisabled:");
      sb.append(this.adsDisabled);
    }
    if (isAddCreditsSet()) {
      sb.append(", ");
      sb.append("addCredits:");
      sb.append(this.addCredits);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * A presence flag is appended before each value, and a value is appended only when present. An
   * unset field therefore adds just false, and a primitive left behind a cleared bit does not
   * change the hash, which keeps hashCode consistent with isEqualTo.
   */
  @Override
  public int hashCode()
  {
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_gold = isGoldSet();
    builder.append(present_gold);
    if (present_gold)
      builder.append(this.gold);
    boolean present_shields = isShieldsSet();
    builder.append(present_shields);
    if (present_shields)
      builder.append(this.shields);
    boolean present_tickets = isTicketsSet();
    builder.append(present_tickets);
    if (present_tickets)
      builder.append(this.tickets);
    boolean present_adsDisabled = isAdsDisabledSet();
    builder.append(present_adsDisabled);
    if (present_adsDisabled)
      builder.append(this.adsDisabled);
    boolean present_addCredits = isAddCreditsSet();
    builder.append(present_addCredits);
    if (present_addCredits) {
      builder.append(this.addCredits);
    }
    return builder.toHashCode();
  }

  /**
   * Encodes with the compact protocol straight onto the object stream, and readObject reads the
   * same format. Only the TException message survives into the IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }

    if ((that instanceof TResourceContainer)) {
      return isEqualTo((TResourceContainer)that);
    }

    return false;
  }

  /**
   * For each field, the field matches when both sides lack it. If one side has it and the other
   * lacks it, the result is false. If both have it, the values must be equal. gold is compared
   * with equals, shields and tickets with isEqualTo, and the primitives with !=.
   */
  public final boolean isEqualTo(TResourceContainer that) {
    if (that == null) {
      return false;
    }

    boolean this_present_gold = isGoldSet();
    boolean that_present_gold = that.isGoldSet();
    if ((this_present_gold) || (that_present_gold)) {
      if ((!this_present_gold) || (!that_present_gold)) {
        return false;
      }
      if (!this.gold.equals(that.gold)) {
        return false;
      }
    }
    boolean this_present_shields = isShieldsSet();
    boolean that_present_shields = that.isShieldsSet();
    if ((this_present_shields) || (that_present_shields)) {
      if ((!this_present_shields) || (!that_present_shields)) {
        return false;
      }
      if (!this.shields.isEqualTo(that.shields)) {
        return false;
      }
    }
    boolean this_present_tickets = isTicketsSet();
    boolean that_present_tickets = that.isTicketsSet();
    if ((this_present_tickets) || (that_present_tickets)) {
      if ((!this_present_tickets) || (!that_present_tickets)) {
        return false;
      }
      if (!this.tickets.isEqualTo(that.tickets)) {
        return false;
      }
    }
    boolean this_present_adsDisabled = isAdsDisabledSet();
    boolean that_present_adsDisabled = that.isAdsDisabledSet();
    if ((this_present_adsDisabled) || (that_present_adsDisabled)) {
      if ((!this_present_adsDisabled) || (!that_present_adsDisabled)) {
        return false;
      }
      if (this.adsDisabled != that.adsDisabled) {
        return false;
      }
    }
    boolean this_present_addCredits = isAddCreditsSet();
    boolean that_present_addCredits = that.isAddCreditsSet();
    if ((this_present_addCredits) || (that_present_addCredits)) {
      if ((!this_present_addCredits) || (!that_present_addCredits)) {
        return false;
      }
      if (this.addCredits != that.addCredits) {
        return false;
      }
    }
    return true;
  }

  /**
   * Registers the two scheme factories, then builds the per-field metadata. The requirement byte 1
   * marks gold, shields and tickets as required and 2 marks the primitives as optional, matching
   * validate. addStructMetaDataMap makes the unmodifiable map available to Thrift by class.
   */
  static
  {
    schemeFactories.put(StandardScheme.class, new ResourceContainerStandardSchemeFactory((byte)0));
    schemeFactories.put(TupleScheme.class, new ResourceContainerTupleSchemeFactory((byte)0));

    Map tmpMap = new EnumMap(TResourceContainer$_Fields.class);
    tmpMap.put(TResourceContainer$_Fields.GOLD, new FieldMetaData("gold", (byte)1, new StructMetaData(TType.STRUCT, TGold.class)));

    tmpMap.put(TResourceContainer$_Fields.SHIELDS, new FieldMetaData("shields", (byte)1, new StructMetaData(TType.STRUCT, TShields.class)));

    tmpMap.put(TResourceContainer$_Fields.TICKETS, new FieldMetaData("tickets", (byte)1, new StructMetaData(TType.STRUCT, TTickets.class)));

    tmpMap.put(TResourceContainer$_Fields.ADS_DISABLED, new FieldMetaData("adsDisabled", (byte)2, new FieldValueMetaData((byte)2)));

    tmpMap.put(TResourceContainer$_Fields.ADD_CREDITS, new FieldMetaData("addCredits", (byte)2, new FieldValueMetaData((byte)8)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TResourceContainer.class, metaDataMap);
  }

  /**
   * EncodingUtils.setBit returns a new byte with bit 0 set to value, so the result must be stored
   * back into the field.
   */
  public final void setAdsDisabledIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public final void setAddCreditsIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  /**
   * Starts with every field unset: struct references are null and both bits are 0.
   */
  public TResourceContainer() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TResourceContainer(TResourceContainer other) {
    // Copying the bitfield first carries over which optional primitives are set. Struct fields are
    // copied through their own deepCopy, so the copy shares no nested object, and a null source
    // field stays null.
    this.__isset_bitfield = other.__isset_bitfield;
    if (other.isGoldSet()) {
      this.gold = (TGold) other.gold.deepCopy();
    }
    if (other.isShieldsSet()) {
      this.shields = (TShields) other.shields.deepCopy();
    }
    if (other.isTicketsSet()) {
      this.tickets = (TTickets) other.tickets.deepCopy();
    }
    this.adsDisabled = other.adsDisabled;
    this.addCredits = other.addCredits;
  }

  @Override
  public TBase deepCopy() {
    return new TResourceContainer(this);
  }

  /**
   * Resets every field to its unset default: struct fields to null, both bits cleared, and the
   * primitives to false and 0. A cleared instance therefore equals a newly constructed one.
   */
  @Override
  public void clear() {
    this.gold = null;
    this.shields = null;
    this.tickets = null;
    this.setAdsDisabledIsSet(false);
    this.adsDisabled = false;
    this.setAddCreditsIsSet(false);
    this.addCredits = 0;
  }

  /**
   * A null value unsets the field. For struct fields it stores null; for the primitives it only
   * clears the bit and leaves the old number in place. A non-null value is cast straight to the
   * field's type, so it must be a TGold, TShields, TTickets, Boolean or Integer to match the
   * field.
   */
  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((TResourceContainer$_Fields) field) {
    case GOLD:
      if (value == null) {
        this.gold = null;
      } else {
        this.gold = (TGold) value;
      }
      break;
    case SHIELDS:
      if (value == null) {
        this.shields = null;
      } else {
        this.shields = (TShields) value;
      }
      break;
    case TICKETS:
      if (value == null) {
        this.tickets = null;
      } else {
        this.tickets = (TTickets) value;
      }
      break;
    case ADS_DISABLED:
      if (value == null) {
        this.setAdsDisabledIsSet(false);
      } else {
        // The Boolean is unboxed, and then the bit is set, so the value and its presence change
        // together.
        this.adsDisabled = (Boolean) value;
        this.setAdsDisabledIsSet(true);
      }
      break;
    case ADD_CREDITS:
      if (value == null) {
        this.setAddCreditsIsSet(false);
      } else {
        this.addCredits = (Integer) value;
        this.setAddCreditsIsSet(true);
      }
      break;
    }
  }

  /**
   * Primitive values are boxed and returned whether or not their bit is set, so an unset
   * addCredits still returns its stored int. Call isSet to learn presence.
   */
  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((TResourceContainer$_Fields) field) {
    case GOLD:
      return this.gold;
    case SHIELDS:
      return this.shields;
    case TICKETS:
      return this.tickets;
    case ADS_DISABLED:
      return Boolean.valueOf(this.adsDisabled);
    case ADD_CREDITS:
      return Integer.valueOf(this.addCredits);
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here with IllegalArgumentException; without this check, switching
    // on a null enum would throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((TResourceContainer$_Fields) field) {
    case GOLD:
      return this.isGoldSet();
    case SHIELDS:
      return this.isShieldsSet();
    case TICKETS:
      return this.isTicketsSet();
    case ADS_DISABLED:
      return this.isAdsDisabledSet();
    case ADD_CREDITS:
      return this.isAddCreditsSet();
    }
    throw new IllegalStateException();
  }

  /**
   * Unknown ids yield null through findByThriftId rather than an exception.
   */
  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return TResourceContainer$_Fields.findByThriftId(fieldId);
  }
}
