/*
 * Supplies a new UnsecureOrderInfoStandardScheme on each getScheme call, through that scheme's
 * package-private constructor.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class UnsecureOrderInfoStandardSchemeFactory implements SchemeFactory {
   private UnsecureOrderInfoStandardSchemeFactory() {
   }

   @Override
   public final IScheme getScheme() {
      return new UnsecureOrderInfoStandardScheme((byte)0);
   }

   UnsecureOrderInfoStandardSchemeFactory(byte ignored) {
      this();
   }
}
