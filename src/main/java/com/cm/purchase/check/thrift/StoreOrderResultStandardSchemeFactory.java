package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for PurchaseCheckService$storeOrder_result on every call.
 */
final class StoreOrderResultStandardSchemeFactory implements SchemeFactory {

  private StoreOrderResultStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  StoreOrderResultStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new StoreOrderResultStandardScheme((byte) 0);
  }

}
