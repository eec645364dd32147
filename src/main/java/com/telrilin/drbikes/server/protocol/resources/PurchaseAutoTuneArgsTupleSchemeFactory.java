package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for TGameResourcesService$purchaseAutoTune_args on every call.
 */
final class PurchaseAutoTuneArgsTupleSchemeFactory implements SchemeFactory {

  private PurchaseAutoTuneArgsTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  PurchaseAutoTuneArgsTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new PurchaseAutoTuneArgsTupleScheme((byte) 0);
  }

}
