package com.seldavan.drbikes.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of UserCommandsResponse: each field goes out with its id and wire type; unknown or
 * mistyped fields are skipped on reading.
 */
final class UserCommandsResponseStandardScheme extends StandardScheme<UserCommandsResponse> {

  private UserCommandsResponseStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  UserCommandsResponseStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol iprot, UserCommandsResponse struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1: // ADD_MONEY
          if (schemeField.type == TType.I32) {
            struct.add_money = iprot.readI32();
            struct.setAddMoneyIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // ADD_VP
          if (schemeField.type == TType.I32) {
            struct.add_vp = iprot.readI32();
            struct.setAddVpIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // UPDATE_USER
          if (schemeField.type == TType.BOOL) {
            struct.update_user = iprot.readBool();
            struct.setUpdateUserIsSet(true);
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
  public void write(TProtocol oprot, UserCommandsResponse struct) throws TException {
    struct.validate();
    oprot.writeStructBegin(UserCommandsResponse.structDesc);
    if (struct.isAddMoneySet()) {
      oprot.writeFieldBegin(UserCommandsResponse.addMoneyField);
      oprot.writeI32(struct.add_money);
      oprot.writeFieldEnd();
    }
    if (struct.isAddVpSet()) {
      oprot.writeFieldBegin(UserCommandsResponse.addVpField);
      oprot.writeI32(struct.add_vp);
      oprot.writeFieldEnd();
    }
    if (struct.isUpdateUserSet()) {
      oprot.writeFieldBegin(UserCommandsResponse.updateUserField);
      oprot.writeBool(struct.update_user);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
