/*
 * Supplies the standard-encoding scheme for TModInfo and returns a new ModInfoStandardScheme from
 * each getScheme call, keeping no state between calls.
 */
package com.telrilin.drbikes.server.protocol.bike;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ModInfoStandardSchemeFactory implements SchemeFactory {
  private ModInfoStandardSchemeFactory() {}

  ModInfoStandardSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new ModInfoStandardScheme((byte) 0);
  }
}
