/*
 * Exposes the game-resources service: a price lookup, reading a user's resources, and several
 * purchase paths that each return the updated TResourceContainer. Every method calls the Thrift
 * send_ half and then the matching recv_ half on the shared rawClient. Calls on one instance must
 * therefore not interleave across threads, or one request could read another's reply. Server-side
 * failures arrive as TDragRacingBEException from the recv_ step, and transport or protocol errors
 * as TException.
 */
package com.telrilin.drbikes.api.clients;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;
import com.telrilin.drbikes.server.protocol.resources.Quantity;
import com.telrilin.drbikes.server.protocol.resources.TGameResourcesService;
import com.telrilin.drbikes.server.protocol.resources.TPricesResponse;
import com.telrilin.drbikes.server.protocol.resources.TResourceContainer;
import com.telrilin.drbikes.server.protocol.resources.WatchAd;
import com.telrilin.thrift.AbstractClient;
import com.telrilin.thrift.SecureThriftTransport;

import org.apache.thrift.TException;

public final class ResourcesClient extends AbstractClient<TGameResourcesService.Client> {

  public ResourcesClient(final SecureThriftTransport.URLSupplier urlSource) {
    super(new TGameResourcesService.Client.Factory(), urlSource);
  }

  /**
   * Unlike the other calls, this one is keyed by clientVersion rather than by a userId.
   */
  public final TPricesResponse getPrices(String clientVersion) throws TDragRacingBEException, TException {
    rawClient.send_getPrices(clientVersion);
    return rawClient.recv_getPrices();
  }

  public final TResourceContainer getResources(final String userId) throws TDragRacingBEException, TException {
    rawClient.send_getGameResources(userId);
    return rawClient.recv_getGameResources();
  }

  public final TResourceContainer purchaseForGold(final String userId, final GoldPack gold) throws TDragRacingBEException, TException {
    rawClient.send_purchaseResourceForGold(userId, gold);
    return rawClient.recv_purchaseResourceForGold();
  }

  public final TResourceContainer purchaseCollectibles(final String userId, final GoldPack gold, final Quantity amount) throws TDragRacingBEException, TException {
    rawClient.send_purchaseCollectible(userId, gold, amount);
    return rawClient.recv_purchaseCollectible();
  }

  public final TResourceContainer purchaseAutoTune(final String userId, final GoldPack gold) throws TDragRacingBEException, TException {
    rawClient.send_purchaseAutoTune(userId, gold);
    return rawClient.recv_purchaseAutoTune();
  }

  /**
   * joSignedData and joSignature are forwarded untouched; nothing on this side checks them before
   * the request is sent.
   */
  public final TResourceContainer purchaseForReal(final String userId, final String joSignedData, final String joSignature) throws TDragRacingBEException, TException {
    rawClient.send_purchaseResource(userId, joSignedData, joSignature);
    return rawClient.recv_purchaseResource();
  }

  /**
   * Forwards the ad type together with the signed data and signature, and reads the reply through
   * recv_watchAdd, the partner of send_watchAdd.
   */
  public final TResourceContainer watchAd(final String userId, final WatchAd type, final String joSignedData, final String joSignature) throws TDragRacingBEException, TException {
    rawClient.send_watchAdd(userId, type, joSignedData, joSignature);
    return rawClient.recv_watchAdd();
  }
}
