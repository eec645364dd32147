/*
 * Supplies the standard-encoding scheme for TBike and builds a new BikeStandardScheme on every
 * getScheme call, so callers never share an instance.
 */
package com.telrilin.drbikes.server.protocol.bike;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class BikeStandardSchemeFactory implements SchemeFactory {
  private BikeStandardSchemeFactory() {}

  BikeStandardSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new BikeStandardScheme((byte) 0);
  }
}
