/*
 * Serializes the changeUserName reply in Thrift's field-tagged standard encoding: field 0 is the
 * boolean success value and field 1 the unknownUser exception. read loops over fields until the
 * stop marker, fills whichever of the two arrives with a matching type, skips mismatched or
 * unknown fields and then calls validate. write validates, then emits success only when its set
 * flag is on and unknownUser only when it is non-null. A primitive boolean has no null state, so
 * the separate set flag is what tells a false result apart from no result.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class ChangeUserNameResultStandardScheme extends StandardScheme {

  // read
  @Override
  public void read(TProtocol iprot, TBase struct) throws TException {
    TUsersService$changeUserName_result changeUserName_result = (TUsersService$changeUserName_result) struct;
    iprot.readStructBegin(); // struct begin
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == 0) { // STOP.
        break;
      }
      switch (schemeField.id) {
      case 0:
        // Type 2 is Thrift's bool; setting the flag after reading lets isSetSuccess report a
        // received false.
        if (schemeField.type == 2) {
          changeUserName_result.success = iprot.readBool();
            changeUserName_result.setSuccessIsSet(true);
        } 
        else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 1:
        // Type 12 is Thrift's struct type; the exception object is created fresh and reads its own
        // nested fields from the same protocol.
        if (schemeField.type == 12) {
          changeUserName_result.unknownUser = new TDragRacingBEException();
          changeUserName_result.unknownUser.read(iprot);
        } 
        else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
    }
    iprot.readStructEnd(); // struct end

    changeUserName_result.validate();
  }

  // write
  @Override
  public void write(TProtocol oprot, TBase b) throws TException {
    TUsersService$changeUserName_result changeUserName_result = (TUsersService$changeUserName_result) b;
    changeUserName_result.validate();

    TStruct structDesc = changeUserName_result.STRUCT_DESC;
    oprot.writeStructBegin(changeUserName_result.STRUCT_DESC); // struct begin
    if (changeUserName_result.isSetSuccess()) {
      oprot.writeFieldBegin(changeUserName_result.SUCCESS_FIELD_DESC);
      oprot.writeBool(changeUserName_result.success);
    }
    if (changeUserName_result.unknownUser != null) {
      oprot.writeFieldBegin(changeUserName_result.UNKNOWN_USER_FIELD_DESC);
      changeUserName_result.unknownUser.write(oprot);
    }
    oprot.writeFieldStop(); // field stop
    oprot.writeStructEnd(); // struct end
  }

}
