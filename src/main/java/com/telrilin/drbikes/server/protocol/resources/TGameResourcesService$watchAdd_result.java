/*
 * Holds the reply of the watchAdd call as a Thrift struct with two nullable slots: a
 * TResourceContainer result and a TDragRacingBEException. A null slot counts as unset. equals,
 * hashCode, compareTo and toString all go by that presence first. read and write hand the work to
 * a scheme looked up in SCHEME_FACTORIES by the protocol's scheme class. The static block fills
 * that map and the field metadata when the class initializes. Java serialization goes through the
 * same write and read over Thrift compact protocol.
 */
package com.telrilin.drbikes.server.protocol.resources;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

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

public class TGameResourcesService$watchAdd_result
  implements Serializable, Cloneable, Comparable, TBase {
  /**
   * Result slot, Thrift field id 0; null means unset, and every presence check in the class tests
   * for null.
   */
  TResourceContainer success;

  /**
   * Exception slot, field id 1; null means unset here as well.
   */
  TDragRacingBEException dragRacingException;
  static final TStruct STRUCT_DESC = new TStruct("watchAdd_result");

  /**
   * Type byte 12 is Thrift's STRUCT code, and id 0 is the id Thrift gives a call's return value.
   */
  static final TField SUCCESS_FIELD_DESC = new TField("success",
      (byte) 12, (short) 0);

  static final TField DRAG_RACING_EXCEPTION_FIELD_DESC = new TField(
      "dragRacingException", (byte) 12, (short) 1);

  /**
   * Holds only the two entries put in by the static block, for StandardScheme and TupleScheme;
   * read and write fetch the factory by the protocol's scheme class.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  /**
   * Read-only map from each field constant to its metadata, built in the static block and also
   * registered with FieldMetaData under this class.
   */
  public static final Map<TGameResourcesService$watchAdd_result$_Fields, FieldMetaData> META_DATA;

  public final boolean isSetSuccess()
  {
    return this.success != null;
  }

  public final boolean isSetDragRacingException()
  {
    return this.dragRacingException != null;
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    // Any object that is not this type, including null, gives false; the success slot is checked
    // first and a mismatch there skips the exception slot.
    if ((that instanceof TGameResourcesService$watchAdd_result)) {
      TGameResourcesService$watchAdd_result typedThat = (TGameResourcesService$watchAdd_result)that;
      boolean this_present_success = isSetSuccess();
      boolean that_present_success = typedThat.isSetSuccess();
      // A slot matches when both sides are unset, or both are set and equal by the slot value's
      // own equals.
      if (!this_present_success && !that_present_success
          || this_present_success && that_present_success && this.success.equals(typedThat.success)) {
        boolean this_present_dragRacingException = isSetDragRacingException();
        boolean that_present_dragRacingException = typedThat.isSetDragRacingException();
        if (!this_present_dragRacingException && !that_present_dragRacingException
            || this_present_dragRacingException && that_present_dragRacingException
               && this.dragRacingException.equals(typedThat.dragRacingException)) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_success = isSetSuccess();
    // The presence flag goes in before the value, so an unset slot still adds a fixed entry and
    // the hash stays in line with equals.
    builder.append(present_success);
    if (present_success) {
      builder.append(this.success);
    }

    boolean present_dragRacingException = isSetDragRacingException();
    builder.append(present_dragRacingException);
    if (present_dragRacingException) {
      builder.append(this.dragRacingException);
    }

    return builder.toHashCode();
  }

  @Override
  public int compareTo(Object other)
  {
    TGameResourcesService$watchAdd_result typedOther = (TGameResourcesService$watchAdd_result)other;
    // Objects of different classes are ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first and false sorts before true, so an unset success orders before a
    // set one (unset vs set gives -1). Values are compared via TBaseHelper only when both are set.
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(typedOther.isSetSuccess()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // The same presence-then-value rule applies to the exception slot, reached only when the
    // success slots tie.
    lastComparison = Boolean.valueOf(isSetDragRacingException()).compareTo(Boolean.valueOf(typedOther.isSetDragRacingException()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDragRacingException()) {
      lastComparison = TBaseHelper.compareTo(this.dragRacingException, typedOther.dragRacingException);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot)
    throws TException
  {
    // The scheme chosen by the protocol does the field-by-field decoding into this object.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot)
    throws TException
  {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("watchAdd_result(");

    sb.append("success:");
    if (this.success == null) {
      sb.append("null");
    }
    else {
      sb.append(this.success);
    }
    sb.append(", ");
    sb.append("dragRacingException:");
    if (this.dragRacingException == null) {
      sb.append("null");
    }
    else {
      sb.append(this.dragRacingException);
    }
    sb.append(")");
    return sb.toString();
  }

  public final void validate()
    throws TProtocolException
  {
    // Only the success struct's own validate is run; an unset success passes.
    if (this.success != null)
      this.success.validate();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization hook: the object goes onto the stream as Thrift compact protocol bytes.
      // A TException becomes an IOException that carries only its message.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Reverse of writeObject; the stream must hold the compact encoding that writeObject
      // produced.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  // Registers the serialization schemes and the field metadata.
  static
  {
    SCHEME_FACTORIES.put(StandardScheme.class, new WatchAddResultStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new WatchAddResultTupleSchemeFactory());

    Map tmpMap = new EnumMap(TGameResourcesService$watchAdd_result$_Fields.class);
    // Requirement byte 3 is Thrift's DEFAULT requirement, neither required nor optional.
    tmpMap.put(TGameResourcesService$watchAdd_result$_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData(TType.STRUCT, TResourceContainer.class)));

    // The exception slot is described with plain FieldValueMetaData of type 12 (STRUCT), so its
    // metadata names no class.
    tmpMap.put(TGameResourcesService$watchAdd_result$_Fields.DRAG_RACING_EXCEPTION, new FieldMetaData("dragRacingException", (byte)3, new FieldValueMetaData((byte)12)));

    META_DATA = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TGameResourcesService$watchAdd_result.class, META_DATA);
  }

  /**
   * Both slots start unset.
   */
  public TGameResourcesService$watchAdd_result() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TGameResourcesService$watchAdd_result(TGameResourcesService$watchAdd_result other) {
    // Unset slots stay null; set ones are copied through their own deepCopy, so the copy shares no
    // nested struct with other. A null other throws NullPointerException.
    if (other.isSetSuccess()) {
      this.success = (TResourceContainer) other.success.deepCopy();
    }
    if (other.isSetDragRacingException()) {
      this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
    }
  }

  @Override
  public TBase deepCopy() {
    return new TGameResourcesService$watchAdd_result(this);
  }

  @Override
  public void clear() {
    this.success = null;
    this.dragRacingException = null;
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A null value unsets the slot; a value of the wrong type fails the cast with
    // ClassCastException.
    switch ((TGameResourcesService$watchAdd_result$_Fields) field) {
    case SUCCESS:
      if (value == null) {
        this.success = null;
      } else {
        this.success = (TResourceContainer) value;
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

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((TGameResourcesService$watchAdd_result$_Fields) field) {
    case SUCCESS:
      return this.success;
    case DRAG_RACING_EXCEPTION:
      return this.dragRacingException;
    }
    // Reached only for a constant that no case handles.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    // Null is rejected before the cast and switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((TGameResourcesService$watchAdd_result$_Fields) field) {
    case SUCCESS:
      return this.isSetSuccess();
    case DRAG_RACING_EXCEPTION:
      return this.isSetDragRacingException();
    }
    throw new IllegalStateException();
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Turns a wire field id into its constant, with whatever findByThriftId gives for ids this
    // struct lacks.
    return TGameResourcesService$watchAdd_result$_Fields.findByThriftId(fieldId);
  }
}
