/*
 * Converts the registerUser result to and from Thrift's standard field-tagged encoding. Field id 0
 * holds success as a TUser struct, and field id 1 holds generationFailed as a
 * TDragRacingBEException struct. read fills each from a matching struct field, skips everything
 * else until the stop marker, and then validates. write validates, writes each non-null field as a
 * nested struct, and ends with a stop marker.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class RegisterUserResultStandardScheme extends StandardScheme {

  private RegisterUserResultStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  RegisterUserResultStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol prot, TBase struct) throws TException {
    TField fld;
    TUsersService$registerUser_result struct$ = (TUsersService$registerUser_result) struct;

    // Reads fields until the stop marker; unknown or mistyped fields are skipped.
    io$:
    for (prot.readStructBegin(); true;) {
      // Each header's type is checked for STOP first and its id is used only afterwards.
      fld = prot.readFieldBegin();
      switch (fld.type) {
      case TType.STOP:
        break io$;
      default:
        switch (fld.id) {
        // Id 0 is the success value, and a new TUser is created each time it appears.
        case 0:
          if (fld.type == TType.STRUCT) {
            struct$.success = new TUser();
            struct$.success.read(prot);
          } else {
            TProtocolUtil.skip(prot, fld.type);
          }
          break;
        // Id 1 holds the failure, read as a nested TDragRacingBEException struct.
        case 1:
          if (fld.type == TType.STRUCT) {
            struct$.generationFailed = new TDragRacingBEException();
            struct$.generationFailed.read(prot);
          } else {
            TProtocolUtil.skip(prot, fld.type);
          }
          break;
        // Any other id is skipped, so extra fields from a peer do not break the read.
        default:
          TProtocolUtil.skip(prot, fld.type);
          break;
        }
      }
    }
    prot.readStructEnd();
    // Validation follows readStructEnd, so a failed check still leaves the stream past this
    // struct.
    struct$.validate();
  }

  @Override
  public void write(TProtocol prot, TBase struct) throws TException {
    TUsersService$registerUser_result struct$ = (TUsersService$registerUser_result) struct;
    // Validating before writeStructBegin means a failed check writes nothing for this struct.
    struct$.validate();
    TStruct structDesc = TUsersService$registerUser_result.STRUCT_DESC;
    prot.writeStructBegin(TUsersService$registerUser_result.STRUCT_DESC);
    // Each field is written only when non-null, so a result may carry success, generationFailed,
    // both or neither.
    if (struct$.success != null) {
      prot.writeFieldBegin(TUsersService$registerUser_result.SUCCESS_FIELD_DESC);
      struct$.success.write(prot);
    }
    if (struct$.generationFailed != null) {
      prot.writeFieldBegin(TUsersService$registerUser_result.GENERATION_FAILED_FIELD_DESC);
      struct$.generationFailed.write(prot);
    }
    // The stop marker ends the field list that read loops over.
    prot.writeFieldStop();
    prot.writeStructEnd();
  }

}
