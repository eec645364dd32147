package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for PurchaseInfo on every call.
 */
final class PurchaseInfoSchemeFactory implements SchemeFactory {

  private PurchaseInfoSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  PurchaseInfoSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new PurchaseInfoStandardScheme((byte) 0);
  }

}
