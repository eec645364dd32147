package com.telrilin.drbikes.server.protocol.ridersBattle;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Creates a fresh SaveRaceResultStandardScheme on each call to getScheme(). The constructor ignores the
 * byte 0 argument.
 */
final class SaveRaceResultStandardSchemeFactory implements SchemeFactory
{
  @Override
  public final IScheme getScheme()
  {
    return new SaveRaceResultStandardScheme(
      (byte)0);
  }

  private SaveRaceResultStandardSchemeFactory() {
  }
  SaveRaceResultStandardSchemeFactory(byte ignored) {
    this();
  }
}
