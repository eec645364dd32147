package com.seldavan.drbikes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for UserChangeRequest on every call.
 */
final class UserChangeRequestTupleSchemeFactory implements SchemeFactory {

  private UserChangeRequestTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  UserChangeRequestTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new UserChangeRequestTupleScheme((byte) 0);
  }

}
