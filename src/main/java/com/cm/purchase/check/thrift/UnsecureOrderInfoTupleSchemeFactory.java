/*
 * Creates a new UnsecureOrderInfoTupleScheme on each getScheme call, through the scheme's
 * package-private constructor.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class UnsecureOrderInfoTupleSchemeFactory implements SchemeFactory {
   private UnsecureOrderInfoTupleSchemeFactory() {
   }

   @Override
   public final IScheme getScheme() {
      return new UnsecureOrderInfoTupleScheme((byte)0);
   }

   UnsecureOrderInfoTupleSchemeFactory(byte ignored) {
      this();
   }
}
