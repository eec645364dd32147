package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for PurchaseCheckService$storeOrder_args on every call.
 */
final class StoreOrderArgsStandardSchemeFactory implements SchemeFactory {

  private StoreOrderArgsStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  StoreOrderArgsStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new StoreOrderArgsStandardScheme((byte) 0);
  }

}
