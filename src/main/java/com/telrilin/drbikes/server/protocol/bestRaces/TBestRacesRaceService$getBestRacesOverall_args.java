/*
 * Carries the arguments of the getBestRacesOverall call, a struct with no fields and so no state.
 * read and write pick a scheme factory from SCHEME_FACTORIES by the protocol's scheme class and
 * hand the struct to it, and Java serialization passes through them on a compact protocol. Since
 * nothing can differ, equals, hashCode and compareTo treat all instances of the type alike, and
 * the reflective accessors have no field to reach.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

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

public class TBestRacesRaceService$getBestRacesOverall_args
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("getBestRacesOverall_args");
  /**
   * Keyed by the class that TProtocol.getScheme() returns; the static block puts in both entries.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
  public static final Map<TBestRacesRaceService$getBestRacesOverall_args$_Fields, FieldMetaData> metaDataMap;

  /**
   * Static and empty, as there is no field to check.
   */
  public static void validate() {}

  /**
   * Java deserialization reads compact-encoded bytes through read; a TException comes out as an
   * IOException carrying just its message.
   */
  private void readObject(ObjectInputStream stream) throws IOException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(stream)));
      return;
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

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
    // Throws NullPointerException if no factory is registered under the key protocol.getScheme() returns.
    // Only StandardScheme and TupleScheme are registered, in the static block.
    SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().read(protocol, this);
  }

  @Override
  public final void write(TProtocol protocol) throws TException {
    SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().write(protocol, this);
  }

  @Override
  public int compareTo(Object o)
  {
    // Another type throws ClassCastException here; null passes the cast and then throws
    // NullPointerException at other.getClass().
    TBestRacesRaceService$getBestRacesOverall_args other = (TBestRacesRaceService$getBestRacesOverall_args) o;
    // Only a subclass instance can reach this with a differing class; the class names then set the
    // order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // With no state, any instance of this type, subclasses included, is equal.
    return that instanceof TBestRacesRaceService$getBestRacesOverall_args;
  }

  @Override
  public int hashCode() {
    // Nothing is appended, so every instance gets the builder's same starting value, in line with
    // equals.
    return new HashCodeBuilder().toHashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("getBestRacesOverall_args(");
    sb.append(")");
    return sb.toString();
  }

  static
  {
    // Must run before any read or write call, since both look up their factory in this map.
    SCHEME_FACTORIES.put(StandardScheme.class, new GetBestRacesOverallArgsStandardSchemeFactory((byte) 0));
    SCHEME_FACTORIES.put(TupleScheme.class, new GetBestRacesOverallArgsTupleSchemeFactory((byte) 0));

    // The EnumMap stays empty because the field enum has no constants, yet it is still registered
    // for this class.
    metaDataMap = Collections.unmodifiableMap(new EnumMap<>(TBestRacesRaceService$getBestRacesOverall_args$_Fields.class));
    FieldMetaData.addStructMetaDataMap(TBestRacesRaceService$getBestRacesOverall_args.class, metaDataMap);
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return TBestRacesRaceService$getBestRacesOverall_args$_Fields.findByThriftId(fieldId);
  }

  /**
   * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
   */
  @Override
  public boolean isSet(TFieldIdEnum fieldId) {
    // Null gets IllegalArgumentException; any other id falls through to IllegalStateException, as
    // no field can match.
    if (fieldId == null) {
      throw new IllegalArgumentException();
    }
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    // Every call throws, since there is no field to return.
    throw new IllegalStateException();
  }

  /**
   * No field exists, so the value is dropped.
   */
  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value) {
  }

  public TBestRacesRaceService$getBestRacesOverall_args() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TBestRacesRaceService$getBestRacesOverall_args(TBestRacesRaceService$getBestRacesOverall_args other) {
  }

  @Override
  public TBase deepCopy() {
    return new TBestRacesRaceService$getBestRacesOverall_args(this);
  }

  @Override
  public void clear() {
  }
}
