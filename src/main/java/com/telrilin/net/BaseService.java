package com.telrilin.net;

import com.telrilin.thrift.SecureThriftTransport;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;

/** Base of the *Service wrappers: one Thrift client over its own HTTP transport. */
public abstract class BaseService<C extends TServiceClient> {
    protected final C serviceClient;

    protected BaseService(TServiceClientFactory<C> factory, Connection connection) {
        serviceClient = factory.getClient(SecureThriftTransport.protocol(connection));
    }
}
