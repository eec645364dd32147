package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for the registerUser arguments on every call.
 */
final class RegisterUserArgsStandardSchemeFactory implements SchemeFactory {

  private RegisterUserArgsStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  RegisterUserArgsStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new RegisterUserArgsStandardScheme((byte) 0);
  }

}
