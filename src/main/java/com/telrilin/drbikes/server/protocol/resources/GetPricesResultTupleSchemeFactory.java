package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for TGameResourcesService$getPrices_result on every call.
 */
final class GetPricesResultTupleSchemeFactory implements SchemeFactory {

  private GetPricesResultTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  GetPricesResultTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new GetPricesResultTupleScheme((byte) 0);
  }

}
