/*
 * Converts the registerUser arguments to and from Thrift's standard field-tagged encoding. Field
 * id 1 carries os as an i32 that is mapped to OsType, and field id 3 carries country as a string.
 * Any other id, or a matching id with the wrong type, is skipped. read loops until the stop marker
 * and then validates. write validates, emits only the non-null fields, and ends with a stop
 * marker.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class RegisterUserArgsStandardScheme extends StandardScheme {

  private RegisterUserArgsStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  RegisterUserArgsStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol prot, TBase struct) throws TException {
    TField fld;
    TUsersService$registerUser_args struct$ = (TUsersService$registerUser_args) struct;

    // Reads fields until the stop marker; unknown or mistyped fields are skipped.
    io$:
    for (prot.readStructBegin(); true;) {
      // Each field header supplies the type and id that the two switches below dispatch on.
      fld = prot.readFieldBegin();
      switch (fld.type) {
      case TType.STOP:
        break io$;
      default:
        // Only ids 1 and 3 are recognised, so a field with id 2 falls to the default branch and is
        // skipped.
        switch (fld.id) {
        case 1:
          if (fld.type == TType.I32) {
            // The wire carries os as an i32, and OsType.findByValue turns that number back into
            // the enum.
            struct$.os = com.telrilin.drbikes.server.protocol.user.OsType.findByValue(prot.readI32());
          } else {
            TProtocolUtil.skip(prot, fld.type);
          }
          break;
        // Country uses id 3, and write emits it under COUNTRY_FIELD_DESC.
        case 3:
          if (fld.type == TType.STRING) {
            struct$.country = prot.readString();
          } else {
            TProtocolUtil.skip(prot, fld.type);
          }
          break;
        // Unknown fields are consumed whole by skip, so the next readFieldBegin starts on a field
        // boundary.
        default:
          TProtocolUtil.skip(prot, fld.type);
          break;
        }
      }
    }
    prot.readStructEnd();
    // Runs after readStructEnd, so validation sees the struct only once it has been fully
    // consumed.
    TUsersService$registerUser_args.validate();
  }

  @Override
  public void write(TProtocol prot, TBase struct) throws TException {
    TUsersService$registerUser_args struct$ = (TUsersService$registerUser_args) struct;
    TUsersService$registerUser_args.validate();
    TStruct structDesc = TUsersService$registerUser_args.STRUCT_DESC;
    prot.writeStructBegin(TUsersService$registerUser_args.STRUCT_DESC);
    // A null os emits nothing, and the reader then keeps whatever os value it held.
    if (struct$.os != null) {
      prot.writeFieldBegin(TUsersService$registerUser_args.OS_FIELD_DESC);
      // os is sent as its numeric value from getValue, which findByValue in read maps back to the
      // enum.
      prot.writeI32(struct$.os.getValue());
    }
    if (struct$.country != null) {
      prot.writeFieldBegin(TUsersService$registerUser_args.COUNTRY_FIELD_DESC);
      prot.writeString(struct$.country);
    }
    // Without the stop marker, a reader's loop would run on into the following bytes.
    prot.writeFieldStop();
    prot.writeStructEnd();
  }

}
