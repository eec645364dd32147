package com.telrilin.bikes.model.bank;

import cm.common.gdx.app.AppCore;

import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.ads.BankApi;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

/**
 * Subclasses must assign their pack before calling loadPrices, because it reads getGoldPack and
 * getPurchasePack.
 */
public abstract class BankItem {
	/**
	 * One shared instance is returned by every pack's getLocalOfferBonus, so changing it changes
	 * all of them.
	 */
	public static final ResourceValue EMPTY_BONUS = new ResourceValue(ResourceType.NONE, 0);
	/** ResourceType and actual price. */
	public ResourceValue price;
	/** ResourceType and actual amount of resource to award. */
	public ResourceValue offer;
	/** ResourceType and actual bonus amount of resource to award. */
	public ResourceValue offerBonus;
	/** Category. */
	public BankCategory category;
	/** API */
	protected PlayerApi api = AppCore.getService(PlayerApi.class);

	public BankItem(BankCategory category) {
	    this.category = category;
    }
	
	/**
	 * Each of the three values is chosen on its own: the PricesManager value unless it is null,
	 * else the local one. A remote price can therefore pair with a local offer.
	 */
	protected void loadPrices() {
		GoldPack goldPack = getGoldPack();
		PurchasePack localPack = getPurchasePack();
		ResourceValue priceValue = AppCore.getService(BankApi.class).getPrice(goldPack);
		price = priceValue == null ? localPack.getLocalPrice() : priceValue;
		priceValue = AppCore.getService(BankApi.class).getOffer(goldPack);
		offer = priceValue == null ? localPack.getLocalOffer() : priceValue;
		priceValue = AppCore.getService(BankApi.class).getBonusOffer(goldPack);
		offerBonus = priceValue == null ? localPack.getLocalOfferBonus() : priceValue;		
	}
	
	/**
	 * @return pack that represents this bank item.
	 */
	public abstract PurchasePack getPurchasePack();
	
	/**
	 * @return gold pack that this bank item represents or null if this bank item is built on local prices.
	 */
	public abstract GoldPack getGoldPack();
	
	/**
	 * Purchase: charge the price, then buy the gold pack or award the offer and bonus.
	 */
	public void purchase() {
		// With a gold pack, this item goes to buyGoldPack and nothing is awarded here. Without
		// one, offer and bonus are awarded directly. Nothing happens when chargeResource returns
		// false.
		GoldPack goldPack = getGoldPack();
		if (goldPack != null) {
			if (AppCore.getService(PlayerApi.class).chargeResource(price)) {
				AppCore.getService(PlayerApi.class).buyGoldPack(goldPack, this);
			}
		} else {
			if (AppCore.getService(PlayerApi.class).chargeResource(price)) {
				AppCore.getService(PlayerApi.class).gainResource(offer);
			    AppCore.getService(PlayerApi.class).gainResource(offerBonus);
			}
		}
	}
}
