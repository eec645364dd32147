package com.seldavan.drbikes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for GetUserRequest on every call.
 */
final class GetUserRequestTupleSchemeFactory implements SchemeFactory {

  private GetUserRequestTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  GetUserRequestTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new GetUserRequestTupleScheme((byte) 0);
  }

}
