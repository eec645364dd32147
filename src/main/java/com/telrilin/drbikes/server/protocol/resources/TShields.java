/*
 * Wraps one required nested TResource struct, field id 1, as a Thrift struct that can be encoded,
 * decoded, copied, compared and hashed. Presence is simply resource being non-null, and equals,
 * hashCode, compareTo and toString all branch on that test. Encoding goes to the scheme factory
 * registered for the protocol's scheme class, and Java serialization reuses it through the compact
 * protocol. TResourceContainer holds one instance as its shields field and compares it through
 * isEqualTo.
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

public class TShields
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct structDesc = new TStruct("TShields");
  /**
   * Type code 12 is TType.STRUCT, and the id 1 matches TShields$_Fields.RESOURCE.
   */
  static final TField resourceFieldDesc = new TField("resource", (byte)12, (short)1);
  /**
   * This map is keyed by the scheme class a protocol reports. Only StandardScheme and TupleScheme
   * are registered, so read and write work only with protocols using one of them.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
  public static final Map<TShields$_Fields, FieldMetaData> metaDataMap;
  TResource resource;

  private boolean isResourceSet()
  {
    return this.resource != null;
  }

  /**
   * An unset resource sorts before a set one, because Boolean false is less than true. When both
   * are set, TBaseHelper.compareTo on the two resources decides.
   */
  @Override
  public int compareTo(Object o) {
    TShields other = (TShields) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isResourceSet()).compareTo(Boolean.valueOf(other.isResourceSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isResourceSet()) {
      lastComparison = TBaseHelper.compareTo(this.resource, other.resource);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public final TResource getResource() {
    return this.resource;
  }

  /**
   * Decodes with the compact protocol straight from the object stream, the same format writeObject
   * produces, so the two must change together. Only the TException message reaches the
   * IOException.
   */
  private void readObject(ObjectInputStream in)
    throws IOException
  {
    try
    {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  /**
   * Throws with the struct's text when resource is null; otherwise it goes on to call
   * TResource.validate().
   */
  public final void validate()
    throws TProtocolException
  {
    if (!isResourceSet())
      throw new TProtocolException("Required field 'resource' is unset! Struct:" + toString());
    if (this.resource != null)
      TResource.validate();
  }

  @Override
  public final void write(TProtocol oprot)
    throws TException
  {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public final void read(TProtocol iprot) throws TException
  {
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("TShields(");
    sb.append("resource:");
    if (this.resource == null)
      sb.append("null");
    else {
      sb.append(this.resource);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * The presence flag is appended first and the resource only when present, matching isEqualTo,
   * where two instances without a resource are equal.
   */
  @Override
  public int hashCode()
  {
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_resource = isResourceSet();
    builder.append(present_resource);
    if (present_resource) {
      builder.append(this.resource);
    }
    return builder.toHashCode();
  }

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

    if ((that instanceof TShields)) {
      return isEqualTo((TShields)that);
    }

    return false;
  }

  /**
   * The result is true when both lack a resource, or when both have one and TResource.equals
   * holds. If one has a resource and the other lacks it, the result is false.
   */
  public final boolean isEqualTo(TShields that) {
    if (that == null) {
      return false;
    }

    boolean this_present_resource = isResourceSet();
    boolean that_present_resource = that.isResourceSet();
    if ((this_present_resource) || (that_present_resource)) {
      if ((!this_present_resource) || (!that_present_resource)) {
        return false;
      }
      if (!this.resource.equals(that.resource)) {
        return false;
      }
    }
    return true;
  }

  /**
   * The requirement byte 1 marks resource as required, which is the same rule validate enforces.
   * The metadata is then registered with Thrift under TShields.class.
   */
  static
  {
    schemeFactories.put(StandardScheme.class, new ShieldsStandardSchemeFactory((byte)0));
    schemeFactories.put(TupleScheme.class, new ShieldsTupleSchemeFactory((byte)0));

    Map tmpMap = new EnumMap(TShields$_Fields.class);
    tmpMap.put(TShields$_Fields.RESOURCE, new FieldMetaData("resource", (byte)1, new StructMetaData(TType.STRUCT, TResource.class)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TShields.class, metaDataMap);
  }

  public TShields() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TShields(TShields other) {
    // A null resource stays null. Otherwise the resource is duplicated through its own deepCopy,
    // so the original and the copy never share it.
    if (other.isResourceSet()) {
      this.resource = (TResource) other.resource.deepCopy();
    }
  }

  @Override
  public TBase deepCopy() {
    return new TShields(this);
  }

  @Override
  public void clear() {
    this.resource = null;
  }

  /**
   * A null value unsets resource, and any other value is cast directly, so it must be a TResource.
   */
  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((TShields$_Fields) field) {
    case RESOURCE:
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
    switch ((TShields$_Fields) field) {
    case RESOURCE:
      return this.resource;
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected with IllegalArgumentException before the switch, which would
    // otherwise throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((TShields$_Fields) field) {
    case RESOURCE:
      return this.isResourceSet();
    }
    throw new IllegalStateException();
  }

  /**
   * Any id other than 1 yields null rather than an exception.
   */
  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return TShields$_Fields.findByThriftId(fieldId);
  }
}
