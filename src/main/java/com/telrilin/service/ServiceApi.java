package com.telrilin.service;

import com.telrilin.thrift.SecureThriftTransport;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;

/** Base of the *Api wrappers on a ServiceConnection: one Thrift client over its own HTTP transport. */
public abstract class ServiceApi<C extends TServiceClient> {
    protected final C client;

    protected ServiceApi(TServiceClientFactory<C> factory, ServiceConnection connection) {
        client = factory.getClient(SecureThriftTransport.protocol(connection));
    }
}
