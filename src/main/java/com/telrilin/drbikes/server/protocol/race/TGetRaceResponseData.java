/*
 * Bundles a track struct, an opponent user struct and an integer opponent time, and moves them
 * across Thrift protocols. read and write do no encoding here; they pass the work to a scheme
 * looked up in schemeFactories by the protocol's scheme class. The two struct fields count as set
 * when they are non-null. opponentTime instead has bit 0 of __isset_bitfield, which is turned on
 * by setOpponentTimeIsSet, by setFieldValue or by a copied bitfield. validate requires all three
 * fields and then validates the nested structs, while equality, hashing and ordering walk the
 * fields in id order 1 to 3.
 */
package com.telrilin.drbikes.server.protocol.race;

import com.telrilin.drbikes.server.protocol.user.TUser;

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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Данные для заезда.
 * 
 * race - информация о трассе
 * opponent - информация о сопернике
 * opponentTime - время финиша соперника
 * 
 */
public class TGetRaceResponseData implements Serializable, Cloneable, Comparable, TBase {
  /**
   * The struct and field descriptors name the struct and give each field its wire type and id; the
   * ids 1 to 3 match those used by TGetRaceResponseData$_Fields.
   */
  static final TStruct STRUCT_DESC = new TStruct("TGetRaceResponseData");

  static final TField RACE_FIELD_DESC = new TField("race", TType.STRUCT, (short)1);
  static final TField OPPONENT_FIELD_DESC = new TField("opponent", TType.STRUCT, (short)2);
  static final TField OPPONENT_TIME_FIELD_DESC = new TField("opponentTime", TType.I32, (short)3);

  /**
   * Maps a protocol's scheme class to the factory for that encoding; read and write look entries
   * up by getScheme(), and only StandardScheme and TupleScheme are registered in the static block.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  /**
   * race and opponent have no isset bit: a null reference is what marks them unset.
   */
  TRaceData race; // required
  TUser opponent; // required
  int opponentTime; // required

