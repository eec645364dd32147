package com.seldavan.drbikes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for UserCommandsResponse on every call.
 */
final class UserCommandsResponseStandardSchemeFactory implements SchemeFactory {

  private UserCommandsResponseStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  UserCommandsResponseStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new UserCommandsResponseStandardScheme((byte) 0);
  }

}
