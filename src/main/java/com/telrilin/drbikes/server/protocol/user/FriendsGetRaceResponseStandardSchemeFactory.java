package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for TFriendsGetRaceResponse on every call.
 */
final class FriendsGetRaceResponseStandardSchemeFactory implements SchemeFactory {

  private FriendsGetRaceResponseStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  FriendsGetRaceResponseStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new FriendsGetRaceResponseStandardScheme((byte) 0);
  }

}
