package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for TGameResourcesService$purchaseAutoTune_args on every call.
 */
final class PurchaseAutoTuneArgsStandardSchemeFactory implements SchemeFactory {

  private PurchaseAutoTuneArgsStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  PurchaseAutoTuneArgsStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new PurchaseAutoTuneArgsStandardScheme((byte) 0);
  }

}
