/*
 * Lets generic Thrift code build BestRacesRaceServiceClient instances without naming the class.
 * The one-protocol form shares a single protocol for input and output, while the two-protocol form
 * keeps them separate.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class BestRacesRaceServiceClientFactory implements TServiceClientFactory {

    @Override
    public final TServiceClient getClient(TProtocol prot) {
        return new BestRacesRaceServiceClient(prot);
    }

    @Override
    public final TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
        return new BestRacesRaceServiceClient(iprot, oprot);
    }
}
