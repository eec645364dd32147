package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for SecureOrderInfo on every call.
 */
final class SecureOrderInfoStandardSchemeFactory implements SchemeFactory {

  private SecureOrderInfoStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  SecureOrderInfoStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new SecureOrderInfoStandardScheme((byte) 0);
  }

}
