package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for the registerUser result on every call.
 */
final class RegisterUserResultStandardSchemeFactory implements SchemeFactory {

  private RegisterUserResultStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  RegisterUserResultStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new RegisterUserResultStandardScheme((byte) 0);
  }

}
