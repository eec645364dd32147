package com.seldavan.drbikes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for UserResponse on every call.
 */
final class UserResponseTupleSchemeFactory implements SchemeFactory {

  private UserResponseTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  UserResponseTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new UserResponseTupleScheme((byte) 0);
  }

}
