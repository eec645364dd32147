/*
 * Holds the reply of the saveRace call: a TSaveRaceResponse success field and a
 * TDragRacingBEException field, each present exactly when non-null. read and write fetch a scheme
 * factory from SCHEME_FACTORIES by the protocol's scheme class and delegate to it, and Java
 * serialization goes through them on a compact protocol. Equality, hashing and ordering weigh each
 * field's presence before its value. Reflective access goes through the field enum. The static
 * block registers the schemes and the field metadata when the class loads.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;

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

public class TBestRacesRaceService$saveRace_result
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("saveRace_result");

  /**
   * Type code 12 equals TType.STRUCT for both fields; ids 0 and 1 match the field enum.
   */
  static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);
  static final TField DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException", (byte)12, (short)1);
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
  /**
   * Null means absent, so no isset bitfield is kept for either field.
   */
  TSaveRaceResponse success;
  TDragRacingBEException dragRacingException;
  public static final Map<TBestRacesRaceService$saveRace_result$_Fields, FieldMetaData> metaDataMap;

  /**
   * Java deserialization reads compact encoding through read; a TException comes back as an
   * IOException with only its message.
   */
  private void readObject(ObjectInputStream stream) throws IOException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(stream)));
      return;
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  /**
   * Serialization writes the same compact encoding through write.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(stream)));
      return;
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  @Override
  public final void read(TProtocol protocol)
    throws TException
  {
    // Throws NullPointerException when protocol.getScheme() names a scheme not registered in the static
    // block.
    SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().read(protocol, this);
  }

  public final boolean isSetSuccess() {
    return this.success != null;
  }

  @Override
  public final void write(TProtocol protocol) throws TException {
    SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().write(protocol, this);
  }

  public final boolean isSetDragRacingException() {
    return this.dragRacingException != null;
  }

  /**
   * Only success is checked, and only when present.
   */
  public final void validate()
    throws TProtocolException
  {
    if (this.success != null)
      this.success.validate();
  }

  @Override
  public int compareTo(Object o)
  {
    // A wrong type throws ClassCastException; null passes the cast and throws NullPointerException
    // at getClass.
    TBestRacesRaceService$saveRace_result other = (TBestRacesRaceService$saveRace_result) o;
    int lastComparison;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Presence first: false sorts before true, so a result without success orders before one with
    // it, returning -1.
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values compare only when both sides hold them, since a presence mismatch has returned
    // already.
    if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo(this.success, other.success)) != 0) {
      return lastComparison;
    }
    // The exception field is consulted only when success ties.
    lastComparison = Boolean.valueOf(isSetDragRacingException()).compareTo(Boolean.valueOf(other.isSetDragRacingException()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDragRacingException() && (lastComparison = TBaseHelper.compareTo(this.dragRacingException, other.dragRacingException)) != 0) {
      return lastComparison;
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof TBestRacesRaceService$saveRace_result))
      return false;
    TBestRacesRaceService$saveRace_result other = (TBestRacesRaceService$saveRace_result) that;

    // A field present on one side only makes the results unequal; both absent counts as equal.
    boolean this_present_success = isSetSuccess();
    boolean that_present_success = other.isSetSuccess();
    if ((this_present_success) || (that_present_success)) {
      if ((!this_present_success) || (!that_present_success))
        return false;
      // Value equality here goes through TSaveRaceResponse.isEqualTo.
      if (!this.success.isEqualTo(other.success)) {
        return false;
      }
    }
    boolean this_present_dragRacingException = isSetDragRacingException();
    boolean that_present_dragRacingException = other.isSetDragRacingException();
    if ((this_present_dragRacingException) || (that_present_dragRacingException)) {
      if ((!this_present_dragRacingException) || (!that_present_dragRacingException))
        return false;
      if (!this.dragRacingException.isSameAs(other.dragRacingException)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Presence flags go in before values, and absent values are left out, following equals.
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_success = isSetSuccess();
    builder.append(present_success);
    if (present_success)
      builder.append(this.success);
    boolean present_dragRacingException = isSetDragRacingException();
    builder.append(present_dragRacingException);
    if (present_dragRacingException)
      builder.append(this.dragRacingException);
    return builder.toHashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("saveRace_result(");

    // Absent fields print as "null".
    sb.append("success:");
    if (this.success == null) {
      sb.append("null");
    }
    else
    {
      sb.append(this.success);
    }
    sb.append(", ");
    sb.append("dragRacingException:");
    if (this.dragRacingException == null) {
      sb.append("null");
    }
    else
    {
      sb.append(this.dragRacingException);
    }
    sb.append(")");
    return sb.toString();
  }

  static
  {
    // Needed before read or write is called, since both fetch their factory from this map.
    SCHEME_FACTORIES.put(StandardScheme.class, new SaveRaceResultStandardSchemeFactory((byte) 0));
    SCHEME_FACTORIES.put(TupleScheme.class, new SaveRaceResultTupleSchemeFactory((byte) 0));

    // Filled here, then wrapped unmodifiable, so metaDataMap stays fixed after class setup.
    Map map = new EnumMap<>(TBestRacesRaceService$saveRace_result$_Fields.class);
    // Requirement level 3 is the library's default level, used for both fields.
    map.put(TBestRacesRaceService$saveRace_result$_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData(TType.STRUCT, TSaveRaceResponse.class)));

    // The exception field is described only by type code 12, with no StructMetaData naming its
    // class.
    map.put(TBestRacesRaceService$saveRace_result$_Fields.DRAG_RACING_EXCEPTION, new FieldMetaData("dragRacingException", (byte)3, new FieldValueMetaData((byte)12)));

    metaDataMap = Collections.unmodifiableMap(map);
    // Registers the map under this class with FieldMetaData for metadata lookup.
    FieldMetaData.addStructMetaDataMap(TBestRacesRaceService$saveRace_result.class, metaDataMap);
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return TBestRacesRaceService$saveRace_result$_Fields.findByThriftId(fieldId);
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
    switch ((TBestRacesRaceService$saveRace_result$_Fields) fieldId) {
    case SUCCESS:
      return isSetSuccess();
    case DRAG_RACING_EXCEPTION:
      return isSetDragRacingException();
    }
    // Reached only by a constant without a case; both current constants return.
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    // No null check here, so a null id throws NullPointerException from the switch.
    switch ((TBestRacesRaceService$saveRace_result$_Fields) fieldId) {
    case SUCCESS:
      return this.success;
    case DRAG_RACING_EXCEPTION:
      return this.dragRacingException;
    }
    throw new IllegalStateException();
  }

  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value) {
    // A null value clears the field and so marks it absent; a value of the wrong class fails its
    // cast.
    switch ((TBestRacesRaceService$saveRace_result$_Fields) fieldId) {
    case SUCCESS:
      if (value == null) {
        this.success = null;
      } else {
        this.success = (TSaveRaceResponse) value;
      }
      break;
    case DRAG_RACING_EXCEPTION:
      if (value == null) {
        this.dragRacingException = null;
      } else {
        this.dragRacingException = (TDragRacingBEException) value;
      }
      break;
    }
  }

  public TBestRacesRaceService$saveRace_result() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TBestRacesRaceService$saveRace_result(TBestRacesRaceService$saveRace_result other) {
    // Each present field is copied through its own deepCopy; absent fields stay null.
    if (other.isSetSuccess()) {
      this.success = (TSaveRaceResponse) other.success.deepCopy();
    }
    if (other.isSetDragRacingException()) {
      this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
    }
  }

  @Override
  public TBase deepCopy() {
    return new TBestRacesRaceService$saveRace_result(this);
  }

  @Override
  public void clear() {
    // Nulling both fields resets all state, since presence is nullness.
    this.success = null;
    this.dragRacingException = null;
  }
}
