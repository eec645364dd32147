/*
 * Holds one top entry: a required long place, a required TopStanding standing and an optional int
 * percent, together with their Thrift metadata. It also provides serialization, ordering and field
 * access by id. read and write hand the work to the scheme registered for the protocol's scheme
 * class, and Java serialization reuses that path over a compact protocol. Presence of the two
 * primitives is tracked in a one-byte bitfield, while standing counts as present when it is
 * non-null. validate, hashCode, isEqualTo, compareTo and toString all rely on these presence
 * checks.
 */
package com.telrilin.drbikes.server.protocol.tournament;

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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

public class TTournamentTopInfo implements Serializable, Cloneable, Comparable, TBase  {
  static final TStruct STRUCT_DESC = new TStruct("TTournamentTopInfo");

  /**
   * Type codes follow Thrift TType: place is an I64 (10), and standing and percent are I32 (8),
   * since Thrift sends enums as i32.
   */
  static final TField PLACE_FIELD_DESC = new TField("place", (byte)10, (short)1);
  static final TField STANDING_FIELD_DESC = new TField("standing", (byte)8, (short)2);
  static final TField PERCENT_FIELD_DESC = new TField("percent", (byte)8, (short)3);

  /**
   * Keyed by the scheme class a protocol reports. Only StandardScheme and TupleScheme have
   * entries.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new TopInfoStandardSchemeFactory((byte) 0));
    SCHEME_FACTORIES.put(TupleScheme.class, new TopInfoTupleSchemeFactory((byte) 0));
  }

  long place; 
  TopStanding standing; 
  int percent; 

  /**
   * Bit 0 of __isset_bitfield marks place and bit 1 marks percent, so with both set the byte holds
   * 3.
   */
  private static final int __PLACE_ISSET_ID = 0;
  private static final int __PERCENT_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  private TTournamentTopInfo$_Fields[] optionals = {TTournamentTopInfo$_Fields.PERCENT};
  public static final Map<TTournamentTopInfo$_Fields, FieldMetaData> metaDataMap;
  static {
    Map<TTournamentTopInfo$_Fields, FieldMetaData> tmpMap = new EnumMap<TTournamentTopInfo$_Fields, FieldMetaData>(TTournamentTopInfo$_Fields.class);
    // The requirement byte follows Thrift's requirement codes, 1 for required and 2 for optional,
    // which matches what validate checks.
    tmpMap.put(TTournamentTopInfo$_Fields.PLACE, new FieldMetaData("place", (byte)1, 
        new FieldValueMetaData((byte)10)));
    tmpMap.put(TTournamentTopInfo$_Fields.STANDING, new FieldMetaData("standing", (byte)1, 
        new EnumMetaData(TType.ENUM, TopStanding.class)));
    tmpMap.put(TTournamentTopInfo$_Fields.PERCENT, new FieldMetaData("percent", (byte)2, 
        new FieldValueMetaData((byte)8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TTournamentTopInfo.class, metaDataMap);
  }

  public final long getPlace() {
    return this.place;
  }

  /**
   * A primitive cannot be null, so presence comes only from the bit; place can hold 0 and still be
   * unset.
   */
  private boolean isSetPlace() {
    return EncodingUtils.testBit(__isset_bitfield, __PLACE_ISSET_ID);
  }

  /**
   * Only sets the bit. Package code assigns the package-private place field directly and then
   * calls this method.
   */
  public final void setPlaceIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PLACE_ISSET_ID, true);
  }

  public final TopStanding getStanding() {
    return this.standing;
  }

  private boolean isSetStanding() {
    return this.standing != null;
  }

  public final int getPercent() {
    return this.percent;
  }

  public final boolean isSetPercent() {
    return EncodingUtils.testBit(__isset_bitfield, __PERCENT_ISSET_ID);
  }

