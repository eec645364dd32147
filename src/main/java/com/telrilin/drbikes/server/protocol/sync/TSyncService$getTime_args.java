/*
 * Represents the getTime call's arguments, a Thrift struct with no fields. read and write still go
 * through a scheme chosen from the static schemes map by the protocol's scheme class. An empty
 * metaDataMap is registered, so generic Thrift code treats the struct like any other. With no
 * state, all instances are equal, hash alike and compare as 0.
 */
package com.telrilin.drbikes.server.protocol.sync;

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
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TSyncService$getTime_args
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("getTime_args");
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

  public static final Map<TSyncService$getTime_args$_Fields, FieldMetaData> metaDataMap;

  @Override
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    // Any instance of this class or of a subclass is equal, since there are no fields to compare.
    if ((that instanceof TSyncService$getTime_args))
      return true;
    return false;
  }

  @Override
  public int hashCode() {
    // Nothing is appended, so every instance gets the builder's initial value.
    HashCodeBuilder builder = new HashCodeBuilder();

    return builder.toHashCode();
  }

  @Override
  public int compareTo(Object o)
  {
    // A non-instance throws ClassCastException on this cast; only subclasses reach the class-name
    // comparison.
    TSyncService$getTime_args other = (TSyncService$getTime_args)o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // The lookup is by the protocol's scheme class; a class with no registered factory yields null
    // and a NullPointerException.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("getTime_args(");

    sb.append(")");
    return sb.toString();
  }

  public static void validate()
  {
  }

  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      // Java serialization hook that writes the empty struct with the compact protocol.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void readObject(ObjectInputStream in)
    throws IOException
  {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  static
  {
    // Registers factories for the standard and tuple schemes, which read and write depend on.
    schemes.put(StandardScheme.class, new GetTimeArgsStandardSchemeFactory((byte) 0));
    schemes.put(TupleScheme.class, new GetTimeArgsTupleSchemeFactory((byte) 0));

    // The EnumMap stays empty because the field enum has no constants; it is still registered so
    // FieldMetaData lookups for this class return a map.
    Map tmpMap = new EnumMap(TSyncService$getTime_args$_Fields.class);
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TSyncService$getTime_args.class, metaDataMap);
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return TSyncService$getTime_args$_Fields.findByThriftId(fieldId);
  }

  /**
   * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
   */
  @Override
  public boolean isSet(TFieldIdEnum fieldId) {
    if (fieldId == null) {
      throw new IllegalArgumentException();
    }
    // With no fields, any non-null field id ends in IllegalStateException.
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    // No field id is valid, so every call throws.
    throw new IllegalStateException();
  }

  /**
   * There is no field to set, so every call does nothing, whatever value is passed.
   */
  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value) {
  }

  public TSyncService$getTime_args() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TSyncService$getTime_args(TSyncService$getTime_args other) {
  }

  @Override
  public TBase deepCopy() {
    // The copy constructor takes nothing from its source, and the copy equals it because all
    // instances are equal.
    return new TSyncService$getTime_args(this);
  }

  @Override
  public void clear() {
  }
}
