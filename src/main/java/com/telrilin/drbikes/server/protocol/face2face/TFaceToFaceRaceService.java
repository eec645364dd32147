package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

/**
 * Only the nested Client; the getRace and saveRace argument and result structs nest under this name.
 */
public final class TFaceToFaceRaceService {
    /**
     * The generated name of the service's synchronous client; its calls are in
     * FaceToFaceRaceServiceClient.
     */
    public static class Client extends FaceToFaceRaceServiceClient {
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
