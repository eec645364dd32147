package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

/**
 * Declares only the nested Client. The service's argument and result structs are separate classes named after
 * it.
 */
public final class TTournamentService {
    /**
     * The generated name of the service's synchronous client; its calls are in
     * TournamentServiceClient.
     */
    public static class Client extends TournamentServiceClient {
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
