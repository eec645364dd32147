/*
 * Hands out a fresh ChangeUserNameArgsStandardScheme each time Thrift asks for the standard
 * encoding of these arguments.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ChangeUserNameArgsStandardSchemeFactory implements SchemeFactory {
  @Override
  public IScheme getScheme() {
    return new ChangeUserNameArgsStandardScheme();
  }
}
