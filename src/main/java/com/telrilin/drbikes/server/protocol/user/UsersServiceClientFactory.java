/*
 * Creates a new UsersServiceClient on each call, over one protocol for both directions or over
 * separate input and output protocols.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class UsersServiceClientFactory implements TServiceClientFactory {
  @Override
  public TServiceClient getClient(TProtocol prot) {
      return new UsersServiceClient(prot);
  }

    @Override
    public TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
        return new UsersServiceClient(iprot, oprot);
    }
}
