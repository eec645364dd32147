package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for the registerUser result on every call.
 */
final class RegisterUserResultTupleSchemeFactory implements SchemeFactory {

  private RegisterUserResultTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  RegisterUserResultTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new RegisterUserResultTupleScheme((byte) 0);
  }

}
