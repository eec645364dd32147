/*
 * Returns a new SaveRaceResultTupleScheme from each getScheme call. Other code creates the factory
 * through the package-private byte constructor.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceResultTupleSchemeFactory implements SchemeFactory {
  private SaveRaceResultTupleSchemeFactory() {
  }

  SaveRaceResultTupleSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new SaveRaceResultTupleScheme((byte) 0);
  }
}
