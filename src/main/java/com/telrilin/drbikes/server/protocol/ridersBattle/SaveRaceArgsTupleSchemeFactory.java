package com.telrilin.drbikes.server.protocol.ridersBattle;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new SaveRaceArgsTupleScheme per call to getScheme(). The constructor never reads the byte
 * value 0.
 */
final class SaveRaceArgsTupleSchemeFactory implements SchemeFactory
{
  @Override
  public final IScheme getScheme()
  {
    return new SaveRaceArgsTupleScheme(
      (byte)0);
  }

  private SaveRaceArgsTupleSchemeFactory() {
  }
  SaveRaceArgsTupleSchemeFactory(byte ignored) {
    this();
  }
}
