/*
 * Returns a new ShieldRaceResultTupleScheme from each getScheme call. Other code creates the
 * factory through the package-private byte constructor.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ShieldRaceResultTupleSchemeFactory implements SchemeFactory {
  private ShieldRaceResultTupleSchemeFactory() {
  }

  ShieldRaceResultTupleSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new ShieldRaceResultTupleScheme((byte) 0);
  }
}
