package com.telrilin.drbikes.server.protocol.ridersBattle;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new SaveRaceResultTupleScheme for each call to getScheme(). The byte argument only picks the
 * package-visible constructor.
 */
final class SaveRaceResultTupleSchemeFactory implements SchemeFactory
{
  @Override
  public final IScheme getScheme()
  {
    return new SaveRaceResultTupleScheme(
      (byte)0);
  }

  private SaveRaceResultTupleSchemeFactory() {
  }
  SaveRaceResultTupleSchemeFactory(byte ignored) {
    this();
  }
}
