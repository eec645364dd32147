/*
 * Hands Thrift a new TournamentTopResponseTupleScheme on each getScheme call, for protocols that
 * use the id-free tuple encoding of top responses.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TournamentTopResponseTupleSchemeFactory implements SchemeFactory {
   private TournamentTopResponseTupleSchemeFactory() {
   }

   TournamentTopResponseTupleSchemeFactory(byte unused) {
      this();
   }

   @Override
   public final IScheme getScheme() {
      return new TournamentTopResponseTupleScheme((byte)0);
   }
}
