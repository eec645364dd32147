package com.seldavan.drbikes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for GetUserRequest on every call.
 */
final class GetUserRequestStandardSchemeFactory implements SchemeFactory {

  private GetUserRequestStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  GetUserRequestStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new GetUserRequestStandardScheme((byte) 0);
  }

}
