package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for PurchaseCheckService$getOrderPayload_args on every call.
 */
final class GetOrderPayloadArgsStandardSchemeFactory implements SchemeFactory {

  private GetOrderPayloadArgsStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  GetOrderPayloadArgsStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new GetOrderPayloadArgsStandardScheme((byte) 0);
  }

}
