/*
 * Exposes the game resources service's blocking client under Thrift's usual nested Client name,
 * together with a Factory. Each send_ and recv_ method only forwards to the superclass method with
 * the matching camel-case name, passing arguments through unchanged and returning its result. All
 * request building and reply reading therefore lives in TGameResourcesServiceClient.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class TGameResourcesService {

  /**
   * The blocking client under its generated name: TGameResourcesServiceClient with the generated send_x/recv_x
   * method names, each handing over to the matching sendX/recvX.
   */
  public static class Client extends TGameResourcesServiceClient {
    /**
     * Lets code written against TServiceClientFactory create clients, either from one protocol or
     * from separate input and output protocols.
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

    public Client(TProtocol prot) {
      super(prot);
    }

    public Client(TProtocol iprot, TProtocol oprot) {
      super(iprot, oprot);
    }

    public void send_getPrices(String version) throws TException {
      sendGetPrices(version);
    }

    public TPricesResponse recv_getPrices() throws TException {
      return recvGetPrices();
    }

    public void send_getGameResources(String password) throws TException {
      sendGetGameResources(password);
    }

    public TResourceContainer recv_getGameResources() throws TException {
      return recvGetGameResources();
    }

    public void send_purchaseResourceForGold(String password, GoldPack purchaseType) throws TException {
      sendPurchaseResourceForGold(password, purchaseType);
    }

    public TResourceContainer recv_purchaseResourceForGold() throws TException {
      return recvPurchaseResourceForGold();
    }

    public void send_purchaseCollectible(String password, GoldPack collectible, Quantity amount) throws TException {
      sendPurchaseCollectible(password, collectible, amount);
    }

    public TResourceContainer recv_purchaseCollectible() throws TException {
      return recvPurchaseCollectible();
    }

    public void send_purchaseAutoTune(String password, GoldPack bikeUpgradePrice) throws TException {
      sendPurchaseAutoTune(password, bikeUpgradePrice);
    }

    public TResourceContainer recv_purchaseAutoTune() throws TException {
      return recvPurchaseAutoTune();
    }

    public void send_purchaseResource(String password, String signed_data, String signature) throws TException {
      sendPurchaseResource(password, signed_data, signature);
    }

    public TResourceContainer recv_purchaseResource() throws TException {
      return recvPurchaseResource();
    }

    /**
     * send_watchAdd and recv_watchAdd forward to sendWatchAd and recvWatchAd, so the underscore
     * names keep the "Add" spelling while the camel-case ones use "Ad".
     */
    public void send_watchAdd(String password, WatchAd watchType, String offerId, String signature) throws TException {
      sendWatchAd(password, watchType, offerId, signature);
    }

    public TResourceContainer recv_watchAdd() throws TException {
      return recvWatchAd();
    }
  }
}
