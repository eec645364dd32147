/*
 * Supplies Thrift with a new SaveRaceResultStandardScheme for the saveRace result on each
 * getScheme call; the byte constructor argument is not read.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceResultSchemeFactory implements SchemeFactory {


  @Override
  public final IScheme getScheme() {
    return new SaveRaceResultStandardScheme((byte) 0);
  }

  private SaveRaceResultSchemeFactory() {
  }

  SaveRaceResultSchemeFactory(byte b) {
    this();
  }
}
