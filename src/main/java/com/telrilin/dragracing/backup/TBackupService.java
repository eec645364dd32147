package com.telrilin.dragracing.backup;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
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
import org.apache.thrift.TServiceClientFactory;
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
 * The backup service: getBackup(password, osType, appVersion) returns the stored TProfileBackup,
 * saveBackup(password, backup) stores one and returns its key. Both throw TDragRacingBEException.
 */
public final class TBackupService {

  /**
   * The blocking client under its generated name: BackupServiceClient, whose getBackup and
   * saveBackup each send the call and read its reply.
   */
  public static class Client extends BackupServiceClient {
    public static class Factory implements TServiceClientFactory<Client> {
      public Factory() {
      }

      public Client getClient(TProtocol prot) {
        return new Client(prot);
      }

      public Client getClient(TProtocol iprot, TProtocol oprot) {
        return new Client(iprot, oprot);
      }
    }

    public Client(TProtocol prot) {
      super(prot);
    }

    public Client(TProtocol iprot, TProtocol oprot) {
      super(iprot, oprot);
    }
  }

  public static class getBackup_args implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("getBackup_args");
    static final TField PASSWORD_FIELD_DESC = new TField("password", TType.STRING, (short) 1);
    static final TField OS_TYPE_FIELD_DESC = new TField("osType", TType.I32, (short) 2);
    static final TField APP_VERSION_FIELD_DESC = new TField("appVersion", TType.I32, (short) 3);

    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
      schemes.put(StandardScheme.class, new GetBackupArgsStandardSchemeFactory((byte) 0));
      schemes.put(TupleScheme.class, new GetBackupArgsTupleSchemeFactory((byte) 0));
    }

    String password; // optional
    OsType osType; // optional
    int appVersion; // optional

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
      PASSWORD((short) 1, "password"),
      OS_TYPE((short) 2, "osType"),
      APP_VERSION((short) 3, "appVersion");

      private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

      static {
        for (_Fields field : EnumSet.allOf(_Fields.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /** Find the _Fields constant that matches fieldId, or null if its not found. */
      public static _Fields findByThriftId(int fieldId) {
        switch (fieldId) {
          case 1: // PASSWORD
            return PASSWORD;
          case 2: // OS_TYPE
            return OS_TYPE;
          case 3: // APP_VERSION
            return APP_VERSION;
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
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
      tmpMap.put(_Fields.PASSWORD, new FieldMetaData("password", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      tmpMap.put(_Fields.OS_TYPE, new FieldMetaData("osType", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, OsType.class)));
      tmpMap.put(_Fields.APP_VERSION, new FieldMetaData("appVersion", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(getBackup_args.class, metaDataMap);
    }

    public getBackup_args() {
    }

    public getBackup_args(String password, OsType osType, int appVersion) {
      this();
      this.password = password;
      this.osType = osType;
      this.appVersion = appVersion;
      setAppVersionIsSet(true);
    }

    /** Performs a deep copy on <i>other</i>. */
    public getBackup_args(getBackup_args other) {
      __isset_bitfield = other.__isset_bitfield;
      if (other.isSetPassword()) {
        this.password = other.password;
      }
      if (other.isSetOsType()) {
        this.osType = other.osType;
      }
      this.appVersion = other.appVersion;
    }

    @Override
    public TBase deepCopy() {
      return new getBackup_args(this);
    }

    @Override
    public void clear() {
      this.password = null;
      this.osType = null;
      setAppVersionIsSet(false);
      this.appVersion = 0;
    }

    public String getPassword() {
      return this.password;
    }

    public getBackup_args setPassword(String password) {
      this.password = password;
      return this;
    }

    public void unsetPassword() {
      this.password = null;
    }

    /** Returns true if field password is set (has been assigned a value) and false otherwise */
    public boolean isSetPassword() {
      return this.password != null;
    }

    public void setPasswordIsSet(boolean value) {
      if (!value) {
        this.password = null;
      }
    }

    public OsType getOsType() {
      return this.osType;
    }

    public getBackup_args setOsType(OsType osType) {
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

    public getBackup_args setAppVersion(int appVersion) {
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

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
      switch ((_Fields) field) {
      case PASSWORD:
        if (value == null) {
          unsetPassword();
        } else {
          setPassword((String) value);
        }
        break;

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

      }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
      switch ((_Fields) field) {
      case PASSWORD:
        return getPassword();

      case OS_TYPE:
        return getOsType();

      case APP_VERSION:
        return Integer.valueOf(getAppVersion());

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
      case PASSWORD:
        return isSetPassword();
      case OS_TYPE:
        return isSetOsType();
      case APP_VERSION:
        return isSetAppVersion();
      }
      throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof getBackup_args)
        return this.equals((getBackup_args) that);
      return false;
    }

    public boolean equals(getBackup_args that) {
      if (that == null)
        return false;

      boolean this_present_password = this.isSetPassword();
      boolean that_present_password = that.isSetPassword();
      if (this_present_password || that_present_password) {
        if (!(this_present_password && that_present_password))
          return false;
        if (!this.password.equals(that.password))
          return false;
      }

      boolean this_present_osType = this.isSetOsType();
      boolean that_present_osType = that.isSetOsType();
      if (this_present_osType || that_present_osType) {
        if (!(this_present_osType && that_present_osType))
          return false;
        if (!this.osType.equals(that.osType))
          return false;
      }

      boolean this_present_appVersion = this.isSetAppVersion();
      boolean that_present_appVersion = that.isSetAppVersion();
      if (this_present_appVersion || that_present_appVersion) {
        if (!(this_present_appVersion && that_present_appVersion))
          return false;
        if (this.appVersion != that.appVersion)
          return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      HashCodeBuilder builder = new HashCodeBuilder();

      boolean present_password = true && (isSetPassword());
      builder.append(present_password);
      if (present_password)
        builder.append(password);

      boolean present_osType = true && (isSetOsType());
      builder.append(present_osType);
      if (present_osType)
        builder.append(osType.getValue());

      boolean present_appVersion = true && (isSetAppVersion());
      builder.append(present_appVersion);
      if (present_appVersion)
        builder.append(appVersion);

      return builder.toHashCode();
    }

    @Override
    public int compareTo(Object o) {
      getBackup_args other = (getBackup_args) o;
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetPassword()).compareTo(other.isSetPassword());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetPassword()) {
        lastComparison = TBaseHelper.compareTo(this.password, other.password);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }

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
      StringBuilder sb = new StringBuilder("getBackup_args(");
      boolean first = true;

      sb.append("password:");
      if (this.password == null) {
        sb.append("null");
      } else {
        sb.append(this.password);
      }
      first = false;

      if (!first) sb.append(", ");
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
      sb.append(")");
      return sb.toString();
    }

    public static void validate() throws TException {
      // check for required fields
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

  public static class getBackup_result implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("getBackup_result");
    static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short) 0);
    static final TField DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException", TType.STRUCT, (short) 1);

    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
      schemes.put(StandardScheme.class, new GetBackupResultStandardSchemeFactory((byte) 0));
      schemes.put(TupleScheme.class, new GetBackupResultTupleSchemeFactory((byte) 0));
    }

    TProfileBackup success; // optional
    TDragRacingBEException dragRacingException; // optional

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
      SUCCESS((short) 0, "success"),
      DRAG_RACING_EXCEPTION((short) 1, "dragRacingException");

      private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

      static {
        for (_Fields field : EnumSet.allOf(_Fields.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /** Find the _Fields constant that matches fieldId, or null if its not found. */
      public static _Fields findByThriftId(int fieldId) {
        switch (fieldId) {
          case 0: // SUCCESS
            return SUCCESS;
          case 1: // DRAG_RACING_EXCEPTION
            return DRAG_RACING_EXCEPTION;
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

    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
      tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, TProfileBackup.class)));
      tmpMap.put(_Fields.DRAG_RACING_EXCEPTION, new FieldMetaData("dragRacingException", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, TDragRacingBEException.class)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(getBackup_result.class, metaDataMap);
    }

    public getBackup_result() {
    }

    public getBackup_result(TProfileBackup success, TDragRacingBEException dragRacingException) {
      this();
      this.success = success;
      this.dragRacingException = dragRacingException;
    }

    /** Performs a deep copy on <i>other</i>. */
    public getBackup_result(getBackup_result other) {
      if (other.isSetSuccess()) {
        this.success = (TProfileBackup) other.success.deepCopy();
      }
      if (other.isSetDragRacingException()) {
        this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
      }
    }

    @Override
    public TBase deepCopy() {
      return new getBackup_result(this);
    }

    @Override
    public void clear() {
      this.success = null;
      this.dragRacingException = null;
    }

    public TProfileBackup getSuccess() {
      return this.success;
    }

    public getBackup_result setSuccess(TProfileBackup success) {
      this.success = success;
      return this;
    }

    public void unsetSuccess() {
      this.success = null;
    }

    /** Returns true if field success is set (has been assigned a value) and false otherwise */
    public boolean isSetSuccess() {
      return this.success != null;
    }

    public void setSuccessIsSet(boolean value) {
      if (!value) {
        this.success = null;
      }
    }

    public TDragRacingBEException getDragRacingException() {
      return this.dragRacingException;
    }

    public getBackup_result setDragRacingException(TDragRacingBEException dragRacingException) {
      this.dragRacingException = dragRacingException;
      return this;
    }

    public void unsetDragRacingException() {
      this.dragRacingException = null;
    }

    /** Returns true if field dragRacingException is set (has been assigned a value) and false otherwise */
    public boolean isSetDragRacingException() {
      return this.dragRacingException != null;
    }

    public void setDragRacingExceptionIsSet(boolean value) {
      if (!value) {
        this.dragRacingException = null;
      }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
      switch ((_Fields) field) {
      case SUCCESS:
        if (value == null) {
          unsetSuccess();
        } else {
          setSuccess((TProfileBackup) value);
        }
        break;

      case DRAG_RACING_EXCEPTION:
        if (value == null) {
          unsetDragRacingException();
        } else {
          setDragRacingException((TDragRacingBEException) value);
        }
        break;

      }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
      switch ((_Fields) field) {
      case SUCCESS:
        return getSuccess();

      case DRAG_RACING_EXCEPTION:
        return getDragRacingException();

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
      case SUCCESS:
        return isSetSuccess();
      case DRAG_RACING_EXCEPTION:
        return isSetDragRacingException();
      }
      throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof getBackup_result)
        return this.equals((getBackup_result) that);
      return false;
    }

    public boolean equals(getBackup_result that) {
      if (that == null)
        return false;

      boolean this_present_success = this.isSetSuccess();
      boolean that_present_success = that.isSetSuccess();
      if (this_present_success || that_present_success) {
        if (!(this_present_success && that_present_success))
          return false;
        if (!this.success.equals(that.success))
          return false;
      }

      boolean this_present_dragRacingException = this.isSetDragRacingException();
      boolean that_present_dragRacingException = that.isSetDragRacingException();
      if (this_present_dragRacingException || that_present_dragRacingException) {
        if (!(this_present_dragRacingException && that_present_dragRacingException))
          return false;
        if (!this.dragRacingException.equals(that.dragRacingException))
          return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      HashCodeBuilder builder = new HashCodeBuilder();

      boolean present_success = true && (isSetSuccess());
      builder.append(present_success);
      if (present_success)
        builder.append(success);

      boolean present_dragRacingException = true && (isSetDragRacingException());
      builder.append(present_dragRacingException);
      if (present_dragRacingException)
        builder.append(dragRacingException);

      return builder.toHashCode();
    }

    @Override
    public int compareTo(Object o) {
      getBackup_result other = (getBackup_result) o;
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetSuccess()) {
        lastComparison = TBaseHelper.compareTo(this.success, other.success);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }

      lastComparison = Boolean.valueOf(isSetDragRacingException()).compareTo(other.isSetDragRacingException());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetDragRacingException()) {
        lastComparison = TBaseHelper.compareTo(this.dragRacingException, other.dragRacingException);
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
      StringBuilder sb = new StringBuilder("getBackup_result(");
      boolean first = true;

      sb.append("success:");
      if (this.success == null) {
        sb.append("null");
      } else {
        sb.append(this.success);
      }
      first = false;

      if (!first) sb.append(", ");
      sb.append("dragRacingException:");
      if (this.dragRacingException == null) {
        sb.append("null");
      } else {
        sb.append(this.dragRacingException);
      }
      first = false;
      sb.append(")");
      return sb.toString();
    }

    public static void validate() throws TException {
      // check for required fields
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
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te.getMessage());
      }
    }
  }

  public static class saveBackup_args implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("saveBackup_args");
    static final TField PASSWORD_FIELD_DESC = new TField("password", TType.STRING, (short) 1);
    static final TField BACKUP_FIELD_DESC = new TField("backup", TType.STRUCT, (short) 3);

    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
      schemes.put(StandardScheme.class, new SaveBackupArgsStandardSchemeFactory((byte) 0));
      schemes.put(TupleScheme.class, new SaveBackupArgsTupleSchemeFactory((byte) 0));
    }

    String password; // optional
    TProfileBackup backup; // optional

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
      PASSWORD((short) 1, "password"),
      BACKUP((short) 3, "backup");

      private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

      static {
        for (_Fields field : EnumSet.allOf(_Fields.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /** Find the _Fields constant that matches fieldId, or null if its not found. */
      public static _Fields findByThriftId(int fieldId) {
        switch (fieldId) {
          case 1: // PASSWORD
            return PASSWORD;
          case 3: // BACKUP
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

    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
      tmpMap.put(_Fields.PASSWORD, new FieldMetaData("password", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      tmpMap.put(_Fields.BACKUP, new FieldMetaData("backup", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, TProfileBackup.class)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(saveBackup_args.class, metaDataMap);
    }

    public saveBackup_args() {
    }

    public saveBackup_args(String password, TProfileBackup backup) {
      this();
      this.password = password;
      this.backup = backup;
    }

    /** Performs a deep copy on <i>other</i>. */
    public saveBackup_args(saveBackup_args other) {
      if (other.isSetPassword()) {
        this.password = other.password;
      }
      if (other.isSetBackup()) {
        this.backup = (TProfileBackup) other.backup.deepCopy();
      }
    }

    @Override
    public TBase deepCopy() {
      return new saveBackup_args(this);
    }

    @Override
    public void clear() {
      this.password = null;
      this.backup = null;
    }

    public String getPassword() {
      return this.password;
    }

    public saveBackup_args setPassword(String password) {
      this.password = password;
      return this;
    }

    public void unsetPassword() {
      this.password = null;
    }

    /** Returns true if field password is set (has been assigned a value) and false otherwise */
    public boolean isSetPassword() {
      return this.password != null;
    }

    public void setPasswordIsSet(boolean value) {
      if (!value) {
        this.password = null;
      }
    }

    public TProfileBackup getBackup() {
      return this.backup;
    }

    public saveBackup_args setBackup(TProfileBackup backup) {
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
      case PASSWORD:
        if (value == null) {
          unsetPassword();
        } else {
          setPassword((String) value);
        }
        break;

      case BACKUP:
        if (value == null) {
          unsetBackup();
        } else {
          setBackup((TProfileBackup) value);
        }
        break;

      }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
      switch ((_Fields) field) {
      case PASSWORD:
        return getPassword();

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
      case PASSWORD:
        return isSetPassword();
      case BACKUP:
        return isSetBackup();
      }
      throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof saveBackup_args)
        return this.equals((saveBackup_args) that);
      return false;
    }

    public boolean equals(saveBackup_args that) {
      if (that == null)
        return false;

      boolean this_present_password = this.isSetPassword();
      boolean that_present_password = that.isSetPassword();
      if (this_present_password || that_present_password) {
        if (!(this_present_password && that_present_password))
          return false;
        if (!this.password.equals(that.password))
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

      boolean present_password = true && (isSetPassword());
      builder.append(present_password);
      if (present_password)
        builder.append(password);

      boolean present_backup = true && (isSetBackup());
      builder.append(present_backup);
      if (present_backup)
        builder.append(backup);

      return builder.toHashCode();
    }

    @Override
    public int compareTo(Object o) {
      saveBackup_args other = (saveBackup_args) o;
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetPassword()).compareTo(other.isSetPassword());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetPassword()) {
        lastComparison = TBaseHelper.compareTo(this.password, other.password);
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
      StringBuilder sb = new StringBuilder("saveBackup_args(");
      boolean first = true;

      sb.append("password:");
      if (this.password == null) {
        sb.append("null");
      } else {
        sb.append(this.password);
      }
      first = false;

      if (!first) sb.append(", ");
      sb.append("backup:");
      if (this.backup == null) {
        sb.append("null");
      } else {
        sb.append(this.backup);
      }
      first = false;
      sb.append(")");
      return sb.toString();
    }

    public static void validate() throws TException {
      // check for required fields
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
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te.getMessage());
      }
    }
  }

  public static class saveBackup_result implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("saveBackup_result");
    static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRING, (short) 0);
    static final TField DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException", TType.STRUCT, (short) 1);

    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
      schemes.put(StandardScheme.class, new SaveBackupResultStandardSchemeFactory((byte) 0));
      schemes.put(TupleScheme.class, new SaveBackupResultTupleSchemeFactory((byte) 0));
    }

    String success; // optional
    TDragRacingBEException dragRacingException; // optional

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
      SUCCESS((short) 0, "success"),
      DRAG_RACING_EXCEPTION((short) 1, "dragRacingException");

      private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

      static {
        for (_Fields field : EnumSet.allOf(_Fields.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /** Find the _Fields constant that matches fieldId, or null if its not found. */
      public static _Fields findByThriftId(int fieldId) {
        switch (fieldId) {
          case 0: // SUCCESS
            return SUCCESS;
          case 1: // DRAG_RACING_EXCEPTION
            return DRAG_RACING_EXCEPTION;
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

    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
      tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      tmpMap.put(_Fields.DRAG_RACING_EXCEPTION, new FieldMetaData("dragRacingException", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, TDragRacingBEException.class)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(saveBackup_result.class, metaDataMap);
    }

    public saveBackup_result() {
    }

    public saveBackup_result(String success, TDragRacingBEException dragRacingException) {
      this();
      this.success = success;
      this.dragRacingException = dragRacingException;
    }

    /** Performs a deep copy on <i>other</i>. */
    public saveBackup_result(saveBackup_result other) {
      if (other.isSetSuccess()) {
        this.success = other.success;
      }
      if (other.isSetDragRacingException()) {
        this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
      }
    }

    @Override
    public TBase deepCopy() {
      return new saveBackup_result(this);
    }

    @Override
    public void clear() {
      this.success = null;
      this.dragRacingException = null;
    }

    public String getSuccess() {
      return this.success;
    }

    public saveBackup_result setSuccess(String success) {
      this.success = success;
      return this;
    }

    public void unsetSuccess() {
      this.success = null;
    }

    /** Returns true if field success is set (has been assigned a value) and false otherwise */
    public boolean isSetSuccess() {
      return this.success != null;
    }

    public void setSuccessIsSet(boolean value) {
      if (!value) {
        this.success = null;
      }
    }

    public TDragRacingBEException getDragRacingException() {
      return this.dragRacingException;
    }

    public saveBackup_result setDragRacingException(TDragRacingBEException dragRacingException) {
      this.dragRacingException = dragRacingException;
      return this;
    }

    public void unsetDragRacingException() {
      this.dragRacingException = null;
    }

    /** Returns true if field dragRacingException is set (has been assigned a value) and false otherwise */
    public boolean isSetDragRacingException() {
      return this.dragRacingException != null;
    }

    public void setDragRacingExceptionIsSet(boolean value) {
      if (!value) {
        this.dragRacingException = null;
      }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
      switch ((_Fields) field) {
      case SUCCESS:
        if (value == null) {
          unsetSuccess();
        } else {
          setSuccess((String) value);
        }
        break;

      case DRAG_RACING_EXCEPTION:
        if (value == null) {
          unsetDragRacingException();
        } else {
          setDragRacingException((TDragRacingBEException) value);
        }
        break;

      }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
      switch ((_Fields) field) {
      case SUCCESS:
        return getSuccess();

      case DRAG_RACING_EXCEPTION:
        return getDragRacingException();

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
      case SUCCESS:
        return isSetSuccess();
      case DRAG_RACING_EXCEPTION:
        return isSetDragRacingException();
      }
      throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof saveBackup_result)
        return this.equals((saveBackup_result) that);
      return false;
    }

    public boolean equals(saveBackup_result that) {
      if (that == null)
        return false;

      boolean this_present_success = this.isSetSuccess();
      boolean that_present_success = that.isSetSuccess();
      if (this_present_success || that_present_success) {
        if (!(this_present_success && that_present_success))
          return false;
        if (!this.success.equals(that.success))
          return false;
      }

      boolean this_present_dragRacingException = this.isSetDragRacingException();
      boolean that_present_dragRacingException = that.isSetDragRacingException();
      if (this_present_dragRacingException || that_present_dragRacingException) {
        if (!(this_present_dragRacingException && that_present_dragRacingException))
          return false;
        if (!this.dragRacingException.equals(that.dragRacingException))
          return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      HashCodeBuilder builder = new HashCodeBuilder();

      boolean present_success = true && (isSetSuccess());
      builder.append(present_success);
      if (present_success)
        builder.append(success);

      boolean present_dragRacingException = true && (isSetDragRacingException());
      builder.append(present_dragRacingException);
      if (present_dragRacingException)
        builder.append(dragRacingException);

      return builder.toHashCode();
    }

    @Override
    public int compareTo(Object o) {
      saveBackup_result other = (saveBackup_result) o;
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetSuccess()) {
        lastComparison = TBaseHelper.compareTo(this.success, other.success);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }

      lastComparison = Boolean.valueOf(isSetDragRacingException()).compareTo(other.isSetDragRacingException());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetDragRacingException()) {
        lastComparison = TBaseHelper.compareTo(this.dragRacingException, other.dragRacingException);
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
      StringBuilder sb = new StringBuilder("saveBackup_result(");
      boolean first = true;

      sb.append("success:");
      if (this.success == null) {
        sb.append("null");
      } else {
        sb.append(this.success);
      }
      first = false;

      if (!first) sb.append(", ");
      sb.append("dragRacingException:");
      if (this.dragRacingException == null) {
        sb.append("null");
      } else {
        sb.append(this.dragRacingException);
      }
      first = false;
      sb.append(")");
      return sb.toString();
    }

    public static void validate() throws TException {
      // check for required fields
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
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te.getMessage());
      }
    }
  }
}
