package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TUnknownUserException: each field goes out with its id and wire type; unknown or
 * mistyped fields are skipped on reading.
 */
final class UnknownUserExceptionStandardScheme extends StandardScheme<TUnknownUserException> {

  private UnknownUserExceptionStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  UnknownUserExceptionStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol iprot, TUnknownUserException struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    struct.validate();
  }

  @Override
  public void write(TProtocol oprot, TUnknownUserException struct) throws TException {
    struct.validate();
    oprot.writeStructBegin(TUnknownUserException.STRUCT_DESC);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
