/*
 * Holds the single string argument of the getBikes2Bin call and lets Thrift read and write it.
 * read and write pick a serializer from the static schemes map by the protocol's scheme class.
 * metaDataMap describes the field for generic Thrift code, and the static block builds both maps.
 * A null version counts as unset, and equals, hashCode, compareTo and toString all branch on that.
 * Java serialization goes through the same Thrift path, using the compact protocol.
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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TSyncService$getBikes2Bin_args
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("getBikes2Bin_args");
  /**
   * This is the wire descriptor for version: type code 11 is Thrift's string type, and 1 is the
   * same field id the _Fields enum reports.
   */
  static final TField VERSION_FIELD_DESC = new TField("version", (byte)11, (short)1);
  /**
   * The key is the scheme class. read and write use the protocol's getScheme() result as the key,
   * so a protocol whose scheme class is not registered here gets null and fails with a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  /**
   * Package-private, so the scheme classes in this package can read and fill it directly; null
   * means unset.
   */
  String version;
  public static final Map<TSyncService$getBikes2Bin_args$_Fields, FieldMetaData> metaDataMap;

  public final void setVersion(String version) {
    this.version = version;
  }

  public final boolean isSetVersion()
  {
    return this.version != null;
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    if (!(o instanceof TSyncService$getBikes2Bin_args)) {
      return false;
    }
    TSyncService$getBikes2Bin_args that = (TSyncService$getBikes2Bin_args)o;

    boolean this_present_version = isSetVersion();
    boolean that_present_version = that.isSetVersion();
    // Two unset versions are equal, and if exactly one side is set the objects differ.
    if ((this_present_version) || (that_present_version)) {
      if ((!this_present_version) || (!that_present_version)) {
        return false;
      }
      if (!this.version.equals(that.version)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode()
  {
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_version = isSetVersion();
    // The presence flag is appended before the value, so an unset field and a set one feed the
    // builder different sequences.
    builder.append(present_version);
    if (present_version) {
      builder.append(this.version);
    }
    return builder.toHashCode();
  }

  @Override
  public int compareTo(Object o)
  {
    // The cast throws ClassCastException for an unrelated type, so the class-name comparison below
    // only separates subclasses of this struct.
    TSyncService$getBikes2Bin_args other = (TSyncService$getBikes2Bin_args)o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts unset before set. If this version is null and the other is "a",
    // false.compareTo(true) is negative and is returned at once.
    lastComparison = Boolean.valueOf(isSetVersion()).compareTo(Boolean.valueOf(other.isSetVersion()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVersion()) {
      // This is reached only when both versions are set, because the mixed cases already returned
      // above.
      lastComparison = TBaseHelper.compareTo(this.version, other.version);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("getBikes2Bin_args(");

    sb.append("version:");
    if (this.version == null) {
      sb.append("null");
    }
    else {
      sb.append(this.version);
    }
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
      // Java serialization hook: the struct is written with the compact protocol over the object
      // stream instead of through default field serialization.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // Only the message of the TException is kept in the IOException; the cause is dropped.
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
    // One factory is registered per scheme, so read and write work over both the standard and the
    // tuple protocols.
    schemes.put(StandardScheme.class, new GetBikes2BinArgsStandardSchemeFactory((byte) 0));
    schemes.put(TupleScheme.class, new GetBikes2BinArgsTupleSchemeFactory((byte) 0));

    Map tmpMap = new EnumMap(TSyncService$getBikes2Bin_args$_Fields.class);
    // Requirement type 3 marks version as a default field, neither required nor optional; value
    // type 11 matches the string code in VERSION_FIELD_DESC.
    tmpMap.put(TSyncService$getBikes2Bin_args$_Fields.VERSION, new FieldMetaData
      ("version", (byte)3, new FieldValueMetaData((byte)11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Publishes the map so FieldMetaData.getStructMetaDataMap can return it for this class.
    FieldMetaData.addStructMetaDataMap(TSyncService$getBikes2Bin_args.class, metaDataMap);
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return TSyncService$getBikes2Bin_args$_Fields.findByThriftId(fieldId);
  }

  /**
   * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
   */
  @Override
  public boolean isSet(TFieldIdEnum fieldId) {
    if (fieldId == null) {
      throw new IllegalArgumentException();
    }
    switch ((TSyncService$getBikes2Bin_args$_Fields) fieldId) {
    case VERSION:
      return isSetVersion();
    }
    // This is reached only for a constant the switch does not list; a field enum of another struct
    // fails earlier, on the cast.
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    switch ((TSyncService$getBikes2Bin_args$_Fields) fieldId) {
    case VERSION:
      return this.version;
    }
    throw new IllegalStateException();
  }

  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value) {
    switch ((TSyncService$getBikes2Bin_args$_Fields) fieldId) {
    case VERSION:
      if (value == null) {
        this.version = null;
      } else {
        // A value that is not a String throws ClassCastException and leaves version unchanged.
        this.version = (String) value;
      }
      break;
    }
  }

  public TSyncService$getBikes2Bin_args() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TSyncService$getBikes2Bin_args(TSyncService$getBikes2Bin_args other) {
    if (other.isSetVersion()) {
      // Strings are immutable, so sharing the reference gives an independent copy in effect.
      this.version = other.version;
    }
  }

  @Override
  public TBase deepCopy() {
    return new TSyncService$getBikes2Bin_args(this);
  }

  @Override
  public void clear() {
    // After this the struct is in the same unset state as a newly constructed one.
    this.version = null;
  }
}
