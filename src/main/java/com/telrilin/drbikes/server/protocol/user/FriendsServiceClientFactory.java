/*
 * Produces FriendsServiceClient instances for generic Thrift code that holds only a
 * TServiceClientFactory, forwarding either one shared protocol or a separate input and output pair
 * to the matching client constructor.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class FriendsServiceClientFactory implements TServiceClientFactory {
    public FriendsServiceClientFactory() {}

    @Override
    public TServiceClient getClient(final TProtocol prot) {
      // Each call returns a new client, so clients are not shared between callers.
      return new FriendsServiceClient(prot);
    }
  

    @Override
    public TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
        // iprot is used for reading replies and oprot for sending calls.
        return new FriendsServiceClient(iprot, oprot);
    }
}
