package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for PurchaseInfo on every call.
 */
final class PurchaseInfoTupleSchemeFactory implements SchemeFactory {

  private PurchaseInfoTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  PurchaseInfoTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new PurchaseInfoTupleScheme((byte) 0);
  }

}
