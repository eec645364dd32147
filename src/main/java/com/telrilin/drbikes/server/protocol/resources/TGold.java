/*
 * Wraps one TResource in a Thrift struct whose only field, resource, is marked required. read and
 * write pick a scheme from SCHEME_FACTORIES by the protocol's scheme class. Java serialization
 * uses them too, over compact protocol. equals, hashCode and compareTo treat a null resource as
 * unset and compare presence before value. validate rejects a struct whose resource is unset.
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
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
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

public class TGold implements Serializable, Cloneable, Comparable, TBase {
  /**
   * Field id 1; null means unset, and validate throws while it is null.
   */
  TResource resource;
  static final TStruct STRUCT_DESC = new TStruct("TGold");

  /**
   * Type byte 12 is Thrift's STRUCT code.
   */
  static final TField RESOURCE_FIELD_DESC = new TField("resource",
      (byte) 12, (short) 1);

  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  public static final Map<TGold$_Fields, FieldMetaData> META_DATA;

  public final TResource getResource() {
    return this.resource;
  }

  public final void setResource(TResource resource) {
    // Null is accepted and unsets the field, after which validate fails.
    this.resource = resource;
  }

  private boolean isSetResource() {
    return this.resource != null;
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof TGold)) {
      return equals((TGold)that);
    }
    return false;
  }

  public final boolean equals(TGold that) {
    if (that == null) {
      return false;
    }
    boolean this_present_resource = isSetResource();
    boolean that_present_resource = that.isSetResource();
    // Equal when both resources are unset, or both are set and equal by TResource.equals.
    return !this_present_resource && !that_present_resource
        || this_present_resource && that_present_resource && this.resource.equals(that.resource);
  }

  @Override
  public int hashCode()
  {
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_resource = isSetResource();
    // The presence flag goes in first, so an unset resource hashes consistently with equals.
    builder.append(present_resource);
    if (present_resource) {
      builder.append(this.resource);
    }

    return builder.toHashCode();
  }

  @Override
  public int compareTo(Object other)
  {
    TGold typedOther = (TGold)other;
    if (!getClass().equals(other.getClass())) {
      // Objects of different classes are ordered by class name.
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset orders before set since false sorts before true (unset vs set gives -1). Values are
    // compared only when both are set.
    lastComparison = Boolean.valueOf(isSetResource()).compareTo(Boolean.valueOf(typedOther.isSetResource()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetResource()) {
      lastComparison = TBaseHelper.compareTo(this.resource, typedOther.resource);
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
    // The scheme chosen by the protocol does the decoding into this object.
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
    StringBuilder sb = new StringBuilder("TGold(");

    sb.append("resource:");
    if (this.resource == null) {
      sb.append("null");
    }
    else {
      sb.append(this.resource);
    }
    sb.append(")");
    return sb.toString();
  }

  public final void validate()
    throws TProtocolException
  {
    if (!isSetResource())
      throw new TProtocolException("Required field 'resource' is unset! Struct:" + toString());

    if (this.resource != null)
      TResource.validate();
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    try {
      // Java serialization hook writing compact protocol bytes. A TException is rethrown as an
      // IOException that carries only its message.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Expects the compact encoding produced by writeObject.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  // Registers the serialization schemes and the field metadata.
  static
  {
    SCHEME_FACTORIES.put(StandardScheme.class, new GoldStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new GoldTupleSchemeFactory());

    Map tmpMap = new EnumMap(TGold$_Fields.class);
    // Requirement byte 1 is Thrift's REQUIRED, matching the unset check in validate.
    tmpMap.put(TGold$_Fields.RESOURCE, new FieldMetaData("resource", (byte)1, new StructMetaData(TType.STRUCT, TResource.class)));

    META_DATA = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TGold.class, META_DATA);
  }

  public TGold() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TGold(TGold other) {
    if (other.isSetResource()) {
      // The nested resource is copied through its own deepCopy; an unset resource stays null.
      this.resource = (TResource) other.resource.deepCopy();
    }
  }

  @Override
  public TBase deepCopy() {
    return new TGold(this);
  }

  @Override
  public void clear() {
    this.resource = null;
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((TGold$_Fields) field) {
    case RESOURCE:
      // A null value unsets the field; a value that is not a TResource fails the cast with
      // ClassCastException.
      if (value == null) {
        this.resource = null;
      } else {
        this.resource = (TResource) value;
      }
      break;
    }
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((TGold$_Fields) field) {
    case RESOURCE:
      return this.resource;
    }
    // Reached only for a constant that no case handles.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      // Null is rejected before the cast and switch.
      throw new IllegalArgumentException();
    }

    switch ((TGold$_Fields) field) {
    case RESOURCE:
      return this.isSetResource();
    }
    throw new IllegalStateException();
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Id 1 yields RESOURCE; any other id yields null.
    return TGold$_Fields.findByThriftId(fieldId);
  }
}
