/*
 * Hands out a new tuple-form BattleResponse scheme on each getScheme call; only code in this
 * package can build the factory.
 */
package com.seldavan.drbikes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class BattleResponseTupleSchemeFactory
  implements SchemeFactory
{
  private BattleResponseTupleSchemeFactory() {}

  BattleResponseTupleSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme()
  {
    return new BattleResponseTupleScheme((byte) 0);
  }
}
