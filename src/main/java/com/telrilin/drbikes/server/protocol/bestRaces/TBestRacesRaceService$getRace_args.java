/*
 * Holds the arguments of the getRace call: a password string and a TRatingType struct, each
 * present exactly when non-null, so no isset bitfield is needed. read and write pass the struct to
 * the scheme factory registered for the protocol's scheme class, and Java serialization uses them
 * with a compact protocol. Equality, hashing and ordering weigh each field's presence before its
 * value, in id order. Reflective access goes through the field enum.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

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
import org.apache.thrift.TFieldIdEnum;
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

public class TBestRacesRaceService$getRace_args
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("getRace_args");

  /**
   * Type code 11 matches TType.STRING and 12 TType.STRUCT; ids 1 and 2 match the field enum.
   */
  static final TField PASSWORD_FIELD_DESC = new TField("password", (byte)11, (short)1);
  static final TField RATING_TYPE_FIELD_DESC = new TField("ratingType", (byte)12, (short)2);
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
  /**
   * Null means absent; presence checks across the class test this alone.
   */
  String password;
  TRatingType ratingType;
  public static final Map<TBestRacesRaceService$getRace_args$_Fields, FieldMetaData> metaDataMap;

  private void readObject(ObjectInputStream stream)
    throws IOException
  {
    try
    {
      // Java deserialization reads compact-encoded bytes through read; a TException is rewrapped
      // as an IOException with only its message.
      read(new TCompactProtocol(new TIOStreamTransport(stream)));
      return;
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    try
    {
      // Java serialization writes compact encoding through write, with the same rewrapping of
      // errors.
      write(new TCompactProtocol(new TIOStreamTransport(stream)));
      return;
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  /**
   * No flag to keep: passing null simply marks ratingType absent.
   */
  public final void setRatingType(TRatingType ratingType) {
    this.ratingType = ratingType;
  }

  /**
   * Passing null marks password absent.
   */
  public final void setPassword(String password) {
    this.password = password;
  }

  @Override
  public final void read(TProtocol protocol)
    throws TException
  {
    // Throws NullPointerException if protocol.getScheme() names a scheme not registered in the static
    // block.
    SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().read(protocol, this);
  }

  public final boolean isSetPassword() {
    return this.password != null;
  }

  @Override
  public final void write(TProtocol protocol) throws TException {
    SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().write(protocol, this);
  }

  public final boolean isSetRatingType() {
    return this.ratingType != null;
  }

  /**
   * Only ratingType is checked, and only when present; password is not examined.
   */
  public final void validate()
    throws TProtocolException
  {
    if (this.ratingType != null)
      this.ratingType.validate();
  }

  @Override
  public int compareTo(Object o)
  {
    // A wrong type throws ClassCastException; null passes the cast and throws NullPointerException
    // at getClass.
    TBestRacesRaceService$getRace_args other = (TBestRacesRaceService$getRace_args) o;
    int lastComparison;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Presence decides first: false sorts before true, so a missing password orders before a
    // present one, giving -1.
    lastComparison = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Strings compare only when both are present; their natural order applies.
    if (isSetPassword() && (lastComparison = TBaseHelper.compareTo(this.password, other.password)) != 0) {
      return lastComparison;
    }
    // ratingType is reached only when passwords tie.
    lastComparison = Boolean.valueOf(isSetRatingType()).compareTo(Boolean.valueOf(other.isSetRatingType()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRatingType() && (lastComparison = TBaseHelper.compareTo(this.ratingType, other.ratingType)) != 0) {
      return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if (!(that instanceof TBestRacesRaceService$getRace_args))
      return false;
    TBestRacesRaceService$getRace_args other = (TBestRacesRaceService$getRace_args) that;

    // A field present on one side only makes the arguments unequal; both absent counts as equal.
    boolean this_present_password = isSetPassword();
    boolean that_present_password = other.isSetPassword();
    if ((this_present_password) || (that_present_password)) {
      if ((!this_present_password) || (!that_present_password))
        return false;
      if (!this.password.equals(other.password)) {
        return false;
      }
    }
    boolean this_present_ratingType = isSetRatingType();
    boolean that_present_ratingType = other.isSetRatingType();
    if ((this_present_ratingType) || (that_present_ratingType)) {
      if ((!this_present_ratingType) || (!that_present_ratingType))
        return false;
      if (!this.ratingType.isEqualTo(other.ratingType)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    // Appends each presence flag, then the value only when present, following equals.
    boolean present_password = isSetPassword();
    builder.append(present_password);
    if (present_password)
      builder.append(this.password);
    boolean present_ratingType = isSetRatingType();
    builder.append(present_ratingType);
    if (present_ratingType)
      builder.append(this.ratingType);
    return builder.toHashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("getRace_args(");

    // The password is printed as is; null fields print as "null".
    sb.append("password:");
    if (this.password == null) {
      sb.append("null");
    }
    else
    {
      sb.append(this.password);
    }
    sb.append(", ");
    sb.append("ratingType:");
    if (this.ratingType == null) {
      sb.append("null");
    }
    else
    {
      sb.append(this.ratingType);
    }
    sb.append(")");
    return sb.toString();
  }

  static
  {
    // Needed before any read or write call, since those look up these two entries.
    SCHEME_FACTORIES.put(StandardScheme.class, new GetRaceArgsStandardSchemeFactory((byte) 0));
    SCHEME_FACTORIES.put(TupleScheme.class, new GetRaceArgsTupleSchemeFactory((byte) 0));

    // Filled here, then wrapped unmodifiable, so metaDataMap can't change once the class is set
    // up.
    Map map = new EnumMap<>(TBestRacesRaceService$getRace_args$_Fields.class);
    // Requirement level 3 is the library's default level, given to both fields.
    map.put(TBestRacesRaceService$getRace_args$_Fields.PASSWORD, new FieldMetaData("password", (byte)3, new FieldValueMetaData((byte)11)));

    map.put(TBestRacesRaceService$getRace_args$_Fields.RATING_TYPE, new FieldMetaData("ratingType", (byte)3, new StructMetaData(TType.STRUCT, TRatingType.class)));

    metaDataMap = Collections.unmodifiableMap(map);
    // Registers the map under this class with FieldMetaData for lookup by class.
    FieldMetaData.addStructMetaDataMap(TBestRacesRaceService$getRace_args.class, metaDataMap);
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return TBestRacesRaceService$getRace_args$_Fields.findByThriftId(fieldId);
  }

  /**
   * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
   */
  @Override
  public boolean isSet(TFieldIdEnum fieldId) {
    // Null is refused before the cast; an id of another enum type throws ClassCastException.
    if (fieldId == null) {
      throw new IllegalArgumentException();
    }
    switch ((TBestRacesRaceService$getRace_args$_Fields) fieldId) {
    case PASSWORD:
      return isSetPassword();
    case RATING_TYPE:
      return isSetRatingType();
    }
    // Reached only by a constant without a case; both current constants return.
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    // No null check here, so a null id throws NullPointerException from the switch.
    switch ((TBestRacesRaceService$getRace_args$_Fields) fieldId) {
    case PASSWORD:
      return this.password;
    case RATING_TYPE:
      return this.ratingType;
    }
    throw new IllegalStateException();
  }

  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value) {
    // An id of another enum type fails the cast; a value of the wrong class fails its own cast.
    switch ((TBestRacesRaceService$getRace_args$_Fields) fieldId) {
    case PASSWORD:
      // A null value clears the field and so marks it absent.
      if (value == null) {
        this.password = null;
      } else {
        this.password = (String) value;
      }
      break;
    case RATING_TYPE:
      if (value == null) {
        this.ratingType = null;
      } else {
        this.ratingType = (TRatingType) value;
      }
      break;
    }
  }

  public TBestRacesRaceService$getRace_args() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TBestRacesRaceService$getRace_args(TBestRacesRaceService$getRace_args other) {
    if (other.isSetPassword()) {
      // The String is shared rather than copied, as Java strings are immutable.
      this.password = other.password;
    }
    if (other.isSetRatingType()) {
      // ratingType is copied through its own deepCopy, not shared.
      this.ratingType = (TRatingType) other.ratingType.deepCopy();
    }
  }

  @Override
  public TBase deepCopy() {
    return new TBestRacesRaceService$getRace_args(this);
  }

  @Override
  public void clear() {
    // Nulling both fields resets all state, since presence is nullness.
    this.password = null;
    this.ratingType = null;
  }
}
