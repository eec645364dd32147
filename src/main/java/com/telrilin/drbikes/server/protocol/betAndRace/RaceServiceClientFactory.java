/*
 * Creates a RaceServiceClient for a TServiceClientFactory caller, either from one protocol used in
 * both directions or from separate input and output protocols.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class RaceServiceClientFactory implements TServiceClientFactory {
	@Override
	public final TServiceClient getClient(final TProtocol prot) {
		return new RaceServiceClient(prot);
	}

    @Override
    public TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
        return new RaceServiceClient(iprot, oprot);
    }
}
