/*
 * Creates TGameResourcesServiceClient instances under Thrift's client-factory contract. One
 * overload uses a single protocol for both directions; the other takes separate input and output
 * protocols.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class ResourcesServiceClientFactory implements TServiceClientFactory {
	@Override
	public final TServiceClient getClient(TProtocol protocol) {
		return new TGameResourcesServiceClient(protocol);
	}

    @Override
    public TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
        return new TGameResourcesServiceClient(iprot, oprot);
    }
}
