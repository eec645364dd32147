/*
 * Client stub for the game resources service, with each remote call split into a send and a recv
 * method. A send method fills the matching args struct and writes it under the wire method name
 * via sendBase. A recv method reads the matching result struct via receiveBase. A caller must call
 * send and then the matching recv on the same client before starting another call, since
 * receiveBase expects the reply to the message just sent. Each recv returns the success value,
 * rethrows the service's TDragRacingBEException, or throws a MISSING_RESULT TApplicationException
 * when the reply carries neither.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public class TGameResourcesServiceClient extends TServiceClient
{

    /**
     * The one protocol serves as both input and output, as for a single two-way connection.
     */
    public TGameResourcesServiceClient(TProtocol tprotocol)
    {
        super(tprotocol, tprotocol);
    }

    /**
     * Success is checked before the exception, so a reply carrying both returns the value.
     */
    public final TPricesResponse recvGetPrices()
        throws TException
    {
        TGameResourcesService$getPrices_result getprices_result = new TGameResourcesService$getPrices_result();
        // The method name has to equal the one used in sendGetPrices.
        receiveBase(getprices_result, "getPrices");
        if (getprices_result.isSetSuccess())
        {
            return getprices_result.success;
        }
        if (getprices_result.dragRacingException != null)
        {
            throw getprices_result.dragRacingException;
        } else
        {
            // A reply with neither field set becomes a MISSING_RESULT error instead of a null
            // return.
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getPrices failed: unknown result");
        }
    }

    public final void sendGetPrices(String s)
        throws TException
    {
        TGameResourcesService$getPrices_args getprices_args = new TGameResourcesService$getPrices_args();
        // The only argument of getPrices is a version string, not a password.
        getprices_args.setVersion(s);
        sendBase("getPrices", getprices_args);
    }

    public final void sendPurchaseResourceForGold(String s, GoldPack goldpack)
        throws TException
    {
        TGameResourcesService$purchaseResourceForGold_args purchaseresourceforgold_args = new TGameResourcesService$purchaseResourceForGold_args();
        purchaseresourceforgold_args.setPassword(s);
        // The GoldPack is stored as purchaseType of the request.
        purchaseresourceforgold_args.setPurchaseType(goldpack);
        sendBase("purchaseResourceForGold", purchaseresourceforgold_args);
    }

    public final void sendPurchaseCollectible(String s, GoldPack goldpack, Quantity quantity)
        throws TException
    {
        TGameResourcesService$purchaseCollectible_args purchasecollectible_args = new TGameResourcesService$purchaseCollectible_args();
        purchasecollectible_args.setPassword(s);
        // The GoldPack becomes the collectible field and the Quantity the amount; the
        // purchaseCollectible args schemes encode them as I32 values.
        purchasecollectible_args.setCollectible(goldpack);
        purchasecollectible_args.setAmount(quantity);
        sendBase("purchaseCollectible", purchasecollectible_args);
    }

    /**
     * On the wire the method is named "watchAdd", not "watchAd". That name must stay the same here
     * and in recvWatchAd.
     */
    public final void sendWatchAd(String password, WatchAd watchad, String offerId, String signature)
        throws TException
    {
        TGameResourcesService$watchAdd_args watchadd_args = new TGameResourcesService$watchAdd_args();
        watchadd_args.setPassword(password);
        watchadd_args.setWatchType(watchad);
        watchadd_args.setOfferId(offerId);
        watchadd_args.setSignature(signature);
        sendBase("watchAdd", watchadd_args);
    }

    public final void sendPurchaseResource(String s, String s1, String s2)
        throws TException
    {
        TGameResourcesService$purchaseResource_args purchaseresource_args = new TGameResourcesService$purchaseResource_args();
        purchaseresource_args.setPassword(s);
        // The second and third strings go to signed_data and signature, in that order; swapping
        // them at a call site changes what the server receives.
        purchaseresource_args.setSigned_data(s1);
        purchaseresource_args.setSignature(s2);
        sendBase("purchaseResource", purchaseresource_args);
    }

    public final TResourceContainer recvGetGameResources()
        throws TException
    {
        TGameResourcesService$getGameResources_result getgameresources_result = new TGameResourcesService$getGameResources_result();
        receiveBase(getgameresources_result, "getGameResources");
        if (getgameresources_result.isSetSuccess())
        {
            return getgameresources_result.success;
        }
        if (getgameresources_result.dragRacingException != null)
        {
            throw getgameresources_result.dragRacingException;
        } else
        {
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getGameResources failed: unknown result");
        }
    }

    /**
     * Sends only the password; the reply is read by recvGetGameResources.
     */
    public final void sendGetGameResources(String s)
        throws TException
    {
        TGameResourcesService$getGameResources_args getgameresources_args = new TGameResourcesService$getGameResources_args();
        getgameresources_args.setPassword(s);
        sendBase("getGameResources", getgameresources_args);
    }

    public final void sendPurchaseAutoTune(String s, GoldPack goldpack)
        throws TException
    {
        TGameResourcesService$purchaseAutoTune_args purchaseautotune_args = new TGameResourcesService$purchaseAutoTune_args();
        purchaseautotune_args.setPassword(s);
        // The GoldPack is stored as bikeUpgradePrice of the request.
        purchaseautotune_args.setBikeUpgradePrice(goldpack);
        sendBase("purchaseAutoTune", purchaseautotune_args);
    }

    /**
     * Pairs with sendPurchaseResourceForGold and follows the same success, exception,
     * missing-result order as the other recv methods.
     */
    public final TResourceContainer recvPurchaseResourceForGold()
        throws TException
    {
        TGameResourcesService$purchaseResourceForGold_result purchaseresourceforgold_result = new TGameResourcesService$purchaseResourceForGold_result();
        receiveBase(purchaseresourceforgold_result, "purchaseResourceForGold");
        if (purchaseresourceforgold_result.isSetSuccess())
        {
            return purchaseresourceforgold_result.success;
        }
        if (purchaseresourceforgold_result.dragRacingException != null)
        {
            throw purchaseresourceforgold_result.dragRacingException;
        } else
        {
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "purchaseResourceForGold failed: unknown result");
        }
    }

    /**
     * Reads the reply through the purchaseCollectible result schemes, either the tagged or the
     * tuple one depending on the protocol's scheme.
     */
    public final TResourceContainer recvPurchaseCollectible()
        throws TException
    {
        TGameResourcesService$purchaseCollectible_result purchasecollectible_result = new TGameResourcesService$purchaseCollectible_result();
        receiveBase(purchasecollectible_result, "purchaseCollectible");
        if (purchasecollectible_result.isSetSuccess())
        {
            return purchasecollectible_result.success;
        }
        if (purchasecollectible_result.dragRacingException != null)
        {
            throw purchasecollectible_result.dragRacingException;
        } else
        {
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "purchaseCollectible failed: unknown result");
        }
    }

    /**
     * Pairs with sendPurchaseAutoTune; returns the updated resource container on success.
     */
    public final TResourceContainer recvPurchaseAutoTune()
        throws TException
    {
        TGameResourcesService$purchaseAutoTune_result purchaseautotune_result = new TGameResourcesService$purchaseAutoTune_result();
        receiveBase(purchaseautotune_result, "purchaseAutoTune");
        if (purchaseautotune_result.isSetSuccess())
        {
            return purchaseautotune_result.success;
        }
        if (purchaseautotune_result.dragRacingException != null)
        {
            throw purchaseautotune_result.dragRacingException;
        } else
        {
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "purchaseAutoTune failed: unknown result");
        }
    }

    /**
     * Pairs with sendPurchaseResource; returns the resource container from the reply.
     */
    public final TResourceContainer recvPurchaseResource()
        throws TException
    {
        TGameResourcesService$purchaseResource_result purchaseresource_result = new TGameResourcesService$purchaseResource_result();
        receiveBase(purchaseresource_result, "purchaseResource");
        if (purchaseresource_result.isSetSuccess())
        {
            return purchaseresource_result.success;
        }
        if (purchaseresource_result.dragRacingException != null)
        {
            throw purchaseresource_result.dragRacingException;
        } else
        {
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "purchaseResource failed: unknown result");
        }
    }

    public final TResourceContainer recvWatchAd()
        throws TException
    {
        TGameResourcesService$watchAdd_result watchadd_result = new TGameResourcesService$watchAdd_result();
        // Reads under the wire name used by sendWatchAd.
        receiveBase(watchadd_result, "watchAdd");
        if (watchadd_result.isSetSuccess())
        {
            return watchadd_result.success;
        }
        if (watchadd_result.dragRacingException != null)
        {
            throw watchadd_result.dragRacingException;
        } else
        {
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "watchAdd failed: unknown result");
        }
    }

    /**
     * Takes separate input and output protocols, for example when requests and replies travel over
     * different transports.
     */
    public TGameResourcesServiceClient(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
    }
}
