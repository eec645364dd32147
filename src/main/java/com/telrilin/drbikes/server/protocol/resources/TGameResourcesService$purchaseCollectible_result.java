/*
 * Carries the reply of a purchaseCollectible call, either a TResourceContainer in success or a
 * TDragRacingBEException, both of them nested structs. As with the arguments, read and write
 * delegate to a scheme chosen from schemeFactories by the protocol's scheme class, and Java
 * serialization goes through compact-protocol bytes. Null marks an unset field for comparison,
 * equality, hashing and copying. The copy constructor copies each set nested struct through its
 * own deepCopy, and the static block builds the descriptors, the scheme map and the metadata,
 * registering the metadata with FieldMetaData.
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

public class TGameResourcesService$purchaseCollectible_result
  implements Serializable, Cloneable, Comparable, TBase
{
  /**
   * Package access lets other classes in this package assign these fields directly, since no
   * setters are declared for them here.
   */
  TResourceContainer success;
  TDragRacingBEException dragRacingException;
  static final TStruct STRUCT_DESC;
  static final TField SUCCESS_FIELD_DESC;
  static final TField DRAG_RACING_EXCEPTION_FIELD_DESC;
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories;
  public static final Map<TGameResourcesService$purchaseCollectible_result$_Fields, FieldMetaData> metaDataMap;

  @Override
  public int compareTo(Object other)
  {
    // The cast comes before the class check, so an argument of a non-matching type throws
    // ClassCastException.
    TGameResourcesService$purchaseCollectible_result typedOther = (TGameResourcesService$purchaseCollectible_result)other;
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    // success is compared first and dragRacingException second, and an unset field sorts before a
    // set one, so a reply with success set sorts after one without it.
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

  public final boolean isSetSuccess() {
    return this.success != null;
  }

  public final boolean isSetDragRacingException() {
    return this.dragRacingException != null;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof TGameResourcesService$purchaseCollectible_result))
      return false;
    TGameResourcesService$purchaseCollectible_result typedThat = (TGameResourcesService$purchaseCollectible_result)that;

    boolean this_present_success = isSetSuccess();
    boolean that_present_success = typedThat.isSetSuccess();
    // Both unset counts as a match, and presence must agree before the values are compared with
    // the nested struct's equals.
    if ((this_present_success) || (that_present_success)) {
      if (!this_present_success)
        return false;
      if (!that_present_success)
        return false;
      if (!this.success.equals(typedThat.success)) {
        return false;
      }
    }

    boolean this_present_dragRacingException = isSetDragRacingException();
    boolean that_present_dragRacingException = typedThat.isSetDragRacingException();
    if ((this_present_dragRacingException) || (that_present_dragRacingException)) {
      if (!this_present_dragRacingException)
        return false;
      if (!that_present_dragRacingException)
        return false;
      if (!this.dragRacingException.equals(typedThat.dragRacingException)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    // Presence flags go in before the values, which matches equals requiring presence to agree.
    boolean present_success = true && isSetSuccess();
    builder.append(present_success);
    if (present_success) {
      builder.append(this.success);
    }
    boolean present_dragRacingException = true && isSetDragRacingException();
    builder.append(present_dragRacingException);
    if (present_dragRacingException) {
      builder.append(this.dragRacingException);
    }
    return builder.toHashCode();
  }

  // Reads this struct with the scheme registered for the protocol
  @Override
  public final void read(TProtocol iprot)
    throws TException
  {
    // The protocol's scheme class must be StandardScheme or TupleScheme, the only keys put into
    // schemeFactories.
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // Writes this struct with the scheme registered for the protocol
  @Override
  public final void write(TProtocol oprot) throws TException {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("purchaseCollectible_result(");

    sb.append("success:");
    if (this.success == null)
      sb.append("null");
    else {
      sb.append(this.success);
    }
    sb.append(", ");
    sb.append("dragRacingException:");
    if (this.dragRacingException == null)
      sb.append("null");
    else {
      sb.append(this.dragRacingException);
    }
    sb.append(")");
    return sb.toString();
  }

  public final void validate()
    throws TProtocolException
  {
    // Only the nested success struct is validated, so dragRacingException is not checked and a
    // reply with neither field set passes.
    if (this.success != null)
      this.success.validate();
  }

  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // A TException becomes an IOException that keeps only the message.
      throw new IOException(te.getMessage());
    }
  }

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
    STRUCT_DESC = new TStruct("purchaseCollectible_result");

    // Type byte 12 is TType.STRUCT for both fields, with success under id 0 and the exception
    // under id 1.
    SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);

    DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException", (byte)12, (short)1);

    schemeFactories = new HashMap();

    schemeFactories.put(StandardScheme.class, new PurchaseCollectibleResultStandardSchemeFactory((byte)0));
    schemeFactories.put(TupleScheme.class, new PurchaseCollectibleResultTupleSchemeFactory((byte)0));

    Map tmpMap = new EnumMap(TGameResourcesService$purchaseCollectible_result$_Fields.class);
    // success gets StructMetaData naming TResourceContainer, while the exception field below is
    // recorded with plain FieldValueMetaData of the struct type code.
    tmpMap.put(TGameResourcesService$purchaseCollectible_result$_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData(TType.STRUCT, TResourceContainer.class)));

    tmpMap.put(TGameResourcesService$purchaseCollectible_result$_Fields.DRAG_RACING_EXCEPTION, new FieldMetaData("dragRacingException", (byte)3, new FieldValueMetaData((byte)12)));

    // The map is wrapped as unmodifiable, so the public metaDataMap cannot be altered through this
    // reference.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TGameResourcesService$purchaseCollectible_result.class, metaDataMap);
  }

  public TGameResourcesService$purchaseCollectible_result() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TGameResourcesService$purchaseCollectible_result(TGameResourcesService$purchaseCollectible_result other) {
    if (other.isSetSuccess()) {
      // Nested structs are copied through their own deepCopy rather than shared by reference as
      // the argument fields are.
      this.success = (TResourceContainer) other.success.deepCopy();
    }
    if (other.isSetDragRacingException()) {
      this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
    }
  }

  @Override
  public TBase deepCopy() {
    return new TGameResourcesService$purchaseCollectible_result(this);
  }

  @Override
  public void clear() {
    this.success = null;
    this.dragRacingException = null;
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A null value clears a field, and a value of another type fails the cast with
    // ClassCastException.
    switch ((TGameResourcesService$purchaseCollectible_result$_Fields) field) {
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
    switch ((TGameResourcesService$purchaseCollectible_result$_Fields) field) {
    case SUCCESS:
      return this.success;
    case DRAG_RACING_EXCEPTION:
      return this.dragRacingException;
    }
    // This is reached only if the field matches neither case.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((TGameResourcesService$purchaseCollectible_result$_Fields) field) {
    case SUCCESS:
      return this.isSetSuccess();
    case DRAG_RACING_EXCEPTION:
      return this.isSetDragRacingException();
    }
    throw new IllegalStateException();
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Returns null for any id other than 0 or 1.
    return TGameResourcesService$purchaseCollectible_result$_Fields.findByThriftId(fieldId);
  }
}
