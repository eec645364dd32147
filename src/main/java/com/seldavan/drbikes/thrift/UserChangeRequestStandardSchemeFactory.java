package com.seldavan.drbikes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for UserChangeRequest on every call.
 */
final class UserChangeRequestStandardSchemeFactory implements SchemeFactory {

  private UserChangeRequestStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  UserChangeRequestStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new UserChangeRequestStandardScheme((byte) 0);
  }

}
