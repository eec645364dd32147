/*
 * Supplies a fresh GoldPurchaseTupleScheme on each getScheme call, for tuple encoding of
 * TGoldPurchase.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GoldPurchaseTupleSchemeFactory implements SchemeFactory {

  @Override
  public final IScheme getScheme() {
    return new GoldPurchaseTupleScheme();
  }
}