  public final void setPercentIsSet() {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PERCENT_ISSET_ID, true);
  }

  /**
   * Presence bits are cleared so that only fields decoded from the stream end up marked. A
   * TException is rethrown as an IOException that keeps only its message.
   */
  private void readObject(ObjectInputStream iprot) throws IOException {
    try {
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(iprot)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void writeObject(ObjectOutputStream oprot) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(oprot)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // A protocol whose scheme class has no entry makes get return null, and this call then fails
    // with a NullPointerException.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TTournamentTopInfo(");

    sb.append("place:");
    sb.append(this.place);
    sb.append(", ");
    sb.append("standing:");
    if (this.standing == null) {
      sb.append("null");
    } else {
      sb.append(this.standing);
    }
    // percent is printed only when its bit is set, but place always prints, showing as 0 when
    // unset.
    if (isSetPercent()) {
      sb.append(", ");
      sb.append("percent:");
      sb.append(this.percent);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Throws on the first missing required field; percent is optional and is never checked. The
   * message embeds toString, so an unset place shows up as place:0.
   */
  public final void validate() throws TProtocolException {
    if (!isSetPlace()) {
      throw new TProtocolException("Required field 'place' is unset! Struct:" + toString());
    }

    if (!isSetStanding()) {
      throw new TProtocolException("Required field 'standing' is unset! Struct:" + toString());
    }

  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    // place is always hashed as present, which matches isEqualTo comparing it whether or not its
    // bit is set.
    boolean present_place = true;
    builder.append(present_place);
    if (present_place)
      builder.append(place);

    boolean present_standing = true && (isSetStanding());
    builder.append(present_standing);
    // The enum's wire value is hashed instead of its identity hash code, so the result stays the
    // same across JVM runs.
    if (present_standing)
      builder.append(standing.getValue());

    boolean present_percent = true && (isSetPercent());
    builder.append(present_percent);
    if (present_percent)
      builder.append(percent);

    return builder.toHashCode();
  }

  @Override
  public int compareTo(Object other) {
    // The cast runs first, so an argument of another type throws ClassCastException; the
    // class-name check only orders subclasses.
    TTournamentTopInfo typedOther = (TTournamentTopInfo)other;
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. When presence differs, the unset side sorts first because
    // false precedes true. Values are compared only when both sides are set, so place 3 against
    // place 5 returns a negative number before standing is looked at.
    lastComparison = Boolean.valueOf(isSetPlace()).compareTo(typedOther.isSetPlace());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlace()) {
      lastComparison = TBaseHelper.compareTo(this.place, typedOther.place);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStanding()).compareTo(typedOther.isSetStanding());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStanding()) {
      lastComparison = TBaseHelper.compareTo(this.standing, typedOther.standing);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPercent()).compareTo(typedOther.isSetPercent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPercent()) {
      lastComparison = TBaseHelper.compareTo(this.percent, typedOther.percent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TTournamentTopInfo)
      return this.isEqualTo((TTournamentTopInfo)that);
    return false;
  }

  public final boolean isEqualTo(TTournamentTopInfo that) {
    if (that == null)
      return false;

    // Unlike standing and percent, place is treated as present on both sides, so equal place
    // values match even when only one side has the place bit set.
    boolean this_present_place = true;
    boolean that_present_place = true;
    if (this_present_place || that_present_place) {
      if (!(this_present_place && that_present_place))
        return false;
      if (this.place != that.place)
        return false;
    }

    boolean this_present_standing = true && this.isSetStanding();
    boolean that_present_standing = true && that.isSetStanding();
    if (this_present_standing || that_present_standing) {
      if (!(this_present_standing && that_present_standing))
        return false;
      if (!this.standing.equals(that.standing))
        return false;
    }

    boolean this_present_percent = true && this.isSetPercent();
    boolean that_present_percent = true && that.isSetPercent();
    if (this_present_percent || that_present_percent) {
      if (!(this_present_percent && that_present_percent))
        return false;
      if (this.percent != that.percent)
        return false;
    }

    return true;
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return TTournamentTopInfo$_Fields.findByThriftId(fieldId);
  }

  /**
   * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
   */
  @Override
  public boolean isSet(TFieldIdEnum fieldId) {
    if (fieldId == null) {
      throw new IllegalArgumentException();
    }
    // A TFieldIdEnum that belongs to another struct fails this cast with ClassCastException before
    // the switch runs.
    switch ((TTournamentTopInfo$_Fields) fieldId) {
    case PLACE:
      return isSetPlace();
    case STANDING:
      return isSetStanding();
    case PERCENT:
      return isSetPercent();
    }
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    // Primitives are boxed and returned whether or not their bit is set, so an unset place reads
    // as 0L.
    switch ((TTournamentTopInfo$_Fields) fieldId) {
    case PLACE:
      return Long.valueOf(this.place);
    case STANDING:
      return this.standing;
    case PERCENT:
      return Integer.valueOf(this.percent);
    }
    throw new IllegalStateException();
  }

  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value) {
    switch ((TTournamentTopInfo$_Fields) fieldId) {
    case PLACE:
      // A null only clears the presence bit and keeps the old number: after setting PLACE to 7L
      // and then null, isSet is false but getPlace still returns 7. A non-null value must be a
      // Long here and an Integer for PERCENT.
      if (value == null) {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __PLACE_ISSET_ID);
      } else {
        this.place = (Long) value;
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __PLACE_ISSET_ID, true);
      }
      break;
    case STANDING:
      if (value == null) {
        this.standing = null;
      } else {
        this.standing = (TopStanding) value;
      }
      break;
    case PERCENT:
      if (value == null) {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __PERCENT_ISSET_ID);
      } else {
        this.percent = (Integer) value;
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __PERCENT_ISSET_ID, true);
      }
      break;
    }
  }

  public TTournamentTopInfo() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TTournamentTopInfo(TTournamentTopInfo other) {
    // Copying the bitfield carries both presence flags across. standing is an enum constant, so
    // sharing the reference is enough.
    this.__isset_bitfield = other.__isset_bitfield;
    this.place = other.place;
    if (other.isSetStanding()) {
      this.standing = other.standing;
    }
    this.percent = other.percent;
  }

  @Override
  public TBase deepCopy() {
    return new TTournamentTopInfo(this);
  }

  @Override
  public void clear() {
    // Clears presence as well as values, so validate on a cleared struct fails on place first.
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __PLACE_ISSET_ID);
    this.place = 0L;
    this.standing = null;
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __PERCENT_ISSET_ID);
    this.percent = 0;
  }
}
