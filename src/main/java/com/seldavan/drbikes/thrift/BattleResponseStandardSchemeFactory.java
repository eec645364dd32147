/*
 * Hands out a new field-tagged BattleResponse scheme on each getScheme call; only code in this
 * package can build the factory.
 */
package com.seldavan.drbikes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class BattleResponseStandardSchemeFactory
  implements SchemeFactory
{
  private BattleResponseStandardSchemeFactory() {}

  BattleResponseStandardSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme()
  {
    return new BattleResponseStandardScheme((byte) 0);
  }
}
