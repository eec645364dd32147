/*
 * Hands out a fresh SaveRaceResultStandardScheme on every getScheme call. Other code creates the
 * factory through the package-private byte constructor.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceResultStandardSchemeFactory implements SchemeFactory {
  private SaveRaceResultStandardSchemeFactory() {
  }

  SaveRaceResultStandardSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new SaveRaceResultStandardScheme((byte) 0);
  }
}
