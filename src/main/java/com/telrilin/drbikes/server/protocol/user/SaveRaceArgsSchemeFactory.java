/*
 * Supplies Thrift with a new SaveRaceArgsStandardScheme for the saveRace call arguments on each
 * request; the byte constructor argument is not read.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceArgsSchemeFactory implements SchemeFactory {


  @Override
  public final IScheme getScheme() {
    return new SaveRaceArgsStandardScheme((byte) 0);
  }

  private SaveRaceArgsSchemeFactory() {
  }

  SaveRaceArgsSchemeFactory(byte b) {
    this();
  }
}
