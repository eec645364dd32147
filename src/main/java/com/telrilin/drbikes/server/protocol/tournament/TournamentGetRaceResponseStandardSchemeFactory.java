/*
 * Hands Thrift a new TournamentGetRaceResponseStandardScheme on each getScheme call, giving the
 * field-tagged encoding of race responses to whichever protocol asks for it.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TournamentGetRaceResponseStandardSchemeFactory implements SchemeFactory {
   private TournamentGetRaceResponseStandardSchemeFactory() {
   }

   TournamentGetRaceResponseStandardSchemeFactory(byte unused) {
      this();
   }

   @Override
   public final IScheme getScheme() {
      return new TournamentGetRaceResponseStandardScheme((byte)0);
   }
}
