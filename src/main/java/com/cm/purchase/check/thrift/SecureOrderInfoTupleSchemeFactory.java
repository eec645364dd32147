/*
 * Creates a new SecureOrderInfoTupleScheme on each getScheme call, through the scheme's
 * package-private constructor.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SecureOrderInfoTupleSchemeFactory implements SchemeFactory {
   private SecureOrderInfoTupleSchemeFactory() {
   }

   @Override
   public final IScheme getScheme() {
      return new SecureOrderInfoTupleScheme((byte)0);
   }

   SecureOrderInfoTupleSchemeFactory(byte ignored) {
      this();
   }
}
