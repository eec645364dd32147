/*
 * Hands Thrift a new FriendRaceRecordStandardScheme on every getScheme call; the byte constructor
 * argument is not read.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GenericSchemeFactory implements SchemeFactory {


  @Override
  public final IScheme getScheme() {
    return new FriendRaceRecordStandardScheme((byte) 0);
  }

  private GenericSchemeFactory() {
  }

  GenericSchemeFactory(byte b) {
    this();
  }
}
