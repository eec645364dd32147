/*
 * Supplies Thrift with a new UserStandardScheme for TUser on each getScheme call; the byte
 * constructor argument is not read.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class UserSchemeFactory implements SchemeFactory {


  @Override
  public final IScheme getScheme() {
    return new UserStandardScheme((byte) 0);
  }

  private UserSchemeFactory() {
  }

  UserSchemeFactory(byte b) {
    this();
  }
}
