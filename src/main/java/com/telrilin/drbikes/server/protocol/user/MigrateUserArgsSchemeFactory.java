package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new scheme instance on every call, so nothing is shared between callers.
 */
final class MigrateUserArgsSchemeFactory implements SchemeFactory {

  private MigrateUserArgsSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  MigrateUserArgsSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new FriendRaceRecordTupleScheme();
  }

}
