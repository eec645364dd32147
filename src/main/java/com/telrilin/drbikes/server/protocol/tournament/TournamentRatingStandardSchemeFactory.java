/*
 * Hands Thrift a new TournamentRatingStandardScheme on each getScheme call, for protocols that
 * encode rating entries with field ids.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TournamentRatingStandardSchemeFactory implements SchemeFactory {
   private TournamentRatingStandardSchemeFactory() {
   }

   TournamentRatingStandardSchemeFactory(byte unused) {
      this();
   }

   @Override
   public final IScheme getScheme() {
      return new TournamentRatingStandardScheme((byte)0);
   }
}
