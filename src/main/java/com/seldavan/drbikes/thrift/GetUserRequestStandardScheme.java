package com.seldavan.drbikes.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of GetUserRequest: each field goes out with its id and wire type; unknown or
 * mistyped fields are skipped on reading.
 */
final class GetUserRequestStandardScheme extends StandardScheme<GetUserRequest> {

  private GetUserRequestStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  GetUserRequestStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol iprot, GetUserRequest struct) throws TException {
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
        case 2: // UID
          if (schemeField.type == TType.STRING) {
            struct.uid = iprot.readString();
            struct.setUidIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // NAME
          if (schemeField.type == TType.STRING) {
            struct.name = iprot.readString();
            struct.setNameIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: // FB_ID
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
  public void write(TProtocol oprot, GetUserRequest struct) throws TException {
    struct.validate();
    oprot.writeStructBegin(GetUserRequest.STRUCT_DESC);
    if (struct.isSetPassword()) {
      oprot.writeFieldBegin(GetUserRequest.PASSWORD_FIELD_DESC);
      oprot.writeString(struct.password);
      oprot.writeFieldEnd();
    }
    if (struct.isSetUid()) {
      oprot.writeFieldBegin(GetUserRequest.UID_FIELD_DESC);
      oprot.writeString(struct.uid);
      oprot.writeFieldEnd();
    }
    if (struct.isSetName()) {
      oprot.writeFieldBegin(GetUserRequest.NAME_FIELD_DESC);
      oprot.writeString(struct.name);
      oprot.writeFieldEnd();
    }
    if (struct.fb_id != null) {
      oprot.writeFieldBegin(GetUserRequest.FB_ID_FIELD_DESC);
      oprot.writeString(struct.fb_id);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
