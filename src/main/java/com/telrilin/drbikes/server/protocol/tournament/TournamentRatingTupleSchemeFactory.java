/*
 * Hands Thrift a new TournamentRatingTupleScheme on each getScheme call, for protocols that use
 * the id-free tuple encoding of rating entries.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TournamentRatingTupleSchemeFactory implements SchemeFactory {
   private TournamentRatingTupleSchemeFactory() {
   }

   TournamentRatingTupleSchemeFactory(byte unused) {
      this();
   }

   @Override
   public final IScheme getScheme() {
      return new TournamentRatingTupleScheme((byte)0);
   }
}
