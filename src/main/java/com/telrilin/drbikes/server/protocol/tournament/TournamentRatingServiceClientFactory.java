/*
 * Lets generic Thrift code that asks for a TServiceClient build a TournamentRatingServiceClient,
 * either on one protocol for both directions or on separate input and output protocols.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class TournamentRatingServiceClientFactory implements TServiceClientFactory {
   @Override
   public final TServiceClient getClient(TProtocol protocol) {
      return new TournamentRatingServiceClient(protocol);
   }

   @Override
   public final TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
      return new TournamentRatingServiceClient(iprot, oprot);
   }
}
