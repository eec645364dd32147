/*
 * Serializes the migrateUser call arguments in Thrift's field-tagged standard encoding: field 1 is
 * name, field 2 is os and field 3 is country. read loops until the stop marker, stores each field
 * whose type matches, skips the rest and then validates. write validates, then writes only the
 * non-null fields followed by the stop marker. The os value crosses the wire as a 32-bit integer
 * and is turned back into an OsType on read.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class MigrateUserArgsStandardScheme extends StandardScheme {

  // read
  @Override
  public void read(TProtocol iprot, TBase struct) throws TException {
    TUsersService$migrateUser_args migrateUser_args = (TUsersService$migrateUser_args) struct;
    iprot.readStructBegin(); // struct begin
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == 0) { // STOP.
        break;
      }
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == 11) {
          migrateUser_args.name = iprot.readString();
        } 
        else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        // Type 8 is Thrift's 32-bit integer type; OsType.findByValue maps the number back to its
        // enum constant.
        if (schemeField.type == 8) {
          migrateUser_args.os = OsType.findByValue(iprot.readI32());
        } 
        else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        // Type 11 is Thrift's string type, as for the name field.
        if (schemeField.type == 11) {
          migrateUser_args.country = iprot.readString();
        } 
        else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Ids other than 1 to 3 are skipped, so extra fields from a newer peer do not break
      // decoding.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
    }
    iprot.readStructEnd(); // struct end

    migrateUser_args.validate();
  }

  // write
  @Override
  public void write(TProtocol oprot, TBase b) throws TException {
    TUsersService$migrateUser_args migrateUser_args = (TUsersService$migrateUser_args) b;
    migrateUser_args.validate();

    TStruct structDesc = migrateUser_args.STRUCT_DESC;
    oprot.writeStructBegin(migrateUser_args.STRUCT_DESC); // struct begin
    if (migrateUser_args.name != null) {
      oprot.writeFieldBegin(migrateUser_args.NAME_FIELD_DESC);
      oprot.writeString(migrateUser_args.name);
    }
    if (migrateUser_args.os != null) {
      oprot.writeFieldBegin(migrateUser_args.OS_FIELD_DESC);
      // The enum is written as its numeric value, the same form that findByValue turns back into
      // the enum on read.
      oprot.writeI32(migrateUser_args.os.getValue());
    }
    if (migrateUser_args.country != null) {
      oprot.writeFieldBegin(migrateUser_args.COUNTRY_FIELD_DESC);
      oprot.writeString(migrateUser_args.country);
    }
    oprot.writeFieldStop(); // field stop
    oprot.writeStructEnd(); // struct end
  }

}
