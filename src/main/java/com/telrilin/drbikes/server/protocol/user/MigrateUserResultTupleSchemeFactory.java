package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme on every call. The scheme has no fields, so nothing is shared.
 */
final class MigrateUserResultTupleSchemeFactory implements SchemeFactory {

  private MigrateUserResultTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  MigrateUserResultTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new MigrateUserResultTupleScheme((byte) 0);
  }

}
