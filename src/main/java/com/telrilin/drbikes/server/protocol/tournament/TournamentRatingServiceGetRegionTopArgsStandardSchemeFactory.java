/*
 * Hands Thrift a new TournamentRatingServiceGetRegionTopArgsStandardScheme on each getScheme call,
 * so regional top arguments are encoded with field ids whenever a standard protocol is in use.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TournamentRatingServiceGetRegionTopArgsStandardSchemeFactory implements SchemeFactory {
   private TournamentRatingServiceGetRegionTopArgsStandardSchemeFactory() {
   }

   TournamentRatingServiceGetRegionTopArgsStandardSchemeFactory(byte unused) {
      this();
   }

   @Override
   public final IScheme getScheme() {
      return new TournamentRatingServiceGetRegionTopArgsStandardScheme((byte)0);
   }
}
