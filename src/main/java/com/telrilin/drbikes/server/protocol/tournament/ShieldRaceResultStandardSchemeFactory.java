/*
 * Hands out a fresh ShieldRaceResultStandardScheme on every getScheme call. Other code creates the
 * factory through the package-private byte constructor.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ShieldRaceResultStandardSchemeFactory implements SchemeFactory {
  private ShieldRaceResultStandardSchemeFactory() {
  }

  ShieldRaceResultStandardSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new ShieldRaceResultStandardScheme((byte) 0);
  }
}
