package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Makes a new GetTimeResultStandardScheme on each call to getScheme(). The byte 0 passed is never read.
 */
final class GetTimeResultStandardSchemeFactory implements SchemeFactory
{
  @Override
  public final IScheme getScheme()
  {
    return new GetTimeResultStandardScheme(
      (byte)0);
  }

  private GetTimeResultStandardSchemeFactory() {
  }
  GetTimeResultStandardSchemeFactory(byte ignored) {
    this();
  }
}
