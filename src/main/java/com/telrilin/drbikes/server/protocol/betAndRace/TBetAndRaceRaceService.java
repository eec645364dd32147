package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

/**
 * Holds the blocking Client; the argument and result structs for this service are the separate
 * TBetAndRaceRaceService$ classes in this package.
 */
public final class TBetAndRaceRaceService {

  /**
   * The blocking client under its generated name: RaceServiceClient with the generated send_x/recv_x
   * method names, each handing over to the matching sendX/recvX.
   */
  public static class Client extends RaceServiceClient {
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

    public Client(TProtocol prot) {
      super(prot);
    }

    public Client(TProtocol iprot, TProtocol oprot) {
      super(iprot, oprot);
    }

    public void send_getRace(String password, TRatingType ratingType, TBet bet) throws TException {
      sendGetRace(password, ratingType, bet);
    }

    public TBetAndRaceGetRaceResponse recv_getRace() throws TException {
      return recvGetRace();
    }

    public void send_saveRace(String password, TRaceData race, int time) throws TException {
      sendSaveRace(password, race, time);
    }

    public TBetAndRaceSaveRaceResponse recv_saveRace() throws TException {
      return recvSaveRace();
    }
  }
}
