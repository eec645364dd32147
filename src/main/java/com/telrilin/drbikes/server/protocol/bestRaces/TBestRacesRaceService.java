package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

/**
 * Declares only the nested Client and is final; the implicit public constructor still allows
 * creating instances.
 */
public final class TBestRacesRaceService {
    /**
     * The generated name of the service's synchronous client; its calls are in
     * BestRacesRaceServiceClient.
     */
    public static class Client extends BestRacesRaceServiceClient {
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
