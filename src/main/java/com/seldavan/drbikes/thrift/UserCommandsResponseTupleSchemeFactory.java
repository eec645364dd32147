package com.seldavan.drbikes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for UserCommandsResponse on every call.
 */
final class UserCommandsResponseTupleSchemeFactory implements SchemeFactory {

  private UserCommandsResponseTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  UserCommandsResponseTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new UserCommandsResponseTupleScheme((byte) 0);
  }

}
