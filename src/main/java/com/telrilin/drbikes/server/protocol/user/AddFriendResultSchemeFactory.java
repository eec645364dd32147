/*
 * Each getScheme call returns a new AddFriendResultStandardScheme for the addFriend result.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class AddFriendResultSchemeFactory implements SchemeFactory {
  @Override
  public final IScheme getScheme() {
    return new AddFriendResultStandardScheme((byte) 0);
  }

  private AddFriendResultSchemeFactory() {}

  /**
   * The byte argument is unused; it only forwards to the private constructor.
   */
  AddFriendResultSchemeFactory(byte b) {
    this();
  }

}
