package com.telrilin.thrift;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;

/** Base of the *Api wrappers on a ServerConnection: one Thrift client over its own HTTP transport. */
public abstract class ServiceApi<C extends TServiceClient> {
    protected final C client;

    protected ServiceApi(TServiceClientFactory<C> factory, ServerConnection connection) {
        client = factory.getClient(SecureThriftTransport.protocol(connection));
    }
}
