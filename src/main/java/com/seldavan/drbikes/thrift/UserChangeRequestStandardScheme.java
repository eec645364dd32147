package com.seldavan.drbikes.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of UserChangeRequest: each field goes out with its id and wire type; unknown or
 * mistyped fields are skipped on reading.
 */
final class UserChangeRequestStandardScheme extends StandardScheme<UserChangeRequest> {

  private UserChangeRequestStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  UserChangeRequestStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol iprot, UserChangeRequest struct) throws TException {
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
            struct.setPasswordIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // NAME
          if (schemeField.type == TType.STRING) {
            struct.name = iprot.readString();
            struct.setNameIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // MAIL
          if (schemeField.type == TType.STRING) {
            struct.mail = iprot.readString();
            struct.setMailIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: // PIN
          if (schemeField.type == TType.STRING) {
            struct.pin = iprot.readString();
            struct.setPinIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5: // FB_ID
          if (schemeField.type == TType.STRING) {
            struct.fb_id = iprot.readString();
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
  public void write(TProtocol oprot, UserChangeRequest struct) throws TException {
    struct.validate();
    oprot.writeStructBegin(UserChangeRequest.structDesc);
    if (struct.isPasswordSet()) {
      oprot.writeFieldBegin(UserChangeRequest.passwordField);
      oprot.writeString(struct.password);
      oprot.writeFieldEnd();
    }
    if (struct.isNameSet()) {
      oprot.writeFieldBegin(UserChangeRequest.nameField);
      oprot.writeString(struct.name);
      oprot.writeFieldEnd();
    }
    if (struct.isMailSet()) {
      oprot.writeFieldBegin(UserChangeRequest.mailField);
      oprot.writeString(struct.mail);
      oprot.writeFieldEnd();
    }
    if (struct.isPinSet()) {
      oprot.writeFieldBegin(UserChangeRequest.pinField);
      oprot.writeString(struct.pin);
      oprot.writeFieldEnd();
    }
    if (struct.fb_id != null) {
      oprot.writeFieldBegin(UserChangeRequest.fbIdField);
      oprot.writeString(struct.fb_id);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
