package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for TUnknownUserException on every call.
 */
final class UnknownUserExceptionTupleSchemeFactory implements SchemeFactory {

  private UnknownUserExceptionTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  UnknownUserExceptionTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new UnknownUserExceptionTupleScheme((byte) 0);
  }

}
