package com.telrilin.drbikes.api.services;

import com.telrilin.net.BaseService;
import com.telrilin.net.Connection;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;
import com.telrilin.drbikes.server.protocol.resources.Quantity;
import com.telrilin.drbikes.server.protocol.resources.ResourcesServiceClientFactory;
import com.telrilin.drbikes.server.protocol.resources.TGameResourcesServiceClient;
import com.telrilin.drbikes.server.protocol.resources.TPricesResponse;
import com.telrilin.drbikes.server.protocol.resources.TResourceContainer;
import com.telrilin.drbikes.server.protocol.resources.WatchAd;

import org.apache.thrift.TException;

/**
 * Service for game resources.
 */
public final class ResourcesService extends BaseService<TGameResourcesServiceClient> {

    public ResourcesService(Connection connection) {
        super(new ResourcesServiceClientFactory(), connection);
    }

    /**
     * Get resources prices.
     *
     * @param userId user uid
     * @return response that contains all prices
     * @throws org.apache.thrift.TException
     */
    public final TPricesResponse getPrices(String userId) throws TException {
        // The client is read into a local once so the matching send and recv use the same
        // instance.
        TGameResourcesServiceClient client = serviceClient;
        // Each send must be followed by its own recv before another request on this client, since
        // recv reads the reply to the last request sent.
        client.sendGetPrices(userId);
        return client.recvGetPrices();
    }

    /**
     * Buy gold.
     *
     * @param userId        user uid
     * @param gamePurchase - purchase data
     * @return new user resources
     * @throws org.apache.thrift.TException
     */
    public final TResourceContainer buyGoldPack(String userId, GoldPack gamePurchase) throws TException {
        TGameResourcesServiceClient client = serviceClient;
        // Send and recv must stay paired and in this order.
        client.sendPurchaseResourceForGold(userId, gamePurchase);
        return client.recvPurchaseResourceForGold();
    }

    /**
     * Buy a gold pack in the given quantity.
     * @param userId        user uid
     * @param gamePurchase - purchase data
     * @param moneyType - purchase quantity
     * @return new user resources
     * @throws org.apache.thrift.TException
     */
    public final TResourceContainer buyGoldPackInQuantity(String userId, GoldPack gamePurchase, Quantity moneyType) throws TException {
        TGameResourcesServiceClient client = serviceClient;
        // The Quantity argument goes with the purchase request; the reply is the updated
        // resources.
        client.sendPurchaseCollectible(userId, gamePurchase, moneyType);
        return client.recvPurchaseCollectible();
    }

    public final TResourceContainer refundGoldPack(String userId, GoldPack gamePurchase) throws TException {
        TGameResourcesServiceClient client = serviceClient;
        // Send and recv must stay paired and in this order.
        client.sendPurchaseAutoTune(userId, gamePurchase);
        return client.recvPurchaseAutoTune();
    }

    /**
     * Exchange resources.
     *
     * @param userId      user uid
     * @param fromName    source resource name
     * @param forNameType target resource name
     * @return new user resources
     * @throws org.apache.thrift.TException
     */
    public final TResourceContainer exchangeResources(String userId, String fromName, String forNameType) throws TException {
        TGameResourcesServiceClient client = serviceClient;
        // Source and target resource names go to the server unchanged; no local checks are made.
        client.sendPurchaseResource(userId, fromName, forNameType);
        return client.recvPurchaseResource();
    }

    /**
     * Claim user resources.
     *
     * @param userId user uid
     * @return new user resources
     * @throws org.apache.thrift.TException
     */
    public final TResourceContainer claimResources(String userId) throws TException {
        TGameResourcesServiceClient client = serviceClient;
        client.sendGetGameResources(userId);
        return client.recvGetGameResources();
    }

    /**
     * Watch game ad.
     *
     * @param userId        user uid
     * @param type          type of ad
     * @param adNetworkName ad network name
     * @param reward        watched ad reward or offer data
     * @throws org.apache.thrift.TException
     */
    public final TResourceContainer claimWatchAdReward(String userId, WatchAd type, String adNetworkName,
                                                       String reward) throws TException {
        TGameResourcesServiceClient client = serviceClient;
        // The reward string is passed through as given; the server checks it.
        client.sendWatchAd(userId, type, adNetworkName, reward);
        return client.recvWatchAd();
    }


}
