/*
 * Turns server purchase records into three resource values: cost, what is granted and an extra
 * bonus. Each field starts as NONE 0, and each protocol constructor overwrites only the fields it
 * can derive. Where several resource types are possible, it picks the first non-zero one in a
 * fixed order.
 */
package com.telrilin.bikes.model.bank;

import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.drbikes.server.protocol.resources.TGoldPurchase;
import com.telrilin.drbikes.server.protocol.resources.TRealPurchase;

public class BankItemPrices {
	private ResourceValue price = new ResourceValue(ResourceType.NONE, 0);
	private ResourceValue offer = new ResourceValue(ResourceType.NONE, 0);
	private ResourceValue bonus = new ResourceValue(ResourceType.NONE, 0);

	public BankItemPrices(ResourceValue price, ResourceValue offer, ResourceValue bonus) {
		this.price = price;
		this.offer = offer;
		this.bonus = bonus;
	}

	/**
	 * Price is always gold. Offer takes the first non-zero of shields, tickets and nitro, so a
	 * record with 0 shields and 5 tickets yields TICKET 5. The bonus keeps its NONE 0 start value.
	 */
	public BankItemPrices(TGoldPurchase purchase) {
		price = new ResourceValue(ResourceType.GOLD, purchase.getGoldPrice());
		int shields = purchase.getShields();
		if (shields != 0) {
			offer = new ResourceValue(ResourceType.SHIELD, shields);
		} else {
			int tickets = purchase.getTickets();
			if (tickets != 0)  {
				offer = new ResourceValue(ResourceType.TICKET, tickets);
			} else {
				int nitro = purchase.getNitro();
				if (nitro != 0) {
					offer = new ResourceValue(ResourceType.NITRO, nitro);
				} else {
					offer = new ResourceValue(ResourceType.NONE, 0);
				}
			}
		}
	}

	public BankItemPrices(TRealPurchase purchase) {
		// This local int price shadows the field and only holds each candidate amount in turn, so
		// the price field keeps its NONE 0 start value. Gold wins over credits for both offer and
		// bonus.
		int price = purchase.getGold();
		if (price != 0) {
			offer = new ResourceValue(ResourceType.GOLD, price);
		} else {
			price = purchase.getCredits();
			if (price != 0) {
				offer = new ResourceValue(ResourceType.CREDITS, price);
			} else {
				offer = new ResourceValue(ResourceType.NONE, 0);
			}
		}
		price = purchase.getBonusGold();
		if (price != 0) {
			bonus = new ResourceValue(ResourceType.GOLD, price);
		} else {
			price = purchase.getBonusCredits();
			if (price != 0) {
				bonus = new ResourceValue(ResourceType.CREDITS, price);
			} else {
				bonus = new ResourceValue(ResourceType.NONE, 0);
			}
		}
	}
	
	public final ResourceValue getOffer() {
		return offer;
	}
	
	public final ResourceValue getPrice() {
		return price;
	}
	
	public final ResourceValue getBonus() {
		return bonus;
	}
	
	@Override
	public String toString() {
		return String.format("price: %d; offer: %d; bonus: %d", 
				price.amount.getValue(), offer.amount.getValue(), bonus.amount.getValue());
	}
}
