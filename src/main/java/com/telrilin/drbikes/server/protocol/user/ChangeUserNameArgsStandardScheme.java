/*
 * Serializes the changeUserName call arguments, a name string and a password string, in Thrift's
 * field-tagged standard encoding. read loops over tagged fields until the stop marker, fills the
 * two strings by field id, skips anything else and then calls validate. write calls validate first
 * and emits only the non-null fields, followed by the stop marker. Because every field carries its
 * id and type, a peer that sends extra fields can still be read.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class ChangeUserNameArgsStandardScheme extends StandardScheme {

  // read
  @Override
  public void read(TProtocol iprot, TBase struct) throws TException {
    TUsersService$changeUserName_args changeUserName_args = (TUsersService$changeUserName_args) struct;
    iprot.readStructBegin(); // struct begin
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is Thrift's STOP marker, which ends the field list; without this break the loop
      // would keep reading past the struct.
      if (schemeField.type == 0) { // STOP.
        break;
      }
      switch (schemeField.id) {
      case 1:
        // Type 11 is Thrift's string type; a field with id 1 but any other type is skipped rather
        // than misread.
        if (schemeField.type == 11) {
          changeUserName_args.name = iprot.readString();
        } 
        else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == 11) {
          changeUserName_args.password = iprot.readString();
        } 
        else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Unknown ids are skipped, so a newer peer that sends extra fields still decodes.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
    }
    iprot.readStructEnd(); // struct end

    changeUserName_args.validate();
  }

  // write
  @Override
  public void write(TProtocol oprot, TBase b) throws TException {
    TUsersService$changeUserName_args changeUserName_args = (TUsersService$changeUserName_args) b;
    changeUserName_args.validate();

    TStruct structDesc = changeUserName_args.STRUCT_DESC;
    oprot.writeStructBegin(changeUserName_args.STRUCT_DESC); // struct begin
    // A null field is left out entirely, so the reader leaves that member unset.
    if (changeUserName_args.name != null) {
      oprot.writeFieldBegin(changeUserName_args.NAME_FIELD_DESC);
      oprot.writeString(changeUserName_args.name);
    }
    if (changeUserName_args.password != null) {
      oprot.writeFieldBegin(changeUserName_args.PASSWORD_FIELD_DESC);
      oprot.writeString(changeUserName_args.password);
    }
    oprot.writeFieldStop(); // field stop
    oprot.writeStructEnd(); // struct end
  }

}
