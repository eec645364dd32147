/*
 * Supplies the tuple-encoding scheme for TModInfo and creates a new ModInfoTupleScheme on every
 * getScheme call.
 */
package com.telrilin.drbikes.server.protocol.bike;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ModInfoTupleSchemeFactory implements SchemeFactory {
  private ModInfoTupleSchemeFactory() {}

  ModInfoTupleSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new ModInfoTupleScheme((byte) 0);
  }
}
