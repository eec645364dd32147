/*
 * Each getScheme call returns a new GetFriendsForUserResultStandardScheme for the
 * getFriendsForUser result.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetFriendsForUserResultSchemeFactory implements SchemeFactory {
  @Override
  public final IScheme getScheme() {
    return new GetFriendsForUserResultStandardScheme((byte) 0);
  }

  private GetFriendsForUserResultSchemeFactory() {}

  /**
   * The byte argument is unused and just forwards to the private constructor.
   */
  GetFriendsForUserResultSchemeFactory(byte b) {
    this();
  }

}
