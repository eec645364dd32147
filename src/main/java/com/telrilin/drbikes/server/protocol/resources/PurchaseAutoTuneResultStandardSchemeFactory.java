package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for TGameResourcesService$purchaseAutoTune_result on every call.
 */
final class PurchaseAutoTuneResultStandardSchemeFactory implements SchemeFactory {

  private PurchaseAutoTuneResultStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  PurchaseAutoTuneResultStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new PurchaseAutoTuneResultStandardScheme((byte) 0);
  }

}
