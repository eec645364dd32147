package com.telrilin.dragracing.backup;

import com.telrilin.drbikes.server.protocol.user.OsType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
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

/**
 * A profile backup as the backup service stores it: the device it came from (OS type, app version,
 * device model), when it was made (server time) and the saved profile bytes. Every field is required.
 */
public class TProfileBackup implements Serializable, Cloneable, Comparable, TBase {
  static final TStruct STRUCT_DESC = new TStruct("TProfileBackup");
  static final TField OS_TYPE_FIELD_DESC = new TField("osType", TType.I32, (short) 1);
  static final TField APP_VERSION_FIELD_DESC = new TField("appVersion", TType.I32, (short) 2);
  static final TField DEVICE_MODEL_FIELD_DESC = new TField("deviceModel", TType.STRING, (short) 3);
  static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short) 4);
  static final TField BACKUP_FIELD_DESC = new TField("backup", TType.STRING, (short) 5);

  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ProfileBackupStandardSchemeFactory((byte) 0));
    schemes.put(TupleScheme.class, new ProfileBackupTupleSchemeFactory((byte) 0));
  }

  OsType osType; // required
  int appVersion; // required
  String deviceModel; // required
  long timestamp; // required
  ByteBuffer backup; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    OS_TYPE((short) 1, "osType"),
    APP_VERSION((short) 2, "appVersion"),
    DEVICE_MODEL((short) 3, "deviceModel"),
    TIMESTAMP((short) 4, "timestamp"),
    BACKUP((short) 5, "backup");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // OS_TYPE
          return OS_TYPE;
        case 2: // APP_VERSION
          return APP_VERSION;
        case 3: // DEVICE_MODEL
          return DEVICE_MODEL;
        case 4: // TIMESTAMP
          return TIMESTAMP;
        case 5: // BACKUP
          return BACKUP;
        default:
          return null;
      }
    }

    /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** Find the _Fields constant that matches name, or null if its not found. */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __APPVERSION_ISSET_ID = 0;
  private static final int __TIMESTAMP_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.OS_TYPE, new FieldMetaData("osType", TFieldRequirementType.REQUIRED, new EnumMetaData(TType.ENUM, OsType.class)));
    tmpMap.put(_Fields.APP_VERSION, new FieldMetaData("appVersion", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.DEVICE_MODEL, new FieldMetaData("deviceModel", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TIMESTAMP, new FieldMetaData("timestamp", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.BACKUP, new FieldMetaData("backup", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.STRING, true)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TProfileBackup.class, metaDataMap);
  }

  public TProfileBackup() {
  }

  public TProfileBackup(OsType osType, int appVersion, String deviceModel, long timestamp, ByteBuffer backup) {
    this();
    this.osType = osType;
    this.appVersion = appVersion;
    setAppVersionIsSet(true);
    this.deviceModel = deviceModel;
    this.timestamp = timestamp;
    setTimestampIsSet(true);
    this.backup = backup;
  }

  /** Performs a deep copy on <i>other</i>. */
  public TProfileBackup(TProfileBackup other) {
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetOsType()) {
      this.osType = other.osType;
    }
    this.appVersion = other.appVersion;
    if (other.isSetDeviceModel()) {
      this.deviceModel = other.deviceModel;
    }
    this.timestamp = other.timestamp;
    if (other.isSetBackup()) {
      this.backup = TBaseHelper.copyBinary(other.backup);
    }
  }

  @Override
  public TBase deepCopy() {
    return new TProfileBackup(this);
  }

  @Override
  public void clear() {
    this.osType = null;
    setAppVersionIsSet(false);
    this.appVersion = 0;
    this.deviceModel = null;
    setTimestampIsSet(false);
    this.timestamp = 0L;
    this.backup = null;
  }

  public OsType getOsType() {
    return this.osType;
  }

  public TProfileBackup setOsType(OsType osType) {
    this.osType = osType;
    return this;
  }

  public void unsetOsType() {
    this.osType = null;
  }

  /** Returns true if field osType is set (has been assigned a value) and false otherwise */
  public boolean isSetOsType() {
    return this.osType != null;
  }

  public void setOsTypeIsSet(boolean value) {
    if (!value) {
      this.osType = null;
    }
  }

  public int getAppVersion() {
    return this.appVersion;
  }

  public TProfileBackup setAppVersion(int appVersion) {
    this.appVersion = appVersion;
    setAppVersionIsSet(true);
    return this;
  }

  public void unsetAppVersion() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __APPVERSION_ISSET_ID);
  }

  /** Returns true if field appVersion is set (has been assigned a value) and false otherwise */
  public boolean isSetAppVersion() {
    return EncodingUtils.testBit(__isset_bitfield, __APPVERSION_ISSET_ID);
  }

  public void setAppVersionIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __APPVERSION_ISSET_ID, value);
  }

  public void setAppVersionIsSet() {
    setAppVersionIsSet(true);
  }

  public String getDeviceModel() {
    return this.deviceModel;
  }

  public TProfileBackup setDeviceModel(String deviceModel) {
    this.deviceModel = deviceModel;
    return this;
  }

  public void unsetDeviceModel() {
    this.deviceModel = null;
  }

  /** Returns true if field deviceModel is set (has been assigned a value) and false otherwise */
  public boolean isSetDeviceModel() {
    return this.deviceModel != null;
  }

  public void setDeviceModelIsSet(boolean value) {
    if (!value) {
      this.deviceModel = null;
    }
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public TProfileBackup setTimestamp(long timestamp) {
    this.timestamp = timestamp;
    setTimestampIsSet(true);
    return this;
  }

  public void unsetTimestamp() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
  }

  /** Returns true if field timestamp is set (has been assigned a value) and false otherwise */
  public boolean isSetTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
  }

  public void setTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMESTAMP_ISSET_ID, value);
  }

  public void setTimestampIsSet() {
    setTimestampIsSet(true);
  }

  public byte[] getBackup() {
    setBackup(TBaseHelper.rightSize(backup));
    return backup == null ? null : backup.array();
  }

  public ByteBuffer bufferForBackup() {
    return backup;
  }

  public TProfileBackup setBackup(byte[] backup) {
    setBackup(backup == null ? (ByteBuffer) null : ByteBuffer.wrap(backup));
    return this;
  }

  public TProfileBackup setBackup(ByteBuffer backup) {
    this.backup = backup;
    return this;
  }

  public void unsetBackup() {
    this.backup = null;
  }

  /** Returns true if field backup is set (has been assigned a value) and false otherwise */
  public boolean isSetBackup() {
    return this.backup != null;
  }

  public void setBackupIsSet(boolean value) {
    if (!value) {
      this.backup = null;
    }
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    case OS_TYPE:
      if (value == null) {
        unsetOsType();
      } else {
        setOsType((OsType) value);
      }
      break;

    case APP_VERSION:
      if (value == null) {
        unsetAppVersion();
      } else {
        setAppVersion((Integer) value);
      }
      break;

    case DEVICE_MODEL:
      if (value == null) {
        unsetDeviceModel();
      } else {
        setDeviceModel((String) value);
      }
      break;

    case TIMESTAMP:
      if (value == null) {
        unsetTimestamp();
      } else {
        setTimestamp((Long) value);
      }
      break;

    case BACKUP:
      if (value == null) {
        unsetBackup();
      } else {
        setBackup((ByteBuffer) value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    case OS_TYPE:
      return getOsType();

    case APP_VERSION:
      return Integer.valueOf(getAppVersion());

    case DEVICE_MODEL:
      return getDeviceModel();

    case TIMESTAMP:
      return Long.valueOf(getTimestamp());

    case BACKUP:
      return getBackup();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    case OS_TYPE:
      return isSetOsType();
    case APP_VERSION:
      return isSetAppVersion();
    case DEVICE_MODEL:
      return isSetDeviceModel();
    case TIMESTAMP:
      return isSetTimestamp();
    case BACKUP:
      return isSetBackup();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TProfileBackup)
      return this.equals((TProfileBackup) that);
    return false;
  }

  public boolean equals(TProfileBackup that) {
    if (that == null)
      return false;

    boolean this_present_osType = this.isSetOsType();
    boolean that_present_osType = that.isSetOsType();
    if (this_present_osType || that_present_osType) {
      if (!(this_present_osType && that_present_osType))
        return false;
      if (!this.osType.equals(that.osType))
        return false;
    }

    boolean this_present_appVersion = true;
    boolean that_present_appVersion = true;
    if (this_present_appVersion || that_present_appVersion) {
      if (!(this_present_appVersion && that_present_appVersion))
        return false;
      if (this.appVersion != that.appVersion)
        return false;
    }

    boolean this_present_deviceModel = this.isSetDeviceModel();
    boolean that_present_deviceModel = that.isSetDeviceModel();
    if (this_present_deviceModel || that_present_deviceModel) {
      if (!(this_present_deviceModel && that_present_deviceModel))
        return false;
      if (!this.deviceModel.equals(that.deviceModel))
        return false;
    }

    boolean this_present_timestamp = true;
    boolean that_present_timestamp = true;
    if (this_present_timestamp || that_present_timestamp) {
      if (!(this_present_timestamp && that_present_timestamp))
        return false;
      if (this.timestamp != that.timestamp)
        return false;
    }

    boolean this_present_backup = this.isSetBackup();
    boolean that_present_backup = that.isSetBackup();
    if (this_present_backup || that_present_backup) {
      if (!(this_present_backup && that_present_backup))
        return false;
      if (!this.backup.equals(that.backup))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_osType = true && (isSetOsType());
    builder.append(present_osType);
    if (present_osType)
      builder.append(osType.getValue());

    boolean present_appVersion = true;
    builder.append(present_appVersion);
    if (present_appVersion)
      builder.append(appVersion);

    boolean present_deviceModel = true && (isSetDeviceModel());
    builder.append(present_deviceModel);
    if (present_deviceModel)
      builder.append(deviceModel);

    boolean present_timestamp = true;
    builder.append(present_timestamp);
    if (present_timestamp)
      builder.append(timestamp);

    boolean present_backup = true && (isSetBackup());
    builder.append(present_backup);
    if (present_backup)
      builder.append(backup);

    return builder.toHashCode();
  }

  @Override
  public int compareTo(Object o) {
    TProfileBackup other = (TProfileBackup) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetOsType()).compareTo(other.isSetOsType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOsType()) {
      lastComparison = TBaseHelper.compareTo(this.osType, other.osType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetAppVersion()).compareTo(other.isSetAppVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppVersion()) {
      lastComparison = TBaseHelper.compareTo(this.appVersion, other.appVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetDeviceModel()).compareTo(other.isSetDeviceModel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeviceModel()) {
      lastComparison = TBaseHelper.compareTo(this.deviceModel, other.deviceModel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetTimestamp()).compareTo(other.isSetTimestamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimestamp()) {
      lastComparison = TBaseHelper.compareTo(this.timestamp, other.timestamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetBackup()).compareTo(other.isSetBackup());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBackup()) {
      lastComparison = TBaseHelper.compareTo(this.backup, other.backup);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TProfileBackup(");
    boolean first = true;

    sb.append("osType:");
    if (this.osType == null) {
      sb.append("null");
    } else {
      sb.append(this.osType);
    }
    first = false;

    if (!first) sb.append(", ");
    sb.append("appVersion:");
    sb.append(this.appVersion);
    first = false;

    if (!first) sb.append(", ");
    sb.append("deviceModel:");
    if (this.deviceModel == null) {
      sb.append("null");
    } else {
      sb.append(this.deviceModel);
    }
    first = false;

    if (!first) sb.append(", ");
    sb.append("timestamp:");
    sb.append(this.timestamp);
    first = false;

    if (!first) sb.append(", ");
    sb.append("backup:");
    if (this.backup == null) {
      sb.append("null");
    } else {
      TBaseHelper.toString(this.backup, sb);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    if (osType == null) {
      throw new TProtocolException("Required field 'osType' was not present! Struct: " + toString());
    }
    if (deviceModel == null) {
      throw new TProtocolException("Required field 'deviceModel' was not present! Struct: " + toString());
    }
    if (backup == null) {
      throw new TProtocolException("Required field 'backup' was not present! Struct: " + toString());
    }
    // check for sub-struct validity
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }
}
