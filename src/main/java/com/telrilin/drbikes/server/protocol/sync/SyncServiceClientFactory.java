/*
 * Lets generic Thrift code build a SyncServiceClient from a single shared protocol or from
 * separate input and output protocols; each call returns a new client.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class SyncServiceClientFactory implements TServiceClientFactory {
    @Override
    public final TServiceClient getClient(TProtocol iprot) {
        return new SyncServiceClient(iprot);
    }

    @Override
    public final TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
        return new SyncServiceClient(iprot, oprot);
    }
}
