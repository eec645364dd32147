package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for TUnknownUserException on every call.
 */
final class UnknownUserExceptionStandardSchemeFactory implements SchemeFactory {

  private UnknownUserExceptionStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  UnknownUserExceptionStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new UnknownUserExceptionStandardScheme((byte) 0);
  }

}
