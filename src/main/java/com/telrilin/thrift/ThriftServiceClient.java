package com.telrilin.thrift;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;

/** Base of the ThriftServiceClient family: one Thrift client over its own HTTP transport. */
public abstract class ThriftServiceClient<C extends TServiceClient> {
    protected final C client;

    protected ThriftServiceClient(TServiceClientFactory<C> factory, ApiUrls.BaseUrlSupplier urlSupplier) {
        client = factory.getClient(SecureThriftTransport.protocol(urlSupplier));
    }
}
