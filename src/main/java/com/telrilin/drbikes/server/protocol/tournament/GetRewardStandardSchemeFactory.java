package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Each call to getScheme() returns a new GetRewardStandardScheme. The marker byte is ignored.
 */
final class GetRewardStandardSchemeFactory implements SchemeFactory {

  private GetRewardStandardSchemeFactory() {
  }

  GetRewardStandardSchemeFactory(byte marker) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new GetRewardStandardScheme((byte) 0);
  }
}
