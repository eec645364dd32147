/*
 * Lets Thrift's client pools and helpers create TRidersBattleRaceServiceClient instances, either
 * over one protocol for both directions or over separate input and output protocols.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class TRidersBattleRaceServiceClientFactory
    implements TServiceClientFactory
{

    public TRidersBattleRaceServiceClientFactory()
    {
    }

    @Override
    public final TServiceClient getClient(TProtocol protocol)
    {
        // Each call creates a new client; nothing is cached between calls.
        return new TRidersBattleRaceServiceClient(protocol);
    }

    @Override
    public TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
        return new TRidersBattleRaceServiceClient(iprot, oprot);
    }
}
