package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for TGameResourcesService$getPrices_args on every call.
 */
final class GetPricesArgsStandardSchemeFactory implements SchemeFactory {

  private GetPricesArgsStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  GetPricesArgsStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new GetPricesArgsStandardScheme((byte) 0);
  }

}
