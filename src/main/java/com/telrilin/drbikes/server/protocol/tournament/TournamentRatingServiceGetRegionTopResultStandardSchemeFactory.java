/*
 * Hands Thrift a new TournamentRatingServiceGetRegionTopResultStandardScheme on each getScheme
 * call, so regional top replies are read and written with field ids under a standard protocol.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TournamentRatingServiceGetRegionTopResultStandardSchemeFactory implements SchemeFactory {
   private TournamentRatingServiceGetRegionTopResultStandardSchemeFactory() {
   }

   TournamentRatingServiceGetRegionTopResultStandardSchemeFactory(byte unused) {
      this();
   }

   @Override
   public final IScheme getScheme() {
      return new TournamentRatingServiceGetRegionTopResultStandardScheme((byte)0);
   }
}
