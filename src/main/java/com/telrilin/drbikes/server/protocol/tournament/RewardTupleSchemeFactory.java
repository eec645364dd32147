/*
 * Hands Thrift a new RewardTupleScheme on each getScheme call, so each caller gets its own scheme
 * instance.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RewardTupleSchemeFactory implements SchemeFactory {
   private RewardTupleSchemeFactory() {
   }

   RewardTupleSchemeFactory(byte unused) {
      this();
   }

   @Override
   public final IScheme getScheme() {
      return new RewardTupleScheme((byte)0);
   }
}
