/*
 * Each getScheme call returns a new FriendsServiceAddFriendArgsTupleScheme.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class AddFriendArgsSchemeFactory implements SchemeFactory {
  @Override
  public final IScheme getScheme() {
    return new FriendsServiceAddFriendArgsTupleScheme((byte) 0);
  }

  private AddFriendArgsSchemeFactory() {}

  /**
   * The byte argument is ignored; this constructor only forwards to the private one.
   */
  AddFriendArgsSchemeFactory(byte b) {
    this();
  }

}
