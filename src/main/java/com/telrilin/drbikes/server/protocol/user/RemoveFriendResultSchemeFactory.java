/*
 * Gives Thrift a new RemoveFriendResultStandardScheme for each getScheme call, covering the
 * field-tagged removeFriend result; the byte constructor argument is not read.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RemoveFriendResultSchemeFactory implements SchemeFactory {


  @Override
  public final IScheme getScheme() {
    return new RemoveFriendResultStandardScheme((byte) 0);
  }

  private RemoveFriendResultSchemeFactory() {
  }

  RemoveFriendResultSchemeFactory(byte b) {
    this();
  }
}
