/*
 * Creates FaceToFaceRaceServiceClient instances for generic Thrift code that holds only a
 * TServiceClientFactory. A client uses either one protocol for both directions or separate input
 * and output protocols, and each call returns a new client.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class FaceToFaceRaceServiceClientFactory implements TServiceClientFactory {
    public FaceToFaceRaceServiceClientFactory() {}

    @Override
    public final TServiceClient getClient(TProtocol prot) {
      return new FaceToFaceRaceServiceClient(prot);
    }

    @Override
    public final TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
        return new FaceToFaceRaceServiceClient(iprot, oprot);
    }
  }
