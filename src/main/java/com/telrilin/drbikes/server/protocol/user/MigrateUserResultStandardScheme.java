/*
 * Serializes the migrateUser reply in Thrift's field-tagged standard encoding: field 0 holds the
 * resulting TUser and field 1 the generationFailed exception, both nested structs. read loops
 * until the stop marker, builds a new object for whichever field arrives as a struct and lets it
 * read its own fields, skips any other field and then validates. write validates, then writes each
 * non-null field as a nested struct, followed by the stop marker.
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

final class MigrateUserResultStandardScheme extends StandardScheme {

 // read
 @Override
 public void read(TProtocol iprot, TBase struct) throws TException {
    TUsersService$migrateUser_result result = (TUsersService$migrateUser_result)struct;
    iprot.readStructBegin(); // struct begin
    while (true)
    {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
        break;
      }
      switch (schemeField.id) {
        case 0: // SUCCESS
          // A field 0 with a non-struct type is skipped rather than read as a TUser, leaving
          // success null.
          if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
            result.success = new TUser();
            result.success.read(iprot);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 1: // GENERATION_FAILED
          if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
            result.generationFailed = new TDragRacingBEException();
            result.generationFailed.read(iprot);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Unknown ids are skipped, so replies with extra fields still decode.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
    }
    iprot.readStructEnd(); // struct end

    result.validate();
  }

  // write
  @Override
  public void write(TProtocol oprot, TBase b) throws TException {
    TUsersService$migrateUser_result result = (TUsersService$migrateUser_result)b;
    result.validate();

    TStruct structDesc = result.STRUCT_DESC;
    oprot.writeStructBegin(result.STRUCT_DESC); // struct begin
    // Success and exception are each written only when non-null, so a reply may carry either one,
    // both or neither.
    if (result.success != null) {
      oprot.writeFieldBegin(result.SUCCESS_FIELD_DESC);
      result.success.write(oprot);
    }
    if (result.generationFailed != null) {
      oprot.writeFieldBegin(result.GENERATION_FAILED_FIELD_DESC);
      result.generationFailed.write(oprot);
    }
    oprot.writeFieldStop(); // field stop
    oprot.writeStructEnd(); // struct end
  }

}
