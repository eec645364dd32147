/*
 * Returns a new ShieldRaceArgsTupleScheme from each getScheme call. Other code creates the factory
 * through the package-private byte constructor.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ShieldRaceArgsTupleSchemeFactory implements SchemeFactory {
  private ShieldRaceArgsTupleSchemeFactory() {
  }

  ShieldRaceArgsTupleSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new ShieldRaceArgsTupleScheme((byte) 0);
  }
}
