/*
 * Supplies a new ThriftServerExceptionStandardScheme on each getScheme call, through that scheme's
 * package-private constructor.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ThriftServerExceptionStandardSchemeFactory implements SchemeFactory {
   private ThriftServerExceptionStandardSchemeFactory() {
   }

   @Override
   public final IScheme getScheme() {
      return new ThriftServerExceptionStandardScheme((byte)0);
   }

   ThriftServerExceptionStandardSchemeFactory(byte ignored) {
      this();
   }
}
