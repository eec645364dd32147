package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

/**
 * Outer type of the nested Client. The getRegionTop, getReward and getWorldTop argument and result structs are
 * named after it.
 */
public final class TTournamentRatingService {
    /**
     * The generated name of the service's synchronous client; its calls are in
     * TournamentRatingServiceClient.
     */
    public static class Client extends TournamentRatingServiceClient {
        public Client(TProtocol prot) {
            super(prot);
        }

        public Client(TProtocol iprot, TProtocol oprot) {
            super(iprot, oprot);
        }

        public static class Factory implements TServiceClientFactory<Client> {
            @Override
            public Client getClient(TProtocol prot) {
                return new Client(prot);
            }

            @Override
            public Client getClient(TProtocol iprot, TProtocol oprot) {
                return new Client(iprot, oprot);
            }
        }
    }
}
