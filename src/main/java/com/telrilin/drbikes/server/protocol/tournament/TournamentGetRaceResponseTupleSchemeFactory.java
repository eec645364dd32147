/*
 * Hands Thrift a new TournamentGetRaceResponseTupleScheme on each getScheme call, for protocols
 * that use the compact tuple encoding of race responses.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TournamentGetRaceResponseTupleSchemeFactory implements SchemeFactory {
   private TournamentGetRaceResponseTupleSchemeFactory() {
   }

   TournamentGetRaceResponseTupleSchemeFactory(byte unused) {
      this();
   }

   @Override
   public final IScheme getScheme() {
      return new TournamentGetRaceResponseTupleScheme((byte)0);
   }
}
