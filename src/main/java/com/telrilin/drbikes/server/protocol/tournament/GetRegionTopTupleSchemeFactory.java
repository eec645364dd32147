package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Each call to getScheme() returns a new GetRegionTopTupleScheme. The marker byte is ignored.
 */
final class GetRegionTopTupleSchemeFactory implements SchemeFactory {

  private GetRegionTopTupleSchemeFactory() {
  }

  GetRegionTopTupleSchemeFactory(byte marker) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new GetRegionTopTupleScheme((byte) 0);
  }
}
