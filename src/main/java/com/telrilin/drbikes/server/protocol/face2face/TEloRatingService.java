package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

/**
 * Holds only the nested Client; otherwise it prefixes the names of the getRegionTop and getWorldTop argument and
 * result types.
 */
public final class TEloRatingService {
    /**
     * The generated name of the service's synchronous client; its calls are in
     * EloRatingServiceClient.
     */
    public static class Client extends EloRatingServiceClient {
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
