package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for TGameResourcesService$getPrices_result on every call.
 */
final class GetPricesResultStandardSchemeFactory implements SchemeFactory {

  private GetPricesResultStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  GetPricesResultStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new GetPricesResultStandardScheme((byte) 0);
  }

}
