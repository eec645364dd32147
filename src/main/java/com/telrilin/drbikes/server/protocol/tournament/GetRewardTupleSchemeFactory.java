package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Each call to getScheme() returns a new GetRewardTupleScheme. The marker byte is ignored.
 */
final class GetRewardTupleSchemeFactory implements SchemeFactory {

  private GetRewardTupleSchemeFactory() {
  }

  GetRewardTupleSchemeFactory(byte marker) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new GetRewardTupleScheme((byte) 0);
  }
}
