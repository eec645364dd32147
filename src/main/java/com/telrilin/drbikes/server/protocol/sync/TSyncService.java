package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

/**
 * Holds only the nested Client. Each call's argument and result structs are separate classes that carry this
 * name as a prefix.
 */
public final class TSyncService {
    /**
     * The generated name of the service's synchronous client; its calls are in
     * SyncServiceClient.
     */
    public static class Client extends SyncServiceClient {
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
