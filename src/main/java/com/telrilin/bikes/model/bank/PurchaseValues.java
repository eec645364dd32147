/*
 * Holds the price, main offer and bonus offer of a shop purchase as resource values, built
 * directly or from a gold or real purchase message. Each message constructor turns the message's
 * counters into a single resource value by taking the first nonzero counter in a fixed order.
 * Whatever a constructor does not set keeps the NONE/0 default.
 */
package com.telrilin.bikes.model.bank;

import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.drbikes.server.protocol.resources.TGoldPurchase;
import com.telrilin.drbikes.server.protocol.resources.TRealPurchase;

public class PurchaseValues {

	/**
	 * These NONE/0 defaults survive where a constructor skips a field: bonusOffer for gold
	 * purchases, price for real purchases.
	 */
	private ResourceValue price = new ResourceValue(ResourceType.NONE, 0);
	private ResourceValue offer = new ResourceValue(ResourceType.NONE, 0);
	private ResourceValue bonusOffer = new ResourceValue(ResourceType.NONE, 0);
	
	/**
	 * Stores the three values as given, so the caller decides every field.
	 */
	public PurchaseValues(ResourceValue price, ResourceValue offer, ResourceValue bonusOffer) {
		this.price = price;
		this.offer = offer;
		this.bonusOffer = bonusOffer;
	}
	
	/**
	 * Price is always gold. The offer is the first nonzero of shields, tickets and nitro, so
	 * shields 0, tickets 5, nitro 3 gives TICKET 5. If all are 0, the offer is NONE 0.
	 */
	public PurchaseValues(TGoldPurchase goldPurchase) {
		ResourceValue price = new ResourceValue(ResourceType.GOLD, goldPurchase.getGoldPrice());
		this.price = price;
		ResourceValue offer;
		int shields = goldPurchase.getShields();
		if (shields != 0) {
			offer = new ResourceValue(ResourceType.SHIELD, shields);
		} else {
			int tickets = goldPurchase.getTickets();
			if (tickets != 0) {
				offer = new ResourceValue(ResourceType.TICKET, tickets);
			} else {
				int nitro = goldPurchase.getNitro();
				if (nitro != 0) {
					offer = new ResourceValue(ResourceType.NITRO, nitro);
				} else {
					offer = new ResourceValue(ResourceType.NONE, 0);
				}
			}
		}
		this.offer = offer;
	}
	/**
	 * Gold wins over credits for both offer and bonus, each chosen on its own; gold 0 and credits
	 * 200 gives CREDITS 200. Price is never assigned here.
	 */
	public PurchaseValues(TRealPurchase realPurchasePrice) {
		ResourceValue offer;
		int credits = realPurchasePrice.getGold();
		if (credits != 0) {
			offer = new ResourceValue(ResourceType.GOLD, credits);
		} else {
			int coins = realPurchasePrice.getCredits();
			if (coins != 0) {
				offer = new ResourceValue(ResourceType.CREDITS, coins);
			} else {
				offer = new ResourceValue(ResourceType.NONE, 0);
			}
		}
		this.offer = offer;
		
		int bonusCredits = realPurchasePrice.getBonusGold();
		ResourceValue bonusOffer;
		if (bonusCredits != 0) {
			bonusOffer = new ResourceValue(ResourceType.GOLD, bonusCredits);
		} else {
			int coins = realPurchasePrice.getBonusCredits();
			if (coins != 0) {
				bonusOffer = new ResourceValue(ResourceType.CREDITS, coins);
			} else {
				bonusOffer = new ResourceValue(ResourceType.NONE, 0);
			}
		}
		this.bonusOffer = bonusOffer;
	}
	
	public final ResourceValue getOffer() {
		return offer;
	}
	
	public final ResourceValue getPrice() {
		return price;
	}
	
	public final ResourceValue getBonusOffer() {
		return bonusOffer;
	}
	
	@Override
	public String toString() {
		// Only the amounts are printed, not their resource types, so GOLD 10 and CREDITS 10 look
		// the same.
		return String.format("price: %d; offer: %d; bonus: %d", price.amount.getValue(), offer.amount.getValue(), bonusOffer.amount.getValue());
	}

}
