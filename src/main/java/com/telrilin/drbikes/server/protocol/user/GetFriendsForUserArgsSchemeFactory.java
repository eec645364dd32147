/*
 * Each getScheme call returns a new GetFriendsForUserArgsStandardScheme for the getFriendsForUser
 * arguments.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetFriendsForUserArgsSchemeFactory implements SchemeFactory {
  @Override
  public final IScheme getScheme() {
    return new GetFriendsForUserArgsStandardScheme((byte) 0);
  }

  private GetFriendsForUserArgsSchemeFactory() {}

  /**
   * The byte argument is unused; it only reaches the private constructor.
   */
  GetFriendsForUserArgsSchemeFactory(byte b) {
    this();
  }

}
