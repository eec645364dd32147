/*
 * Carries the outcome of the getCareerBin call: a TBinFileResponse in success and a
 * TDragRacingBEException in unknownError, each unset when null. read and write hand off to a
 * scheme taken from the static schemes map by the protocol's scheme class. metaDataMap describes
 * both fields, and the static block builds both maps. equals, hashCode and compareTo visit success
 * first and then unknownError, checking presence before value.
 */
package com.telrilin.drbikes.server.protocol.sync;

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

public class TSyncService$getCareerBin_result
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("getCareerBin_result");
  /**
   * Both fields carry type code 12, Thrift's struct type, with ids 0 and 1 matching the _Fields
   * enum.
   */
  static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);
  static final TField UNKNOWN_ERROR_FIELD_DESC = new TField("unknownError", (byte)12, (short)1);
  /**
   * The key is the protocol's scheme class; a scheme class not present here makes read and write
   * fail with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  /**
   * Package-private, so the scheme classes in this package can fill it directly; null means unset.
   */
  TBinFileResponse success;
  TDragRacingBEException unknownError;
  public static final Map<TSyncService$getCareerBin_result$_Fields, FieldMetaData> metaDataMap;

  public final boolean isSetSuccess()
  {
    return this.success != null;
  }

  public final boolean isSetUnknownError()
  {
    return this.unknownError != null;
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == null)
      return false;
    if (!(o instanceof TSyncService$getCareerBin_result))
      return false;
    TSyncService$getCareerBin_result that = (TSyncService$getCareerBin_result)o;

    boolean this_present_success = isSetSuccess();
    boolean that_present_success = that.isSetSuccess();
    // Both unset is equal and one set with one unset differs; when both are set,
    // TBinFileResponse.equals decides.
    if ((this_present_success) || (that_present_success)) {
      if ((!this_present_success) || (!that_present_success)) {
        return false;
      }
      if (!this.success.equals(that.success)) {
        return false;
      }
    }
    boolean this_present_unknownError = isSetUnknownError();
    boolean that_present_unknownError = that.isSetUnknownError();
    // Only reached when success matched; the same presence-then-value rule applies to the error.
    if ((this_present_unknownError) || (that_present_unknownError)) {
      if ((!this_present_unknownError) || (!that_present_unknownError)) {
        return false;
      }
      if (!this.unknownError.equals(that.unknownError)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_success = isSetSuccess();
    // Presence flags and set values are appended in field order, so results that differ only in
    // which field is set produce different builder input.
    builder.append(present_success);
    if (present_success) {
      builder.append(this.success);
    }
    boolean present_unknownError = isSetUnknownError();
    builder.append(present_unknownError);
    if (present_unknownError) {
      builder.append(this.unknownError);
    }
    return builder.toHashCode();
  }

  @Override
  public int compareTo(Object o)
  {
    TSyncService$getCareerBin_result other = (TSyncService$getCareerBin_result)o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set. For example, a result holding only unknownError, compared with one
    // holding only success, is negative at this step, because its success flag is false against
    // true.
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUnknownError()).compareTo(Boolean.valueOf(other.isSetUnknownError()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUnknownError()) {
      lastComparison = TBaseHelper.compareTo(this.unknownError, other.unknownError);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // Only StandardScheme and TupleScheme have registered factories.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("getCareerBin_result(");

    sb.append("success:");
    if (this.success == null) {
      sb.append("null");
    }
    else {
      sb.append(this.success);
    }
    sb.append(", ");
    sb.append("unknownError:");
    if (this.unknownError == null) {
      sb.append("null");
    }
    else {
      sb.append(this.unknownError);
    }
    sb.append(")");
    return sb.toString();
  }

  public final void validate() throws TProtocolException
  {
    // Only success is validated, by delegating to its own validate; unknownError is left unchecked
    // and an empty result passes.
    if (this.success != null)
      this.success.validate();
  }

  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      // Java serialization hook that encodes with the compact protocol over the object stream.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // Only the TException message is carried into the IOException.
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
    // Factories for the two supported schemes; any other scheme class has no entry.
    schemes.put(StandardScheme.class, new GetCareerBinResultStandardSchemeFactory((byte) 0));
    schemes.put(TupleScheme.class, new GetCareerBinResultTupleSchemeFactory((byte) 0));

    Map tmpMap = new EnumMap(TSyncService$getCareerBin_result$_Fields.class);
    // success is a default-requirement field whose StructMetaData names its class,
    // TBinFileResponse.
    tmpMap.put(TSyncService$getCareerBin_result$_Fields.SUCCESS, new FieldMetaData
      ("success", (byte)3, new StructMetaData(TType.STRUCT, TBinFileResponse.class)));
    // unknownError is recorded only by type code 12, without a class.
    tmpMap.put(TSyncService$getCareerBin_result$_Fields.UNKNOWN_ERROR, new FieldMetaData
      ("unknownError", (byte)3, new FieldValueMetaData((byte)12)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Publishes the map through FieldMetaData.getStructMetaDataMap for this class.
    FieldMetaData.addStructMetaDataMap(TSyncService$getCareerBin_result.class, metaDataMap);
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return TSyncService$getCareerBin_result$_Fields.findByThriftId(fieldId);
  }

  /**
   * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
   */
  @Override
  public boolean isSet(TFieldIdEnum fieldId) {
    if (fieldId == null) {
      throw new IllegalArgumentException();
    }
    switch ((TSyncService$getCareerBin_result$_Fields) fieldId) {
    case SUCCESS:
      return isSetSuccess();
    case UNKNOWN_ERROR:
      return isSetUnknownError();
    }
    // Reached only for a constant the switch does not list; field enums of other structs fail on
    // the cast first.
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    switch ((TSyncService$getCareerBin_result$_Fields) fieldId) {
    case SUCCESS:
      return this.success;
    case UNKNOWN_ERROR:
      return this.unknownError;
    }
    throw new IllegalStateException();
  }

  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value) {
    switch ((TSyncService$getCareerBin_result$_Fields) fieldId) {
    case SUCCESS:
      if (value == null) {
        this.success = null;
      } else {
        // A value of the wrong type throws ClassCastException and the field is left as it was.
        this.success = (TBinFileResponse) value;
      }
      break;
    case UNKNOWN_ERROR:
      if (value == null) {
        this.unknownError = null;
      } else {
        this.unknownError = (TDragRacingBEException) value;
      }
      break;
    }
  }

  public TSyncService$getCareerBin_result() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TSyncService$getCareerBin_result(TSyncService$getCareerBin_result other) {
    if (other.isSetSuccess()) {
      // Set nested structs are copied through their own deepCopy rather than shared, and unset
      // ones stay null.
      this.success = (TBinFileResponse) other.success.deepCopy();
    }
    if (other.isSetUnknownError()) {
      this.unknownError = (TDragRacingBEException) other.unknownError.deepCopy();
    }
  }

  @Override
  public TBase deepCopy() {
    return new TSyncService$getCareerBin_result(this);
  }

  @Override
  public void clear() {
    // After clear, neither field counts as set, matching a new instance.
    this.success = null;
    this.unknownError = null;
  }
}
