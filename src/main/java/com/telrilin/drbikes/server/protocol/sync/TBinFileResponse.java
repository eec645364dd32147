/*
 * Holds a response made of a required boolean newUpdateAvailable and optional binFile bytes and
 * version string, with Thrift metadata, equality, ordering and Java serialization built on them.
 * read and write look up a scheme factory in SCHEMES by the protocol's scheme class and hand the
 * field encoding to it. writeObject and readObject route Java serialization through that same
 * write and read over a compact protocol. newUpdateAvailable is a primitive, so its presence is
 * kept in bit 0 of __isset_bitfield, while binFile and version count as set whenever they are
 * non-null.
 */
package com.telrilin.drbikes.server.protocol.sync;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

public class TBinFileResponse
  implements Serializable, Cloneable, Comparable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("TBinFileResponse");

  /**
   * Each descriptor pairs a member's name and wire type code with the id (1 to 3) used by
   * TBinFileResponse$_Fields and by the scheme case labels.
   */
  static final TField NEW_UPDATE_AVAILABLE_FIELD_DESC = new TField("newUpdateAvailable", (byte)2, (short)1);

  static final TField BIN_FILE_FIELD_DESC = new TField("binFile", (byte)11, (short)2);

  static final TField VERSION_FIELD_DESC = new TField("version", (byte)11, (short)3);

  /**
   * The static block puts one factory under StandardScheme and one under TupleScheme. A lookup
   * with any other key returns null, and the getScheme() call that follows throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap();
  boolean newUpdateAvailable;
  ByteBuffer binFile;
  String version;
  /**
   * Only bit 0 is used, for newUpdateAvailable; the copy constructor copies the whole byte and
   * clear() clears that bit.
   */
  private byte __isset_bitfield = 0;
  private TBinFileResponse$_Fields[] optionals = { TBinFileResponse$_Fields.BIN_FILE, TBinFileResponse$_Fields.VERSION };

  public static final Map<TBinFileResponse$_Fields, FieldMetaData> metaDataMap;

  /**
   * Returns the stored value whether or not bit 0 is set, so by itself it cannot tell an unset
   * flag from a false one.
   */
  public boolean isNewUpdateAvailable()
  {
    return this.newUpdateAvailable;
  }

  private boolean isNewUpdateAvailableSet() {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  /**
   * Marks the flag present without touching its value; the standard scheme calls this right after
   * readBool.
   */
  public void setNewUpdateAvailableSet() {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
  }

  /**
   * binFile is replaced by TBaseHelper.rightSize's result before array() is read, so calling this getter
   * can change the field.
   */
  public byte[] getBinFile()
  {
    this.binFile = TBaseHelper.rightSize(this.binFile);
    return this.binFile == null ? null : this.binFile.array();
  }

  /**
   * There is no separate flag for binFile: presence is simply non-null, the same test the schemes
   * and isSet(BIN_FILE) use.
   */
  public boolean isBinFileSet()
  {
    return this.binFile != null;
  }

  public String getVersion()
  {
    return this.version;
  }

  public boolean isVersionSet()
  {
    return this.version != null;
  }

  @Override
  public void read(TProtocol iprot) throws TException
  {
    // The factory is chosen by whatever iprot.getScheme() returns; SCHEMES holds only two keys.
    SchemeFactory scheme = SCHEMES.get(iprot.getScheme());
    scheme.getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException
  {
    SchemeFactory scheme = SCHEMES.get(oprot.getScheme());
    scheme.getScheme().write(oprot, this);
  }

  /**
   * newUpdateAvailable is compared by value only, ignoring bit 0. For the optional members, two
   * absent ones match, an absent and a present one do not, and two present ones are compared by
   * ByteBuffer.equals and String.equals.
   */
  public boolean equals(TBinFileResponse that)
  {
    if (that == null) return false;
    if (this.newUpdateAvailable != that.newUpdateAvailable) return false;

    boolean thisBinFileSet = isBinFileSet();
    boolean thatBinFileSet = that.isBinFileSet();
    // For example, this.binFile null and that.binFile non-null gives (false || true) && !(false &&
    // …), which is true, so the method returns false.
    if ((thisBinFileSet || thatBinFileSet)
        && !(thisBinFileSet && thatBinFileSet && this.binFile.equals(that.binFile))) return false;

    boolean thisVersionSet = isVersionSet();
    boolean thatVersionSet = that.isVersionSet();
    if ((thisVersionSet || thatVersionSet)
        && !(thisVersionSet && thatVersionSet && this.version.equals(that.version))) return false;

    return true;
  }

  @Override
  public boolean equals(Object o)
  {
    // A null argument fails instanceof, so it returns false rather than reaching the typed
    // overload.
    if (o instanceof TBinFileResponse) return equals((TBinFileResponse)o);
    return false;
  }

  @Override
  public int hashCode()
  {
    HashCodeBuilder builder = new HashCodeBuilder();
    // The constant true takes the place a presence flag holds for the other members, so the hash,
    // like equals, does not depend on bit 0.
    builder.append(true);
    builder.append(this.newUpdateAvailable);

    boolean binFileSet = isBinFileSet();
    builder.append(binFileSet);
    // Each optional value is hashed only after its presence flag and only when present, so objects
    // that equals treats as equal hash the same.
    if (binFileSet) builder.append(this.binFile);

    boolean versionSet = isVersionSet();
    builder.append(versionSet);
    if (versionSet) builder.append(this.version);

    return builder.toHashCode();
  }

  @Override
  public int compareTo(Object o)
  {
    TBinFileResponse other = (TBinFileResponse)o;
    // Objects of different classes are ordered by class name before any field is compared; an
    // argument that is not a TBinFileResponse throws ClassCastException at the cast above.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Unlike equals, ordering looks at bit 0 first: an object whose flag is unset sorts before one
    // whose flag is set, since Boolean false compares below true.
    int lastComparison = Boolean.valueOf(isNewUpdateAvailableSet()).compareTo(Boolean.valueOf(other.isNewUpdateAvailableSet()));
    if (lastComparison != 0) return lastComparison;
    if (isNewUpdateAvailableSet()) {
      lastComparison = TBaseHelper.compareTo(this.newUpdateAvailable, other.newUpdateAvailable);
      if (lastComparison != 0) return lastComparison;
    }

    lastComparison = Boolean.valueOf(isBinFileSet()).compareTo(Boolean.valueOf(other.isBinFileSet()));
    if (lastComparison != 0) return lastComparison;
    if (isBinFileSet()) {
      lastComparison = TBaseHelper.compareTo(this.binFile, other.binFile);
      if (lastComparison != 0) return lastComparison;
    }

    lastComparison = Boolean.valueOf(isVersionSet()).compareTo(Boolean.valueOf(other.isVersionSet()));
    if (lastComparison != 0) return lastComparison;
    if (isVersionSet()) {
      lastComparison = TBaseHelper.compareTo(this.version, other.version);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("TBinFileResponse(");
    sb.append("newUpdateAvailable:");
    sb.append(this.newUpdateAvailable);
    // Absent optional members are left out entirely, so a bare response prints as
    // TBinFileResponse(newUpdateAvailable:false).
    if (isBinFileSet()) {
      sb.append(", ");
      sb.append("binFile:");
      if (this.binFile == null) {
        sb.append("null");
      } else {
        TBaseHelper.toString(this.binFile, sb);
      }
    }
    if (isVersionSet()) {
      sb.append(", ");
      sb.append("version:");
      if (this.version == null) {
        sb.append("null");
      } else {
        sb.append(this.version);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only bit 0 is checked, so a missing binFile or version passes. Both standard-scheme directions
   * call this, so a flag that was assigned directly but never marked blocks encoding as well as
   * decoding.
   */
  public void validate()
    throws TProtocolException
  {
    if (!isNewUpdateAvailableSet())
      throw new TProtocolException("Required field 'newUpdateAvailable' is unset! Struct:" + toString());
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    try {
      // A TException from write or read is rethrown as an IOException that keeps only its message.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void readObject(ObjectInputStream in) throws IOException
  {
    try {
      // Field initializers do not run during Java deserialization, so bit 0 is cleared explicitly
      // before the read decides it.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  static
  {
    // Registering in the static block makes both factories available before any instance can call
    // read or write.
    SCHEMES.put(StandardScheme.class, new GetTimeResultStandardSchemeFactory2((byte)0));
    SCHEMES.put(TupleScheme.class, new BinFileResponseTupleSchemeFactory((byte)0));

    Map tmpMap = new EnumMap
      (TBinFileResponse$_Fields.class);
    // newUpdateAvailable gets a different requirement code from binFile and version, the same
    // split that validate() and the optionals array make.
    tmpMap.put(TBinFileResponse$_Fields.NEW_UPDATE_AVAILABLE, new FieldMetaData("newUpdateAvailable", (byte)1, new FieldValueMetaData((byte)2)));

    // The extra true marks binFile's value as binary, although it shares its wire type code with
    // version.
    tmpMap.put(TBinFileResponse$_Fields.BIN_FILE, new FieldMetaData("binFile", (byte)2, new FieldValueMetaData((byte)11, true)));

    tmpMap.put(TBinFileResponse$_Fields.VERSION, new FieldMetaData("version", (byte)2, new FieldValueMetaData((byte)11)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map with FieldMetaData so generic Thrift code can look up this class's
    // metadata by class.
    FieldMetaData.addStructMetaDataMap(TBinFileResponse.class, metaDataMap);
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Unknown ids give null rather than an exception, as in findByThriftId.
    return TBinFileResponse$_Fields.findByThriftId(fieldId);
  }

  /**
   * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
   */
  @Override
  public boolean isSet(TFieldIdEnum fieldId) {
    if (fieldId == null) {
      throw new IllegalArgumentException();
    }
    // Any TFieldIdEnum that is not a TBinFileResponse$_Fields throws ClassCastException at this
    // cast.
    switch ((TBinFileResponse$_Fields) fieldId) {
    case NEW_UPDATE_AVAILABLE:
      return isNewUpdateAvailableSet();
    case BIN_FILE:
      return isBinFileSet();
    case VERSION:
      return isVersionSet();
    }
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    // newUpdateAvailable comes back boxed whether or not bit 0 is set. binFile comes back as the
    // stored ByteBuffer, not the array that getBinFile returns.
    switch ((TBinFileResponse$_Fields) fieldId) {
    case NEW_UPDATE_AVAILABLE:
      return Boolean.valueOf(this.newUpdateAvailable);
    case BIN_FILE:
      return this.binFile;
    case VERSION:
      return this.version;
    }
    throw new IllegalStateException();
  }

  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value) {
    // A null value clears presence. For newUpdateAvailable only bit 0 is cleared and the old
    // boolean stays; for the others the reference is dropped. A value of the wrong type throws
    // ClassCastException.
    switch ((TBinFileResponse$_Fields) fieldId) {
    case NEW_UPDATE_AVAILABLE:
      if (value == null) {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
      } else {
        this.newUpdateAvailable = (Boolean) value;
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
      }
      break;
    case BIN_FILE:
      if (value == null) {
        this.binFile = null;
      } else {
        this.binFile = (ByteBuffer) value;
      }
      break;
    case VERSION:
      if (value == null) {
        this.version = null;
      } else {
        this.version = (String) value;
      }
      break;
    }
  }

  public TBinFileResponse() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TBinFileResponse(TBinFileResponse other) {
    // Copying the whole bitfield byte carries bit 0 over; version is shared by reference because a
    // String is immutable.
    this.__isset_bitfield = other.__isset_bitfield;
    this.newUpdateAvailable = other.newUpdateAvailable;
    if (other.isBinFileSet()) {
      this.binFile = TBaseHelper.copyBinary(other.binFile);
    }
    if (other.isVersionSet()) {
      this.version = other.version;
    }
  }

  @Override
  public TBase deepCopy() {
    return new TBinFileResponse(this);
  }

  @Override
  public void clear() {
    // After this, validate() throws until newUpdateAvailable is marked again.
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    this.newUpdateAvailable = false;
    this.binFile = null;
    this.version = null;
  }
}
