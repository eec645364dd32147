package com.seldavan.drbikes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for UserResponse on every call.
 */
final class UserResponseStandardSchemeFactory implements SchemeFactory {

  private UserResponseStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  UserResponseStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new UserResponseStandardScheme((byte) 0);
  }

}
