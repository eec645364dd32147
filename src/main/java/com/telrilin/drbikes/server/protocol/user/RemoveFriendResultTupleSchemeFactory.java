/*
 * Gives Thrift a new RemoveFriendResultTupleScheme for each getScheme call, covering the
 * tuple-form removeFriend result; the byte constructor argument is not read.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RemoveFriendResultTupleSchemeFactory implements SchemeFactory {


  @Override
  public final IScheme getScheme() {
    return new RemoveFriendResultTupleScheme((byte) 0);
  }

  private RemoveFriendResultTupleSchemeFactory() {
  }

  RemoveFriendResultTupleSchemeFactory(byte b) {
    this();
  }
}
