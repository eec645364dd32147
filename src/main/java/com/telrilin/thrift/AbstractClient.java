package com.telrilin.thrift;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;

/**
 * Base of the service clients: one raw Thrift client over its own HTTP transport.
 */
public abstract class AbstractClient<C extends TServiceClient> {
    protected final C rawClient;

    protected AbstractClient(TServiceClientFactory<C> factory, SecureThriftTransport.URLSupplier urlSupplier) {
        rawClient = factory.getClient(SecureThriftTransport.protocol(urlSupplier));
    }
}
