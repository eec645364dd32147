/*
 * Base for shop offers: a subclass supplies the gold pack and local pack data, initPrice fills
 * price, offer and offerBonus from the bank service with local fallbacks, and purchase charges the
 * price and then delivers the goods. purchase reads those fields, so initPrice has to run before
 * it.
 */
package com.telrilin.bikes.model.bank;

import cm.common.gdx.app.App;

import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.ads.BankApi;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

public abstract class AbstractBankItem {
    public static final ResourceValue EMPTY_RESOURCE = new ResourceValue(ResourceValue.ResourceType.NONE, 0);
    protected PlayerApi playerApi = App.get(PlayerApi.class);
    public ResourceValue offer;
    public ResourceValue offerBonus;
    public ResourceValue price;
    public BankCategory category;

    public AbstractBankItem(BankCategory category) {
        this.category = category;
    }

    /** init {@link #price}, {@link #offer} and {@link #offerBonus} from the bank api, falling back to the local pack data */
    protected void initPrice() {
        GoldPack gold = getGoldPurchase();
        PurchasePack packData = getPurchasePack();
        // Each of the three values falls back on its own, so an item can mix a server price with a
        // local offer.
        ResourceValue price = App.get(BankApi.class).getPrice(gold);
        if (price == null) price = packData.getLocalPrice();
        this.price = price;

        ResourceValue offer = App.get(BankApi.class).getOffer(gold);
        if (offer == null) offer = packData.getLocalOffer();
        this.offer = offer;

        ResourceValue offerBonus = App.get(BankApi.class).getBonusOffer(gold);
        if (offerBonus == null) offerBonus = packData.getLocalOfferBonus();
        this.offerBonus = offerBonus;
    }

    public void purchase() {
        GoldPack gold = getGoldPurchase();
        // A non-null gold pack hands delivery to buyResourceForGold along with this item;
        // otherwise offer and offerBonus are granted directly.
        if (gold != null) {
            // Nothing is delivered when chargeResource returns false.
            if (App.get(PlayerApi.class).chargeResource(price)) {
                App.get(PlayerApi.class).buyResourceForGold(gold, this);
            }
        } else {
            // just an exchange
            if (App.get(PlayerApi.class).chargeResource(price)) {
                App.get(PlayerApi.class).gainResource(offer);
                App.get(PlayerApi.class).gainResource(offerBonus);
            }
        }
    }


    public abstract PurchasePack getPurchasePack();

    public abstract GoldPack getGoldPurchase();


}
