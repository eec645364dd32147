package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for the addFriend arguments on every call.
 */
final class FriendsServiceAddFriendArgsStandardSchemeFactory implements SchemeFactory {

  private FriendsServiceAddFriendArgsStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  FriendsServiceAddFriendArgsStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new FriendsServiceAddFriendArgsStandardScheme((byte) 0);
  }

}
