/*
 * Carries an error code and message as a Thrift struct that can also be thrown, because it extends
 * TException. Both fields count as set when they are non-null, so no bitfield is kept, and
 * compareTo, deepEquals and hashCode treat unset fields alike. read and write dispatch to a scheme
 * factory chosen by the protocol's scheme class, and Java serialization reuses them over the
 * compact protocol. The static block registers the factories and the field metadata at class load.
 */
package com.cm.purchase.check.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

public class ThriftServerException extends TException
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("ThriftServerException");

  /**
   * errorCode goes on the wire as type 8 (i32) and errorMessage as type 11 (string), and the ids
   * must match ThriftServerException$_Fields.
   */
  static final TField ERROR_CODE_FIELD_DESC = new TField("errorCode", (byte)8, (short)1);

  static final TField ERROR_MESSAGE_FIELD_DESC = new TField("errorMessage", (byte)11, (short)2);

  /**
   * Holds one StandardScheme factory and one TupleScheme factory once the static block has run.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
  public ErrorCode errorCode;
  public String errorMessage;
  public static final Map<ThriftServerException$_Fields, FieldMetaData> metaDataMap;

  /**
   * Orders by errorCode presence, then by its value, then the same for errorMessage, and returns
   * the first nonzero step. An exception without an errorCode sorts before one that has it.
   */
  @Override
  public int compareTo(Object other)
  {
    ThriftServerException typedOther = (ThriftServerException) other;
    int lastComparison = 0;

    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    lastComparison = Boolean.valueOf(isSetErrorCode()).compareTo(Boolean.valueOf(typedOther.isSetErrorCode()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErrorCode()) {
      lastComparison = TBaseHelper.compareTo(this.errorCode, typedOther.errorCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetErrorMessage()).compareTo(Boolean.valueOf(typedOther.isSetErrorMessage()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErrorMessage()) {
      lastComparison = TBaseHelper.compareTo(this.errorMessage, typedOther.errorMessage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Reads this struct from the protocol
  @Override
  public final void read(TProtocol iprot)
    throws TException
  {
    ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  // Writes this struct to the protocol
  @Override
  public final void write(TProtocol oprot) throws TException {
    ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Always prints both fields and writes null for a missing one, for example
   * ThriftServerException(errorCode:null, errorMessage:timeout).
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("ThriftServerException(");

    sb.append("errorCode:");
    if (this.errorCode == null)
      sb.append("null");
    else {
      sb.append(this.errorCode);
    }
    sb.append(", ");
    sb.append("errorMessage:");
    if (this.errorMessage == null)
      sb.append("null");
    else {
      sb.append(this.errorMessage);
    }
    sb.append(")");
    return sb.toString();
  }

  public static void validate()
  {
  }

  /**
   * Writes this class's two fields through the compact protocol, and a TException is rethrown as
   * an IOException.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    }
    catch (TException te)
    {
      throw new IOException(te);
    }
  }

  /**
   * There are no set flags to reset here, because presence comes only from null checks.
   */
  private void readObject(ObjectInputStream in)
    throws IOException
  {
    try
    {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public final boolean isSetErrorCode() {
    return this.errorCode != null;
  }

  public final boolean isSetErrorMessage() {
    return this.errorMessage != null;
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null) {
      return false;
    }
    if ((that instanceof ThriftServerException)) {
      return deepEquals((ThriftServerException)that);
    }
    return false;
  }

  /**
   * Both null counts as equal and one null as unequal; when both are present, the values are
   * compared with equals.
   */
  public final boolean deepEquals(ThriftServerException that) {
    if (that == null) {
      return false;
    }

    boolean this_present_errorCode = isSetErrorCode();
    boolean that_present_errorCode = that.isSetErrorCode();
    if ((this_present_errorCode) || (that_present_errorCode)) {
      if ((!this_present_errorCode) || (!that_present_errorCode)) {
        return false;
      }
      if (!this.errorCode.equals(that.errorCode)) {
        return false;
      }
    }
    boolean this_present_errorMessage = isSetErrorMessage();
    boolean that_present_errorMessage = that.isSetErrorMessage();
    if ((this_present_errorMessage) || (that_present_errorMessage)) {
      if ((!this_present_errorMessage) || (!that_present_errorMessage)) {
        return false;
      }
      if (!this.errorMessage.equals(that.errorMessage)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Adds the code's getValue() result rather than the enum object, together with presence flags,
   * so the hash follows the same fields that deepEquals compares. With no code and the message
   * "x", the list is [false, true, "x"].
   */
  @Override
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_errorCode = isSetErrorCode();
    list.add(Boolean.valueOf(present_errorCode));
    if (present_errorCode) {
      list.add(Integer.valueOf(this.errorCode.getValue()));
    }
    boolean present_errorMessage = isSetErrorMessage();
    list.add(Boolean.valueOf(present_errorMessage));
    if (present_errorMessage) {
      list.add(this.errorMessage);
    }
    return list.hashCode();
  }

  static
  {
    SCHEME_FACTORIES.put(StandardScheme.class, new ThriftServerExceptionStandardSchemeFactory((byte) 0));

    SCHEME_FACTORIES.put(TupleScheme.class, new ThriftServerExceptionTupleSchemeFactory((byte) 0));

    Map tmpMap = new EnumMap(ThriftServerException$_Fields.class);
    // Requirement 3 is Thrift's default level, which is neither required nor optional, and
    // errorCode is described as an enum of type ErrorCode.
    tmpMap.put(ThriftServerException$_Fields.ERROR_CODE, new FieldMetaData("errorCode", (byte)3, new EnumMetaData(TType.ENUM, ErrorCode.class)));

    tmpMap.put(ThriftServerException$_Fields.ERROR_MESSAGE, new FieldMetaData("errorMessage", (byte)3, new FieldValueMetaData((byte)11)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registering under the class lets FieldMetaData.getStructMetaDataMap find these entries for
    // ThriftServerException.
    FieldMetaData.addStructMetaDataMap(ThriftServerException.class, metaDataMap);
  }

  public ThriftServerException() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ThriftServerException(ThriftServerException other) {
    // The message string is immutable, so sharing its reference is enough for the copy.
    if (other.isSetErrorCode()) {
      this.errorCode = other.errorCode;
    }
    if (other.isSetErrorMessage()) {
      this.errorMessage = other.errorMessage;
    }
  }

  @Override
  public TBase deepCopy() {
    return new ThriftServerException(this);
  }

  /**
   * Setting both fields to null is all it takes to mark them unset.
   */
  @Override
  public void clear() {
    this.errorCode = null;
    this.errorMessage = null;
  }

  /**
   * A null value unsets the field, and any other value is cast, so a value of the wrong type
   * throws ClassCastException.
   */
  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((ThriftServerException$_Fields) field) {
    case ERROR_CODE:
      if (value == null) {
        this.errorCode = null;
      } else {
        this.errorCode = (ErrorCode) value;
      }
      break;
    case ERROR_MESSAGE:
      if (value == null) {
        this.errorMessage = null;
      } else {
        this.errorMessage = (String) value;
      }
      break;
    }
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((ThriftServerException$_Fields) field) {
    case ERROR_CODE:
      return this.errorCode;
    case ERROR_MESSAGE:
      return this.errorMessage;
    }
    // This is reached only if an enum constant has no matching case here.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((ThriftServerException$_Fields) field) {
    case ERROR_CODE:
      return this.isSetErrorCode();
    case ERROR_MESSAGE:
      return this.isSetErrorMessage();
    }
    throw new IllegalStateException();
  }

  /**
   * Returns null for any id other than 1 or 2.
   */
  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return ThriftServerException$_Fields.findByThriftId(fieldId);
  }
}
