package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for TFriendsGetRaceResponse on every call.
 */
final class FriendsGetRaceResponseTupleSchemeFactory implements SchemeFactory {

  private FriendsGetRaceResponseTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  FriendsGetRaceResponseTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new FriendsGetRaceResponseTupleScheme((byte) 0);
  }

}
