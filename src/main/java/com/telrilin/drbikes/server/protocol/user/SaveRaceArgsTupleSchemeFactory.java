/*
 * Returns a new SaveRaceArgsTupleScheme for the saveRace arguments on every getScheme call; the
 * byte constructor argument is not read.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceArgsTupleSchemeFactory implements SchemeFactory {


  @Override
  public final IScheme getScheme() {
    return new SaveRaceArgsTupleScheme((byte) 0);
  }

  private SaveRaceArgsTupleSchemeFactory() {
  }

  SaveRaceArgsTupleSchemeFactory(byte b) {
    this();
  }
}