  // isset id assignments
  private static final int __OPPONENTTIME_ISSET_ID = 0;
  /**
   * Bit 0 (__OPPONENTTIME_ISSET_ID) records whether opponentTime was assigned, since an int has no
   * null; setting it changes the byte from 0 to 1.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field metadata marks all three fields REQUIRED and is registered with FieldMetaData under
   * this class; it is wrapped unmodifiable, so callers cannot alter the shared map.
   */
  public static final Map<TGetRaceResponseData$_Fields, FieldMetaData> metaDataMap;
  static {
    schemeFactories.put(StandardScheme.class, new GetRaceResponseDataStandardSchemeFactory((byte) 0));
    schemeFactories.put(TupleScheme.class, new GetRaceResponseDataTupleSchemeFactory((byte) 0));
    Map<TGetRaceResponseData$_Fields, FieldMetaData> tmpMap = new EnumMap<TGetRaceResponseData$_Fields, FieldMetaData>(TGetRaceResponseData$_Fields.class);
    tmpMap.put(TGetRaceResponseData$_Fields.RACE, new FieldMetaData("race", TFieldRequirementType.REQUIRED, 
        new StructMetaData(TType.STRUCT, TRaceData.class)));
    tmpMap.put(TGetRaceResponseData$_Fields.OPPONENT, new FieldMetaData("opponent", TFieldRequirementType.REQUIRED, 
        new StructMetaData(TType.STRUCT, TUser.class)));
    tmpMap.put(TGetRaceResponseData$_Fields.OPPONENT_TIME, new FieldMetaData("opponentTime", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TGetRaceResponseData.class, metaDataMap);
  }

  public TRaceData getRace() {
    return this.race;
  }

  /** Returns true if field race is set (has been assigned a value) and false otherwise */
  private boolean isSetRace() {
    return this.race != null;
  }

  public TUser getOpponent() {
    return this.opponent;
  }

  /** Returns true if field opponent is set (has been assigned a value) and false otherwise */
  private boolean isSetOpponent() {
    return this.opponent != null;
  }

  /**
   * Время финиша соперника.
   */
  public int getOpponentTime() {
    return this.opponentTime;
  }

  /** Returns true if field opponentTime is set (has been assigned a value) and false otherwise */
  private boolean isSetOpponentTime() {
    return EncodingUtils.testBit(__isset_bitfield, __OPPONENTTIME_ISSET_ID);
  }

  /** Marks field opponentTime as set */
  public void setOpponentTimeIsSet() {
    // Without this call, validate rejects the struct for a missing opponentTime and compareTo
    // treats the field as absent, even if the int holds a meaningful value.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OPPONENTTIME_ISSET_ID, true);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TGetRaceResponseData)
      return this.isEqualTo((TGetRaceResponseData)that);
    return false;
  }

  public boolean isEqualTo(TGetRaceResponseData that) {
    if (that == null)
      return false;

    // Each field follows the same pattern: if only one side has it set the objects differ, and if
    // both do, the values are compared; nested structs use their own isEqualTo.
    boolean this_present_race = true && this.isSetRace();
    boolean that_present_race = true && that.isSetRace();
    if (this_present_race || that_present_race) {
      if (!(this_present_race && that_present_race))
        return false;
      if (!this.race.isEqualTo(that.race))
        return false;
    }

    boolean this_present_opponent = true && this.isSetOpponent();
    boolean that_present_opponent = true && that.isSetOpponent();
    if (this_present_opponent || that_present_opponent) {
      if (!(this_present_opponent && that_present_opponent))
        return false;
      if (!this.opponent.isEqualTo(that.opponent))
        return false;
    }

    // opponentTime counts as always present here, so its ints are compared even when the isset bit
    // is clear on either side.
    boolean this_present_opponentTime = true;
    boolean that_present_opponentTime = true;
    if (this_present_opponentTime || that_present_opponentTime) {
      if (!(this_present_opponentTime && that_present_opponentTime))
        return false;
      if (this.opponentTime != that.opponentTime)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field contributes a presence flag and then, when present, its value, in the same field
    // order as isEqualTo.
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_race = true && (isSetRace());
    builder.append(present_race);
    if (present_race)
      builder.append(race);

    boolean present_opponent = true && (isSetOpponent());
    builder.append(present_opponent);
    if (present_opponent)
      builder.append(opponent);

    boolean present_opponentTime = true;
    builder.append(present_opponentTime);
    if (present_opponentTime)
      builder.append(opponentTime);

    return builder.toHashCode();
  }

  @Override
  public int compareTo(Object o) {
    TGetRaceResponseData other = (TGetRaceResponseData) o;
    // Objects of different classes are ordered by class name; the cast above already throws
    // ClassCastException for an argument that is not a TGetRaceResponseData.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before values, and Boolean false sorts before true, so an object with
    // race unset ranks below one with race set (false.compareTo(true) is -1).
    lastComparison = Boolean.valueOf(isSetRace()).compareTo(other.isSetRace());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRace()) {      lastComparison = TBaseHelper.compareTo(this.race, other.race);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOpponent()).compareTo(other.isSetOpponent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOpponent()) {      lastComparison = TBaseHelper.compareTo(this.opponent, other.opponent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here presence follows the isset bit, so an object whose opponentTime bit is clear sorts
    // before one whose bit is set, whatever the two ints are.
    lastComparison = Boolean.valueOf(isSetOpponentTime()).compareTo(other.isSetOpponentTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOpponentTime()) {      lastComparison = TBaseHelper.compareTo(this.opponentTime, other.opponentTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Decoding is delegated to the scheme registered for this protocol's scheme class; which
    // fields get filled depends on that scheme.
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TGetRaceResponseData(");

    sb.append("race:");
    if (this.race == null) {
      sb.append("null");
    } else {
      sb.append(this.race);
    }
    sb.append(", ");
    sb.append("opponent:");
    if (this.opponent == null) {
      sb.append("null");
    } else {
      sb.append(this.opponent);
    }
    sb.append(", ");
    sb.append("opponentTime:");
    // opponentTime is printed as its int even when its bit is clear, so a fresh object shows 0.
    sb.append(this.opponentTime);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks the required fields in id order and throws on the first missing one, with toString
   * embedded in the message; the nested structs are validated only after all three pass.
   */
  public void validate() throws TProtocolException {
    // check for required fields
    if (!isSetRace()) {
      throw new TProtocolException("Required field 'race' is unset! Struct:" + toString());
    }
    if (!isSetOpponent()) {
      throw new TProtocolException("Required field 'opponent' is unset! Struct:" + toString());
    }
    if (!isSetOpponentTime()) {
      throw new TProtocolException("Required field 'opponentTime' is unset! Struct:" + toString());
    }
    // check for sub-struct validity
    if (race != null) {
      // Nested validation makes a missing required field inside race or opponent fail this struct
      // too.
      race.validate();
    }
    if (opponent != null) {
      opponent.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization is routed through Thrift's compact encoding over the object stream; a
      // TException becomes an IOException that carries only its message.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te.getMessage());
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Decodes with the same compact protocol that writeObject uses, so the two must stay paired.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te.getMessage());
    }
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Returns null for ids outside 1 to 3, just as findByThriftId does.
    return TGetRaceResponseData$_Fields.findByThriftId(fieldId);
  }

  /**
   * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
   */
  @Override
  public boolean isSet(TFieldIdEnum fieldId) {
    // A null id is rejected up front; a TFieldIdEnum of another type fails the cast below with
    // ClassCastException.
    if (fieldId == null) {
      throw new IllegalArgumentException();
    }
    switch ((TGetRaceResponseData$_Fields) fieldId) {
    case RACE:
      return isSetRace();
    case OPPONENT:
      return isSetOpponent();
    case OPPONENT_TIME:
      return isSetOpponentTime();
    }
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    switch ((TGetRaceResponseData$_Fields) fieldId) {
    case RACE:
      return this.race;
    case OPPONENT:
      return this.opponent;
    case OPPONENT_TIME:
      // The int is boxed whatever the isset bit says, so an unassigned opponentTime reads back as
      // 0.
      return Integer.valueOf(this.opponentTime);
    }
    throw new IllegalStateException();
  }

  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value) {
    switch ((TGetRaceResponseData$_Fields) fieldId) {
    case RACE:
      // For the struct fields, a null value clears the reference, and that is also what makes
      // isSetRace or isSetOpponent false.
      if (value == null) {
        this.race = null;
      } else {
        this.race = (TRaceData) value;
      }
      break;
    case OPPONENT:
      if (value == null) {
        this.opponent = null;
      } else {
        this.opponent = (TUser) value;
      }
      break;
    case OPPONENT_TIME:
      // A null here clears only the isset bit and leaves the previous int in place; a non-null
      // value must be an Integer and is unboxed, so 42 stores 42 and sets bit 0.
      if (value == null) {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __OPPONENTTIME_ISSET_ID);
      } else {
        this.opponentTime = (Integer) value;
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __OPPONENTTIME_ISSET_ID, true);
      }
      break;
    }
  }

  public TGetRaceResponseData() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TGetRaceResponseData(TGetRaceResponseData other) {
    // The bitfield is copied whole, so opponentTime's set state carries over. The nested structs
    // are copied through their own deepCopy rather than shared by reference, and null ones stay
    // null.
    this.__isset_bitfield = other.__isset_bitfield;
    if (other.isSetRace()) {
      this.race = (TRaceData) other.race.deepCopy();
    }
    if (other.isSetOpponent()) {
      this.opponent = (TUser) other.opponent.deepCopy();
    }
    this.opponentTime = other.opponentTime;
  }

  @Override
  public TBase deepCopy() {
    return new TGetRaceResponseData(this);
  }

  @Override
  public void clear() {
    // Returns the object to the state of the no-argument constructor: both references null, bit 0
    // clear and opponentTime 0.
    this.race = null;
    this.opponent = null;
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __OPPONENTTIME_ISSET_ID);
    this.opponentTime = 0;
  }
}
