/*
 * Exposes the rider-battle race client under a nested Client class, with factories that build
 * clients from Thrift protocols. Client adds only the send_getRace, recv_getRace, send_saveRace
 * and recv_saveRace methods.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

/**
 * Race service for rider battle.
 */
public final class TRidersBattleRaceService {

  /**
   * The blocking client under its generated name: TRidersBattleRaceServiceClient with the generated send_x/recv_x
   * method names, each handing over to the matching sendX/recvX.
   */
  public static class Client extends TRidersBattleRaceServiceClient {
    /**
     * The one-protocol getClient passes a single protocol to the one-argument constructor, while
     * the two-protocol form passes separate input and output protocols.
     */
    public static class Factory implements TServiceClientFactory<Client> {
      public Factory() {
      }

      public Client getClient(TProtocol prot) {
        return new Client(prot);
      }

      public Client getClient(TProtocol iprot, TProtocol oprot) {
        return new Client(iprot, oprot);
      }
    }

    /**
     * Adds nothing to Factory and behaves exactly as Factory does.
     */
    public static class ClientFactory extends Factory {
    }

    /**
     * Both constructors only pass their protocols on to the superclass.
     */
    public Client(TProtocol prot) {
      super(prot);
    }

    public Client(TProtocol iprot, TProtocol oprot) {
      super(iprot, oprot);
    }

    public void send_getRace(String password, TRatingType ratingType) throws TException {
      sendGetRace(password, ratingType);
    }

    public TRidersBattleGetRaceResponse recv_getRace() throws TException {
      return recvGetRace();
    }

    /**
     * The race object and time pass through unchanged; the matching reply is returned by
     * recv_saveRace as a TSaveRaceResponse.
     */
    public void send_saveRace(String password, TRaceData race, int time) throws TException {
      sendSaveRace(password, race, time);
    }

    public TSaveRaceResponse recv_saveRace() throws TException {
      return recvSaveRace();
    }
  }
}
