package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for PurchaseCheckService$syncPurchases_args on every call.
 */
final class SyncPurchasesArgsSchemeFactory implements SchemeFactory {

  private SyncPurchasesArgsSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  SyncPurchasesArgsSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new SyncPurchasesArgsStandardScheme((byte) 0);
  }

}
