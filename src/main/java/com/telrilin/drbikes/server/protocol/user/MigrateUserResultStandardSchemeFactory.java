/*
 * Hands out a new MigrateUserResultStandardScheme whenever the standard encoding of the
 * migrateUser reply is needed.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class MigrateUserResultStandardSchemeFactory implements SchemeFactory {
  @Override
  public IScheme getScheme() {
    return new MigrateUserResultStandardScheme();
  }
}
