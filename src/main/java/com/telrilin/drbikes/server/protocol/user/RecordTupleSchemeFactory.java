/*
 * Returns a new RecordTupleScheme for TRecord on every getScheme call; the byte constructor
 * argument is not read.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RecordTupleSchemeFactory implements SchemeFactory {


  @Override
  public final IScheme getScheme() {
    return new RecordTupleScheme((byte) 0);
  }

  private RecordTupleSchemeFactory() {
  }

  RecordTupleSchemeFactory(byte b) {
    this();
  }
}
