/*
 * Each getScheme call returns a new GetFriendsForUserArgsTupleScheme for the getFriendsForUser
 * arguments.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetFriendsForUserArgsTupleSchemeFactory implements SchemeFactory {
  @Override
  public final IScheme getScheme() {
    return new GetFriendsForUserArgsTupleScheme((byte) 0);
  }

  private GetFriendsForUserArgsTupleSchemeFactory() {}

  /**
   * The byte argument is unused and just forwards to the private constructor.
   */
  GetFriendsForUserArgsTupleSchemeFactory(byte b) {
    this();
  }

}
