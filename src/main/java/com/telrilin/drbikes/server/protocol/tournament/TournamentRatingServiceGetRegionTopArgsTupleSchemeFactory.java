/*
 * Hands Thrift a new TournamentRatingServiceGetRegionTopArgsTupleScheme on each getScheme call,
 * for protocols that use the id-free tuple encoding of regional top arguments.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TournamentRatingServiceGetRegionTopArgsTupleSchemeFactory implements SchemeFactory {
   private TournamentRatingServiceGetRegionTopArgsTupleSchemeFactory() {
   }

   TournamentRatingServiceGetRegionTopArgsTupleSchemeFactory(byte unused) {
      this();
   }

   @Override
   public final IScheme getScheme() {
      return new TournamentRatingServiceGetRegionTopArgsTupleScheme((byte)0);
   }
}
