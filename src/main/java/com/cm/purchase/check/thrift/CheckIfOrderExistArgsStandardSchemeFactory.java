/*
 * Hands out a new CheckIfOrderExistArgsStandardScheme on every getScheme call, through that
 * scheme's package-private byte constructor.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CheckIfOrderExistArgsStandardSchemeFactory implements SchemeFactory {
   private CheckIfOrderExistArgsStandardSchemeFactory() {
   }

   @Override
   public final IScheme getScheme() {
      return new CheckIfOrderExistArgsStandardScheme((byte)0);
   }

   CheckIfOrderExistArgsStandardSchemeFactory(byte ignored) {
      this();
   }
}
