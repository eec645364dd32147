/*
 * Supplies a new ThriftServerExceptionTupleScheme on each getScheme call, through that scheme's
 * package-private constructor.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ThriftServerExceptionTupleSchemeFactory implements SchemeFactory {
   private ThriftServerExceptionTupleSchemeFactory() {
   }

   @Override
   public final IScheme getScheme() {
      return new ThriftServerExceptionTupleScheme((byte)0);
   }

   ThriftServerExceptionTupleSchemeFactory(byte ignored) {
      this();
   }
}
