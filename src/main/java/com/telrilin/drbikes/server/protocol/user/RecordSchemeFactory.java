/*
 * Supplies Thrift with a new RecordStandardScheme for TRecord on each getScheme call; the byte
 * constructor argument is not read.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RecordSchemeFactory implements SchemeFactory {


  @Override
  public final IScheme getScheme() {
    return new RecordStandardScheme((byte) 0);
  }

  private RecordSchemeFactory() {
  }

  RecordSchemeFactory(byte b) {
    this();
  }
}
