/*
 * Gives Thrift a new SaveRaceResultTupleScheme for the saveRace result on each getScheme call; the
 * byte constructor argument is not read.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceResultTupleSchemeFactory implements SchemeFactory {


  @Override
  public final IScheme getScheme() {
    return new SaveRaceResultTupleScheme((byte) 0);
  }

  private SaveRaceResultTupleSchemeFactory() {
  }

  SaveRaceResultTupleSchemeFactory(byte b) {
    this();
  }
}
