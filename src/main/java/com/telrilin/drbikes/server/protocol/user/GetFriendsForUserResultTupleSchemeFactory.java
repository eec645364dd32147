/*
 * Each getScheme call returns a new GetFriendsForUserResultTupleScheme for the getFriendsForUser
 * result.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetFriendsForUserResultTupleSchemeFactory implements SchemeFactory {
  @Override
  public final IScheme getScheme() {
    return new GetFriendsForUserResultTupleScheme((byte) 0);
  }

  private GetFriendsForUserResultTupleSchemeFactory() {}

  /**
   * The byte argument is unused and just forwards to the private constructor.
   */
  GetFriendsForUserResultTupleSchemeFactory(byte b) {
    this();
  }

}
