package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for TGameResourcesService$getPrices_args on every call.
 */
final class GetPricesArgsTupleSchemeFactory implements SchemeFactory {

  private GetPricesArgsTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  GetPricesArgsTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new GetPricesArgsTupleScheme((byte) 0);
  }

}
