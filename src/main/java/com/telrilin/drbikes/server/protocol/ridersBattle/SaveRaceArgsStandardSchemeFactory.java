package com.telrilin.drbikes.server.protocol.ridersBattle;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new SaveRaceArgsStandardScheme on every call to getScheme(). The byte value only selects the
 * package-visible constructor.
 */
final class SaveRaceArgsStandardSchemeFactory implements SchemeFactory
{
  @Override
  public final IScheme getScheme()
  {
    return new SaveRaceArgsStandardScheme(
      (byte)0);
  }

  private SaveRaceArgsStandardSchemeFactory() {
  }
  SaveRaceArgsStandardSchemeFactory(byte ignored) {
    this();
  }
}
