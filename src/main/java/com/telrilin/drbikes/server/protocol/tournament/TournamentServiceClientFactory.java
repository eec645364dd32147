/*
 * Lets Thrift's generic client code build a TournamentServiceClient, either on one protocol used
 * for both directions or on separate input and output protocols.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class TournamentServiceClientFactory implements TServiceClientFactory {
	@Override
	public final TServiceClient getClient(TProtocol protocol) {
		return new TournamentServiceClient(protocol);
	}

	@Override
	public final TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
		return new TournamentServiceClient(iprot, oprot);
	}
}
