/*
 * Defines a field-less Thrift exception, so its encoded form is just an empty struct. write and
 * read look up the scheme factory registered in the static block under the protocol's scheme class
 * and pass this object to that scheme; Java serialization takes the same path through the compact
 * protocol. The field enum has no constants, so each field accessor either ignores its input,
 * returns null or throws, and all instances compare, hash and print alike.
 */
package com.telrilin.drbikes.server.protocol.shields;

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

/**
 * Extending TException lets instances be thrown as checked exceptions, while TBase lets them be
 * written and read like any Thrift struct.
 */
@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
public class TShieldsBadGoogleProductDataException extends TException
    implements Serializable, Cloneable, Comparable, TBase {
  static final TStruct structDesc =
      new TStruct("TShieldsBadGoogleProductDataException");

  // Keyed by scheme class; if a protocol reports a scheme not registered here, the lookup yields
  // null and read or write fails with a NullPointerException.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories
      = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  public static final Map<TShieldsBadGoogleProductDataException$_Fields, FieldMetaData> metaDataMap;

  static {
    schemeFactories.put(StandardScheme.class, new BadGoogleProductDataExceptionStandardSchemeFactory((byte) 0));
    schemeFactories.put(TupleScheme.class, new BadGoogleProductDataExceptionTupleSchemeFactory((byte) 0));
    // Stays empty because the field enum has no constants; it is wrapped read-only before being
    // registered with FieldMetaData.
    Map<TShieldsBadGoogleProductDataException$_Fields, FieldMetaData> tmpMap
        = new EnumMap<TShieldsBadGoogleProductDataException$_Fields, FieldMetaData>(TShieldsBadGoogleProductDataException$_Fields.class);
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TShieldsBadGoogleProductDataException.class, metaDataMap);
  }

  public TShieldsBadGoogleProductDataException() {
  }

  // The byte is unused; deepCopy calls this overload.
  public TShieldsBadGoogleProductDataException(byte ignored) {
  }

  @Override
  public void clear() {
  }

  @Override
  public int compareTo(Object other) {
    // An argument that is not of this type fails this cast with ClassCastException.
    TShieldsBadGoogleProductDataException typedOther =
        (TShieldsBadGoogleProductDataException) other;
    // Different subclasses order by class name; two objects of the same class always give 0, as
    // there are no fields to compare.
    if (!this.getClass().equals(typedOther.getClass())) {
      return this.getClass().getName().
          compareTo(typedOther.getClass().getName());
    }
    return 0;
  }

  @Override
  public TBase deepCopy() {
    // With no state, a fresh instance is a complete copy.
    return new TShieldsBadGoogleProductDataException((byte) 0);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null
        || !(that instanceof TShieldsBadGoogleProductDataException)) {
      return false;
    }
    TShieldsBadGoogleProductDataException that2 =
        (TShieldsBadGoogleProductDataException) that;
    // Always true after the instanceof check, so any two instances are equal.
    return that2 != null;
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Null for every id, since the field enum is empty.
    return TShieldsBadGoogleProductDataException$_Fields.findByThriftId(fieldId);
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((TShieldsBadGoogleProductDataException$_Fields) field) {
      default:
        break;
    }
    // No case can match, so every call ends in this exception.
    throw new IllegalStateException();
  }

  @Override
  public int hashCode() {
    // Nothing is appended, so every instance gets the builder's starting value, matching equals.
    return new HashCodeBuilder()
      .toHashCode();
  }

  @Override
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((TShieldsBadGoogleProductDataException$_Fields) field) {
      default:
        break;
    }
    throw new IllegalStateException();
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // No case matches, so the value is dropped without error.
    switch ((TShieldsBadGoogleProductDataException$_Fields) field) {
      default:
        break;
    }
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TShieldsBadGoogleProductDataException(");
    sb.append(")");
    return sb.toString();
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // The object stream is read as Thrift compact encoding; a TException becomes an IOException
      // carrying only its message.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  public static boolean isNonNull(TShieldsBadGoogleProductDataException struct) {
    return struct != null;
  }

  // No required fields exist, so there is nothing to check.
  public static void validate() throws TException {
  }
}
