package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for the registerUser arguments on every call.
 */
final class RegisterUserArgsTupleSchemeFactory implements SchemeFactory {

  private RegisterUserArgsTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  RegisterUserArgsTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new RegisterUserArgsTupleScheme((byte) 0);
  }

}
