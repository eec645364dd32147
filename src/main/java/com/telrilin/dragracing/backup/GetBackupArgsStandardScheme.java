package com.telrilin.dragracing.backup;

import com.telrilin.drbikes.server.protocol.user.OsType;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TBackupService.getBackup_args: each field goes out with its id and wire type; unknown or
 * mistyped fields are skipped on reading.
 */
final class GetBackupArgsStandardScheme extends StandardScheme<TBackupService.getBackup_args> {

  private GetBackupArgsStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  GetBackupArgsStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol iprot, TBackupService.getBackup_args struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1: // PASSWORD
          if (schemeField.type == TType.STRING) {
            struct.password = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // OS_TYPE
          if (schemeField.type == TType.I32) {
            struct.osType = OsType.findByValue(iprot.readI32());
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // APP_VERSION
          if (schemeField.type == TType.I32) {
            struct.appVersion = iprot.readI32();
            struct.setAppVersionIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    struct.validate();
  }

  @Override
  public void write(TProtocol oprot, TBackupService.getBackup_args struct) throws TException {
    struct.validate();
    oprot.writeStructBegin(TBackupService.getBackup_args.STRUCT_DESC);
    if (struct.isSetPassword()) {
      oprot.writeFieldBegin(TBackupService.getBackup_args.PASSWORD_FIELD_DESC);
      oprot.writeString(struct.password);
      oprot.writeFieldEnd();
    }
    if (struct.isSetOsType()) {
      oprot.writeFieldBegin(TBackupService.getBackup_args.OS_TYPE_FIELD_DESC);
      oprot.writeI32(struct.osType.getValue());
      oprot.writeFieldEnd();
    }
    if (struct.isSetAppVersion()) {
      oprot.writeFieldBegin(TBackupService.getBackup_args.APP_VERSION_FIELD_DESC);
      oprot.writeI32(struct.appVersion);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
