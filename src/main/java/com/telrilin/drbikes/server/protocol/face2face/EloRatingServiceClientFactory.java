/*
 * Implements Thrift's TServiceClientFactory so generic code can build EloRatingServiceClient
 * instances, on one shared protocol or on separate input and output protocols, matching the
 * client's two constructors.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class EloRatingServiceClientFactory implements TServiceClientFactory {
    @Override
    public final TServiceClient getClient(TProtocol prot) {
        return new EloRatingServiceClient(prot);
    }

    @Override
    public final TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
        return new EloRatingServiceClient(iprot, oprot);
    }
}
