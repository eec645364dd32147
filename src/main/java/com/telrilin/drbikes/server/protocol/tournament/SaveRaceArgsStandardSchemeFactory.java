/*
 * Returns a new SaveRaceArgsStandardScheme from each getScheme call. Other code creates the
 * factory through the package-private byte constructor.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceArgsStandardSchemeFactory implements SchemeFactory {
  private SaveRaceArgsStandardSchemeFactory() {
  }

  SaveRaceArgsStandardSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new SaveRaceArgsStandardScheme((byte) 0);
  }
}
