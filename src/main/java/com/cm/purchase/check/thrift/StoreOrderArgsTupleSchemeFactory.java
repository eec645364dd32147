package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for PurchaseCheckService$storeOrder_args on every call.
 */
final class StoreOrderArgsTupleSchemeFactory implements SchemeFactory {

  private StoreOrderArgsTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  StoreOrderArgsTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new StoreOrderArgsTupleScheme((byte) 0);
  }

}
