/*
 * Supplies the tuple-encoding scheme for TBike and creates a fresh BikeTupleScheme on every
 * getScheme call.
 */
package com.telrilin.drbikes.server.protocol.bike;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class BikeTupleSchemeFactory implements SchemeFactory {
  private BikeTupleSchemeFactory() {}

  BikeTupleSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new BikeTupleScheme((byte) 0);
  }
}
