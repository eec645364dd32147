/*
 * Produces a fresh ShieldRaceArgsStandardScheme on every getScheme call. Other code creates the
 * factory through the package-private byte constructor.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ShieldRaceArgsStandardSchemeFactory implements SchemeFactory {
  private ShieldRaceArgsStandardSchemeFactory() {
  }

  ShieldRaceArgsStandardSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new ShieldRaceArgsStandardScheme((byte) 0);
  }
}
