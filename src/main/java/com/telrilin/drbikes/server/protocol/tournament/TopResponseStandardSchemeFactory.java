/*
 * Produces a new TopResponseStandardScheme on every getScheme call. Other code creates the factory
 * through the package-private byte constructor.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TopResponseStandardSchemeFactory implements SchemeFactory {
  private TopResponseStandardSchemeFactory() {
  }

  TopResponseStandardSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new TopResponseStandardScheme((byte) 0);
  }
}
