package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for PurchaseCheckService$syncPurchases_args on every call.
 */
final class SyncPurchasesArgsTupleSchemeFactory implements SchemeFactory {

  private SyncPurchasesArgsTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  SyncPurchasesArgsTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new SyncPurchasesArgsTupleScheme((byte) 0);
  }

}
