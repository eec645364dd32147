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
 * Thrown by incrementOnGooglePlay (field 3 of its result) when the purchased Google product is
 * not known to the server. A Thrift exception without fields; all instances share the same empty
 * state and behave as interchangeable.
 */
@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
public class TShieldsUnnknownGoogleProductException extends TException
    implements Serializable, Cloneable, Comparable, TBase {
  static final TStruct structDesc =
      new TStruct("TShieldsUnnknownGoogleProductException");

  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories
      = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  public static final Map<TShieldsUnnknownGoogleProductException$_Fields, FieldMetaData> metaDataMap;

  static {
    // read and write fetch the factory for the protocol's scheme from this map. A scheme other
    // than these two yields null and a NullPointerException.
    schemeFactories.put(StandardScheme.class, new UnknownGoogleProductExceptionStandardSchemeFactory((byte) 0));
    schemeFactories.put(TupleScheme.class, new UnknownGoogleProductExceptionTupleSchemeFactory((byte) 0));
    Map<TShieldsUnnknownGoogleProductException$_Fields, FieldMetaData> tmpMap
        = new EnumMap<TShieldsUnnknownGoogleProductException$_Fields, FieldMetaData>(TShieldsUnnknownGoogleProductException$_Fields.class);
    // Empty, as the struct has no fields to describe.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TShieldsUnnknownGoogleProductException.class, metaDataMap);
  }

  public TShieldsUnnknownGoogleProductException() {
  }

  public TShieldsUnnknownGoogleProductException(byte ignored) {
  }

  @Override
  public void clear() {
  }

  @Override
  public int compareTo(Object other) {
    // Passing anything that is not this type throws ClassCastException; the class-name check only
    // orders subclasses.
    TShieldsUnnknownGoogleProductException typedOther =
        (TShieldsUnnknownGoogleProductException) other;
    if (!this.getClass().equals(typedOther.getClass())) {
      return this.getClass().getName().
          compareTo(typedOther.getClass().getName());
    }
    return 0;
  }

  @Override
  public TBase deepCopy() {
    // With no state, a new instance is already equal to this one.
    return new TShieldsUnnknownGoogleProductException((byte) 0);
  }

  @Override
  public boolean equals(Object that) {
    // Every instance of this type, including subclasses, is equal, which fits the constant hash
    // code.
    if (that == null
        || !(that instanceof TShieldsUnnknownGoogleProductException)) {
      return false;
    }
    TShieldsUnnknownGoogleProductException that2 =
        (TShieldsUnnknownGoogleProductException) that;
    return that2 != null;
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return TShieldsUnnknownGoogleProductException$_Fields.findByThriftId(fieldId);
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    // A null field fails with NullPointerException at the switch. Any other field ends in
    // IllegalStateException, since no field exists.
    switch ((TShieldsUnnknownGoogleProductException$_Fields) field) {
      default:
        break;
    }
    throw new IllegalStateException();
  }

  @Override
  public int hashCode() {
    // No values are appended, so all instances share one hash code.
    return new HashCodeBuilder()
      .toHashCode();
  }

  @Override
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((TShieldsUnnknownGoogleProductException$_Fields) field) {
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
    // Does nothing for any field. A null field throws NullPointerException at the switch.
    switch ((TShieldsUnnknownGoogleProductException$_Fields) field) {
      default:
        break;
    }
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TShieldsUnnknownGoogleProductException(");
    sb.append(")");
    return sb.toString();
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java serialization is carried over the Thrift compact protocol; just the TException's
      // message is kept in the IOException.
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

  public static boolean isNonNull(TShieldsUnnknownGoogleProductException struct) {
    return struct != null;
  }

  public static void validate() throws TException {
  }
}
