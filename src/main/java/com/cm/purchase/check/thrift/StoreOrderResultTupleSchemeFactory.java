package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for PurchaseCheckService$storeOrder_result on every call.
 */
final class StoreOrderResultTupleSchemeFactory implements SchemeFactory {

  private StoreOrderResultTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  StoreOrderResultTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new StoreOrderResultTupleScheme((byte) 0);
  }

}
